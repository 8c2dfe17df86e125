package com.ralvelor.nfclib;

import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * {@link IApduHandler} over one of the library's readers (IsoDepReader, NfcAReader, NfcVReader,
 * MFClassicReader): connects the reader when needed and sends each command as it is.
 */
public class AndroidApduHandler implements IApduHandler {

	private final IReader reader;

	public AndroidApduHandler(IReader reader) {
		this.reader = reader;
	}

	@Override
	public byte[] apduExchange(byte[] command) {
		if (!reader.isConnected()) {
			reader.connect();
		}
		return reader.transceive(command);
	}

	@Override
	public IReader getReader() {
		return reader;
	}

	/** Logs through the library's logger. */
	public static void log(ILogger.LogLevel level, String tag, String message) {
		CustomModules.getLogger().log(level, tag, message);
	}
}
