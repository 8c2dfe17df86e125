package com.ralvelor.nfclib.cloud;

/**
 * The cloud server answered with a server error (5xx).
 */
public class CloudServerException extends Exception {

	public CloudServerException(String message) {
		super(message);
	}
}
