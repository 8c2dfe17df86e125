package com.ralvelor.nfclib.exceptions;

/**
 * Thrown when a cryptographic check of the card's answer failed.
 */
public class SecurityException extends NxpNfcLibException {

    public SecurityException(String message) {
        super(message);
    }
}
