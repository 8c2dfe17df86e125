package internal;

/** A key of the card library (session or card key). */
public interface KeyData {
    /** The key value. */
    byte[] getKeyBytes();
}
