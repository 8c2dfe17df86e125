package support;

/** An NDEF message as bytes. */
public interface INdefMessage {
    byte[] toByteArray();
}
