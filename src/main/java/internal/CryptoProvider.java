/*
 * Supplies the card library's crypto objects: each getter builds a new cryptogram, key factory or
 * verifier on every call, and the three random-byte methods draw from one shared SecureRandom.
 */
package internal;

import java.security.SecureRandom;
import support.OriginalityChecker;

/** Cryptograms, keys, random bytes and the signature verifier of the card library. */
public class CryptoProvider {
    public enum Mode { AES_CBC, AES_ECB }

    public enum KeyId { SESSION }

    private final SecureRandom random = new SecureRandom();

    public CryptoGram getCryptoGram(Mode mode) {
        // AES_CBC yields a CryptoMode, which is CBC and also makes key objects; AES_ECB yields a
        // plain ECB cryptogram.
        return mode == Mode.AES_CBC ? new CryptoMode() : new CryptoGram(false);
    }

    public CryptoMode getKey(KeyId id) {
        return new CryptoMode();
    }

    public byte[] randomBytes(int count) {
        // A count of zero gives an empty array; a negative count throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    public byte[] random(int count) {
        return randomBytes(count);
    }

    public byte[] generateRandom(int count) {
        return randomBytes(count);
    }

    public Verifier getVerifier() {
        return new Verifier();
    }

    public OriginalityChecker getOriginalityChecker() {
        return new OriginalityChecker();
    }

    public Verifier verifier() {
        return new Verifier();
    }

    public SignatureVerifier getSignatureVerifier() {
        return new SignatureVerifier();
    }
}
