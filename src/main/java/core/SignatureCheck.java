package core;

/**
 * Checks a signature over data with a public key given as hex.
 */
public interface SignatureCheck {
    boolean verify(String publicKeyHex, byte[] signature, byte[] data);
}
