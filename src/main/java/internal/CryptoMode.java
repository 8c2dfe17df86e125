package internal;

/** An AES CBC cryptogram that also makes the session's key objects. */
public class CryptoMode extends CryptoGram implements KeyDataFactory {
    public CryptoMode() {
        super(true);
    }

    @Override
    public KeyData createKeyData(final byte[] key) {
        final byte[] copy = key.clone();
        return () -> copy;
    }
}
