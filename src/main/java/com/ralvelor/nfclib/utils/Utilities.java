/*
 * Static shortcuts that forward each call to the utility CustomModules.getUtility() returns,
 * looking it up again on every call.
 */
package com.ralvelor.nfclib.utils;

import com.ralvelor.nfclib.CustomModules;

/**
 * Static forms of the library's byte array helpers ({@link CustomModules#getUtility()}).
 */
public final class Utilities {

	private Utilities() {
	}

	public static String dumpBytes(byte[] data) {
		return CustomModules.getUtility().dumpBytes(data);
	}

	public static byte[] append(byte[][] parts) {
		return CustomModules.getUtility().append(parts);
	}

	public static byte[] append(byte first, byte second) {
		return CustomModules.getUtility().append(first, second);
	}
}
