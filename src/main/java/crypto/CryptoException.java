package crypto;

/** A cipher failure, with the JCA's message. */
class CryptoException extends RuntimeException {
    CryptoException(String message) {
        super(message);
    }
}
