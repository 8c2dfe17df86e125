/*
 * Holds one shared secure messaging state for a card session: the current authentication mode, the
 * session data, and the strategy object that wraps commands. AES setup takes two calls:
 * initiateAESSecureMessaging creates session data, then setAESSessionKeysAndCryptoGram installs
 * the keys and switches to AES mode, doing nothing if no session data exists. LRP setup either
 * creates fresh session data with counters started at 1, or reuses the existing data and replaces
 * only its master key. Resetting, or a successful key change on the key currently in use, returns
 * to the no-messaging strategy. Most methods update the static counters cursor and mark, and some
 * calls throw depending on those counters.
 */
package com.ralvelor.nfclib.desfire;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import internal.CryptoMode;
import internal.LogSink;
import internal.ReflectionLookup;

final class MFPSecureMessagingManager {

	/**
	 * Assigned once, in the static initializer, from the string that getSubIfFinishedDecrypting
	 * builds.
	 */
	private static final String TAG;

	/**
	 * Null until an initiate call creates it, and set back to null by
	 * resetAuthStateAndClearSecureSessionData; several methods return early or return -1 while it
	 * is null.
	 */
	private MFPSecureSessionData mSecureSessionData;
	private MFPCard.AuthState authState = MFPCard.AuthState.NoAuth;
	private static final MFPSecureMessagingManager INS = new MFPSecureMessagingManager();

	/**
	 * Replaced on each AES or LRP setup and on reset, so callers must fetch it again after those
	 * calls rather than keep an old reference.
	 */
	private IMFPSecureMessagingType secureMessagingType = new NoSecureMessaging();

	private LogSink mLogger;

	public final MFPCard.AuthState getAuthState() {
		int counter = cursor;
		mark = (counter + 93) % 128;
		MFPCard.AuthState authState = this.authState;
		mark = (counter + 69) % 128;
		return authState;
	}

	/**
	 * Only creates the session data; authState and the strategy stay unchanged until
	 * setAESSessionKeysAndCryptoGram runs. The throw on an even sum happens after the session data
	 * is already stored.
	 */
	final void initiateAESSecureMessaging(int keyNum, byte[] masterKey) {
		mSecureSessionData = new MFPSecureSessionData(keyNum, masterKey);
		int next = cursor + 79;
		mark = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	final void setAESSessionKeysAndCryptoGram(byte[] sessionKeyMac, byte[] sessionKeyEnc,
			internal.CryptoGram cryptoMode, internal.CryptoGram secureMessagingMode) {
		mark = (cursor + 49) % 128;
		// Without a prior initiate call this returns silently, leaving the auth state and strategy
		// as they were.
		if (this.mSecureSessionData == null) {
			return;
		}
		this.authState = MFPCard.AuthState.AESAuthMode;
		// The MAC and encryption keys are installed through secureMessagingMode when it implements
		// internal.KeyDataFactory, and otherwise through a new CryptoMode.
		this.mSecureSessionData.setSecureSessionKeys(secureMessagingMode instanceof internal.KeyDataFactory
				? (internal.KeyDataFactory) secureMessagingMode : new CryptoMode(), sessionKeyMac, sessionKeyEnc);
		// cryptoMode is converted with cbc set to true and secureMessagingMode with cbc set to
		// false.
		this.secureMessagingType = new MFPAESSecureMessaging(this.mSecureSessionData, asPadding(cryptoMode, true),
				asPadding(secureMessagingMode, false));
		cursor = (mark + 59) % 128;
	}

	final void initiateLRPSecureMessaging(
			int keyNum,
			byte[] masterKey,
			byte[] initialICV,
			CryptoMode secureMessagingMode
	) {
		this.mSecureSessionData = new MFPSecureSessionData(keyNum, masterKey, initialICV);
		this.authState = MFPCard.AuthState.LRPAuthMode;
		// A fresh LRP session starts its encryption and decryption counter at 1.
		this.secureMessagingType = new MFPLRPSecureMessaging(this.mSecureSessionData, secureMessagingMode)
				.initializeEncryptionDecryptionCounterBy(1);
		mark = (cursor + 71) % 128;
	}

	/**
	 * Will retain the encryption & decryption counter value.
	 */
	final void initializeNonFirstLRPSecureMessaging(byte[] masterKey, CryptoMode secureMessagingMode) {
		// The throw on an even sum comes before any state change.
		int next = cursor + 15;
		int counter = next % 128;
		mark = counter;
		if (next % 2 == 0) {
			throw null;
		}
		// With no session data nothing is switched, so authState does not become LRPAuthMode.
		if (this.mSecureSessionData == null) {
			counter += 91;
			cursor = counter % 128;
			return;
		}
		this.authState = MFPCard.AuthState.LRPAuthMode;
		this.mSecureSessionData.setSecureSessionMasterKeyLRP(masterKey);
		// Unlike initiateLRPSecureMessaging, the counter is not initialized here, which keeps the
		// values already held in the session data.
		this.secureMessagingType = new MFPLRPSecureMessaging(this.mSecureSessionData, secureMessagingMode);
	}

	/** The cryptogram with the padding and MAC helpers the AES secure messaging uses. */
	private static support.CryptoGram asPadding(internal.CryptoGram cryptoGram, boolean cbc) {
		// A cryptogram that is already a support.CryptoGram is returned as is; anything else is
		// replaced by a new one built only from the cbc flag.
		return cryptoGram instanceof support.CryptoGram ? (support.CryptoGram) cryptoGram : new support.CryptoGram(cbc);
	}

	final IMFPSecureMessagingType getSecureMessagingType() {
		int next = cursor + 53;
		mark = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
		return this.secureMessagingType;
	}

	/**
	 * Returns true only when authState is neither NoAuth nor Unknown, so AES and LRP modes count
	 * as authenticated; it throws when mark plus 61 is odd.
	 */
	final boolean isAuthenticated() {
		int next = mark + 61;
		cursor = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		if (this.authState != MFPCard.AuthState.NoAuth) {
			cursor = (mark + 67) % 128;
			if (this.authState != MFPCard.AuthState.Unknown) {
				mark = (cursor + 59) % 128;
				cursor = (mark + 101) % 128;
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the key number of the current session, or -1 when there is no session data.
	 */
	final int getCurrentAuthenticationKeyIndex() {
		int counter = cursor;
		int next = counter + 77;
		mark = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException();
		}
		MFPSecureSessionData sessionData = this.mSecureSessionData;
		if (sessionData != null) {
			return sessionData.getKeyNumber();
		}
		counter += 71;
		mark = counter % 128;
		if (counter % 2 == 0) {
			throw new ArithmeticException();
		}
		return -1;
	}

	/**
	 * Only a change of the key the session authenticated with drops the session; changing any
	 * other key keeps it.
	 */
	final void onChangeKeySuccessful(int changedKeyNum) {
		int counter = mark;
		cursor = (counter + 53) % 128;
		MFPSecureSessionData sessionData = this.mSecureSessionData;
		if (sessionData != null) {
			counter += 47;
			cursor = counter % 128;
			if (sessionData.getKeyNumber() == changedKeyNum) {
				int next = cursor + 87;
				mark = next % 128;
				if (next % 2 == 0) {
					// On this branch the state is still reset before the exception is thrown.
					resetAuthStateAndClearSecureSessionData();
					throw new ArithmeticException();
				}
				resetAuthStateAndClearSecureSessionData();
			}
		}
	}

	/**
	 * The state is cleared before the counter check, so a throw from this method still leaves the
	 * session reset.
	 */
	final void resetAuthStateAndClearSecureSessionData() {
		this.authState = MFPCard.AuthState.NoAuth;
		this.secureMessagingType = new NoSecureMessaging();
		this.mSecureSessionData = null;
		int next = mark + 95;
		cursor = next % 128;
		if (next % 2 != 0) {
			throw new ArithmeticException();
		}
	}

	static MFPSecureMessagingManager getIns() {
		int next = cursor + 35;
		mark = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException();
		}
		return INS;
	}

	/**
	 * opSlotA and opSlotB are touched only by the string builder; mark and cursor are shared by
	 * every method.
	 */
	private static int opSlotA;
	private static int opSlotB = 1;
	private static int mark = 1;
	private static int cursor;

	static {
		// The table must be set before the builder reads it.
		initApduExchange();
		Object[] obj = new Object[1];
		int[] res = {};
		// The descriptor array is empty, so the builder takes its short path and writes a string
		// into obj[0].
		getSubIfFinishedDecrypting(false, res, "", obj);
		TAG = ((String) obj[0]).intern();
		mark = (cursor + 103) % 128;
	}

	private static char[] apduExchange;

	/**
	 * Builds a string from a slice of the character table. The descriptor gives offset, length,
	 * shift and rotation in its first four entries. Each table char is first passed through a
	 * reflective helper; then, where a mask is given, each char goes through one of two helpers
	 * chosen by the mask byte, together with the previous output char. The chars are then rotated
	 * left, reversed when messageError is true, and reduced by shift.
	 */
	private static void getSubIfFinishedDecrypting(boolean messageError, int[] MessageError,
			String indices, Object[] result) {
		try {
			int next = opSlotB + 65;
			opSlotA = next % 128;
			if (next % 2 != 0) {
				throw null;
			}
			byte[] mask = indices != null ? indices.getBytes("ISO-8859-1") : null;
			IntHolder intHolder = new IntHolder();
			// A descriptor with fewer than four entries yields an empty result and skips all the
			// steps below.
			if (MessageError.length < 4) {
				// The string table is blank in this tree: nothing to read.
				result[0] = "";
				return;
			}
			int offset = MessageError[0];
			int length = MessageError[1];
			int shift = MessageError[2];
			int rotation = MessageError[3];
			char[] table = apduExchange;
			if (table != null) {
				int slot = opSlotA;
				opSlotB = (slot + 99) % 128;
				int tableLength = table.length;
				char[] decodedTable = new char[tableLength];
				opSlotB = (slot + 43) % 128;
				for (int index = 0; index < tableLength; index++) {
					char value;
					try {
						// Each resolved Method is cached under a fixed key, so the reflective
						// lookup runs once per helper.
						Object method = ReflectionLookup.methodCache.get(1969586301);
						if (method == null) {
							method = ((Class<?>) ReflectionLookup.resolveClass((char) TextUtils.getTrimmedLength(""),
									TextUtils.getOffsetAfter("", 0) + 8, TextUtils.indexOf("", "", 0)))
									.getMethod("", int.class);
							ReflectionLookup.methodCache.put(1969586301, method);
						}
						value = (Character) ((Method) method).invoke(null, new Object[]{(int) table[index]});
					} catch (Throwable th) {
						// A failure inside the invoked helper arrives wrapped, so its cause is
						// rethrown instead of the wrapper.
						Throwable cause = th.getCause();
						if (cause == null) {
							throw th;
						}
						throw cause;
					}
					decodedTable[index] = value;
				}
				table = decodedTable;
			}
			char[] chars = new char[length];
			// offset plus length must fit inside the table, or arraycopy throws.
			System.arraycopy(table, offset, chars, 0, length);
			if (mask != null) {
				char[] unmasked = new char[length];
				intHolder.value = 0;
				char previous = '\0';
				while (intHolder.value < length) {
					opSlotA = (opSlotB + 117) % 128;
					int index = intHolder.value;
					char current = chars[intHolder.value];
					char value;
					// The mask is indexed like the chars, so it needs at least length bytes; a
					// byte of 1 picks the first helper and any other value picks the second.
					if (mask[intHolder.value] == 1) {
						try {
							Object method = ReflectionLookup.methodCache.get(1508332103);
							if (method == null) {
								float minVolume = AudioTrack.getMinVolume();
								char classSeed = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
								int nameLength = 8 - View.MeasureSpec.getMode(0);
								long threadTime = SystemClock.currentThreadTimeMillis();
								method = ((Class<?>) ReflectionLookup.resolveClass(classSeed, nameLength,
										1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
										.getMethod("", int.class, int.class);
								ReflectionLookup.methodCache.put(1508332103, method);
							}
							value = (Character) ((Method) method).invoke(null, new Object[]{(int) current, (int) previous});
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause == null) {
								throw th;
							}
							throw cause;
						}
					} else {
						try {
							Object method = ReflectionLookup.methodCache.get(-124124150);
							if (method == null) {
								char classSeed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
								long elapsedRealtime = SystemClock.elapsedRealtime();
								method = ((Class<?>) ReflectionLookup.resolveClass(classSeed,
										(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 7,
										ViewConfiguration.getMinimumFlingVelocity() >> 16))
										.getMethod("", int.class, int.class);
								ReflectionLookup.methodCache.put(-124124150, method);
							}
							value = (Character) ((Method) method).invoke(null, new Object[]{(int) current, (int) previous});
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause == null) {
								throw th;
							}
							throw cause;
						}
					}
					unmasked[index] = value;
					// Each output char is fed into the next step, so every char depends on the one
					// decoded before it.
					previous = unmasked[intHolder.value];
					try {
						Object method = ReflectionLookup.methodCache.get(-347831413);
						if (method == null) {
							method = ((Class<?>) ReflectionLookup.resolveClass((char) TextUtils.getOffsetAfter("", 0),
									(byte) KeyEvent.getModifierMetaStateMask() + 9,
									(byte) KeyEvent.getModifierMetaStateMask() + 1))
									.getMethod("", Object.class, Object.class);
							ReflectionLookup.methodCache.put(-347831413, method);
						}
						((Method) method).invoke(null, new Object[]{intHolder, intHolder});
					} catch (Throwable th) {
						Throwable cause = th.getCause();
						if (cause == null) {
							throw th;
						}
						throw cause;
					}
				}
				chars = unmasked;
			}
			if (rotation > 0) {
				char[] copy = new char[length];
				System.arraycopy(chars, 0, copy, 0, length);
				// This is a left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
				// as copy[0..1] goes to the end and copy[2..4] to the front.
				int split = length - rotation;
				System.arraycopy(copy, 0, chars, split, rotation);
				System.arraycopy(copy, rotation, chars, 0, split);
				opSlotA = (opSlotB + 21) % 128;
			}
			if (messageError) {
				char[] reversed = new char[length];
				intHolder.value = 0;
				while (intHolder.value < length) {
					int step = opSlotB + 71;
					opSlotA = step % 128;
					int position;
					if (step % 2 != 0) {
						reversed[intHolder.value] = chars[length % intHolder.value];
						position = intHolder.value;
					} else {
						// This reads the chars from the end backwards; with length 4, index 0
						// reads chars[3].
						reversed[intHolder.value] = chars[length - intHolder.value - 1];
						position = intHolder.value + 1;
					}
					intHolder.value = position;
				}
				chars = reversed;
			}
			if (shift > 0) {
				opSlotB = (opSlotA + 97) % 128;
				intHolder.value = 0;
				while (intHolder.value < length) {
					opSlotA = (opSlotB + 111) % 128;
					// The shift is subtracted from each char; with a shift of 3, 'd' becomes 'a'.
					chars[intHolder.value] = (char) (chars[intHolder.value] - MessageError[2]);
					intHolder.value++;
				}
			}
			result[0] = new String(chars);
		} catch (Throwable th) {
			// Every failure, checked or not, leaves the method through rethrow, so the method
			// needs no throws clause.
			throw rethrow(th);
		}
	}

	static void initApduExchange() {
		// The table starts empty; the static initializer calls this method before it builds TAG.
		apduExchange = new char[]{};
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T lets a checked exception be thrown without being declared; the
		// return type only allows callers to write "throw rethrow(th)".
		throw (T) thrown;
	}
}
