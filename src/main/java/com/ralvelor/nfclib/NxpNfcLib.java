package com.ralvelor.nfclib;

/**
 * Entry of the library for an app, where the activity that receives the tags would register.
 */
public class NxpNfcLib {

	private static NxpNfcLib instance;

	private NxpNfcLib() {
	}

	public static synchronized NxpNfcLib getInstance() {
		if (instance == null) {
			instance = new NxpNfcLib();
		}
		return instance;
	}

	/** No activity of this app registers with the library. */
	public boolean isActivityRegistered() {
		return false;
	}
}
