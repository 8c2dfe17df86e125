/*
 * Root of the library's unchecked exceptions, built from a message, a cause or both; the
 * two-argument form takes the cause first.
 */
package com.ralvelor.nfclib.exceptions;

/**
 * Base of the library's unchecked exceptions.
 */
public class NxpNfcLibException extends RuntimeException {

    public NxpNfcLibException(String message) {
        super(message);
    }

    public NxpNfcLibException(Throwable cause) {
        super(cause);
    }

    public NxpNfcLibException(Throwable cause, String message) {
        super(message, cause);
    }
}
