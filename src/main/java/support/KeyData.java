package support;

/** A key of an NTAG X DNA card. */
public interface KeyData {
    /** The key value. */
    byte[] getKeyBytes();
}
