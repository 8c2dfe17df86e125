package internal;

/** The key of an AES secure-messaging session. */
public interface CryptoKey extends KeyData {
}
