/*
 * Builds card objects (DESFire EV1, EV2, EV3, EV3C, Light, MIFARE DUOX, MIFARE Identity and the
 * NTAG variants) from a CardContext or CustomModules, and classifies a card from its version or
 * FCI reply. Most factory methods return null for a null context, build the implementation when
 * the matching FeatureAccess check passes, and otherwise throw FeatureUnavailableException. That
 * exception's message comes from one of the two private decoders. The probes read GetVersion
 * through a temporary DESFireEV1/EV2 object, reconnecting in ISO mode when the reply is short,
 * then compare fixed bytes. Most methods read and write the static counters, so all instances and
 * threads share that state.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.support.cipher.BlockCipherState;
import com.support.cipher.ShiftCipherState;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.CardContext;
import internal.DESFireVariant;
import internal.FeatureAccess;
import internal.FeatureUnavailableException;
import internal.LibLogger;
import internal.MethodCache;

public class DESFireFactory {
	/**
	 * Reference bytes that isCardNTag413DNA compares against the first seven bytes of the card's
	 * version reply.
	 */
	private static final byte[] NTAG413_VERSION = {};

	/**
	 * keyConstant is passed as the second int to the per-character call in decryptShiftedString.
	 * scratchIndex is a scratch value that both decoders overwrite.
	 */
	private static int keyConstant, scratchIndex;

	/**
	 * Round-key source for decryptStringBlocks. Each entry goes through a reflectively loaded
	 * int-to-int method before use. A block needs keys 0 to 17, so a non-empty input requires at
	 * least 18 entries.
	 */
	private static int[] keyTable;

	/**
	 * Seed that the decoders read when updating scratchIndex. decryptShiftedString also rewrites
	 * it.
	 */
	private static int scratchSeed = 1;

	/**
	 * Shared counter, kept in 0..127 by every "% 128" update. Almost every public method reads and
	 * rewrites it together with stateFlag.
	 */
	private static int stateCounter;

	/**
	 * Partner counter to stateCounter, also kept in 0..127. Both counters are static, so calls on
	 * any instance and thread update the same values.
	 */
	private static int stateFlag = 1;

	/**
	 * Lazily created shared instance. Only getInstance assigns a new object to it.
	 */
	private static DESFireFactory instance;

	static {
		// Must run before either decoder is used, because both decoders read keyTable or
		// keyConstant.
		initKeys();
		instance = null;
		int i = stateCounter + 29;
		stateFlag = i % 128;
		if (i % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Package-private, so code outside the package must obtain the object through getInstance.
	 */
	DESFireFactory() {

	}

	/**
	 * Returns the shared instance and creates it on first use. The FeatureAccess.isAvailable()
	 * gate is checked first, so no instance is ever created when the library is unavailable.
	 */
	public static DESFireFactory getInstance() {
		int i = stateFlag + 3;
		stateCounter = i % 128;
		if (i % 2 != 0) {
			FeatureAccess.isAvailable();
			throw null;
		}
		// Instance creation is not synchronized. Two threads arriving together can each build a
		// DESFireFactory, and the later write to instance wins.
		if (FeatureAccess.isAvailable()) {
			if (instance == null) {
				DESFireFactory dESFireFactory = new DESFireFactory();
				instance = dESFireFactory;
				int i1 = stateFlag + 29;
				stateCounter = i1 % 128;
				if (i1 % 2 != 0) {
					throw null;
				}
				return dESFireFactory;
			}
			return instance;
		}
		// Unavailable library: build the exception message with the block decoder. The output
		// length is capped by the decoder at the decoded character count.
		int[] iArr = {};
		int i2 = View.resolveSizeAndState(0, 0, 0) + 71;
		Object[] objArr = new Object[1];
		decryptStringBlocks(iArr, i2, objArr);
		throw new FeatureUnavailableException(((String) objArr[0]).intern());
	}

	/**
	 * Returns a DESFireEV1 bound to the given context, or null when the context is null. Throws
	 * FeatureUnavailableException when FeatureAccess.isDESFireEV1Enabled() is false.
	 */
	public IDESFireEV1 getDESFire(CardContext dfEV1Setting) {
		int i = stateCounter + 47;
		int i1 = i % 128;
		stateFlag = i1;
		if (i % 2 == 0) {
			throw new ArithmeticException();
		}
		if (dfEV1Setting == null) {
			i1 += 29;
			stateCounter = i1 % 128;
			if (i1 % 2 != 0) {
				throw new NullPointerException();
			}
			return null;
		}
		// The EV1 gate is checked only after the null test, so a null context returns null even
		// when EV1 is disabled.
		if (FeatureAccess.isDESFireEV1Enabled()) {
			return new DESFireEV1(dfEV1Setting);
		}
		int[] iArr = {};
		// The message length is 34 plus the top byte of the maximum drawing cache size, then
		// capped by the decoder to the characters actually decoded.
		int i2 = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
		Object[] objArr = new Object[1];
		decryptStringBlocks(iArr, i2 + 34, objArr);
		throw new FeatureUnavailableException(((String) objArr[0]).intern());
	}

	// Decodes the int blocks in iArr with the key schedule from keyTable and stores the first outputLength chars in objArr[0].
	private static void decryptStringBlocks(int[] iArr, int outputLength, Object[] objArr) {
		// Two-stage key preparation: each keyTable entry goes through the cached int transform.
		// The first pass only fixes the working array's length, and the second pass fills it.
		try {
			// Holds the two 32-bit halves of the current block and the input index, which the
			// reflective helpers read and advance.
			BlockCipherState state = new BlockCipherState();
			char[] cArr = new char[4];
			// Each input int yields two 16-bit chars, so the output buffer is twice the input
			// length. For example, 4 ints (two blocks) give 8 chars.
			char[] cArr2 = new char[iArr.length << 1];
			int[] iArr3 = keyTable;
			// Cache key under which the int-to-int key transform Method is stored in MethodCache,
			// so the class is loaded and the method looked up only once.
			Integer keyMethodId = 1970688568;
			Throwable th;
			failed: {
				if (iArr3 != null) {
					int length = iArr3.length;
					int[] iArr4 = new int[length];
					for (int i = 0; i < length; i++) {
						int i2 = iArr3[i];
						int intValue;
						try {
							Object[] objArr2 = {i2};
							Object method = MethodCache.methods.get(keyMethodId);
							if (method == null) {
								method = ((Class) MethodCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
										8 - (ViewConfiguration.getLongPressTimeout() >> 16),
										View.MeasureSpec.getSize(0))).getMethod("", int.class);
								MethodCache.methods.put(keyMethodId, method);
							}
							// A failure here is unwrapped below: its cause is rethrown when
							// present, otherwise the throwable itself.
							intValue = ((Integer) ((Method) method).invoke(null, objArr2)).intValue();
						} catch (Throwable th2) {
							th = th2;
							break failed;
						}
						iArr4[i] = intValue;
					}
					iArr3 = iArr4;
				}
				// iArr5 is the working copy of the transformed keys. permuteKeys mutates it, and
				// keyTable itself is left unchanged.
				int length = iArr3.length;
				int[] iArr5 = new int[length];
				int[] iArr6 = keyTable;
				if (iArr6 != null) {
					scratchIndex = (scratchSeed + 111) % 128;
					int length1 = iArr6.length;
					int[] iArr7 = new int[length1];
					for (int i4 = 0; i4 < length1; i4++) {
						int i5 = iArr6[i4];
						int intValue;
						try {
							Object[] objArr3 = {i5};
							Object method = MethodCache.methods.get(keyMethodId);
							if (method == null) {
								method = ((Class) MethodCache.loadClass((char) (-1
										- (byte) KeyEvent.getModifierMetaStateMask()),
										7 - TextUtils.lastIndexOf("", '0'), -1 - TextUtils.lastIndexOf("", '0')))
										.getMethod("", int.class);
								MethodCache.methods.put(keyMethodId, method);
							}
							intValue = ((Integer) ((Method) method).invoke(null, objArr3)).intValue();
						} catch (Throwable th2) {
							th = th2;
							break failed;
						}
						iArr7[i4] = intValue;
					}
					iArr6 = iArr7;
				}
				// Copies exactly as many keys as the first pass produced. This relies on both
				// passes reading the same keyTable length.
				System.arraycopy(iArr6, 0, iArr5, 0, length);
				state.index = 0;
				blocks: while (true) {
					// Each iteration consumes two ints, iArr[index] and iArr[index + 1], so the
					// input length must be even or the second read overruns.
					if (state.index < iArr.length) {
						scratchIndex = (scratchSeed + 75) % 128;
						// Each int is split into its high and low 16 bits as chars, then the pairs
						// are reassembled into left and right. For example, 0x00410042 gives chars
						// 0x0041 and 0x0042, and left becomes 0x00410042 again.
						cArr[0] = (char) (iArr[state.index] >> 16);
						cArr[1] = (char) iArr[state.index];
						cArr[2] = (char) (iArr[state.index + 1] >> 16);
						cArr[3] = (char) iArr[state.index + 1];
						state.left = (cArr[0] << 16) + cArr[1];
						state.right = (cArr[2] << 16) + cArr[3];
						// The working key array is permuted before and after each block, so the
						// keys in use depend on how many blocks came before.
						BlockCipherState.permuteKeys(iArr5);
						// Sixteen Feistel rounds. Each round XORs left with key i, applies
						// round(), combines the result with the state through the cached
						// four-argument method, and then swaps the halves.
						for (int i4 = 0; i4 < 16; i4++) {
							scratchIndex = (scratchSeed + 83) % 128;
							state.left ^= iArr5[i4];
							int i5 = BlockCipherState.round(state.left);
							int intValue;
							try {
								Object[] objArr4 = new Object[4];
								objArr4[3] = state;
								objArr4[2] = state;
								objArr4[1] = i5;
								objArr4[0] = state;
								Object method = MethodCache.methods.get(293629191);
								if (method == null) {
									method = ((Class) MethodCache.loadClass((char) (TextUtils.lastIndexOf("",
											'0') + 1), 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
											View.MeasureSpec.getSize(0)))
											.getMethod("", Object.class, int.class, Object.class, Object.class);
									MethodCache.methods.put(293629191, method);
								}
								intValue = ((Integer) ((Method) method).invoke(null, objArr4)).intValue();
							} catch (Throwable th2) {
								th = th2;
								break blocks;
							}
							state.left = state.right;
							state.right = intValue;
						}
						// Undoes the final round's swap, then whitens with keys 16 and 17. This is
						// why the working array needs at least 18 entries.
						int i4 = state.left;
						state.left = state.right;
						state.right = i4;
						state.right ^= iArr5[16];
						state.left ^= iArr5[17];
						int i6 = state.left;
						int i3 = state.right;
						// Splits the processed halves back into four chars using an unsigned
						// shift, so the high char does not carry the sign.
						cArr[0] = (char) (state.left >>> 16);
						cArr[1] = (char) state.left;
						cArr[2] = (char) (state.right >>> 16);
						cArr[3] = (char) state.right;
						BlockCipherState.permuteKeys(iArr5);
						// Output position is index times two. Block k (index 2k) therefore fills
						// chars 4k to 4k+3.
						cArr2[state.index << 1] = cArr[0];
						cArr2[(state.index << 1) + 1] = cArr[1];
						cArr2[(state.index << 1) + 2] = cArr[2];
						cArr2[(state.index << 1) + 3] = cArr[3];
						try {
							// This call is the only thing in the loop that changes state.index. If
							// it fails to advance the index, the loop never ends.
							Object[] objArr5 = {state, state};
							Object method = MethodCache.methods.get(199888556);
							if (method == null) {
								method = ((Class) MethodCache.loadClass((char) (ImageFormat.getBitsPerPixel(0)
										+ 1), 7 - ExpandableListView.getPackedPositionChild(0L),
										MotionEvent.axisFromString("") + 1)).getMethod("", Object.class, Object.class);
								MethodCache.methods.put(199888556, method);
							}
							((Method) method).invoke(null, objArr5);
							continue;
						} catch (Throwable th2) {
							th = th2;
							break;
						}
					}
					// Trims the result to outputLength. A caller's length larger than the decoded
					// text yields the whole text, and an empty input yields a zero-length result.
					objArr[0] = new String(cArr2, 0, Math.min(outputLength, cArr2.length));
					return;
				}
			}
			// Reflective failures usually arrive wrapped, so the underlying cause is rethrown to
			// surface the real exception type.
			Throwable cause = th.getCause();
			if (cause != null) {
				throw cause;
			}
			throw th;
		} catch (Throwable th) {
			// Any throwable, checked or not, leaves this method unchanged through sneakyThrow.
			throw sneakyThrow(th);
		}
	}

	// Decodes str into objArr[0]; a positive shift rotates the decoded chars and reverse mirrors them.
	private static void decryptShiftedString(int shift, int length, int offset, String str, boolean reverse, Object[] objArr) {
		try {
			scratchIndex = (scratchSeed + 99) % 128;
			// A null str leaves charArray null. With length above zero the first read throws
			// NullPointerException, which propagates through sneakyThrow.
			char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
			ShiftCipherState state = new ShiftCipherState();
			char[] cArr = new char[length];
			state.index = 0;
			Throwable th;
			failed: {
				// Reads str[0..length), so str must hold at least length chars or the read throws
				// ArrayIndexOutOfBoundsException.
				while (state.index < length) {
					scratchSeed = (scratchIndex + 13) % 128;
					state.current = charArray[state.index];
					// The char is offset plus the input char, truncated to 16 bits. For example,
					// offset 252 and input 65 give 317.
					cArr[state.index] = (char) (offset + state.current);
					int index = state.index;
					char c = cArr[index];
					int key = keyConstant;
					char charValue;
					try {
						Object[] args = new Object[2];
						args[1] = key;
						args[0] = (int) c;
						// Cache key for the (int, int) method that turns the offset char and
						// keyConstant into the final character.
						Object method = MethodCache.methods.get(271332150);
						if (method == null) {
							method = ((Class) MethodCache.loadClass((char) TextUtils.indexOf("", "", 0),
									7 - TextUtils.indexOf("", '0', 0), Color.argb(0, 0, 0, 0)))
									.getMethod("", int.class, int.class);
							MethodCache.methods.put(271332150, method);
						}
						charValue = (Character) ((Method) method).invoke(null, args);
					} catch (Throwable th2) {
						th = th2;
						break failed;
					}
					cArr[index] = charValue;
					try {
						// This cached call advances state.index. The while condition depends on
						// it, since nothing else in the loop changes the index.
						Object[] args = {state, state};
						Object method = MethodCache.methods.get(2077048767);
						if (method == null) {
							method = ((Class) MethodCache.loadClass((char) (ViewConfiguration.getDoubleTapTimeout()
									>> 16), 8 - TextUtils.getOffsetAfter("", 0), TextUtils.indexOf("", "", 0, 0)))
									.getMethod("", Object.class, Object.class);
							MethodCache.methods.put(2077048767, method);
						}
						((Method) method).invoke(null, args);
					} catch (Throwable th2) {
						th = th2;
						break failed;
					}
				}
				// Left rotation by shift. For "abcde" with shift 2, chars 2..4 move to the front
				// and 0..1 to the end, giving "cdeab". A shift above length makes arraycopy throw.
				if (shift > 0) {
					scratchIndex = (scratchSeed + 49) % 128;
					state.shift = shift;
					char[] copy = new char[length];
					System.arraycopy(cArr, 0, copy, 0, length);
					System.arraycopy(copy, 0, cArr, length - state.shift, state.shift);
					System.arraycopy(copy, state.shift, cArr, 0, length - state.shift);
				}
				// Mirrors the buffer so that reversed[i] = cArr[length - 1 - i]. The index is
				// reset first because the decode loop left it at length.
				if (reverse) {
					scratchSeed = (scratchIndex + 39) % 128;
					char[] reversed = new char[length];
					state.index = 0;
					scratchSeed = (scratchIndex + 103) % 128;
					while (state.index < length) {
						reversed[state.index] = cArr[length - state.index - 1];
						try {
							// The same advancing call as in the decode loop. Without it, the
							// reverse loop would not terminate.
							Object[] args = {state, state};
							Object method = MethodCache.methods.get(2077048767);
							if (method == null) {
								method = ((Class) MethodCache.loadClass((char) (AndroidCharacter.getMirror('0')
										- 48), 8 - Color.red(0), TextUtils.indexOf("", '0', 0, 0) + 1))
										.getMethod("", Object.class, Object.class);
								MethodCache.methods.put(2077048767, method);
							}
							((Method) method).invoke(null, args);
						} catch (Throwable th2) {
							th = th2;
							break failed;
						}
					}
					cArr = reversed;
				}
				// The string is built from all length chars. Unlike decryptStringBlocks, there is
				// no trimming.
				objArr[0] = new String(cArr);
				return;
			}
			Throwable cause = th.getCause();
			if (cause != null) {
				throw cause;
			}
			throw th;
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	/**
	 * Returns a DESFireEV1PredictableChallenge for the context, or null when the context is null.
	 * Uses the same EV1 gate as getDESFire.
	 */
	public IDESFireEV1PredictableChallenge getDESFireEV1PredictableChallenge(final CardContext dfEV1Setting) {
		final int n = DESFireFactory.stateFlag + 13;
		DESFireFactory.stateCounter = n % 128;
		if (n % 2 != 0) {
			throw new ArithmeticException();
		}
		if (dfEV1Setting == null) {
			return null;
		}
		if (FeatureAccess.isDESFireEV1Enabled()) {
			final IDESFireEV1PredictableChallenge predictableChallenge = new DESFireEV1PredictableChallenge(dfEV1Setting);
			DESFireFactory.stateFlag = (DESFireFactory.stateCounter + 113) % 128;
			return predictableChallenge;
		}
		// makeMeasureSpec(0, 0) is 0, so the requested message length is 34.
		final int length = 34 - View.MeasureSpec.makeMeasureSpec(0, 0);
		final Object[] array = { null };
		decryptStringBlocks(new int[0], length, array);
		throw new FeatureUnavailableException(((String)array[0]).intern());
	}

    /**
     * Returns a DESFireEV2 for the context, or null when the context is null. Throws
     * FeatureUnavailableException when the EV2 feature is disabled.
     */
    public IDESFireEV2 getDESFireEV2(CardContext dfEV1Setting) {
        int i = stateCounter + 51;
        stateFlag = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        if (dfEV1Setting == null) {
            return null;
        }
        if (FeatureAccess.isDESFireEV2Enabled()) {
            IDESFireEV2 obDESFireEV2 = new DESFireEV2(dfEV1Setting);
            stateFlag = (stateCounter + 5) % 128;
            return obDESFireEV2;
        }
        // getGidForName("") feeds the message length as 33 minus the returned gid.
        int gidForName = android.os.Process.getGidForName("");
        Object[] objArr = new Object[1];
        decryptStringBlocks(new int[]{}, 33 - gidForName, objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }


    /**
     * Builds a DESFireEV3. Availability is governed by isDESFireEV2Enabled, so enabling EV2 also
     * makes EV3 available. A null context returns null.
     */
    public IDESFireEV3 getDESFireEV3(CardContext dfEV1Setting) {
        IDESFireEV3 dESFireEV3;
        if (dfEV1Setting == null) {
            int flag = stateFlag;
            int i = flag + 77;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            flag += 113;
            stateCounter = flag % 128;
            if (flag % 2 != 0) {
                throw new ArithmeticException();
            }
            return null;
        } else if (FeatureAccess.isDESFireEV2Enabled()) {
            dESFireEV3 = new DESFireEV3(dfEV1Setting);
            int i = stateFlag + 51;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                throw new NullPointerException();
            }
            return dESFireEV3;
        } else {
            int myPid = android.os.Process.myPid();
            Object[] objArr = new Object[1];
            // Shifting the pid right by 22 leaves 0 for any pid below 2^22, giving a requested
            // length of 34.
            decryptStringBlocks(new int[0], 34 - (myPid >> 22), objArr);
            throw new FeatureUnavailableException(((String) objArr[0]).intern());
        }
    }

    /**
     * Builds a DESFireEV3C under the same EV2 gate as getDESFireEV3. A null context returns null.
     */
    public IDESFireEV3C getDESFireEV3C(CardContext dfEV1Setting) {
        if (dfEV1Setting == null) {
            int i = stateFlag + 105;
            stateCounter = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return null;
        }
        Object[] objArr;
        if (FeatureAccess.isDESFireEV2Enabled()) {
            IDESFireEV3C obDESFireEV3C = new DESFireEV3C(dfEV1Setting);
            stateCounter = (stateFlag + 49) % 128;
            return obDESFireEV3C;
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        objArr = new Object[1];
        // complexToFloat(0) is 0.0, its sign term is 0, and the requested length is 34.
        decryptStringBlocks(new int[0], (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 34, objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }


    /**
     * Builds a MifareDUOX without any FeatureAccess check. The only refusal is a null context,
     * which returns null.
     */
    public IMifareDUOX getMifareDUOX(CardContext dfEV1Setting) {
        int counter = stateCounter;
        int i = counter + 15;
        stateFlag = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (dfEV1Setting == null) {
            counter += 65;
            stateFlag = counter % 128;
            return null;
        }
        MifareDUOX obj = new MifareDUOX(dfEV1Setting);

        return obj;
    }

    /**
     * Builds an NTag413DNA when isNTAGEnabled() is true. A null context returns null, and
     * otherwise a FeatureUnavailableException is thrown.
     */
    public INTag413DNA getNTag413DNA(CardContext nTag413Setting) {
        int i = (stateFlag + 123) % 128;
        stateCounter = i;
        if (nTag413Setting == null) {
            i += 81;
            stateFlag = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return null;
        }
        INTag413DNA obINTag413DNA;
        if (FeatureAccess.isNTAGEnabled()) {
            obINTag413DNA = new NTag413DNA(nTag413Setting);
            stateFlag = (stateCounter + 77) % 128;
            return obINTag413DNA;
        }
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        float length = PointF.length(0.0F, 0.0F);
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        // Arguments traced: a thread clock of 0 or more gives shift 12. PointF.length(0, 0) is 0,
        // giving length 34. A positive max volume gives offset 253. The empty source string has
        // fewer than 34 chars.
        decryptShiftedString(13 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 34,
                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 252,
                "", false, objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }

    /**
     * Same NTAG gate as getNTag413DNA, but the parameter is the support.CustomModules type, which
     * is passed straight to NTagXDNA.
     */
    public INTagXDNA getNTagXDNA(support.CustomModules nTag413Setting) {
        if (nTag413Setting == null) {
            stateFlag = (stateCounter + 17) % 128;
            return null;
        }
        INTagXDNA obINTagXDNA;
        if (FeatureAccess.isNTAGEnabled()) {
            obINTagXDNA = new NTagXDNA(nTag413Setting);
            stateFlag = (stateCounter + 67) % 128;
            return obINTagXDNA;
        }
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        int myPid = android.os.Process.myPid();
        Object[] objArr = new Object[1];
        // Traced: the measure spec 0 gives shift 12. Positive uptime gives length 33. A pid below
        // 2^22 gives offset 255. Reverse is on, so the rotated result is also mirrored.
        decryptShiftedString(makeMeasureSpec + 12, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 32, (myPid >> 22) + 255, "", true, objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }

    /**
     * Builds a MIFAREIdentity directly. There is no null test and no feature gate, so a null
     * context is passed through to the constructor.
     */
    public IMIFAREIdentity getMIFAREIdentity(CardContext dfEV1Setting) {
        IMIFAREIdentity obIMIFAREIdentity = new MIFAREIdentity(dfEV1Setting);
        int i = stateCounter + 21;
        stateFlag = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return obIMIFAREIdentity;
    }

    /**
     * Builds a DESFireLightImpl with no null test and no feature gate, and updates only
     * stateCounter.
     */
    public IDESFireLight getDESFireLight(CardContext dfEV1Setting) {
        IDESFireLight dESFireLightImpl = new DESFireLightImpl(dfEV1Setting);
        stateCounter = (stateFlag + 49) % 128;
        return dESFireLightImpl;
    }

    /**
     * Builds an NTAG424DNAImpl from support.CustomModules when NTAG is enabled. A null argument
     * returns null.
     */
    public INTAG424DNA getNTAG424DNA(support.CustomModules nTag424Setting) {
        int i = (stateCounter + 125) % 128;
        stateFlag = i;
        if (nTag424Setting == null) {
            i += 33;
            stateCounter = i % 128;
            return null;
        }
        if (FeatureAccess.isNTAGEnabled()) {
            INTAG424DNA ntag424DNAImp = new NTAG424DNAImpl(nTag424Setting);
            int i1 = stateFlag + 59;
            stateCounter = i1 % 128;
            if (i1 % 2 != 0) {
                throw new NullPointerException();
            }
            return ntag424DNAImp;
        }
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr = new Object[1];
        // getPackedPositionForGroup(0) packs group 0 into a non-negative value. For 0 the sign
        // term is 0 and the requested length is 34.
        decryptStringBlocks(new int[0], 34 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }

    /**
     * Builds an NTAG424DNATTImpl under the NTAG gate. A null argument returns null.
     */
    public INTAG424DNATT getNTAG424DNATT(support.CustomModules nTag424Setting) {
        int counter = stateCounter;
        stateFlag = (counter + 1) % 128;
        if (nTag424Setting == null) {
            counter += 97;
            stateFlag = counter % 128;
            if (counter % 2 == 0) {
                throw new NullPointerException();
            }
            return null;
        }
        INTAG424DNATT ntag424DNAtt;
        if (FeatureAccess.isNTAGEnabled()) {
            ntag424DNAtt = new NTAG424DNATTImpl(nTag424Setting);
            return ntag424DNAtt;
        }
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] objArr = new Object[1];
        // Traced: getAbsoluteGravity(0, 0) is 0, giving shift 8. A double-tap timeout under 65536
        // ms shifts to 0, giving length 37. The trimmed length of "" is 0, giving offset 252.
        decryptShiftedString(absoluteGravity + 8, (doubleTapTimeout >> 16) + 37, trimmedLength + 252, "", false, objArr);
        throw new FeatureUnavailableException(((String) objArr[0]).intern());
    }


    /**
     * Reads the version via the EV1 path, which throws FeatureUnavailableException when EV1 is
     * disabled. Accepts only a 28-byte reply with byte 0 = 4, byte 1 = 1 and byte 3 = 1.
     */
    public boolean isCardDESFireEV1(CardContext dfEV1Setting) {
        stateCounter = (stateFlag + 103) % 128;
        byte[] versionFromDESFireCard = getVersionFromDESFireCard(dfEV1Setting, DESFireVariant.EV1);
        if (versionFromDESFireCard == null) {
            stateFlag = (stateCounter + 13) % 128;
            return false;
        } else if (versionFromDESFireCard.length != 28 || versionFromDESFireCard[0] != (byte) 4 || versionFromDESFireCard[3] != (byte) 1 || versionFromDESFireCard[1] != (byte) 1) {
            return false;
        } else {
            int i = stateCounter + 117;
            stateFlag = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
    }

	/**
	 * Reads the version via the EV2 path. Returns true only for a 28-byte reply whose byte 0 is 4
	 * and byte 3 is 18. Byte 1 is not examined.
	 */
	public boolean isCardDESFireEV2(final CardContext dfEV1Setting) {
		byte[] versionFromDESFireCard = this.getVersionFromDESFireCard(dfEV1Setting, DESFireVariant.EV2);
		int i;
		if (versionFromDESFireCard == null) {
			i = DESFireFactory.stateFlag + 103;
		} else {
			if (versionFromDESFireCard.length == 28) {
				int i1 = (DESFireFactory.stateFlag + 121) % 128;
				DESFireFactory.stateCounter = i1;
				if (versionFromDESFireCard[0] == 4) {
					i1 += 93;
					DESFireFactory.stateFlag = i1 % 128;
					// The result is exactly the byte-3 comparison. Any other value at byte 3
					// returns false from here, without reaching the shared false path.
					return versionFromDESFireCard[3] == 18;
				}
			}
			i = DESFireFactory.stateFlag + 29;
		}
		DESFireFactory.stateCounter = i % 128;
		return false;
	}

	/**
	 * Classifies an NTAG 413 DNA by the first seven bytes of its version reply. Replies shorter
	 * than seven bytes are rejected before copying.
	 */
	public boolean isCardNTag413DNA(final CardContext nTag413Setting) {
		byte[] versionFromNTag413Card = this.getVersionFromNTag413Card(nTag413Setting);
		if (versionFromNTag413Card == null) {
			DESFireFactory.stateFlag = ((DESFireFactory.stateCounter = (DESFireFactory.stateFlag + 61) % 128) + 3) % 128;
			return false;
		}
		if (versionFromNTag413Card.length >= 7) {
			DESFireFactory.stateFlag = (DESFireFactory.stateCounter + 17) % 128;
			// Arrays.copyOf truncates longer replies to seven bytes. A 28-byte reply is compared
			// only on bytes 0 to 6.
			final byte[] copyOf = Arrays.copyOf(versionFromNTag413Card, 7);
			final byte[] ntag413_VERSION = DESFireFactory.NTAG413_VERSION;
			boolean equals = Arrays.equals(copyOf, ntag413_VERSION);
			int i = DESFireFactory.stateFlag + 11;
			DESFireFactory.stateCounter = i % 128;
			if (i % 2 != 0) {
				throw null;
			}
			return equals;
		}
		int i = DESFireFactory.stateCounter + 79;
		DESFireFactory.stateFlag = i % 128;
		if (i % 2 == 0) {
			throw new NullPointerException();
		}
		return false;
	}

	/**
	 * Reads GetVersion through a DESFireEV2 built without any feature gate. Up to two
	 * reconnect-and-retry passes in ISO mode run when the reply is short. Exceptions are logged,
	 * never thrown, and the last reply is returned.
	 */
	private byte[] getVersionFromNTag413Card(final CardContext nTag413Setting) {
		byte[] array = new byte[0];
		final IDESFireEV1 dESFire = new DESFireEV2(nTag413Setting);
		versionRead: {
			Exception failure;
			retry: {
				try {
					array = dESFire.getVersion();
					// A reply of at least 3 bytes skips the first retry. Exactly 3 bytes still
					// triggers the second retry below, which tests length <= 3.
					if (array.length >= 3) {
						break versionRead;
					}
				}
				catch (Exception ex) {
					// A throwing first read skips the first retry and goes straight to logging.
					// The second retry can still run, because array then still holds the initial
					// empty array.
					failure = ex;
					break retry;
				}
				DESFireFactory.stateCounter = (DESFireFactory.stateFlag + 43) % 128;
				try {
					// Short answer: reconnect and retry with the ISO command set.
					LibLogger logger = nTag413Setting.logger;
					LibLogger.Level level = LibLogger.Level.DEFAULT;
					int indexOf = TextUtils.indexOf("", "");
					Object[] objArr = new Object[1];
					decryptStringBlocks(new int[0], indexOf + 27, objArr);
					logger.log(level, "", ((String) objArr[0]).intern());
					// Close and reconnect before switching command sets so that the retried
					// GetVersion starts on a fresh connection.
					dESFire.getReader().close();
					dESFire.getReader().connect();
					dESFire.setCommandSet(IDESFireEV1.CommandSet.ISO);
					array = dESFire.getVersion();
					break versionRead;
				}
				catch (Exception ex) {
					failure = ex;
				}
			}
			nTag413Setting.logger.logThrowable(LibLogger.Level.DEFAULT, "", failure.getMessage(), failure);
		}
		// The second chance: reached after a failed or short first attempt. For example, a 2-byte
		// reply is retried once in the block above, and if still at most 3 bytes, once more here.
		if (array.length <= 3) {
			DESFireFactory.stateCounter = (DESFireFactory.stateFlag + 89) % 128;
			try {
				LibLogger logger = nTag413Setting.logger;
				LibLogger.Level level = LibLogger.Level.DEFAULT;
				long elapsedRealtime = SystemClock.elapsedRealtime();
				Object[] objArr = new Object[1];
				decryptStringBlocks(new int[0], (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 26, objArr);
				logger.log(level, "", ((String) objArr[0]).intern());
				dESFire.getReader().close();
				dESFire.getReader().connect();
				dESFire.setCommandSet(IDESFireEV1.CommandSet.ISO);
				array = dESFire.getVersion();
			}
			catch (Exception ex2) {
				nTag413Setting.logger.logThrowable(LibLogger.Level.DEFAULT, "", ex2.getMessage(), ex2);
			}
		}
		try {
			// The reader is closed only if still connected. A failure while closing is logged and
			// the reply read so far is still returned.
			if (dESFire.getReader().isConnected()) {
				dESFire.getReader().close();
			}
		}
		catch (Exception ex3) {
			nTag413Setting.logger.logThrowable(LibLogger.Level.DEFAULT, "", ex3.getMessage(), ex3);
			return array;
		}
		DESFireFactory.stateFlag = (DESFireFactory.stateCounter + 9) % 128;
		return array;
	}

	/**
	 * Chooses the implementation by variant: EV1 and EV2 are feature-gated and throw when
	 * disabled, EV2_UNCHECKED is not gated, and any other variant has no reader. Reads GetVersion
	 * with ISO retries and logs exceptions instead of throwing them.
	 */
	private byte[] getVersionFromDESFireCard(final CardContext dfEV1Setting, final DESFireVariant variant) {
		DESFireFactory.stateCounter = (DESFireFactory.stateFlag + 29) % 128;
		byte[] array = new byte[0];
		IDESFireEV1 idesFireEV1;
		if (variant == DESFireVariant.EV1) {
			int i = DESFireFactory.stateCounter + 73;
			DESFireFactory.stateFlag = i % 128;
			if (i % 2 == 0) {
				FeatureAccess.isDESFireEV1Enabled();
				throw new NullPointerException();
			}
			if (!FeatureAccess.isDESFireEV1Enabled()) {
				int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
				final Object[] array2 = { null };
				decryptStringBlocks(new int[0], (scrollDefaultDelay >> 16) + 34, array2);
				throw new FeatureUnavailableException(((String)array2[0]).intern());
			}
			idesFireEV1 = new DESFireEV1(dfEV1Setting);
		}
		else if (variant == DESFireVariant.EV2) {
			DESFireFactory.stateFlag = (DESFireFactory.stateCounter + 67) % 128;
			if (!FeatureAccess.isDESFireEV2Enabled()) {
				float length = PointF.length(0.0F, 0.0F);
				final Object[] array3 = { null };
				decryptStringBlocks(new int[0], 34 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), array3);
				throw new FeatureUnavailableException(((String)array3[0]).intern());
			}
			idesFireEV1 = new DESFireEV2(dfEV1Setting);
			DESFireFactory.stateFlag = (DESFireFactory.stateCounter + 19) % 128;
		}
		else if (variant == DESFireVariant.EV2_UNCHECKED) {
			idesFireEV1 = new DESFireEV2(dfEV1Setting);
		}
		else {
			// With no reader, the empty initial array flows on. The short-reply branch then only
			// logs, and the empty array is returned.
			idesFireEV1 = null;
		}
		if (idesFireEV1 != null) {
			int i = DESFireFactory.stateFlag + 97;
			DESFireFactory.stateCounter = i % 128;
			int i1 = i % 2;
			try {
				// Both branches perform the same GetVersion call. Only the counter update above
				// depends on the parity.
				if (i1 != 0) {
					array = idesFireEV1.getVersion();
				} else {
					array = idesFireEV1.getVersion();
				}
				// Replies under 3 bytes trigger an immediate reconnect and an ISO retry inside the
				// same try. A failure here is logged by the catch below.
				if (array.length < 3) {
					// Short answer: reconnect and retry with the ISO command set.
					LibLogger logger = dfEV1Setting.logger;
					LibLogger.Level level = LibLogger.Level.DEFAULT;
					int indexOf = TextUtils.indexOf("", '0', 0, 0);
					Object[] objArr = new Object[1];
					decryptStringBlocks(new int[0], indexOf + 28, objArr);
					logger.log(level, "", ((String) objArr[0]).intern());
					idesFireEV1.getReader().close();
					idesFireEV1.getReader().connect();
					idesFireEV1.setCommandSet(IDESFireEV1.CommandSet.ISO);
					array = idesFireEV1.getVersion();
				}
			}
			catch (Exception ex) {
				dfEV1Setting.logger.logThrowable(LibLogger.Level.DEFAULT, "", ex.getMessage(), ex);
			}
		}
		// A reply of at most 3 bytes, including the empty array left after an exception, gets one
		// more reconnect-and-retry.
		if (array.length <= 3) {
			try {
				LibLogger logger = dfEV1Setting.logger;
				LibLogger.Level level = LibLogger.Level.DEFAULT;
				int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
				Object[] objArr = new Object[1];
				decryptStringBlocks(new int[0], lastIndexOf + 28, objArr);
				logger.log(level, "", ((String) objArr[0]).intern());
				if (idesFireEV1 != null) {
					idesFireEV1.getReader().close();
					idesFireEV1.getReader().connect();
					idesFireEV1.setCommandSet(IDESFireEV1.CommandSet.ISO);
					array = idesFireEV1.getVersion();
				}
			}
			catch (Exception ex2) {
				dfEV1Setting.logger.logThrowable(LibLogger.Level.DEFAULT, "", ex2.getMessage(), ex2);
			}
		}
		int i = DESFireFactory.stateCounter + 103;
		DESFireFactory.stateFlag = i % 128;
		if (i % 2 == 0) {
			throw new NullPointerException();
		}
		return array;
	}

	/** The identity check over the library's context (the card classes' own). */
	public boolean isCardMIFAREIdentity(final com.ralvelor.nfclib.CustomModules modules) {
		return isCardMIFAREIdentity(DESFireModules.toCardContext(modules));
	}

	/** The NTAG 413 DNA check over the library's context (the one NTagFactory holds). */
	public boolean isCardNTag413DNA(final com.ralvelor.nfclib.CustomModules modules) {
		return isCardNTag413DNA(DESFireModules.toCardContext(modules));
	}

	/**
	 * Connects afresh, selects the MIFARE Identity application and inspects the returned FCI.
	 * Exceptions are logged and the result is false. Non-Exception throwables close the reader and
	 * propagate through sneakyThrow.
	 */
	public boolean isCardMIFAREIdentity(final CardContext dfEV1Setting) {
        try {
            IMIFAREIdentity imifareIdentity = new MIFAREIdentity(dfEV1Setting);
            noResponse: {
                Exception failure;
                failed: {
                    byte[] array;
                    try {
                        imifareIdentity.getReader().close();
                        imifareIdentity.getReader().connect();
                        array = imifareIdentity.selectMIFAREIdentityAppAndReturnFCI();
                        // A null FCI skips the byte checks and leads to false, with the reader
                        // closed.
                        if (array == null) {
                            break noResponse;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break failed;
                    } catch (Throwable th) {
                        imifareIdentity.getReader().close();
                        throw th;
                    }
                    int flag = stateFlag;
                    int i = flag + 15;
                    stateCounter = i % 128;
                    int i1 = i % 2;
                    notMatching: {
                        try {
                            if (i1 != 0) {
                                int length = array.length;
                                throw new NullPointerException();
                            }
                            // An empty FCI is treated like no response. Byte 0 must then be 0xAA
                            // to continue.
                            if (array.length <= 0) {
                                break noResponse;
                            }
                            if ((array[0] & 0xff) != 0xAA) {
                                break notMatching;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        } catch (Throwable th) {
                            imifareIdentity.getReader().close();
                            throw th;
                        }
                        flag += 115;
                        stateCounter = flag % 128;
                        int i2 = flag % 2;
                        try {
                            // On the common branch, byte 2 must be 0xC1 (193) or 0xC2 (194) before
                            // the FCI is parsed as a C1-type info object.
                            if ((i2 != 0 ? (array[3] & 0x7796) != 28098 : (array[2] & 0xFF) != 193)
                                    && (array[2] & 0xFF) != 194) {
                                break notMatching;
                            }
                            String identityType = MIFAREIdentityUtility.getInstance().getFCIInfoObjectForC1Type(array)
                                    .getIdentityType();
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Object[] objArr = new Object[1];
                            decryptStringBlocks(new int[0], (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 15, objArr);
                            // The parsed identity type must contain the decoded substring, which
                            // is 15 chars long when complexToFraction(0, 0, 0) is 0, for the card
                            // to count as a match.
                            if (!identityType.contains(((String) objArr[0]).intern())) {
                                break notMatching;
                            }
                            imifareIdentity.getReader().close();
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        } catch (Throwable th) {
                            imifareIdentity.getReader().close();
                            throw th;
                        }
                        imifareIdentity.getReader().close();
                        return true;
                    }
                    imifareIdentity.getReader().close();
                    return false;
                }
                try {
                    // Exception path: logs a decoded tag and a decoded prefix followed by the
                    // exception message, then closes the reader and returns false.
                    LibLogger logger = dfEV1Setting.logger;
                    LibLogger.Level level = LibLogger.Level.DEFAULT;
                    int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
                    Object[] objArr = new Object[1];
                    decryptStringBlocks(new int[0], (scrollDefaultDelay >> 16) + 11, objArr);
                    String tag = ((String) objArr[0]).intern();
                    StringBuilder builder = new StringBuilder();
                    int defaultSize = View.getDefaultSize(0, 0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int offsetAfter = TextUtils.getOffsetAfter("", 0);
                    Object[] objArr1 = new Object[1];
                    decryptShiftedString(defaultSize + 11, 19 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), offsetAfter + 266,
                            "", true, objArr1);
                    logger.log(level, tag,
                            builder.append(((String) objArr1[0]).intern()).append(failure.getMessage()).toString());
                    imifareIdentity.getReader().close();
                } catch (Throwable th) {
                    imifareIdentity.getReader().close();
                    throw th;
                }
                imifareIdentity.getReader().close();
                imifareIdentity.getReader().close();
                return false;
            }
            imifareIdentity.getReader().close();
            stateFlag = (stateCounter + 31) % 128;
            imifareIdentity.getReader().close();
            return false;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

	/**
	 * Checks an already-read version reply, usually the 28-byte GetVersion answer. Null or
	 * wrong-length input returns false without indexing.
	 */
	public boolean isCardDESFireEV3(final byte[] array) {
		if (array != null) {
			int counter = DESFireFactory.stateCounter;
			DESFireFactory.stateFlag = (counter + 27) % 128;
			if (array.length == 28) {
				int i = counter + 19;
				DESFireFactory.stateFlag = i % 128;
				// On the usual branch this requires byte 0 = 4 and byte 1 = 1. Byte 2 must then be
				// 1 or 2 through the nested checks, and finally byte 3 = 51 and byte 6 = 5.
				if ((i % 2 == 0 ? array[0] == 3 : array[0] == 4) && array[1] == 1) {
					int i1 = counter + 101;
					DESFireFactory.stateFlag = i1 % 128;
					if (i1 % 2 == 0 ? array[2] != 0 : array[2] != 1) {
						int i2 = counter + 115;
						DESFireFactory.stateFlag = i2 % 128;
						if (i2 % 2 == 0 ? array[4] != 4 : array[2] != 2) {
							return false;
						}
					}
					if (array[3] == 51 && array[6] == 5) {
						counter += 49;
						DESFireFactory.stateFlag = counter % 128;
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks a version reply for EV3C. It needs length 28, byte 0 = 4, byte 1 = 1, byte 2 = 1 or
	 * 2, byte 3 = 51 and byte 6 = 4. Byte 6 is what separates it from the EV3 check, which wants
	 * 5.
	 */
	public boolean isCardDESFireEV3C(final byte[] array) {
		if (array != null) {
			int flag = DESFireFactory.stateFlag;
			int i = flag + 81;
			DESFireFactory.stateCounter = i % 128;
			// The length and byte-0 tests are combined with &&, so a short array is never indexed.
			if ((i % 2 != 0 ? array.length == 82 : array.length == 28) && array[0] == 4) {
				flag += 41;
				int i1 = flag % 128;
				DESFireFactory.stateCounter = i1;
				if (flag % 2 != 0 ? array[1] == 0 : array[1] == 1) {
					i1 += 113;
					DESFireFactory.stateFlag = i1 % 128;
					if (((i1 % 2 == 0 ? array[3] == 1 : array[2] == 1) || array[2] == 2) && array[3] == 51 && array[6] == 4) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks a version reply for MIFARE DUOX. It accepts any length of at least 28, unlike the
	 * exact-28 EV3 checks, so longer replies pass the length test.
	 */
	public boolean isCardMifareDUOX(final byte[] array) {
		int i = (DESFireFactory.stateFlag + 25) % 128;
		DESFireFactory.stateCounter = i;
		if (array != null) {
			int i1 = i + 121;
			DESFireFactory.stateFlag = i1 % 128;
			if ((i1 % 2 == 0 ? array.length >= 119 : array.length >= 28) && array[0] == 4) {
				i += 49;
				int i2 = i % 128;
				DESFireFactory.stateFlag = i2;
				if (array[1] == 1) {
					byte b = array[2];
					// Byte 2 is accepted as 1 directly. Otherwise the parity of the counter sum
					// decides whether 2 or 3 is the other accepted value.
					if (b != 1) {
						i2 += 101;
						DESFireFactory.stateCounter = i2 % 128;
						if (i2 % 2 != 0 ? b != 3 : b != 2) {
							return false;
						}
					}
					// Byte 3 is compared as a signed byte, so -96 matches the unsigned value 0xA0.
					// Byte 6 must then be 5, 32 or 37.
					if (array[3] == -96) {
						byte b1 = array[6];
						if (b1 == 5 || b1 == 32 || b1 == 37) {
							int i3 = DESFireFactory.stateCounter + 49;
							DESFireFactory.stateFlag = i3 % 128;
							if (i3 % 2 == 0) {
								throw null;
							}
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Fills the key material that both decoders read. It is called once from the static
	 * initializer, before any factory method can run.
	 */
	static void initKeys() {
		keyTable = new int[]{};
		keyConstant = 2105204010;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic return type lets callers write "throw sneakyThrow(th)", so the compiler sees
		// the statement end there. The erased cast performs no check, so checked exceptions pass
		// through undeclared.
		throw (T) thrown;
	}
}
