/*
 * Adapts an Android NfcA tag to IReader, forwarding each call and wrapping IOException in the
 * unchecked NxpNfcLibException. The tag is held in a static field, so each new reader replaces it
 * for all instances. Protocol details are read from the tag itself and cached per instance on
 * first request.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.NfcA;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

public class NfcAReader implements IReader {
	/**
	 * Static and shared across every instance, so the last constructor call wins.
	 */
	private static NfcA nfcA;
	private ProtocolDetails protocolDetails = null;

	public NfcAReader(NfcA nfcA) {
		NfcAReader.nfcA = nfcA;
	}

	public void connect() {
		try {
			nfcA.connect();
		} catch (IOException e) {
			throw (new NxpNfcLibException(e.getMessage()));
		}
	}

	public void close() {
		try {
			nfcA.close();
		} catch (IOException e) {
			throw (new NxpNfcLibException(e.getMessage()));
		}
	}

	public boolean isConnected() {
		return nfcA.isConnected();
	}

	public long getTimeout() {
		return nfcA.getTimeout();
	}

	public void setTimeout(long timeout) {
		// The timeout is narrowed to int, so values above Integer.MAX_VALUE wrap.
		nfcA.setTimeout((int) timeout);
	}

	public byte[] transceive(byte[] data) {
		try {
			return nfcA.transceive(data);
		} catch (IOException e) {
			throw (new NxpNfcLibException(e.getMessage()));
		}
	}

	public ProtocolDetails getProtocolDetails() {
		if (protocolDetails != null)
			return protocolDetails;

		protocolDetails = new ProtocolDetails();
		// Unlike the IsoDep reader, the ATQA comes from the tag rather than from the constructor.
		protocolDetails.atqa = nfcA.getAtqa();
		protocolDetails.maxTransceiveLength = nfcA.getMaxTransceiveLength();
		protocolDetails.historicalBytes = null; // NfcA doesn't return directly
												// historical bytes
		protocolDetails.uid = nfcA.getTag().getId(); // gets uid from tag
		protocolDetails.sak = nfcA.getSak(); // gets sak as in SELECT
												// response
		return protocolDetails;
	}

}
