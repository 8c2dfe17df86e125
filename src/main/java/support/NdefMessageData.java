package support;

/** An NDEF message as bytes. */
public interface NdefMessageData extends INdefMessage {
}
