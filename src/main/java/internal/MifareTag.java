package internal;

/** A MIFARE Ultralight / NTAG tag of the online originality check. */
public class MifareTag extends Tag {
    public enum Type {
        ULTRALIGHT_NANO, ULTRALIGHT_EV1, UltraLight_AES, NTAG21x, NTAG210u, NTAG213TagTamper, NTAG213C1, NTAG_I2C,
        NTAG223DNA, NTAG223DNAStatusDetect, NTAG224DNA, NTAG224DNAStatusDetect
    }

    static byte[] secondaryId;
    public Type type;

    public static byte[] getSecondaryId() {
        return secondaryId;
    }

    public Type getType() {
        return type;
    }
}
