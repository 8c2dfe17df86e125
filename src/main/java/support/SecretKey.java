package support;

/** A secret key of a DESFire MI smart application. */
public interface SecretKey {
    /** The key value. */
    byte[] getKeyBytes();
}
