package o;

/** Card families that CardTypeDetector tells apart from a GetVersion answer. */
public enum CardType {
    UNRECOGNIZED,
    DESFIRE_EV1,
    DESFIRE_NEWER,
    DESFIRE_EV3,
    DESFIRE_EV3C,
    DESFIRE_LIGHT,
    MIFARE_DUOX,
    MIFARE_IDENTITY,
    TAG_VERSION_16,
    TAG_SUBTYPE_2,
    TAG_SUBTYPE_8,
    HARDWARE_10
}
