package com.ralvelor.nfclib.ndef;

/**
 * An NDEF message as the tag holds it.
 */
public interface INdefMessage {

    /** The raw NDEF message bytes. */
    byte[] toByteArray();
}
