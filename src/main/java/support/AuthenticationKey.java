package support;

/** The key of an NTAG 424 DNA authentication. */
public interface AuthenticationKey {
    /** The key value. */
    byte[] getKeyBytes();
}
