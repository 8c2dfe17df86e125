package internal;

/** A key of a MIFARE Identity card. */
public interface CardKey {
    /** The key value. */
    byte[] getKeyBytes();
}
