/*
 * Builds an ISO 7816 SELECT-by-name command APDU and processes the card's reply to it.
 * generateAPDU fixes the header and fills the data field with bytes parsed from a hex string that
 * decodeString rebuilds at runtime. handleResponse clears the secure-messaging session, checks the
 * status code and marks the command finished. The remaining overrides report no authentication and
 * Plain mode for command and response. Every method advances the shared static counters
 * flowCounter and flowState modulo 128, and some throw depending on the parity of a sum taken from
 * them, so results depend on the order of calls.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import guard.HexConverter;
import guard.HexConverterFactory;
import guard.ReflectionCache;

class MFPSelectPICCCommand extends AbstractMIFAREPrimeCommand {

	/**
	 * Written only inside decodeString, each as the other plus a constant modulo 128, so both stay
	 * in 0..127 and never affect decoded output.
	 */
	private static int decodeRoundCounter;
	private static int decodeStepCounter = 1;
	private static int flowCounter = 1;
	/**
	 * Grid characters indexed as row * gridSize + column; set by initDecodeTables before
	 * decodeString reads them.
	 */
	private static char[] decodeTable;
	private static char decodeKey;
	/**
	 * Assigned once in the static initializer from decodeString output and interned.
	 */
	private static final String PICC_MF_NAME_HEX;
	private static int flowState;

	static {
		// Must run before decodeString, which reads decodeTable and decodeKey.
		initDecodeTables();
		// combineMeasuredStates(0, 0) is 0, so offset is 54.
		byte offset = (byte) (54 - View.combineMeasuredStates(0, 0));
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] result = new Object[1];
		// elapsedRealtime is normally positive, giving a length of 1 + 13 = 14.
		decodeString(offset, "",
				(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 13, result);
		PICC_MF_NAME_HEX = ((String) result[0]).intern();
		// flowCounter starts at 1, so next is 94; flowState becomes 94 and, as 94 is even, class
		// loading does not throw.
		int next = flowCounter + 93;
		flowState = next % 128;
		if (next % 2 != 0) {
			throw new NullPointerException();
		}
	}

	@Override
	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {

		byte data[];
		MIFAREPrimeAPDU apdu;

		// CLA 0x00, INS 0xA4 (SELECT), P1 0x04 (select by DF name), P2 0x00 (first or only
		// occurrence).
		apdu = new MIFAREPrimeAPDU((byte) 0x00, 
				(byte) 0xA4 ,
				(byte) 0x04 ,
				(byte) 0x00);

		HexConverter converter = HexConverterFactory.getInstance();
		// argb of all zeros is 0 and indexOf over an empty range returns -1, so this decodes with
		// offset 54 and length 14, like the static initializer.
		byte offset = (byte) (54 - Color.argb(0, 0, 0, 0));
		int indexOf = TextUtils.indexOf("", '0', 0, 0);
		Object[] result = new Object[1];
		decodeString(offset, "", indexOf + 15, result);
		// The decoded text is parsed as hex, and the resulting bytes become the name sent in the
		// SELECT data field.
		data = converter.hexToBytes(((String) result[0]).intern());

		apdu.setCommandData(data);

		flowState = (flowCounter + 43) % 128;

		return apdu;
	}

	@Override
	public boolean isAuthenticationRequired() {
		flowCounter = ((flowState = (flowCounter + 19) % 128) + 85) % 128;
		return false;
	}

	@Override
	public MFPCard.CommunicationMode getCommandCommunicationMode(boolean parityBitCheckRequired) {
		// Throws ArithmeticException when flowState + 81 is even, that is when flowState is odd;
		// otherwise returns Plain, ignoring the argument.
		flowCounter = (flowState + 123) % 128;
		MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
		int next = flowState + 81;
		flowCounter = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException();
		}
		return mode;
	}

	@Override
	public MFPCard.CommunicationMode getResponseCommunicationMode(boolean parityBitCheckRequired) {
		flowCounter = (flowState + 109) % 128;
		MFPCard.CommunicationMode mode = MFPCard.CommunicationMode.Plain;
		flowState = (flowCounter + 115) % 128;
		return mode;
	}

	@Override
	public Object returnResponse() {
		// Throws a NullPointerException when flowState is odd; otherwise the command yields a null
		// response object.
		int state = MFPSelectPICCCommand.flowState;
		int next = state + 35;
		flowCounter = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		state += 117;
		flowCounter = state % 128;
		return null;
	}

	@Override
	public void handleResponse(ResponseAPDU aPdu) {

		flowCounter = (flowState + 37) % 128;
		// The reset comes before the status check, so session data is cleared even if the check
		// throws; setExecutionOver is reached only when it returns normally.
		MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
		Error.checkForISO7816Error(aPdu.getResponseCode());
		this.setExecutionOver(true);
		int next = flowState + 91;
		flowCounter = next % 128;
		if (next % 2 == 0) {
			throw null;
		}

	}

	// Decodes an obfuscated string constant (digraph substitution over decodeTable, then XOR) into result[0].
	private static void decodeString(byte offset, String encoded, int length, Object[] result) {
		try {
			// A null encoded string gives a null input array.
			char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
			DecodeState3 state = new DecodeState3();
			char[] table = decodeTable;
			Throwable error;
			decode: {
				// Each table character is passed through a reflectively loaded static method
				// cached under 1970897105; the mapped copy replaces table for this call only,
				// leaving decodeTable unchanged.
				if (table != null) {
					decodeRoundCounter = (decodeStepCounter + 99) % 128;
					int tableLength = table.length;
					char[] mappedTable = new char[tableLength];
					int pos = 0;
					while (pos < tableLength) {
						char tableChar = table[pos];
						char mappedChar;
						try {
							Object[] args = {(int) tableChar};
							Object method = ReflectionCache.methodCache.get(1970897105);
							if (method == null) {
								char typeChar = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
								float maxVolume = AudioTrack.getMaxVolume();
								method = ((Class) ReflectionCache.loadClass(typeChar,
										(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7,
										ViewConfiguration.getMaximumFlingVelocity() >> 16)).getMethod("", int.class);
								ReflectionCache.methodCache.put(1970897105, method);
							}
							mappedChar = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable caught) {
							error = caught;
							break decode;
						}
						mappedTable[pos] = mappedChar;
						pos++;
						decodeRoundCounter = (decodeStepCounter + 23) % 128;
					}
					table = mappedTable;
				}
				// decodeKey goes through the same cached method to give gridSize, the side length
				// of the square grid.
				char key = MFPSelectPICCCommand.decodeKey;
				char gridSize;
				try {
					Object[] args = {(int) key};
					Object method = ReflectionCache.methodCache.get(1970897105);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
								>> 16), 8 - TextUtils.getCapsMode("", 0, 0), android.os.Process.myPid() >> 22))
								.getMethod("", int.class);
						ReflectionCache.methodCache.put(1970897105, method);
					}
					gridSize = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable caught) {
					error = caught;
					break decode;
				}
				char[] output = new char[length];
				int pairedLength;
				// With an odd length the last character has no partner and is only shifted; for
				// length 15, pairedLength is 14 and output[14] = input[14] - offset.
				if (length % 2 != 0) {
					pairedLength = length - 1;
					output[pairedLength] = (char) (input[pairedLength] - offset);
					decodeStepCounter = (decodeRoundCounter + 85) % 128;
				} else {
					pairedLength = length;
				}
				if (pairedLength > 1) {
					decodeRoundCounter = (decodeStepCounter + 75) % 128;
					state.index = 0;
					while (state.index < pairedLength) {
						state.firstChar = input[state.index];
						state.secondChar = input[state.index + 1];
						// A pair of identical characters skips the grid and both are shifted by
						// offset.
						if (state.firstChar == state.secondChar) {
							decodeRoundCounter = (decodeStepCounter + 7) % 128;
							output[state.index] = (char) (state.firstChar - offset);
							output[state.index + 1] = (char) (state.secondChar - offset);
						} else {
							int computedColumn;
							// The helper cached under 1553005573 gets state and gridSize; the
							// branches below read the row and column fields of state, which
							// nothing else in this method assigns.
							try {
								Object[] args = new Object[13];
								args[12] = state;
								args[11] = (int) gridSize;
								args[10] = state;
								args[9] = state;
								args[8] = (int) gridSize;
								args[7] = state;
								args[6] = state;
								args[5] = (int) gridSize;
								args[4] = state;
								args[3] = state;
								args[2] = (int) gridSize;
								args[1] = state;
								args[0] = state;
								Object method = ReflectionCache.methodCache.get(1553005573);
								if (method == null) {
									long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
									method = ((Class) ReflectionCache.loadClass((char) (1
											- (currentThreadTimeMillis < -1L ? -1
											: currentThreadTimeMillis == -1L ? 0 : 1)), 8 - Color.blue(0),
											TextUtils.getCapsMode("", 0, 0)))
											.getMethod("", Object.class, Object.class, int.class, Object.class,
											Object.class, int.class, Object.class, Object.class, int.class,
											Object.class, Object.class, int.class, Object.class);
									ReflectionCache.methodCache.put(1553005573, method);
								}
								computedColumn = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable caught) {
								error = caught;
								break decode;
							}
							// Same column: a second helper gives the grid index of the first
							// character, while the second uses its stored row and column directly.
							if (computedColumn == state.secondColumn) {
								decodeRoundCounter = (decodeStepCounter + 119) % 128;
								int mappedIndex;
								try {
									Object[] args = new Object[11];
									args[10] = state;
									args[9] = (int) gridSize;
									args[8] = state;
									args[7] = (int) gridSize;
									args[6] = (int) gridSize;
									args[5] = state;
									args[4] = state;
									args[3] = (int) gridSize;
									args[2] = (int) gridSize;
									args[1] = state;
									args[0] = state;
									Object method = ReflectionCache.methodCache.get(-1703976148);
									if (method == null) {
										method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
												View.resolveSizeAndState(0, 0, 0) + 8,
												ExpandableListView.getPackedPositionType(0L)))
												.getMethod("", Object.class, Object.class, int.class, int.class,
												Object.class, Object.class, int.class, int.class, Object.class,
												int.class, Object.class);
										ReflectionCache.methodCache.put(-1703976148, method);
									}
									mappedIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
								} catch (Throwable caught) {
									error = caught;
									break decode;
								}
								int secondRow = state.secondRow;
								int secondColumn = state.secondColumn;
								output[state.index] = table[mappedIndex];
								output[state.index + 1] = table[secondRow * gridSize + secondColumn];
							} else if (state.firstRow == state.secondRow) {
								state.firstColumn = (state.firstColumn + gridSize - 1) % gridSize;
								state.secondColumn = (state.secondColumn + gridSize - 1) % gridSize;
								int firstRow = state.firstRow;
								int firstColumn = state.firstColumn;
								int secondRow = state.secondRow;
								int secondColumn = state.secondColumn;
								output[state.index] = table[firstRow * gridSize + firstColumn];
								output[state.index + 1] = table[secondRow * gridSize + secondColumn];
							} else {
								// Rectangle case: each character takes the other's column in its
								// own row.
								int firstRow = state.firstRow;
								int secondColumn = state.secondColumn;
								int secondRow = state.secondRow;
								int firstColumn = state.firstColumn;
								output[state.index] = table[firstRow * gridSize + secondColumn];
								output[state.index + 1] = table[secondRow * gridSize + firstColumn];
							}
						}
						state.index += 2;
					}
				}
				// The XOR covers every output character, including shifted pairs and the odd last
				// one.
				for (int i = 0; i < length; i++) {
					output[i] ^= 0x359a;
				}
				result[0] = new String(output);
				return;
			}
			// Method.invoke wraps exceptions in InvocationTargetException, so the cause is
			// rethrown when present to surface the original.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Called from the static initializer; both fields are read by every decodeString call.
	 */
	static void initDecodeTables() {
		decodeTable = new char[]{};
		decodeKey = '\u2fb4';
	}

	/**
	 * The cast to a type parameter is erased, so any Throwable, checked or not, propagates
	 * unchanged without a throws clause; the RuntimeException return type lets callers write throw
	 * rethrow(x).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
