package crypto;

/** An operation the cipher does not offer. */
class CipherUnsupportedException extends CryptoException {
    CipherUnsupportedException(String message) {
        super(message);
    }
}
