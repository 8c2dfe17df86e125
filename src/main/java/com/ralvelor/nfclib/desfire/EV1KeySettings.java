package com.ralvelor.nfclib.desfire;

/**
 * Base of the key settings GetKeySettings returns, for the PICC and for applications.
 */
public abstract class EV1KeySettings {

    /** The settings bytes as the card sends and takes them. */
    public abstract byte[] toByteArray();
}
