package support;

/** A key of a DESFire card. */
public interface KeyHandle {
    /** The key value. */
    byte[] getKeyBytes();
}
