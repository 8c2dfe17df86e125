package internal;

/** An NDEF message as bytes. */
public interface NdefContent extends support.INdefMessage {
}
