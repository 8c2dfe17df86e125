/*
 * Runs an originality check for a card typed CardType.MIFARE_DUOX by reading a certificate file,
 * validating it against a built-in public key string, then fetching a card signature over random
 * data and verifying it. doOriginalityCheck drives the sequence: it reads the certificate, calls
 * retrieveSignatureB (which fills rndA and rndB), hashes those two values and hands key, signature
 * and hash to the crypto verifier. Literal strings such as log tags, messages and the certificate
 * key are produced at run time by decodeWithKey and decodeCharPairs. Both decoders call helper
 * methods found by reflection and cached in ReflectionCache, and they read the static key fields
 * that initKeys sets.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState;
import com.security.cipher.CharCipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.ReflectionCache;
import internal.Verifier;
import internal.Logger;
import internal.ByteHelper;
import internal.NfcContext;
import com.ralvelor.nfclib.CardType;

class MifareDUOX extends DESFireEV3 implements IMifareDUOX {
	/**
	 * Filled once in the constructor and passed to DESFireUtil.isCertificateFileOriginal to judge
	 * the certificate file read from the card.
	 */
	private String originalityCertPublicKey;
	/**
	 * Set by retrieveSignatureB from the card response and read by doOriginalityCheck when
	 * building the hashed message, so the signature call must come before hashing.
	 */
	byte[] rndB; // random bytes received from card for originality
	// verification
	byte[] rndA; // random bytes set to card for originality verification


	/**
	 * Static counters shared by every instance and thread; each update takes the value mod 128, so
	 * they stay within 0 to 127.
	 */
	private static int cursor;
	private static int counter = 1;
	private static int stateB;

	/**
	 * Key material assigned only in initKeys and read by both decoders; decoding before initKeys
	 * runs would use the default zero values.
	 */
	private static long key;
	private static char keyB;
	private static char keyC;
	private static char keyD;
	private static char keyA;
	/**
	 * Assigned once in the static initializer from decodeWithKey.
	 */
	private static final String TAG;
	private static int stateA = 1;

	// Decodes an obfuscated string, two characters per round, into out[0].
	private static void decodeCharPairs(String input, int count, Object[] out) {
		try {
			int step = counter + 83;
			cursor = step % 128;
			if (step % 2 != 0) {
				throw new NullPointerException();
			}
			// A null input passes this cast as null and then fails with NullPointerException at
			// chars.length.
			char[] chars = (char[]) (input != null ? input.toCharArray() : input);
			CharCipherState state = new CharCipherState();
			char[] result = new char[chars.length];
			state.index = 0;
			char[] pair = new char[2];
			// Chars are consumed two at a time, so the input length must be even; an odd length
			// makes chars[state.index + 1] go out of bounds.
			while (state.index < chars.length) {
				pair[0] = chars[state.index];
				pair[1] = chars[state.index + 1];
				counter = (cursor + 55) % 128;
				// The running sum starts at 58224 and drops by 40503 after each of the 16 rounds
				// in int arithmetic: 58224, then 17721, then -22782, and so on.
				int sum = 58224;
				int round = 0;
				while (true) {
					Throwable error;
					failed: {
						// Each round first derives a new second half from the first half, then a
						// new first half from that new second half.
						if (round < 16) {
							counter = (cursor + 81) % 128;
							char second = pair[1];
							char first = pair[0];
							char mixC = (char) (int) (keyC ^ 0xcecfd77c07cc4b9fL);
							char mixD = keyD;
							char newSecond;
							try {
								Object[] args = new Object[4];
								args[3] = (int) mixD;
								args[2] = first >>> 5;
								args[1] = (first << 4) + mixC ^ first + sum;
								args[0] = (int) second;
								// The reflected Method is stored under a fixed integer id, so the
								// class and method lookup runs only on the first miss; both halves
								// share the same id.
								Object method = ReflectionCache.cache.get(546053387);
								if (method == null) {
									method = ((Class) ReflectionCache.forName((char) ((byte) KeyEvent.getModifierMetaStateMask()
											+ 1), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8,
											ExpandableListView.getPackedPositionGroup(0L)))
											.getMethod("", int.class, int.class, int.class, int.class);
									ReflectionCache.cache.put(546053387, method);
								}
								newSecond = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable caught) {
								error = caught;
								break failed;
							}
							pair[1] = newSecond;
							char firstAgain = pair[0];
							char mixA = (char) (int) (keyA ^ 0xcecfd77c07cc4b9fL);
							char mixB = keyB;
							char newFirst;
							try {
								Object[] args = new Object[4];
								args[3] = (int) mixB;
								args[2] = newSecond >>> 5;
								args[1] = (newSecond << 4) + mixA ^ newSecond + sum;
								args[0] = (int) firstAgain;
								Object method = ReflectionCache.cache.get(546053387);
								if (method == null) {
									float pointLength = PointF.length(0.0F, 0.0F);
									long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
									method = ((Class) ReflectionCache.forName((char) (pointLength > 0.0F ? 1
											: pointLength == 0.0F ? 0 : -1),
											8
											- (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
											Color.red(0))).getMethod("", int.class, int.class, int.class, int.class);
									ReflectionCache.cache.put(546053387, method);
								}
								newFirst = (Character) ((Method) method).invoke(null, args);
							} catch (Throwable caught) {
								error = caught;
								break failed;
							}
							pair[0] = newFirst;
							sum -= 40503;
							round++;
							continue;
						}
						// After the 16 rounds the transformed pair is written back at the same
						// index it was read from.
						result[state.index] = pair[0];
						result[state.index + 1] = pair[1];
						try {
							// The index is never incremented in this method, so the outer loop
							// only ends if this reflected call advances state.index.
							Object[] args = {state, state};
							Object method = ReflectionCache.cache.get(-223758166);
							if (method == null) {
								method = ((Class) ReflectionCache.forName((char) TextUtils.getCapsMode("",
										0, 0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8,
										TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
								ReflectionCache.cache.put(-223758166, method);
							}
							((Method) method).invoke(null, args);
							break;
						} catch (Throwable caught) {
							error = caught;
						}
					}
					// Exceptions thrown inside an invoked method arrive wrapped, so the cause is
					// rethrown when present; otherwise the reflection failure itself propagates.
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					throw error;
				}
			}
			// Only the first count chars of the result are kept, so count must not exceed the
			// input length.
			out[0] = new String(result, 0, count);
		} catch (Throwable undeclared) {
			// Lets any Throwable leave the method without a throws clause.
			throw sneakyThrow(undeclared);
		}
	}

	// Decodes an obfuscated string character by character into out[0].
	private static void decodeWithKey(String input, int seed, Object[] out) {
		try {
			int step = (counter + 85) % 128;
			cursor = step;
			Object source;
			if (input != null) {
				step += 35;
				counter = step % 128;
				if (step % 2 == 0) {
					throw null;
				}
				source = input.toCharArray();
			} else {
				source = input;
			}
			char[] chars = (char[]) source;
			DecodeState state = new DecodeState();
			state.seed = seed;
			int length = chars.length;
			// Works in two passes: the first fills values with one long per input char, and the
			// second narrows those longs to chars.
			long[] values = new long[length];
			state.index = 0;
			Throwable error;
			outer: while (true) {
				// Reached once every input char has a value, at which point the index is reset for
				// the conversion pass.
				if (state.index >= chars.length) {
					char[] result = new char[length];
					state.index = 0;
					while (state.index < chars.length) {
						counter = (cursor + 87) % 128;
						// The cast to char keeps only the low 16 bits of each computed long.
						result[state.index] = (char) (int) values[state.index];
						try {
							Object[] args = {state, state};
							Object method = ReflectionCache.cache.get(1047182000);
							if (method == null) {
								method = ((Class) ReflectionCache.forName((char) TextUtils.getOffsetBefore("",
										0), TextUtils.getOffsetBefore("", 0) + 8,
										ViewConfiguration.getKeyRepeatTimeout() >> 16))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.cache.put(1047182000, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable caught) {
							error = caught;
							break outer;
						}
						// Updates the shared counter after each converted char; the loop itself
						// relies on the reflected call to move state.index forward.
						cursor = (counter + 51) % 128;
					}
					out[0] = new String(result);
					return;
				}
				// The index is saved before the call because the call receives state and may
				// change it, and the value must land at the position it came from.
				int position = state.index;
				char current = chars[state.index];
				long longValue;
				try {
					Object[] args = new Object[3];
					args[2] = state;
					args[1] = state;
					args[0] = (int) current;
					Object method = ReflectionCache.cache.get(2139151830);
					if (method == null) {
						method = ((Class) ReflectionCache.forName((char) (-1
								- TextUtils.lastIndexOf("", '0', 0)), View.MeasureSpec.getSize(0) + 8,
								Drawable.resolveOpacity(0, 0))).getMethod("", int.class, Object.class, Object.class);
						ReflectionCache.cache.put(2139151830, method);
					}
					// The reflected method must return a Long, otherwise this cast throws and is
					// handled as an error.
					longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
				} catch (Throwable caught) {
					error = caught;
					break;
				}
				// Masks each value with the static key mixed with a fixed constant, so initKeys
				// must already have run.
				values[position] = longValue ^ (key ^ 0xe6b3c7dca66c10c9L);
				try {
					Object[] args = {state, state};
					Object method = ReflectionCache.cache.get(1047182000);
					if (method == null) {
						char first = (char) ExpandableListView.getPackedPositionGroup(0L);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						method = ((Class) ReflectionCache.forName(first,
								(packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
								View.resolveSizeAndState(0, 0, 0))).getMethod("", Object.class, Object.class);
						ReflectionCache.cache.put(1047182000, method);
					}
					((Method) method).invoke(null, args);
					// On success the loop continues with the next char; falling through past the
					// catch stops decoding with the stored error.
					continue;
				} catch (Throwable caught) {
					error = caught;
				}
				break;
			}
			// Unwraps and rethrows in the same way as decodeCharPairs.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	/**
	 * Builds the card object on the shared NFC context, then decodes and stores the certificate
	 * key and marks the card type.
	 */
	MifareDUOX(NfcContext context) {
		super(context);
		int rgb = Color.rgb(0, 0, 0);
		Object[] decoded = new Object[1];
		// Color.rgb(0, 0, 0) returns opaque black as an int, and that value is subtracted from the
		// constant to form the count argument.
		decodeCharPairs("", -16777086 - rgb, decoded);
		this.originalityCertPublicKey = ((String) decoded[0]).intern();
		this.mType = CardType.MIFARE_DUOX;
	}

	/**
	 * Must run before any decode call because both decoders read these values; the static
	 * initializer calls it first.
	 */
	static void initKeys() {
		keyA = '\uafab';
		keyB = '\u198e';
		keyC = '\udf34';
		keyD = '\u2062';
		key = 7392464163550488763L;
	}

	/**
	 * Sends a signature command, keeps the random part of the reply in rndB and returns the
	 * signature bytes.
	 */
	private byte[] retrieveSignatureB() {
		// A fresh 16-byte rndA is stored in the field on every call, and doOriginalityCheck later
		// hashes it together with rndB.
		this.rndA = modulesObj.crypto.random(16);
		ByteHelper helper = NfcContext.helper();
		byte[] rndA = this.rndA;
		// Concatenating an empty array of arrays gives the command payload.
		byte[] payload = helper.concat(new byte[][]{});
		Logger logger = modulesObj.logger;
		Logger.Level level = Logger.Level.DEBUG;
		int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
		Object[] decoded = new Object[1];
		decodeWithKey("", 6917 - (minimumFlingVelocity >> 16), decoded);
		String tag = ((String) decoded[0]).intern();
		StringBuilder builder = new StringBuilder();
		int indexOf = TextUtils.indexOf("", '0', 0, 0);
		Object[] decoded1 = new Object[1];
		decodeCharPairs("", indexOf + 8, decoded1);
		logger.log(level, tag,
				builder.append(((String) decoded1[0]).intern()).append(NfcContext.helper().toHex(this.rndA)).toString());
		Logger logger1 = modulesObj.logger;
		Logger.Level level1 = Logger.Level.DEBUG;
		long elapsedRealtime = SystemClock.elapsedRealtime();
		Object[] decoded2 = new Object[1];
		decodeWithKey("",
				6918 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), decoded2);
		String tag1 = ((String) decoded2[0]).intern();
		int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
		Object[] decoded3 = new Object[1];
		decodeCharPairs("",
				(scrollDefaultDelay >> 16) + 27, decoded3);
		logger1.log(level1, tag1, ((String) decoded3[0]).intern());
		// Plain communication type, so the command goes out without secure messaging; the response
		// is parsed with the card's current command set.
		DESFireCommand command = new DESFireCommand((byte) -120, (byte) 0, (byte) 1, payload, (byte) 0,
				IDESFireEV1.CommunicationType.Plain);
		DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, getCommandSet());
		// Fills response.mData with the card reply that is sliced below.
		transceive(command, response);
		Logger logger2 = modulesObj.logger;
		Logger.Level level2 = Logger.Level.DEBUG;
		int scrollBarFadeDuration = ViewConfiguration.getScrollBarFadeDuration();
		Object[] decoded4 = new Object[1];
		decodeWithKey("", (scrollBarFadeDuration >> 16) + 6917, decoded4);
		String tag2 = ((String) decoded4[0]).intern();
		StringBuilder builder1 = new StringBuilder();
		int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
		Object[] decoded5 = new Object[1];
		decodeCharPairs("",
				42 - (fadingEdgeLength >> 16), decoded5);
		logger2.log(level2, tag2,
				builder1.append(((String) decoded5[0]).intern()).append(NfcContext.helper().toHex(response.mData))
				.toString());
		// The random part runs from byte 3 up to 68 bytes before the end; for an 87-byte reply
		// that is bytes 3 to 18, which is 16 bytes.
		this.rndB = Arrays.copyOfRange(response.mData, 3, response.mData.length - 68);
		Logger logger3 = modulesObj.logger;
		Logger.Level level3 = Logger.Level.DEBUG;
		float minVolume = AudioTrack.getMinVolume();
		Object[] decoded6 = new Object[1];
		decodeWithKey("",
				(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 6917, decoded6);
		String tag3 = ((String) decoded6[0]).intern();
		StringBuilder builder2 = new StringBuilder();
		int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
		Object[] decoded7 = new Object[1];
		decodeWithKey("", absoluteGravity + 18973, decoded7);
		logger3.log(level3, tag3,
				builder2.append(((String) decoded7[0]).intern()).append(NfcContext.helper().toHex(this.rndB)).toString());
		// The signature is the 64 bytes from length-66 to length-2; for an 87-byte reply that is
		// bytes 21 to 84, so the 2 bytes before it and the last 2 bytes are dropped.
		byte[] signature = Arrays.copyOfRange(response.mData, response.mData.length - 66, response.mData.length - 2);
		int step = stateA + 33;
		stateB = step % 128;
		if (step % 2 != 0) {
			throw new NullPointerException();
		}
		return signature;
	}

	@Override
	public boolean doOriginalityCheck() {
		int keyRepeatDelay = ViewConfiguration.getKeyRepeatDelay();
		Object[] decoded = new Object[1];
		decodeWithKey("", 6917 - (keyRepeatDelay >> 16), decoded);
		String tag = ((String) decoded[0]).intern();
		// Reads file 1 from offset 0; the whole content is treated as the certificate.
		byte[] certificate = this.readData(1, 0, 0);
		Logger logger = this.modulesObj.logger;
		Logger.Level level = Logger.Level.DEBUG;
		StringBuilder builder = new StringBuilder();
		int touchSlop = ViewConfiguration.getTouchSlop();
		Object[] decoded1 = new Object[1];
		decodeWithKey("",
				43049 - (touchSlop >> 8), decoded1);
		logger.log(level, tag,
				builder.append(((String) decoded1[0]).intern()).append(NfcContext.helper().toHex(certificate)).toString());
		// On failure the method returns before any signature command is sent, so rndA and rndB
		// keep their earlier values.
		if (!DESFireUtil.isCertificateFileOriginal(certificate, this.originalityCertPublicKey, this.modulesObj)) {
			stateB = ((stateA = (stateB + 73) % 128) + 9) % 128;
			return false;
		}
		// Must come before the hash step because it sets both rndA and rndB.
		byte[] signature = this.retrieveSignatureB();
		Logger logger1 = this.modulesObj.logger;
		Logger.Level level1 = Logger.Level.DEBUG;
		StringBuilder builder1 = new StringBuilder();
		int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
		Object[] decoded2 = new Object[1];
		decodeWithKey("", bitsPerPixel + 31532, decoded2);
		logger1.log(level1, tag,
				builder1.append(((String) decoded2[0]).intern()).append(NfcContext.helper().toHex(signature)).toString());
		// The public key is taken from the certificate's ASN.1 content and turned into hex, the
		// form passed to verifier.verify.
		String publicKey = NfcContext.helper().toHex(DESFireUtil.decodeASN1AndExtractPublicKey(certificate));
		Logger logger2 = this.modulesObj.logger;
		Logger.Level level2 = Logger.Level.DEBUG;
		StringBuilder builder2 = new StringBuilder();
		int alpha = Color.alpha(0);
		Object[] decoded3 = new Object[1];
		decodeWithKey("", 37423 - alpha, decoded3);
		logger2.log(level2, tag, builder2.append(((String) decoded3[0]).intern()).append(publicKey).toString());
		// The hash takes rndB first and rndA second.
		byte[] hashedMessage = DESFireUtil.getHashedMessageForOC(this.rndB, this.rndA);
		Verifier verifier = this.modulesObj.crypto.verifier();
		Logger logger3 = this.modulesObj.logger;
		Logger.Level level3 = Logger.Level.DEBUG;
		StringBuilder builder3 = new StringBuilder();
		int myTid = android.os.Process.myTid();
		Object[] decoded4 = new Object[1];
		decodeWithKey("", 59539 - (myTid >> 22), decoded4);
		logger3.log(level3, tag,
				builder3.append(((String) decoded4[0]).intern()).append(NfcContext.helper().toHex(signature)).toString());
		Logger logger4 = this.modulesObj.logger;
		Logger.Level level4 = Logger.Level.DEBUG;
		StringBuilder builder4 = new StringBuilder();
		float complexToFloat = TypedValue.complexToFloat(0);
		Object[] decoded5 = new Object[1];
		decodeWithKey("",
				(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 52103, decoded5);
		logger4.log(level4, tag,
				builder4.append(((String) decoded5[0]).intern()).append(NfcContext.helper().toHex(hashedMessage))
				.toString());
		// Checks the card signature against the hash using the public key from the certificate.
		boolean verified = verifier.verify(publicKey, signature, hashedMessage);
		Logger logger5 = this.modulesObj.logger;
		Logger.Level level5 = Logger.Level.DEBUG;
		StringBuilder builder5 = new StringBuilder();
		int axisFromString = MotionEvent.axisFromString("");
		Object[] decoded6 = new Object[1];
		decodeWithKey("",
				axisFromString + 15032, decoded6);
		logger5.log(level5, tag, builder5.append(((String) decoded6[0]).intern()).append(verified).toString());
		int step = stateB + 69;
		stateA = step % 128;
		if (step % 2 == 0) {
			throw new ArithmeticException();
		}
		return verified;
	}

	static {
		// initKeys runs first because decoding TAG on the next lines reads the keys.
		initKeys();
		int combineMeasuredStates = View.combineMeasuredStates(0, 0);
		Object[] decoded = new Object[1];
		decodeWithKey("", 6917 - combineMeasuredStates, decoded);
		TAG = ((String) decoded[0]).intern();
		stateB = (stateA + 47) % 128;
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
