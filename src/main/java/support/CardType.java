package support;

/** Card types of the NTAG 424 DNA and NTAG X DNA cards. */
public enum CardType {
    NTAG424DNA, NTAG_X_DNA
}
