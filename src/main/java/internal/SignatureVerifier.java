package internal;

/** Originality signature check of an NTAG 413 DNA ({@link Verifier} under its callers' name). */
public class SignatureVerifier extends Verifier {
    public boolean verifySignature(String publicKeyHex, byte[] signature, byte[] uid) {
        return verify(publicKeyHex, signature, uid);
    }
}
