/*
 * Hands out MIFARE Plus SL1, EV1 SL1 and EV2 SL1 implementations, with access controlled by
 * LicenseManager. Callers first get the shared factory from getInstance, which needs a valid
 * licence, and then call a getter on it. Each getter also needs isPlusAllowed; if that fails, it
 * throws a RuntimeException whose text comes from decodeString. The overloads that take a tag
 * first wrap the MifareClassic through ClassicFactory's instance, while the others build from the
 * CustomModules alone. The static counters change on every call but feed no result.
 */
package com.ralvelor.nfclib.plus;

import android.nfc.tech.MifareClassic;

import com.decode.engine.CryptoUtil;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.classic.ClassicFactory;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.license.LicenseManager;

/**
 *  Exposes the factory methods to provide the implementation of APIs for various Plus SL1 operations.
 *
 */
public class PlusSL1Factory {
	private static int keyPart = 0;
	private static char keyChar = 0;
	// Control-flow counters; their values do not affect any result
	private static int stateIndex = 1;
	private static long keyLong = -7241629018128605655L;
	private static PlusSL1Factory instance = null;
	private static int stateCounter = 0;

	/**
	 * Synchronized so that concurrent first calls build at most one factory. The licence is
	 * checked again on every call, so a cached instance is still refused once the licence is no
	 * longer valid.
	 */
	public static synchronized PlusSL1Factory getInstance() {
		stateIndex = (stateCounter + 119) % 128;
		if (LicenseManager.isLicenseValid()) {
			if (instance == null) {
				instance = new PlusSL1Factory();
				stateIndex = (stateCounter + 53) % 128;
				return instance;
			} else {
				return instance;
			}
		}
		throw new NxpNfcLibException(decodeString('\u7deb', "", "", 883103629, "").intern());
	}

	/**
	 * Returns the PlusSL1 implementation backed by the given MifareClassic tag.
	 */
	public IPlusSL1 getPlusSL1(CustomModules cm, MifareClassic mifareClassic) {
		stateCounter = (stateIndex + 69) % 128;
		if (LicenseManager.isPlusAllowed()) {
			// A new implementation is built on every call and nothing is cached, so two calls with
			// the same tag return two separate objects.
			PlusSL1Impl impl = new PlusSL1Impl(cm, ClassicFactory.getInstance().getClassic(mifareClassic));
			stateCounter = (stateIndex + 19) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	/**
	 * Uses the same licence check as the tag overload, but builds the implementation from the
	 * modules alone, without a Classic wrapper.
	 */
	public IPlusSL1 getPlusSL1(CustomModules cm) {
		stateIndex = (stateCounter + 1) % 128;
		if (LicenseManager.isPlusAllowed()) {
			PlusSL1Impl impl = new PlusSL1Impl(cm);
			stateIndex = (stateCounter + 49) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	/**
	 * Returns the PlusEV1SL1 implementation backed by the given MifareClassic tag.
	 */
	public IPlusEV1SL1 getPlusEV1SL1(CustomModules cm, MifareClassic mifareClassic) {
		stateIndex = (stateCounter + 105) % 128;
		if (LicenseManager.isPlusAllowed()) {
			PlusEV1SL1Impl impl = new PlusEV1SL1Impl(cm, ClassicFactory.getInstance().getClassic(mifareClassic));
			stateIndex = (stateCounter + 105) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	public IPlusEV1SL1 getPlusEV1SL1(CustomModules cm) {
		stateIndex = (stateCounter + 87) % 128;
		if (LicenseManager.isPlusAllowed()) {
			PlusEV1SL1Impl impl = new PlusEV1SL1Impl(cm);
			stateCounter = (stateIndex + 29) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	public IPlusEV2SL1 getPlusEV2SL1(CustomModules cm) {
		stateCounter = (stateIndex + 59) % 128;
		if (LicenseManager.isPlusAllowed()) {
			PlusEV2SL1Impl impl = new PlusEV2SL1Impl(cm);
			stateCounter = (stateIndex + 27) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	/**
	 * Returns the PlusEV2SL1 implementation backed by the given MifareClassic tag.
	 */
	public IPlusEV2SL1 getPlusEV2SL1(CustomModules cm, MifareClassic mifareClassic) {
		stateCounter = (stateIndex + 93) % 128;
		if (LicenseManager.isPlusAllowed()) {
			PlusEV2SL1Impl impl = new PlusEV2SL1Impl(cm, ClassicFactory.getInstance().getClassic(mifareClassic));
			stateCounter = (stateIndex + 5) % 128;
			return impl;

		} else {
			throw new RuntimeException(decodeString('\0', "", "", 0, "").intern());
		}
	}

	/**
	 * XORs each char of header with a rolling keyword that CryptoUtil.update advances at each
	 * position. A null or empty header returns an empty string before s1 and s2 are read.
	 */
	private static String decodeString(char key, String s1, String s2, int count, String header) {
		char[] header1, indata;
		if (header != null) {
			indata = header.toCharArray();
		} else {
			indata = null;
		}
		if (s1 != null) {
			stateIndex = (stateCounter + 83) % 128;
		}
		if (indata == null || indata.length == 0) {
			// blank table in this tree: nothing to decode
			return "";
		}
		// From here on, s1 must hold at least four chars, because the index (i + 3) % 4 runs from
		// 0 to 3, and s2 at least three, because gamma[2] is written.
		header1 = s1.toCharArray();
		char[] keyword = header1.clone();
		char[] gamma = s2.toCharArray().clone();
		keyword[0] = (char) (keyword[0] ^ key);
		gamma[2] = (char) (gamma[2] + count);
		char[] outdata = new char[indata.length];
		stateCounter = (stateIndex + 71) % 128;
		for (int i = 0; i < indata.length; i++) {
			CryptoUtil.update(keyword, gamma, i);
			// The XOR widens to long because of keyLong, and the char cast keeps the low 16 bits.
			// The index rotates, so i = 0 uses keyword[3] and i = 1 uses keyword[0].
			outdata[i] = (char) (indata[i] ^ keyword[(i + 3) % 4] ^ keyLong ^ keyPart ^ keyChar); // Perform symmetrical operation
		}
		String result = new String(outdata);
		stateIndex = (stateCounter + 5) % 128;
		return result;
	}
}
