package internal;

/** Which GetVersion check the DESFire factory makes. */
public enum DESFireVariant {
    EV1, EV2, EV2_UNCHECKED
}
