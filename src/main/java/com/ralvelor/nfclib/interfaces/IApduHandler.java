package com.ralvelor.nfclib.interfaces;

/**
 * Exchanges commands with the card through a reader.
 */
public interface IApduHandler {

	byte[] apduExchange(byte[] command);

	IReader getReader();
}
