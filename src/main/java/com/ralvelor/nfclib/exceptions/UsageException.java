package com.ralvelor.nfclib.exceptions;

/**
 * Thrown when wrong use of the library (bad arguments, wrong state).
 */
public class UsageException extends NxpNfcLibException {

    public UsageException(String message) {
        super(message);
    }
}
