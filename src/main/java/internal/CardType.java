package internal;

/** Card types of the MIFARE Identity, DUOX and NTAG 413 DNA cards. */
public enum CardType {
    MIFARE_IDENTITY, MIFARE_DUOX, NTAG413DNA
}
