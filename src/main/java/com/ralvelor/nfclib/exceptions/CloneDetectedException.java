package com.ralvelor.nfclib.exceptions;

/**
 * Thrown when a clone detection rule found a cloned card.
 */
public class CloneDetectedException extends NxpNfcLibException {

    public CloneDetectedException(String message) {
        super(message);
    }
}
