/*
 * Adapts an Android IsoDep tag to IReader by forwarding connect, close, timeout and transceive
 * calls. Each IOException is wrapped in the library's unchecked NxpNfcLibException. The tag, ATQA
 * and SAK are stored in static fields, so constructing a new reader replaces them for every
 * existing instance. Protocol details are built on first request and cached per instance.
 */
package com.ralvelor.nfclib;

import android.nfc.tech.IsoDep;

import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

public class IsoDepReader implements IReader {
	private static IsoDep isoDep;
	private static byte[] atqa;
	/**
	 * Stays -1 until a reader is constructed.
	 */
	private static short sak = -1;

	private ProtocolDetails protocolDetails = null;

	public IsoDepReader(IsoDep tagCom, byte[] atqa, short sak) {
		IsoDepReader.isoDep = tagCom;
		IsoDepReader.atqa = atqa;
		IsoDepReader.sak = sak;
	}

	public void connect() {
		try {
			isoDep.connect();
		} catch (IOException e) {
			throw (new NxpNfcLibException(e, e.getMessage()));
		}
	}

	public void close() {
		try {
			isoDep.close();
		} catch (IOException e) {
			throw (new NxpNfcLibException(e.getMessage()));
		}
	}

	public boolean isConnected() {
		return isoDep.isConnected();
	}

	public long getTimeout() {
		return isoDep.getTimeout();
	}

	public void setTimeout(long timeout) {
		// The timeout is narrowed to int, so values above Integer.MAX_VALUE wrap.
		isoDep.setTimeout((int) timeout);
	}

	public byte[] transceive(byte[] data) {
		try {
			return isoDep.transceive(data);
		} catch (IOException e) {
			throw (new NxpNfcLibException(e.getMessage()));
		}
	}

	public ProtocolDetails getProtocolDetails() {
		// Once cached, the details are returned unchanged even if a later constructor replaces the
		// static tag.
		if (protocolDetails != null)
			return protocolDetails;

		protocolDetails = new ProtocolDetails();
		protocolDetails.atqa = atqa;
		protocolDetails.historicalBytes = isoDep.getHistoricalBytes();
		protocolDetails.uid = isoDep.getTag().getId();
		protocolDetails.maxTransceiveLength = isoDep.getMaxTransceiveLength();
		protocolDetails.sak = sak;
		return protocolDetails;
	}

}
