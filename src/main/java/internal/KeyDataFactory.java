package internal;

/** Makes key objects from key bytes. */
public interface KeyDataFactory {
    KeyData createKeyData(byte[] key);
}
