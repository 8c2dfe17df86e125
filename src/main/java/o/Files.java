package o;

/** Application ids that CardInfo selects. */
final class Files {
    /** The OpenPGP card application: RID D2 76 00 01 24, application 01. */
    static final byte[] ROOT = {(byte) 0xD2, 0x76, 0x00, 0x01, 0x24, 0x01};

    private Files() {
    }
}
