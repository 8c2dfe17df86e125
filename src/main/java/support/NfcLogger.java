package support;

/** Log of the AES secure messaging: the library's {@link Logger}. */
public interface NfcLogger extends Logger {
}
