package com.ralvelor.nfclib.interfaces;

import com.ralvelor.nfclib.ProtocolDetails;

/**
 * A connection to a tag over one of Android's tag technologies.
 */
public interface IReader {

	void connect();

	void close();

	boolean isConnected();

	long getTimeout();

	void setTimeout(long timeout);

	byte[] transceive(byte[] data);

	ProtocolDetails getProtocolDetails();
}
