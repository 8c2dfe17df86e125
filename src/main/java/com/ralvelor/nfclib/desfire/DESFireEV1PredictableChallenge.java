/*
 * Extends the DESFireEV2 card class with a caller-supplied VCUID, AID and three-byte
 * authentication counter. It overrides authenticateHelper to reject a null session key, log the
 * request, run ISO, AES or Native authentication and then increment the counter. Every log tag and
 * error text is held as an int array and turned into a string when used by decryptString.
 * decryptString needs the static decryptionKey, so the static block calls initDecryptionKey before
 * decoding TAG. All instances share the static counters.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.SboxMixer;

import java.lang.reflect.Method;

import common.AuthenticationException;
import common.CardProtocolException;
import common.CryptoProvider;
import com.ralvelor.nfclib.KeyType;
import internal.Logger;
import internal.ReflectionHelper;
import com.ralvelor.nfclib.interfaces.IKeyData;

class DESFireEV1PredictableChallenge extends DESFireEV2 implements IDESFireEV1PredictableChallenge {

	// opaque control-flow counters; the parity checks on them never fire
	private static int			decryptSeed;
	private static int			decryptState		= 1;
	private static int			controlFlowSeed		= 1;
	/**
	 * Subkey seeds set by initDecryptionKey. decryptString maps each entry and reads subkeys 0 to
	 * 17, so the array needs at least eighteen entries.
	 */
	private static int[]		decryptionKey;
	private static final String	TAG;
	private static int			controlFlowState;

	static {
		// Must come before decryptString, which fails with NullPointerException at
		// keySource.length if decryptionKey is still null.
		initDecryptionKey();
		int[] encryptedTag = { 1528344919, -1847571521, -1978576558, -368790828, -1818399534, -260323817, -14451577, 1824383000, 142404314,
				1534133868, 470348947, -1313488735, 1362770997, 589149850, 1003806158,
				759093960 };
		int defaultSize = View.getDefaultSize(0, 0);
		Object[] tagResult = new Object[1];
		// Sixteen ints decode to 32 chars, and View.getDefaultSize(0, 0) returns 0 for an
		// unspecified measure spec, so the first 30 are kept.
		decryptString(encryptedTag, 30 - defaultSize, tagResult);
		TAG = ((String) tagResult[0]).intern();
		int check = controlFlowSeed + 55;
		controlFlowState = check % 128;
		if (check % 2 != 0) {
			throw new NullPointerException();
		}
	}

	/**
	 * These three fields store and return the same array references the caller passed, with no
	 * copying.
	 */
	private byte[]	mVCUID;
	private byte[]	mAID;
	private byte[]	mAuthenticationCounter;

	public byte[] getVCID() {
		int check = controlFlowSeed = (controlFlowState + 117) % 128;
		byte[] vcuid = this.mVCUID;
		controlFlowState = (check + 103) % 128;
		return vcuid;
	}

	@Override
	public void setVCUID(byte[] vcuid) {
		int check = controlFlowState + 65;
		controlFlowSeed = check % 128;
		if (check % 2 == 0) {
			this.mVCUID = vcuid;
			throw new ArithmeticException();
		}
		this.mVCUID = vcuid;
	}

	public byte[] getAID() {
		int check = controlFlowState = (controlFlowSeed + 3) % 128;
		byte[] aid = this.mAID;
		controlFlowSeed = (check + 67) % 128;
		return aid;
	}

	@Override
	public void setAID(byte[] aid) {
		int state = controlFlowState;
		controlFlowSeed = (state + 21) % 128;
		this.mAID = aid;
		controlFlowSeed = (state + 43) % 128;
	}

	@Override
	public byte[] getAuthenticationCounter() {
		int state = controlFlowState;
		int check = state + 1;
		controlFlowSeed = check % 128;
		if (check % 2 == 0) {
			throw new ArithmeticException();
		}
		byte[] counter = this.mAuthenticationCounter;
		state += 91;
		controlFlowSeed = state % 128;
		if (state % 2 == 0) {
			throw new ArithmeticException();
		}
		return counter;
	}

	@Override
	public void setAuthenticationCounter(byte[] mAuthenticationCounter) {
		int seed = controlFlowSeed;
		controlFlowState = (seed + 73) % 128;
		this.mAuthenticationCounter = mAuthenticationCounter;
		controlFlowState = (seed + 79) % 128;
	}

	DESFireEV1PredictableChallenge(internal.CryptoHelper provider) {
		super(provider);
	}

	/**
	 * Authenticates with the given key number, auth type and key type. The session key is stored
	 * before the card exchange, and the key number, auth type and authenticated flag are recorded
	 * only after the chosen routine returns.
	 */
	@Override
	void authenticateHelper(int keyNumber, IDESFireEV1.AuthType authType, KeyType keyType, IKeyData sessionKey) {
		controlFlowSeed = (controlFlowState + 53) % 128;
		// A null key fails before any field changes, leaving the stored session key and
		// authenticated state as they were.
		if (null == sessionKey) {
			int[] encryptedError = { 1141078036, 68202260, -584395205, -1151521184, -1999061182, 32132969, 1048065123, 771341679, 1325955299, -1074540794, -1254975917,
					-455920128, -762766967, 1678826085, 2039783573, -2127944568, -1087783209, 2139622183, -1408986339, -1127261288 };
			Object[] errorResult = new Object[1];
			decryptString(encryptedError, 40 - (Color.red(0) >> 16), errorResult);
			throw new AuthenticationException(((String) errorResult[0]).intern());
		}
		this.sessionKey = sessionKey;

		{
			int[] encryptedTag = { 1528344919, -1847571521, -1978576558, -368790828, -1818399534, -260323817, -14451577, 1824383000, 142404314,
					1534133868, 470348947, -1313488735, 1362770997, 589149850, 1003806158,
					759093960 };
			long elapsedRealtime = SystemClock.elapsedRealtime();
			Object[] tagResult = new Object[1];
			// The sign term adds 1 while elapsedRealtime is positive, giving the same 30-char tag
			// as the static block.
			decryptString(encryptedTag, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29, tagResult);
			String tag = ((String) tagResult[0]).intern();

			String message;
			{
				int[] encryptedPrefix = { -1046948060, 355342917, -1077047097, 2114154897, -61317700, -1792568437, 1144176861, -97068622, -1337160723, 687122800,
						265044855, -660312747, -1046948060, 355342917, -1337002448, 1377495557, 1151512906, -1742467825 };
				Object[] prefixResult = new Object[1];
				decryptString(encryptedPrefix, 34 - Color.alpha(0), prefixResult);
				{
					int[] encryptedKeyNumberPart = { -594193348, -1679844853, -2121256743, 476597983, 1731669605, -663908371, 832313381, 1188983632 };
					Object[] keyNumberPartResult = new Object[1];
					decryptString(
							encryptedKeyNumberPart,
							13 - KeyEvent.normalizeMetaState(0),
							keyNumberPartResult);
					{
						int[] encryptedKeyTypePart = { -1254806807, -2065020704, -1337002448, 1377495557, -1491122817, 670070281 };
						Object[] keyTypePartResult = new Object[1];
						decryptString(
								encryptedKeyTypePart,
								TextUtils.getCapsMode("", 0, 0) + 11,
								keyTypePartResult);
						// Three decoded fragments alternate with the auth type name, the key
						// number and the key type name, in that order.
						message = prefixResult[0].toString().intern() + authType.name() + keyNumberPartResult[0].toString().intern() + keyNumber + keyTypePartResult[0].toString()
								.intern()
								+ keyType.name();
					}
				}
			}
			modulesObj.logger.log(Logger.Level.DEBUG, tag, message);
		}

		try {
			// Cleared first, so an exception from any authentication routine leaves the card
			// marked unauthenticated and the counter unchanged.
			mIsAuthenticated = false;

			switch (authType) {
			case ISO:
				authenticateISO(keyNumber, keyType, sessionKey, authType);
				mCurrentKeyNo = keyNumber;
				mCurrentAuth = authType;
				mIsAuthenticated = true;
				// The counter is read as an int, incremented and written back as three bytes; for
				// example, a value of 5 becomes 6. ISO leaves the switch with break and then
				// updates controlFlowState at the end, while AES and Native return directly.
				int authCounter = CryptoProvider.getInstance().bytesToInt(mAuthenticationCounter);
				mAuthenticationCounter = CryptoProvider.getInstance().intToBytes(authCounter + 1, 3);
				break;
			case AES:
				authenticateAES(keyNumber, keyType, sessionKey, authType);
				mCurrentKeyNo = keyNumber;
				mCurrentAuth = authType;
				mIsAuthenticated = true;
				authCounter = CryptoProvider.getInstance().bytesToInt(mAuthenticationCounter);
				mAuthenticationCounter = CryptoProvider.getInstance().intToBytes(authCounter + 1, 3);
				return;
			case Native:
				authenticateNative(keyNumber, keyType, sessionKey, authType);
				mCurrentKeyNo = keyNumber;
				mCurrentAuth = authType;
				mIsAuthenticated = true;
				authCounter = CryptoProvider.getInstance().bytesToInt(mAuthenticationCounter);
				mAuthenticationCounter = CryptoProvider.getInstance().intToBytes(authCounter + 1, 3);
				return;
			// Any other auth type only logs a debug message and returns, leaving mIsAuthenticated
			// false and the counter untouched.
			default:
				int[] encryptedDefaultTag = { 1528344919, -1847571521, -1978576558, -368790828, -1818399534, -260323817, -14451577, 1824383000, 142404314,
						1534133868, 470348947, -1313488735, 1362770997, 589149850, 1003806158,
						759093960 };
				Object[] defaultTagResult = new Object[1];
				decryptString(encryptedDefaultTag, 30 - (TextUtils.indexOf("", "", 0) >> 32), defaultTagResult);
				String defaultTag = ((String) defaultTagResult[0]).intern();
				int[] encryptedDefaultMessage = { -1046948060, 355342917, -1077047097, 2114154897, -1195712779, 1035006281, 290233605, -776628643, -78472486, -52093838,
						1542651333, 1363286953, -1949632010, -1323921752, 593705242, 746202111 };
				Object[] defaultMessageResult = new Object[1];
				decryptString(encryptedDefaultMessage, 31 + TextUtils.indexOf("", "", 0), defaultMessageResult);
				modulesObj.logger.log(Logger.Level.DEBUG, defaultTag, defaultMessageResult[0].toString().intern());
				return;
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Only index errors from the authentication routines are turned into
			// CardProtocolException with a decoded message; other exceptions propagate as thrown.
			int[] encryptedError = { -1926552934, 509461088, 1375880204, -319023626, -442187414, -1320493204, -107189947, 2142371172, -521347887, -41003157,
					-1355106279, -834281841, -389908195, -214383584, -2084871043,
					-769222951, -453158041, 867991707, 361394183, 37595096 };
			Object[] errorResult = new Object[1];
			decryptString(encryptedError, 39 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), errorResult);
			throw new CardProtocolException(((String) errorResult[0]).intern());
		}
		controlFlowState = (controlFlowSeed + 7) % 128;
	}

	/**
	 * Decodes the encrypted string data into result[0], keeping the first
	 * length characters.
	 */
	private static void decryptString(int[] encrypted, int length, Object[] result) {
		// Works in three stages: it builds the subkey array, deciphers the ints two at a time into
		// chars, and then cuts the output to length. A failed reflective lookup or call is
		// unwrapped and rethrown unchecked through sneakyThrow.
		try {
			SboxMixer mixer = new SboxMixer();
			char[] block = new char[4];
			// Each int yields two chars, so output is twice as long as encrypted; a length beyond
			// that makes the String constructor throw.
			char[] output = new char[encrypted.length << 1];
			int[] keySource = DESFireEV1PredictableChallenge.decryptionKey;
			Integer keyMethodId = 1970688568;
			Throwable failure;
			decrypt: {
				if (keySource != null) {
					int keyLength = keySource.length;
					int[] transformed = new int[keyLength];
					int index = 0;
					while (index < keyLength) {
						int check = decryptSeed + 59;
						decryptState = check % 128;
						if (check % 2 == 0) {
							int value = keySource[index];
							int mapped;
							try {
								Object[] args = { value };
								// Methods found by reflection are cached in
								// ReflectionHelper.methodCache under fixed integer ids, so
								// loadClass and getMethod run only on the first lookup for each
								// id.
								Object method = ReflectionHelper.methodCache.get(keyMethodId);
								if (method == null) {
									method = ((Class) ReflectionHelper.loadClass((char) View.MeasureSpec.getMode(0),
											7 - TextUtils.indexOf("", '0', 0),
											ViewConfiguration.getWindowTouchSlop() >> 8)).getMethod("g", int.class);
									ReflectionHelper.methodCache.put(keyMethodId, method);
								}
								mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable error) {
								failure = error;
								break decrypt;
							}
							transformed[index] = mapped;
							index >>= 1;
							continue;
						}
						int value = keySource[index];
						int mapped;
						try {
							Object[] args = { value };
							Object method = ReflectionHelper.methodCache.get(keyMethodId);
							if (method == null) {
								float maxVolume = AudioTrack.getMaxVolume();
								method = ((Class) ReflectionHelper.loadClass((char) KeyEvent.normalizeMetaState(0),
										8 - (KeyEvent.getMaxKeyCode() >> 16),
										(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1))
										.getMethod("g", int.class);
								ReflectionHelper.methodCache.put(keyMethodId, method);
							}
							mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable error) {
							failure = error;
							break decrypt;
						}
						transformed[index] = mapped;
						index++;
					}
					keySource = transformed;
				}
				// keyLength only sizes key; its contents come from the second mapping of
				// decryptionKey into keyCopy below.
				int keyLength = keySource.length;
				int[] key = new int[keyLength];
				int[] keyCopy = DESFireEV1PredictableChallenge.decryptionKey;
				if (keyCopy != null) {
					int copyLength = keyCopy.length;
					int[] mappedCopy = new int[copyLength];
					for (int index = 0; index < copyLength; index++) {
						int value = keyCopy[index];
						int mapped;
						try {
							Object[] args = { value };
							Object method = ReflectionHelper.methodCache.get(keyMethodId);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) Color.red(0),
										7 - TextUtils.indexOf("", '0', 0, 0), KeyEvent.getDeadChar(0, 0)))
										.getMethod("g", int.class);
								ReflectionHelper.methodCache.put(keyMethodId, method);
							}
							mapped = ((Integer) ((Method) method).invoke(null, args)).intValue();
						} catch (Throwable error) {
							failure = error;
							break decrypt;
						}
						mappedCopy[index] = mapped;
					}
					keyCopy = mappedCopy;
				}
				// key now holds g applied to every decryptionKey entry, and these are the round
				// subkeys used below.
				System.arraycopy(keyCopy, 0, key, 0, keyLength);
				mixer.blockIndex = 0;
				decryptState = (decryptSeed + 89) % 128;
				blocks: while (true) {
					// Each pass reads ints blockIndex and blockIndex + 1 as one 64-bit block, so
					// encrypted needs an even count or the second read goes out of bounds.
					if (mixer.blockIndex < encrypted.length) {
						block[0] = (char) (encrypted[mixer.blockIndex] >> 16);
						block[1] = (char) encrypted[mixer.blockIndex];
						block[2] = (char) (encrypted[mixer.blockIndex + 1] >> 16);
						block[3] = (char) encrypted[mixer.blockIndex + 1];
						// Chars widen to int without sign extension, so each half rebuilds its
						// original int bit for bit.
						mixer.left = (block[0] << 16) + block[1];
						mixer.right = (block[2] << 16) + block[3];
						SboxMixer.expandKey(key);
						// Sixteen rounds: XOR the left half with the round subkey, pass it through
						// mix and the reflective h, then shift halves so h's result becomes the
						// new right half.
						for (int round = 0; round < 16; round++) {
							mixer.left ^= key[round];
							int mixed = SboxMixer.mix(mixer.left);
							int next;
							try {
								Object[] args = new Object[4];
								args[3] = mixer;
								args[2] = mixer;
								args[1] = mixed;
								args[0] = mixer;
								Object method = ReflectionHelper.methodCache.get(293629191);
								if (method == null) {
									float minVolume = AudioTrack.getMinVolume();
									method = ((Class) ReflectionHelper.loadClass((char) (ViewConfiguration.getLongPressTimeout() >> 16),
											8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
											View.combineMeasuredStates(0, 0)))
											.getMethod("h", Object.class, int.class, Object.class, Object.class);
									ReflectionHelper.methodCache.put(293629191, method);
								}
								next = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable error) {
								failure = error;
								break blocks;
							}
							mixer.left = mixer.right;
							mixer.right = next;
						}
						// Undoes the last round's shift, then XORs in subkeys 16 and 17 before
						// splitting the halves back into four chars.
						int swap = mixer.left;
						mixer.left = mixer.right;
						mixer.right = swap;
						mixer.right ^= key[16];
						mixer.left ^= key[17];
						block[0] = (char) (mixer.left >>> 16);
						block[1] = (char) mixer.left;
						block[2] = (char) (mixer.right >>> 16);
						block[3] = (char) mixer.right;
						SboxMixer.expandKey(key);
						// Int index n maps to char index 2n, so ints 4 and 5 fill chars 8 to 11.
						output[mixer.blockIndex << 1] = block[0];
						output[(mixer.blockIndex << 1) + 1] = block[1];
						output[(mixer.blockIndex << 1) + 2] = block[2];
						output[(mixer.blockIndex << 1) + 3] = block[3];
						// This body never assigns blockIndex itself; the mixer is handed to the
						// reflective h and f calls, and the loop ends only when blockIndex reaches
						// encrypted.length or a call throws.
						try {
							Object[] args = { mixer, mixer };
							Object method = ReflectionHelper.methodCache.get(199888556);
							if (method == null) {
								method = ((Class) ReflectionHelper.loadClass((char) View.resolveSize(0, 0),
										8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
										android.os.Process.getThreadPriority(0) + 20 >> 6))
										.getMethod("f", Object.class, Object.class);
								ReflectionHelper.methodCache.put(199888556, method);
							}
							((Method) method).invoke(null, args);
							continue;
						} catch (Throwable error) {
							failure = error;
							break;
						}
					}
					// Reached once blockIndex is past the data, keeping only the first length
					// chars.
					result[0] = new String(output, 0, length);
					return;
				}
			}
			// Method.invoke wraps a target's exception in InvocationTargetException, so the cause
			// is rethrown when present to surface the underlying error.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Assigns a new array on each call; decryptString reads it as the subkey seeds.
	 */
	static void initDecryptionKey() {
		decryptionKey = new int[] { 1390901422, -829602547, -1608016339, 538010562, -704085623, 1452225107, -401912117, 1599303611, -533040115, 51355766, 42343743,
				2109314258, -1868364316, 410091356, -1109806647, 31523277, -1593339837, 526842073 };
	}

	/**
	 * Generic erasure makes the cast to T a no-op, so any Throwable, checked or not, leaves a
	 * method that declares none. The RuntimeException return type lets call sites write throw
	 * sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
