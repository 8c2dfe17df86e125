/*
 * Verifies the 8-byte MAC of a secure dynamic message read from a card, in either an AES-CMAC mode
 * or an LRP-CMAC mode. Both entry points build a MAC input from PICC data and the hex text of file
 * data, and MAC that input with the application key to get an intermediate key. They then MAC the
 * session data with that key, keep the odd-indexed bytes of the 16-byte result and compare them
 * with the supplied MAC. When the AES path has no session data, it instead computes a CMAC over an
 * empty message by hand. Log tags and prefixes come from two private string decoders that look up
 * helper methods reflectively and cache them in a shared map, while static counters updated mod
 * 128 choose between branches through the parity of their sums.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharCipherState;
import com.security.cipher.DecodeBuffer;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import internal.CmacCalculator;
import internal.CmacKey;
import internal.CryptoConstants;
import internal.CryptoOperationException;
import internal.DebugLogger;
import internal.LibraryContext;
import internal.ReflectionCache;

class SUNMessageUtility {
	/**
	 * previousStep and currentStep are a pair of counters kept mod 128 by the two decoders; each
	 * update writes one from the other, and the parity of a sum picks which branch a loop body
	 * takes.
	 */
	private static int previousStep = 0;
	private static int currentStep = 1;
	/**
	 * cardState and encodeState play the same role for the verifiers and the empty-message path;
	 * because cardState is not changed inside the truncation loops, the branch chosen there holds
	 * for every pass.
	 */
	private static int cardState = 1;
	private static int encodeState = 0;
	/**
	 * Table of encoded chars; decodeWithKeyTable runs each entry through a reflectively loaded
	 * one-int method and uses the results as its lookup table.
	 */
	private static char[] key_value = new char[0];
	/**
	 * Seed passed to a reflective call in decodeWithKeyTable to obtain skey, the offset applied to
	 * every looked-up char.
	 */
	private static int key = -1331297473;
	/**
	 * Flags that choose among decodeWithKeyTable's three branches: androidUtil is checked first,
	 * then base64enabled, and keyDecode is read only when both are false.
	 */
	private static boolean base64enabled = true, androidUtil = true;
	/**
	 * Round constants for decodeChars: key0 and key3 are XORed with a long constant and cut to a
	 * char to give each half-round's delta, while key1 and key2 are passed as the round keys.
	 */
	private static char key3 = 37870;
	private static char key2 = 46029;
	private static char key0 = 2517;
	private static char key1 = 55967;
	
    
    /**
     * Checks a MAC in AES mode and returns true only on an exact match. The MAC input is padded
     * and CMACed under fileAppKey, and that output becomes the key for a second CMAC over
     * sessionMACKey, whose odd-indexed bytes are compared with macFileData. When sessionMACKey is
     * null or empty, handleEmptyInputDataCMACCalculation decides instead.
     */
    static boolean verifySecureDynamicMessagingMacAESMode(LibraryContext setFileSettingsHelper, byte[] sessionMACKey, byte[] piccDataBytes, byte[] encFileData, byte[] fileAppKey, byte[] macFileData) {
        // Starts empty so that either part may be absent; with no PICC data and no file data the
        // input stays empty until the padding step.
        byte[] macInput = new byte[0];

        if (piccDataBytes != null) 
        {
          cardState = (encodeState + 79) % 128;
          if (piccDataBytes.length > 0) {
            macInput = LibraryContext.utility().concat(new byte[][]{macInput, piccDataBytes});
          }
        }
       
        if ((encFileData != null) && (encFileData.length > 0)) {
        	// File data enters as hex text, so 16 bytes of file data add 32 bytes to the MAC
        	// input.
        	macInput = LibraryContext.utility().concat(new byte[][]{macInput, LibraryContext.utility().toHexAscii(encFileData)});
        	cardState = (encodeState + 103) % 128;
        }
        DebugLogger macInputLogger = setFileSettingsHelper.logger;
        Object[] macInputTag = new Object[1];
        // Each debug line is a decoded tag and prefix followed by the hex form of the bytes being
        // traced; the decoders hand back their result through a one-element array.
        decodeWithKeyTable(127 - (android.os.Process.myTid() >> 22), null, null, "", macInputTag);
        String macInputTagText = ((String) macInputTag[0]).intern();
        StringBuilder macInputMessage = new StringBuilder();
        Object[] macInputPrefix = new Object[1];
        decodeChars("", View.MeasureSpec.getSize(0) + 17, macInputPrefix);
        macInputLogger.log(DebugLogger.Level.DEBUG, macInputTagText, macInputMessage.append(((String) macInputPrefix[0]).intern()).append(LibraryContext.utility().toHexString(macInput)).toString());

        CmacCalculator aesCmac = setFileSettingsHelper.cmacFactory.getCmac(CryptoConstants.Algorithm.AES);       
        // Padding is applied to the assembled input first, and the padded array is what computeMac
        // receives.
        byte[] cmac = aesCmac.pad(macInput, CmacCalculator.Padding.STANDARD, 0); 
        CmacKey appKey = aesCmac.createKey(fileAppKey);
        byte[] cmacOutput = aesCmac.computeMac(appKey, cmac);
        DebugLogger cmacLogger = setFileSettingsHelper.logger;
        Object[] cmacTag = new Object[1];
        decodeWithKeyTable(127 - (ViewConfiguration.getTouchSlop() >> 8), null, null, "", cmacTag);
        String cmacTagText = ((String) cmacTag[0]).intern();
        StringBuilder cmacMessage = new StringBuilder();
        Object[] cmacPrefix = new Object[1];
        decodeChars("", ExpandableListView.getPackedPositionType(0L) + 17, cmacPrefix);
        cmacLogger.log(DebugLogger.Level.DEBUG, cmacTagText, cmacMessage.append(((String) cmacPrefix[0]).intern()).append(LibraryContext.utility().toHexString(cmacOutput)).toString());
        // The first CMAC output is turned into a key, so the second MAC depends on fileAppKey as
        // well as on the PICC and file data.
        CmacKey maclvW = aesCmac.createKey(cmacOutput);
        if (null != sessionMACKey) 
        { 
          cardState = (encodeState + 15) % 128;
          if (0 != sessionMACKey.length) {
            // cmac is reused to hold the second MAC, and maclvE below is the same array, so the
            // truncation loop rewrites it in place.
            cmac = aesCmac.computeMac(maclvW, sessionMACKey);
            DebugLogger maclvELogger = setFileSettingsHelper.logger;
            Object[] maclvETag = new Object[1];
            decodeWithKeyTable(-16777089 - Color.rgb(0, 0, 0), null, null, "", maclvETag);
            String maclvETagText = ((String) maclvETag[0]).intern();
            StringBuilder maclvEMessage = new StringBuilder();
            Object[] maclvEPrefix = new Object[1];
            decodeWithKeyTable(127 - (ViewConfiguration.getScrollDefaultDelay() >> 16), null, null, "", maclvEPrefix);
            maclvELogger.log(DebugLogger.Level.DEBUG, maclvETagText, maclvEMessage.append(((String) maclvEPrefix[0]).intern()).append(LibraryContext.utility().toHexString(cmac)).toString());
            byte[] maclvE = cmac;

            encodeState = (cardState + 31) % 128;
            // Keep every second byte of the MAC
            int i = 1;
            int j = 0;
            // In the even branch, i walks 1, 3, ..., 15 while j walks 0 to 7, so byte 1 lands at
            // 0, byte 3 at 1 and byte 15 at 7, leaving the kept bytes at the front.
            while (i < 16) {
                int step = cardState + 33;
                encodeState = step % 128;
                if (step % 2 != 0) {
                    maclvE[j] = maclvE[i];
                    i += 29;
                    j += 108;
                    continue;
                }
                maclvE[j] = maclvE[i];
                i += 2;
                j++;
            }
            // Only the first 8 bytes, the compacted odd-indexed ones, form the MAC that is
            // compared.
            byte[] truncMACLvE = Arrays.copyOfRange(maclvE, 0, 8);
            DebugLogger truncLogger = setFileSettingsHelper.logger;
            Object[] truncTag = new Object[1];
            decodeWithKeyTable(127 - TextUtils.getCapsMode("", 0, 0), null, null, "", truncTag);
            String truncTagText = ((String) truncTag[0]).intern();
            StringBuilder truncMessage = new StringBuilder();
            Object[] truncPrefix = new Object[1];
            decodeChars("", (ViewConfiguration.getScrollBarSize() >> 8) + 23, truncPrefix);
            truncLogger.log(DebugLogger.Level.DEBUG, truncTagText, truncMessage.append(((String) truncPrefix[0]).intern()).append(LibraryContext.utility().toHexString(truncMACLvE)).toString());
            // Arrays.equals returns false for differing lengths or a null macFileData, so only an
            // 8-byte value equal to the truncated MAC passes.
            return Arrays.equals(macFileData, truncMACLvE);
          }
        }
        // Reached without session data; the first CMAC output serves as the key for the
        // empty-message MAC.
        return handleEmptyInputDataCMACCalculation(cmacOutput, macFileData);

      }
    
    // Decodes an obfuscated string literal; the result is stored in output[0]
    private static void decodeChars(String string, int length, Object[] output) {
		// Works through the input two chars at a time. Over 16 rounds, each half of a pair is
		// replaced by a reflectively invoked function of itself, the other half, a round key and a
		// running sum, and the halves are then written back at the same positions. Finally, the
		// first length chars become the string in output[0].
		try {
			previousStep = (currentStep + 79) % 128;
			char[] chars = string != null ? string.toCharArray() : null;
			CharCipherState state = new CharCipherState();
			char[] results = new char[chars.length];
			state.index = 0;
			char[] digits = new char[2];
			currentStep = (previousStep + 99) % 128;
			while (state.index < chars.length) {
				int step = previousStep + 95;
				currentStep = step % 128;
				if (step % 2 == 0) {
					digits[0] = chars[state.index];
					digits[1] = chars[state.index];
				} else {
					digits[0] = chars[state.index];
					digits[1] = chars[state.index + 1];
				}
				// The sum starts at 58224 and drops by 40503 after every round, so each of the 16
				// rounds mixes in a different value.
				int sum = 58224;
				for (int i = 0; i < 16; i++) {
					char second = digits[1];
					char first = digits[0];
					char delta = (char) (int) (key0 ^ 0xcecfd77c07cc4b9fL);
					char roundKey = key1;
					char mixedSecond;
					try {
						Object[] args = new Object[4];
						args[3] = (int) roundKey;
						args[2] = first >>> 5;
						args[1] = (first << 4) + delta ^ first + sum;
						args[0] = (int) second;
						// Methods are looked up once per id and cached in ReflectionCache.methods,
						// so later calls skip loadClass and getMethod.
						Object method = ReflectionCache.methods.get(546053387);
						if (method == null) {
							method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0, 0),
									TextUtils.indexOf("", '0', 0) + 9, ViewConfiguration.getWindowTouchSlop() >> 8))
									.getMethod("", int.class, int.class, int.class, int.class);
							ReflectionCache.methods.put(546053387, method);
						}
						mixedSecond = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable th) {
						// Method.invoke wraps exceptions from the target in an
						// InvocationTargetException; rethrowing the cause passes on the target's
						// own exception.
						Throwable cause = th.getCause();
						if (cause != null) {
							throw cause;
						}
						throw th;
					}
					// The new second half feeds the next half-round, so the order of the two
					// updates within a round matters.
					digits[1] = mixedSecond;
					char other = digits[0];
					char delta2 = (char) (int) (key3 ^ 0xcecfd77c07cc4b9fL);
					char roundKey2 = key2;
					char mixedFirst;
					try {
						Object[] args = new Object[4];
						args[3] = (int) roundKey2;
						args[2] = mixedSecond >>> 5;
						args[1] = (mixedSecond << 4) + delta2 ^ mixedSecond + sum;
						args[0] = (int) other;
						Object method = ReflectionCache.methods.get(546053387);
						if (method == null) {
							method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
									8 - View.resolveSizeAndState(0, 0, 0), View.getDefaultSize(0, 0)))
									.getMethod("", int.class, int.class, int.class, int.class);
							ReflectionCache.methods.put(546053387, method);
						}
						mixedFirst = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable th) {
						Throwable cause = th.getCause();
						if (cause != null) {
							throw cause;
						}
						throw th;
					}
					digits[0] = mixedFirst;
					sum -= 40503;
				}
				results[state.index] = digits[0];
				results[state.index + 1] = digits[1];
				// state.index advances only through this reflective call, since the loop body
				// never changes it directly.
				try {
					Object[] args = {state, state};
					Object method = ReflectionCache.methods.get(-223758166);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((char) View.MeasureSpec.makeMeasureSpec(0, 0),
								Color.green(0) + 8, View.combineMeasuredStates(0, 0)))
								.getMethod("", Object.class, Object.class);
						ReflectionCache.methods.put(-223758166, method);
					}
					((Method) method).invoke(null, args);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
			}
			// Only the first length chars are kept, so length sets the size of the returned
			// string.
			output[0] = new String(results, 0, length);
		} catch (Throwable th) {
			// Any throwable, checked or not, leaves through rethrow unchanged.
			throw rethrow(th);
		}
	}
    
    /**
     * Computes the CMAC of an empty message under transformedFileAppKey by hand and compares its
     * odd-indexed bytes with macSecureDynamicMsg. It encrypts a zero block to get L and derives
     * subkeys K1 and K2 by one-bit left shifts with a conditional XOR of 0x87. It then encrypts K2
     * XOR the padding block, which is the only, and incomplete, last block. JCA failures are
     * rethrown as CryptoOperationException with the original message.
     */
    private static boolean handleEmptyInputDataCMACCalculation(
			byte[] transformedFileAppKey, byte[] macSecureDynamicMsg) {
		/* Calculating Subkeys for K1 and K2 */
		byte[] keyK1 = new byte[16];
		byte[] keyK2 = new byte[16];
		// Rb constant for 128-bit blocks, XORed into a shifted subkey when the bit shifted out was
		// set.
		byte[] constRbBytes = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, (byte) 0x87 };
		// Padding for an empty message: a single 0x80 byte followed by fifteen zeros.
		byte[] paddingBytes = new byte[] { (byte) 0x80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		byte[] XorResult;
		byte[] xorCmds;
		byte[] doFinalInputInput;
		String msg, algoStr;
		Cipher aesCipher;

		try {
			StringBuilder algoBuilder = new StringBuilder();
			int resolveOpacity = Drawable.resolveOpacity(0, 0);
			Object[] algoPrefix = new Object[1];
			decodeWithKeyTable(127 - resolveOpacity, null, null, "", algoPrefix);
			algoBuilder.append(((String) algoPrefix[0]).intern()).append(CryptoConstants.Algorithm.AES.toString());
			Object[] algoSuffix = new Object[1];
			decodeChars("", 10 - (ViewConfiguration.getDoubleTapTimeout() >> 16), algoSuffix);
			algoStr = algoBuilder.append(((String) algoSuffix[0]).intern()).toString();
			// The transformation name is a decoded prefix, the AES algorithm name and a decoded
			// suffix.
			aesCipher = Cipher.getInstance(algoStr);

			Object[] keyAlgo = new Object[1];
			decodeChars("", 3 - (ViewConfiguration.getEdgeSlop() >> 16), keyAlgo);
			algoStr = ((String) keyAlgo[0]).intern();
			aesCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(transformedFileAppKey, algoStr));
			// Encrypting a zero block of the cipher's block size yields L, the starting point for
			// both subkeys.
			XorResult = aesCipher.doFinal(new byte[aesCipher.getBlockSize()]);
			System.arraycopy(LibraryContext.utility().shiftLeft(XorResult), 0, keyK1, 0, 16);

			// The top bit of L decides whether K1 needs the Rb XOR; for example, an L starting
			// with 0x9A shifts left and then has 0x87 XORed into its last byte.
			if ((XorResult[0] & 0x80) != 0) {
				int step = cardState + 67;
				encodeState = step % 128;
				if (step % 2 == 0) {
					keyK1 = LibraryContext.utility().xor(keyK1, constRbBytes);
				} else {
					LibraryContext.utility().xor(keyK1, constRbBytes);
					throw new NullPointerException();
				}
			}
			// K2 is K1 shifted left by one bit, with the same Rb rule applied according to K1's
			// top bit.
			System.arraycopy(LibraryContext.utility().shiftLeft(keyK1), 0, keyK2, 0, keyK1.length);

			if ((keyK1[0] & 0x80) != 0) {
				keyK2 = LibraryContext.utility().xor(keyK2, constRbBytes);
				encodeState = (cardState + 93) % 128;
			}

			// With no message bytes, the last block is the padding block itself, and because it is
			// incomplete it is masked with K2 rather than K1.
			xorCmds = LibraryContext.utility().xor(keyK2, paddingBytes);

			// The same initialised cipher is reused, so the block is encrypted under the key that
			// produced L.
			doFinalInputInput = aesCipher.doFinal(xorCmds);

			// Compacts bytes 1, 3, ..., 15 into positions 0 to 7, the same truncation the other
			// verifiers use.
			for (int i = 1, j = 0; i < 16; i += 2) {
				doFinalInputInput[j] = doFinalInputInput[i];
				j++;
			}

			byte[] truncMACLvE = Arrays.copyOfRange(doFinalInputInput, 0, 8);
			return Arrays.equals(macSecureDynamicMsg, truncMACLvE);

		} catch (IllegalBlockSizeException ex) {
			// Each checked JCA exception becomes a CryptoOperationException; only its message is
			// passed on.
			msg = ex.getMessage();
			throw new CryptoOperationException(msg);
		} catch (BadPaddingException ex) {
			msg = ex.getMessage();
			throw new CryptoOperationException(msg);
		} catch (InvalidKeyException ex) {
			msg = ex.getMessage();
			throw new CryptoOperationException(msg);
		} catch (NoSuchPaddingException ex) {
			msg = ex.getMessage();
			throw new CryptoOperationException(msg);
		} catch (NoSuchAlgorithmException exp){
			msg = exp.getMessage();
			throw new CryptoOperationException(msg);
		}

	}
    
    // Decodes an obfuscated string literal through the key table; the result is stored in output[0]
    private static void decodeWithKeyTable(int minValue, String alphabet, int[] keyDecode, String inputString, Object[] output) 
	{
    	// Builds the output string by table lookup. It rebuilds the key table by passing each
    	// key_value char through a reflective one-int method, and gets skey from key through
    	// another. Each output char is then a table entry indexed by an input value offset by
    	// minValue and shifted by skey. Input values come from inputString's bytes, alphabet's
    	// chars or keyDecode, depending on the flags, and are read from the end toward the start.
    	try {
	    	byte[] data = null;
	    	if (inputString != null) {
	    		int step = previousStep + 87;
	    		currentStep = step % 128;
	    		if (step % 2 == 0) {
	    			throw new ArithmeticException();
	    		}
	    		data = inputString.getBytes("");
	    	}
	    	char[] keys = alphabet != null ? alphabet.toCharArray() : null;
	    	DecodeBuffer buffer = new DecodeBuffer();
	    	char[] keytable = key_value;
			// A null key_value skips the rebuild and leaves keytable null.
			if (keytable != null) {
				previousStep = (currentStep + 87) % 128;
				int length = keytable.length;
				char[] keyEnc = new char[length];
				for (int i = 0; i < length; i++) {
					char entry = keytable[i];
					char decoded;
					try {
						Object[] args = {(int) entry};
						Object method = ReflectionCache.methods.get(1970807732);
						if (method == null) {
							method = ((Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0, 0),
									8 - KeyEvent.keyCodeFromString(""), View.combineMeasuredStates(0, 0)))
									.getMethod("", int.class);
							ReflectionCache.methods.put(1970807732, method);
						}
						decoded = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable th) {
						Throwable cause = th.getCause();
						if (cause != null) {
							throw cause;
						}
						throw th;
					}
					keyEnc[i] = decoded;
				}
				// Only the local reference is replaced; key_value keeps its encoded contents, so
				// every call decodes the table again.
				keytable = keyEnc;
			}
			int skey;
			try {
				Object[] args = {key};
				Object method = ReflectionCache.methods.get(1970867314);
				if (method == null) {
					method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
							8 - View.combineMeasuredStates(0, 0), ImageFormat.getBitsPerPixel(0) + 1))
							.getMethod("", int.class);
					ReflectionCache.methods.put(1970867314, method);
				}
				// skey is fetched on every call through the same cached-method scheme.
				skey = ((Integer) ((Method) method).invoke(null, args)).intValue();
			} catch (Throwable th) {
				Throwable cause = th.getCause();
				if (cause != null) {
					throw cause;
				}
				throw th;
			}
			// When androidUtil is set, the output has one char per byte of inputString, and the
			// method returns before base64enabled is consulted.
			if (androidUtil) {
				buffer.length = data.length;
				char[] result = new char[buffer.length];
				buffer.position = 0;
				while (buffer.position < buffer.length) {
					int step = currentStep + 113;
					previousStep = step % 128;
					if (step % 2 != 0) {
						result[buffer.position] = (char) (keytable[data[buffer.length >> buffer.position] - minValue] + skey);
						try {
							// position advances only through this reflective call on buffer, never
							// directly in the loop.
							Object[] args = {buffer, buffer};
							Object method = ReflectionCache.methods.get(1470828722);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) View.resolveSize(0, 0),
										7 - TextUtils.lastIndexOf("", '0', 0, 0), ViewConfiguration.getLongPressTimeout() >> 16))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.methods.put(1470828722, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause != null) {
								throw cause;
							}
							throw th;
						}
					} else {
						// Reads the input from its last byte backward: with 3 bytes, position 0
						// uses data[2], position 1 uses data[1] and position 2 uses data[0].
						result[buffer.position] = (char) (keytable[data[buffer.length - 1 - buffer.position] + minValue] - skey);
						try {
							Object[] args = {buffer, buffer};
							Object method = ReflectionCache.methods.get(1470828722);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
										TextUtils.lastIndexOf("", '0', 0) + 9, -1 - TextUtils.indexOf("", '0', 0)))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.methods.put(1470828722, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause != null) {
								throw cause;
							}
							throw th;
						}
					}
				}
				output[0] = new String(result);
				return;
			}
			// Second branch: one output char per char of alphabet, read back to front in the same
			// way.
			if (base64enabled) {
				buffer.length = keys.length;
				char[] result = new char[buffer.length];
				buffer.position = 0;
				while (buffer.position < buffer.length) {
					int step = previousStep + 83;
					currentStep = step % 128;
					if (step % 2 == 0) {
						result[buffer.position] = (char) (keytable[keys[(buffer.length << 1) - buffer.position] % minValue] >> skey);
						try {
							Object[] args = {buffer, buffer};
							Object method = ReflectionCache.methods.get(1470828722);
							if (method == null) {
								method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
										TextUtils.indexOf("", "") + 8, TextUtils.indexOf("", "", 0, 0)))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.methods.put(1470828722, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause != null) {
								throw cause;
							}
							throw th;
						}
					} else {
						result[buffer.position] = (char) (keytable[keys[buffer.length - 1 - buffer.position] - minValue] - skey);
						try {
							Object[] args = {buffer, buffer};
							Object method = ReflectionCache.methods.get(1470828722);
							if (method == null) {
								float complexToFloat = TypedValue.complexToFloat(0);
								float pointLength = PointF.length(0.0F, 0.0F);
								method = ((Class) ReflectionCache.loadClass((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
										(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 8,
										-1 - TextUtils.lastIndexOf("", '0', 0)))
										.getMethod("", Object.class, Object.class);
								ReflectionCache.methods.put(1470828722, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable th) {
							Throwable cause = th.getCause();
							if (cause != null) {
								throw cause;
							}
							throw th;
						}
					}
				}
				output[0] = new String(result);
				return;
			}
			// Last branch, reached only when both flags are false; it reads keyDecode, and here
			// the loop advances position itself.
			buffer.length = keyDecode.length;
			char[] result = new char[buffer.length];
			buffer.position = 0;
			while (buffer.position < buffer.length) {
				int step = previousStep + 25;
				currentStep = step % 128;
				int nextPosition;
				if (step % 2 == 0) 
				{
					result[buffer.position] = (char) (keytable[keyDecode[(buffer.length + 1) * buffer.position] % minValue] / skey);
					nextPosition = 0;
				} else 
				{
					// Same back-to-front lookup as the other branches, using keyDecode values as
					// indices.
					result[buffer.position] = (char) (keytable[keyDecode[buffer.length - 1 - buffer.position] - minValue] - skey);
					nextPosition = buffer.position + 1;
				}
				buffer.position = nextPosition;
			}
			output[0] = new String(result);
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}
    

    /**
     * Checks a MAC in LRP mode. A block-aligned MAC input is LRP-CMACed under ffsAppRdKey, and the
     * result keys a second LRP-CMAC over sesEncKey. The odd-indexed bytes of that MAC, compacted
     * into 8, are compared with macFileData, and true means an exact match.
     */
    static boolean verifySecureDynamicMessagingMacLRPMode(LibraryContext helper, byte[] sesEncKey, byte[] piccDataBytes, byte[] encFileData, byte[] ffsAppRdKey, byte[] macFileData) {
        int offset = 0;
        // 00 01 00 80, PICC data, hex-expanded file data, zero padding and 1E E1, in whole 16-byte blocks
        int dataLength = ((null != piccDataBytes) ? piccDataBytes.length : 0) + ((null != encFileData) ? 2 * encFileData.length : 0);
        // Rounds 4 header bytes, the data and 2 trailer bytes up to a multiple of 16. For example,
        // 16 PICC bytes and 16 file bytes give 4 + 16 + 32 + 2 = 54 and (54 + 15) / 16 * 16 = 64,
        // so bytes 52 to 61 stay zero. With no data, the input is a single 16-byte block.
        byte[] macInput = new byte[(4 + dataLength + 2 + 15) / 16 * 16];
        macInput[offset++] = (byte) 0x00;
        macInput[offset++] = (byte) 0x01;
        macInput[offset++] = (byte) 0x00;
        macInput[offset++] = (byte) 0x80;
        if ((null != piccDataBytes) && (0 < piccDataBytes.length)) {
          encodeState = (cardState + 21) % 128;
          System.arraycopy(piccDataBytes, 0, macInput, offset, piccDataBytes.length);
      	  offset += piccDataBytes.length;
        }
        if (null != encFileData) 
        {
          cardState = (encodeState + 119) % 128;
          if (0 < encFileData.length) {
            encodeState = (cardState + 39) % 128;
            // Hex text is twice as long as the raw file data, which is why dataLength counts the
            // file data twice.
            encFileData = LibraryContext.utility().toHexAscii(encFileData);
            System.arraycopy(encFileData, 0, macInput, offset, encFileData.length);
            offset += encFileData.length;
            encodeState = (cardState + 19) % 128;
          }
        }
        // The trailer always occupies the last two bytes of the rounded array, after any zero
        // fill, not directly after the data.
        macInput[macInput.length - 2] = (byte) 0x1E;
        macInput[macInput.length - 1] = (byte) 0xE1;
        
        DebugLogger macInputLogger = helper.logger;
        Object[] macInputTag = new Object[1];
        decodeWithKeyTable((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, null, null, "", macInputTag);
        String macInputTagText = ((String) macInputTag[0]).intern();
        StringBuilder macInputMessage = new StringBuilder();
        byte metaStateMask = (byte) KeyEvent.getModifierMetaStateMask();
        Object[] macInputPrefix = new Object[1];
        decodeWithKeyTable(metaStateMask + 128, null, null, "", macInputPrefix);
        macInputLogger.log(DebugLogger.Level.DEBUG, macInputTagText, macInputMessage.append(((String) macInputPrefix[0]).intern()).append(LibraryContext.utility().toHexString(macInput)).toString());
       
        // The first LRP-CMAC combines the application key with the MAC input to give an
        // intermediate value that keys the next MAC.
        Lrp_CMAC lrpcmac = new Lrp_CMAC(ffsAppRdKey, 0);
        byte[] intermediateLRPMacOutput = lrpcmac.doMac(macInput);
        DebugLogger intermediateLogger = helper.logger;
        float minVolume = AudioTrack.getMinVolume();
        Object[] intermediateTag = new Object[1];
        decodeWithKeyTable(127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null, null, "", intermediateTag);
        String intermediateTagText = ((String) intermediateTag[0]).intern();
        StringBuilder intermediateMessage = new StringBuilder();
        Object[] intermediatePrefix = new Object[1];
        decodeChars("", 23 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), intermediatePrefix);
        intermediateLogger.log(DebugLogger.Level.DEBUG, intermediateTagText, intermediateMessage.append(((String) intermediatePrefix[0]).intern()).append(LibraryContext.utility().toHexString(intermediateLRPMacOutput)).toString());
        
        // Unlike the AES path, sesEncKey is MACed without a null or empty check, so there is no
        // empty-message path here.
        byte[] cmac = new Lrp_CMAC(intermediateLRPMacOutput, 0).doMac(sesEncKey);
        
        DebugLogger cmacLogger = helper.logger;
        Object[] cmacTag = new Object[1];
        decodeWithKeyTable(126 - TextUtils.indexOf("", '0'), null, null, "", cmacTag);
        String cmacTagText = ((String) cmacTag[0]).intern();
        StringBuilder cmacMessage = new StringBuilder();
        Object[] cmacPrefix = new Object[1];
        decodeWithKeyTable(View.resolveSizeAndState(0, 0, 0) + 127, null, null, "", cmacPrefix);
        cmacLogger.log(DebugLogger.Level.DEBUG, cmacTagText, cmacMessage.append(((String) cmacPrefix[0]).intern()).append(LibraryContext.utility().toHexString(cmac)).toString());
        
        // Keep every second byte of the MAC
        int i = 1;
        int j = 0;
        // Same compaction as the AES path: in the even branch, bytes 1, 3, ..., 15 move to
        // positions 0 to 7.
        while (i < 16) {
          int step = cardState + 29;
          encodeState = step % 128;
          if (step % 2 != 0) {
            cmac[j] = cmac[i];
            i += 24;
            j += 102;
            continue;
          }
          cmac[j] = cmac[i];
          i += 2;
          j++;
        }
        byte[] truncMACLvE = Arrays.copyOfRange(cmac, 0, 8);
        DebugLogger truncLogger = helper.logger;
        Object[] truncTag = new Object[1];
        decodeWithKeyTable(127 - Drawable.resolveOpacity(0, 0), null, null, "", truncTag);
        String truncTagText = ((String) truncTag[0]).intern();
        StringBuilder truncMessage = new StringBuilder();
        Object[] truncPrefix = new Object[1];
        decodeWithKeyTable(127 - View.combineMeasuredStates(0, 0), null, null, "", truncPrefix);
        truncLogger.log(DebugLogger.Level.DEBUG, truncTagText, truncMessage.append(((String) truncPrefix[0]).intern()).append(LibraryContext.utility().toHexString(truncMACLvE)).toString());
        // Only an 8-byte macFileData equal to the compacted bytes yields true.
        return Arrays.equals(macFileData, truncMACLvE);
      }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; callers
        // write throw rethrow(th) so the compiler sees the branch end, although nothing is ever
        // returned.
        throw (T) thrown;
    }
}
