package com.ralvelor.nfclib.exceptions;

/**
 * Thrown when the card answered with an unexpected number of bytes.
 */
public class InvalidResponseLengthException extends NxpNfcLibException {

    public InvalidResponseLengthException(String message) {
        super(message);
    }
}
