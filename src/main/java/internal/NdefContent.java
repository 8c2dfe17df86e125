package internal;

import support.INdefMessage;

/** An NDEF message as bytes. */
public interface NdefContent extends INdefMessage {
}
