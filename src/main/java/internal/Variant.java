package internal;

/** Variant of an NTAG DNA / ICODE tag of the online originality check. */
public enum Variant {
    DNA, SLIX2
}
