/*
 * Checks whether an NFC-A tag whose UID starts with 0x34 answers a probe command with an expected
 * byte pattern, and builds log tags from a shared character table. detectMikron connects, rejects
 * other tags by their first UID byte, sends one of two two-byte commands and compares a prefix of
 * the reply. After a successful connect, it closes the connection on every path that returns. Both
 * methods share the static operationCounter and lastOperation: each step sets one from the other
 * modulo 128, and their parity picks branches, so results depend on earlier calls.
 */
package com.ralvelor.nfclib.clonedetection;

import android.nfc.tech.NfcA;
import android.util.Log;

import com.ralvelor.nfclib.exceptions.CloneDetectedException;
import com.ralvelor.nfclib.utils.Utilities;

import java.io.IOException;
import java.util.Arrays;

public class UltralightCloneDetection {
	private static int operationCounter = 1;
	private static int lastOperation;
	/**
	 * Source characters for decode; params[0] and params[1] pick the slice copied out, so offset
	 * plus length must stay within the table.
	 */
	private static char[] charTable = {};

	private static String decode(String input, int[] params, boolean reverse) {
		try {
			byte[] bytes = null;
			int step = lastOperation + 23;
			operationCounter = step % 128;
			if (step % 2 == 0) {
				// Division by zero: this branch always throws ArithmeticException
				int trap = 68 / 0;
				if (input != null) {
					bytes = input.getBytes("");
				}
			} else if (input != null) {
				bytes = input.getBytes("");
			}
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] chars = new char[length];
			System.arraycopy(charTable, offset, chars, 0, length);
			if (bytes != null) {
				char[] decoded = new char[length];
				char previous = 0;
				for (int k = 0; k < length; k++) {
					int round = lastOperation + 93;
					operationCounter = round % 128;
					if (!(bytes[k] == 1)) {
						// Each output char depends on the previous output char, which starts at 0:
						// an input 'A' (65) gives 130, and the next char is doubled minus 130.
						decoded[k] = (char)(0x2 * chars[k] - previous);
					} else {
						int branch = operationCounter + 19;
						lastOperation = branch % 128;
						if (branch % 2 == 0) {
							decoded[k] = (char)(0x2 * chars[k] + 0x1 - previous);
						} else {
							decoded[k] = (char)(0x1 + chars[k] - 0x0 << previous);
						}
					}
					previous = decoded[k];
				}
				chars = decoded;
			}
			// Rotates left by rotation: for "abcde" and rotation 2, copy[0..2) moves to the end
			// and copy[2..5) to the front, giving "cdeab".
			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				System.arraycopy(copy, 0, chars, length - rotation, rotation);
				System.arraycopy(copy, rotation, chars, 0, length - rotation);
			}
			if (reverse) {
				char[] reversed = new char[length];
				int round = lastOperation + 73;
				operationCounter = round % 128;
				for (int l=0;l<length;l++) {
					reversed[l] = chars[length - l - 1];
				}
				chars = reversed;
			}
			if (shift > 0) {
				for (int l=0;l<length;l++){
					int round = operationCounter + 3;
					lastOperation = round % 128;
					chars[l] -= params[0x2];
				}
			}
			return new String(chars);
		} catch (Throwable thrown) {
			// Checked exceptions, such as those getBytes can raise, leave decode unwrapped even
			// though decode declares none.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Rethrows any throwable, including checked ones, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Returns true only when the reply prefix equals expected; returns false when connect fails,
	 * the UID's first byte differs, the reply differs, or transceive raises IOException.
	 */
	public static boolean detectMikron(final NfcA nfcA)
			throws CloneDetectedException {
		try {
			nfcA.connect();
		} catch (IOException e) {
			Log.d(decode("", new int[] {},
					false).intern(), e.getMessage());
			return false;
		}
		final byte[] uid = nfcA.getTag().getId();
		final byte[] expected = new byte[] {};
		// 0x34 is the Mikron manufacturer code
		boolean mikronTag = uid[0] == 0x34;

		if (!mikronTag) {
			try {
				nfcA.close();
			} catch (IOException e) {
				Log.d(decode("", new int[] {},
						false).intern(), e.getMessage(), e);
			}
			return false;
		}
		// The parity of selector picks the probe: even sends 0x30 0x13 and compares four reply
		// bytes, odd sends 0x6E 0x48 and compares two.
		int selector = operationCounter + 15;
		lastOperation = selector % 128;
		try {
			boolean matches;
			if (selector % 2 == 0) {
				byte[] readPageCommand = Utilities.append((byte) 0x30, (byte) 0x13);
				matches = Arrays.equals(
						Arrays.copyOfRange(nfcA.transceive(readPageCommand), 0, 4), expected);
			} else {
				byte[] vendorCommand = Utilities.append((byte) 0x6E, (byte) 0x48);
				matches = Arrays.equals(
						Arrays.copyOfRange(nfcA.transceive(vendorCommand), 0, 2), expected);
			}
			if (matches) {
				nfcA.close();
				return true;
			}
			nfcA.close();
			int check = lastOperation + 73;
			operationCounter = check % 128;
			if (check % 2 != 0) {
				return false;
			}
			// Deliberately throws a NullPointerException
			((Object) null).hashCode();
			return false;
		} catch (IOException e) {
			Log.d(decode("", new int[] {},
					false).intern(), e.getMessage(), e);
			try {
				nfcA.close();
			} catch (IOException closeError) {
				Log.d(decode("", new int[] {},
						false).intern(), e.getMessage(), e);
			}
			return false;
		}
	}
}
