/*
 * Checks a byte array, such as a command APDU, against a table of known masked values so that a
 * clone card can be flagged, and separately tests the first historical byte of a card. The static
 * initializer builds the shared tables once at class load: knownKeys maps byte arrays to log
 * messages, and masks holds five 16-byte masks in a fixed order. detectCloneCard masks the input
 * with each mask in turn through applyMask. It then compares the masked bytes with every key and,
 * on the first match that has a message, logs that message and returns true. decodeText produces
 * the message strings and depends on xorKey, so initXorKey must run first.
 */
package com.ralvelor.nfclib.clonedetection;

import com.ralvelor.nfclib.exceptions.CloneDetectedException;
import com.ralvelor.nfclib.utils.NxpLogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClassicCloneDetection {
	// control-flow counter
	private static int flowState = 01;
	/**
	 * Set only by initXorKey. The static initializer calls it before any decodeText call, because
	 * decodeText mixes this value into every output character.
	 */
	private static long xorKey;
	static void initXorKey(){xorKey =-6425611796150154991L;}
	/**
	 * These arrays serve as keys of knownKeys. A key can match only if it is exactly 16 bytes
	 * long, because Arrays.equals also compares lengths and applyMask always returns 16 bytes.
	 */
	private static final byte[] keyReader = new byte[] {};
	private static final byte[] keyBuild = new byte[] {};
	private static final byte[] plainKeyC = new byte[] {};
	private static final byte[] keyApdu = new byte[] {};
	private static final byte[] keyExchange = new byte[] {};
	private static final byte[] keyValue = new byte[] {};
	private static final byte[] keyTagName = new byte[] {};
	private static final byte[] keyDescription = new byte[] {};
	private static final byte[] keyCardType = new byte[] {};
	private static final byte[] keyValues = new byte[] {};
	private static final byte[] keyUtility = new byte[] {};
	private static final byte[] keyTransceive = new byte[] {};
	private static final byte[] keyModules = new byte[] {};
	private static final byte[] keyCrypto = new byte[] {};
	private static final byte[] keyGet = new byte[] {};
	private static final byte[] keyCryptoAlt = new byte[] {};
	private static final byte[] keyUtilityAlt = new byte[] {};
	private static final byte[] keyIsoCommands = new byte[] {};
	private static final byte[] keyLogger = new byte[] {};
	private static final byte[] keyTransceiveAlt = new byte[] {};
	private static final byte[] keyRespStatus = new byte[] {};
	private static final byte[] keyHash = new byte[] {};
	private static final byte[] keyExternalAuth = new byte[] {};
	private static final byte[] keyEquals = new byte[] {};
	/**
	 * Every mask begins with five 0x00 bytes. Bytes 0 to 4 of the input are therefore zeroed and
	 * never affect a match, and only the 0xFF positions of each mask carry through.
	 */
	private static final byte[] maskIsoSelect = new byte[] { 0x00, 0x00, 0x00,
			0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF };
	private static final byte[] maskIsoDep = new byte[] { 0x00, 0x00, 0x00,
			0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
			(byte) 0x00, (byte) 0xFF };
	private static final byte[] maskSw2 = new byte[] { 0x00, 0x00, 0x00, 0x00,
			0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF };
	private static final byte[] maskSw1 = new byte[] { 0x00, 0x00, 0x00, 0x00,
			0x00, (byte) 0xFF, (byte) 0x00, (byte) 0xFF, (byte) 0x00,
			(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF };
	private static final byte[] maskResponseCodes = new byte[] { 0x00, 0x00,
			0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
			(byte) 0xFF, (byte) 0xFF, (byte) 0x00 };
	// known masked values and the message logged when one of them is found
	private static Map<byte[], String> knownKeys = new HashMap<byte[], String>();
	/**
	 * The order in which masks are added is the order detectCloneCard tries them, and the first
	 * mask that yields a match decides the result.
	 */
	private static ArrayList<byte[]> masks = new ArrayList<byte[]>();
	private static int flowNext;

	static {String str;
		initXorKey();
		str = decodeText ("")
				.intern();
		knownKeys.put(ClassicCloneDetection.keyReader, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyBuild,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.plainKeyC,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyApdu, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyExchange,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyValue,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyTagName,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyDescription,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyCardType,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyValues, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyUtility,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyTransceive,decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyModules, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyCrypto, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyGet, decodeText ("")
				.intern());
		knownKeys.put(ClassicCloneDetection.keyCryptoAlt, str);
		knownKeys.put(ClassicCloneDetection.keyUtilityAlt, str);
		knownKeys.put(ClassicCloneDetection.keyIsoCommands, str);
		knownKeys.put(ClassicCloneDetection.keyLogger, str);
		knownKeys.put(ClassicCloneDetection.keyTransceiveAlt, str);
		knownKeys.put(ClassicCloneDetection.keyRespStatus, str);
		knownKeys.put(ClassicCloneDetection.keyHash, str);
		knownKeys.put(ClassicCloneDetection.keyExternalAuth, str);
		knownKeys.put(ClassicCloneDetection.keyEquals, str);

		ClassicCloneDetection.masks.add(ClassicCloneDetection.maskIsoSelect);
		ClassicCloneDetection.masks.add(ClassicCloneDetection.maskIsoDep);
		ClassicCloneDetection.masks.add(ClassicCloneDetection.maskSw2);
		ClassicCloneDetection.masks.add(ClassicCloneDetection.maskSw1);
		ClassicCloneDetection.masks
				.add(ClassicCloneDetection.maskResponseCodes);
		int l1 = flowState +117; ClassicCloneDetection.flowNext = (l1 %128);
}
	/**
	 * ANDs the input with the mask byte by byte into a fixed 16-byte array. For example, input
	 * 0x3C becomes 0x3C under 0xFF and 0x00 under 0x00. Input bytes past index 15 are ignored. An
	 * input shorter than the mask throws ArrayIndexOutOfBoundsException, which detectCloneCard
	 * catches.
	 */
	private static byte[] applyMask(byte[] original, byte[] mask) {

		final byte[] newByte = new byte[16];



		for (int index = 0; index < mask.length; index++) {int l2 = flowState +45; ClassicCloneDetection.flowNext = (l2 %128); l2 = (l2 %2);

			newByte[index] = (byte) (mask[index] & original[index]);
			l2 = flowState +11; ClassicCloneDetection.flowNext = (l2 %128); l2 = (l2 %2);
		}

		return newByte;
	}

	public static boolean detectCloneCard(final byte[] originalApdu)
			throws CloneDetectedException {
		try {
			byte[] newApdu;

			for (final byte[] mask : ClassicCloneDetection.masks) {

				newApdu = applyMask(originalApdu, mask);
				final Iterator<byte[]> it = ClassicCloneDetection.knownKeys.keySet().iterator();
				String messafe = "";
				while (it.hasNext()) {int l2 = flowState +71; ClassicCloneDetection.flowNext = (l2 %128); l2 = (l2 %2);

					byte[] nextKey;
					if ((l2 %2)==0){nextKey =  it.next();
					if ((Arrays.equals(newApdu, nextKey) ) == false ) {
						continue;
					}

					// The map's keys are arrays, so HashMap looks them up by identity rather than
					// by content. This lookup works only because nextKey is the key object taken
					// from the map's own key set.
					messafe = ClassicCloneDetection.knownKeys.get(nextKey);
					break;
						}
					else{
						nextKey =  it.next();
						boolean matches = Arrays.equals(newApdu, nextKey);
						// always throws ArithmeticException, handled below
						int trap = 0 / 0;
						if (!matches) {
							continue;
						}
						messafe = ClassicCloneDetection.knownKeys.get(nextKey);
						break;
					}
				}

				 // A non-empty message means a key matched under this mask. A key whose message is
				 // empty counts as no match, so the search moves on to the next mask.
				 if((messafe.isEmpty() ? 20 : 72) != 20){
					NxpLogUtils.d(decodeText ("").intern(), messafe);
					return true;}
			}

		} catch (final Exception exc) {
			exc.printStackTrace();
			return false;
		}
		 {int l1 = flowState +05; ClassicCloneDetection.flowNext = (l1 %128); l1 = (l1 %2);return false;}
	}

	/**
	 * Returns true when the first byte is anything other than 0x04. A first byte of 0x04 never
	 * returns true. A null or empty array throws before any check.
	 */
	public static boolean checkNxpCard(final byte[] hist)
			throws CloneDetectedException {
		 if((hist[0] != (byte) 0x04 ? 05 : 36) != 05){
			int l8 = flowNext +105; flowState = (l8 %128);
			if ((l8 %2) != 0) {
				return false;
			}
			// always throws NullPointerException when reached
			int length = ((Object[]) null).length;
			return false;
		}
		int l9 = flowNext +95; flowState = (l9 %128);
		 return true;
	}
	/**
	 * The first character of the input is a seed k. Each later character at index i is XORed with
	 * k*i and with xorKey, and the result keeps the low 16 bits. The output is one character
	 * shorter than the input. A null or empty input returns an empty string.
	 */
	private static String decodeText(String str) {int l11 = flowState +53; ClassicCloneDetection.flowNext = (l11 %128); l11 = (l11 %2);
		Object obj=str;
		if ((l11 %2)!=0){
			// always throws NullPointerException when reached
			((ClassicCloneDetection) null).parentHashCode();
			if (str != null){
		obj = str.toCharArray ();
	}
		}
		else {
			if (str != null ? true : false){
				obj = str.toCharArray ();
			}
			}
		 // When str is null, obj stays null and this cast still succeeds, so the null check below
		 // handles that case.
		 char[] a = (char[]) obj;
		if (a == null || a.length == 0) {
			// blank table in this tree: nothing to decode
			return "";
		}
		char k = a [0];
		char[] b = new char[a.length - 1];
		for (int i = 1; i < a.length; i++) {
			b[i - 1] = (char) (a[i] ^ k * i ^ xorKey);
		}
		String name= new String (b);
		int l12 = flowState +77; ClassicCloneDetection.flowNext = (l12 %128);
		if ((l12 %2) != 0) {
			// always throws NullPointerException when reached
			int length = ((Object[]) null).length;
		}
		return name;
	}

	private int parentHashCode() {
		return super.hashCode();
	}
}
