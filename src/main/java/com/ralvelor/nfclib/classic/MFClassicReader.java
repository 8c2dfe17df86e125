package com.ralvelor.nfclib.classic;

import android.nfc.tech.MifareClassic;

import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.IReader;

import java.io.IOException;

/**
 * The class that takes care of all supported operations in a MIFARE Classic
 * tag. Real implementation of the interface methods is done in this class.
 *
 */
public class MFClassicReader implements IReader {

	private MifareClassic classic;

	/**
	 * Creates a reader working on the given tag.
	 */
	public MFClassicReader(MifareClassic tag) {
		super();
		this.classic = tag;
	}

	@Override
	public void close() {
		try {
			this.classic.close();
		} catch (IOException ioEx) {
			throw new NxpNfcLibException(ioEx.getMessage());
		}
	}

	@Override
	public void connect() {
		try {
			this.classic.connect();
		} catch (IOException connectEx) {
			throw new NxpNfcLibException(connectEx, connectEx.getMessage());
		}
	}

	@Override
	public long getTimeout() {
		return this.classic.getTimeout();
	}

	@Override
	public void setTimeout(long timeout) {

		this.classic.setTimeout((int) timeout);
	}

	@Override
	public boolean isConnected() {
		return this.classic.isConnected();
	}

	@Override
	public byte[] transceive(byte[] cmd) {
		try {
			return this.classic.transceive(cmd);
		} catch (IOException tranceiveEx) {
			throw new NxpNfcLibException(tranceiveEx, tranceiveEx.getMessage());
		}
	}

	@Override
	public ProtocolDetails getProtocolDetails() {
		ProtocolDetails details = new ProtocolDetails();

		details.maxTransceiveLength = this.classic
				.getMaxTransceiveLength();
		details.historicalBytes = null;
		details.uid = this.classic.getTag().getId();

		return details;
	}
}
