package internal;

/** Names of the card library's algorithms. */
public final class CryptoConstants {
    public enum Algorithm { AES }

    private CryptoConstants() {
    }
}
