/*
 * Holds the pluggable collaborators that command classes use: an APDU transceiver and a crypto
 * provider per instance, plus a utility and a logger shared statically by all instances. The
 * constructor replaces the shared logger and builds a default Crypto from getUtility(), so a
 * utility set earlier through setUtility is the one that Crypto receives.
 */
package com.ralvelor.nfclib;

import com.ralvelor.nfclib.defaultimpl.Crypto;
import com.ralvelor.nfclib.defaultimpl.NxpLogger;
import com.ralvelor.nfclib.defaultimpl.Utilities;
import com.ralvelor.nfclib.interfaces.IApduHandler;
import com.ralvelor.nfclib.interfaces.ICrypto;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IUtility;

public class CustomModules {
	
	
	private static IUtility utility;
	private IApduHandler transceiver = null;
	private ICrypto crypto = null;
	private static ILogger logger = new NxpLogger();
	
	
	public CustomModules() {
		logger = new NxpLogger();
		crypto = new Crypto(getUtility());
		new NxpLogger();
	}

	/**
	 * Must be called before any command is sent, because the transceiver starts out null.
	 */
	public void setTransceive(IApduHandler in) {
		transceiver = in;
	}

	public void setCrypto(ICrypto in) {
		crypto = in;
	}
	
	public static void setUtility(IUtility in){
		utility = in;
	}

	public IApduHandler getTransceive() {
		return transceiver;
	}
	
	public ICrypto getCrypto() {
		return crypto;
	}
	
	public static ILogger getLogger(){
		return logger;
	}
	
	/**
	 * Creates the default Utilities lazily on first use when none has been set.
	 */
	public static IUtility getUtility(){
		if(utility == null)
			utility = new Utilities();
		
		return utility;
	}
}
