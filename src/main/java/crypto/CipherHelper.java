/*
 * Wraps one javax.crypto Cipher, chosen by mode in the constructor, behind the BlockCipherEngine
 * operations: encrypt, decrypt, CBC-MAC, CMAC, padding, key creation and a transform that only
 * throws. The transformation name, the key algorithm name and the transform error message are not
 * literals; decodeString rebuilds each at runtime from a character grid and reflected helper
 * methods cached in MethodCache. Every cryptographic method re-initializes the same Cipher
 * instance before its doFinal calls, so calls on one instance must not overlap. The MAC methods
 * chain blocks through the cipher, using the BlockOperations callback for xor and shiftLeft. The
 * static counters are shared by all instances.
 */
package crypto;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class CipherHelper implements BlockCipherEngine {
    /**
     * Static counters shared by every instance; each assignment reduces modulo 128, so they stay
     * within 0..127.
     */
    private static int stateIndexA = 1;
    private static int stateIndexB;
    private static int seedA = 1;
    private static int stateIndex;
    /**
     * Source grid for decodeString; each char is mapped through a reflected helper before use, and
     * the result is read as rows of width chars, indexed row * width + column.
     */
    private static char[] alphabet = {};
	
	/**
	 * Mapped through the same reflected helper as the grid chars to give the grid width in
	 * decodeString.
	 */
	private static char seedChar = 12208;
    private CipherSettings.Mode mode;
    /**
     * Supplies the xor and shiftLeft block operations that cbcMac and cmac chain with.
     */
    private BlockOperations callback;
    /**
     * One Cipher reused by every operation; each call re-inits it, since a Cipher keeps mode and
     * key between calls and is not thread-safe.
     */
    private javax.crypto.Cipher cipher = null;

    private Provider provider = null;

    public CipherHelper(CipherSettings.Mode mode, BlockOperations callback) {
        this.callback = callback;
        this.mode = mode;
        // Only GCM and GCM_SIV set the cipher; for any other mode it stays null, so later calls
        // that touch it cannot work.
        switch(this.mode) {
        case GCM:
            try {
                byte shift = (byte)(121 - KeyEvent.getDeadChar(0, 0));
                long uptime = SystemClock.uptimeMillis();
                Object[] result = new Object[1];
                // The shift and decode length come from platform calls; the decoded name is
                // interned and passed to Cipher.getInstance, and lookup failures surface as
                // CryptoException with only the message kept.
                decodeString(shift, "", 19 + (uptime < 0L?-1:(uptime == 0L?0:1)), result);
                String transformation = ((String)result[0]).intern();
                this.cipher = javax.crypto.Cipher.getInstance(transformation);
                return;
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e.getMessage());
            } catch (NoSuchPaddingException e) {
                throw new CryptoException(e.getMessage());
            }
        case GCM_SIV:
            try {
                // Same pattern as the GCM case, with its own shift and length, yielding the
                // transformation for GCM_SIV.
                byte shift = (byte)(83 - (byte)KeyEvent.getModifierMetaStateMask());
                int zeroIndex = TextUtils.indexOf("", '0');
                Object[] result = new Object[1];
                decodeString(shift, "", 21 + zeroIndex, result);
                String transformation = ((String)result[0]).intern();
                this.cipher = javax.crypto.Cipher.getInstance(transformation);
                return;
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e.getMessage());
            } catch (NoSuchPaddingException e) {
                throw new CryptoException(e.getMessage());
            }
        default:
        }
    }

    @Override
    public final byte[] encrypt(CipherKey cipherKey, byte[] iv, byte[] data) {
		int counter = stateIndexA + 61;
		stateIndex = counter % 128;
	
		if (counter % 2 != 0) {
        Key key = ((SecretKeyHolder)cipherKey).key;
		throw new ArithmeticException();
		}
		// The key must come from createKey: any CipherKey that is not a SecretKeyHolder fails the
		// cast with ClassCastException.
		Key key = ((SecretKeyHolder)cipherKey).key;
        // initialize the cipher with the IV
		if (iv == null) {
       		// A null IV becomes an all-zero IV of one block, e.g. 16 zero bytes for a 16-byte
       		// block cipher.
       		iv = new byte[ this.cipher.getBlockSize() ];
			stateIndex = (stateIndexA + 95) % 128;
		}
		
        IvParameterSpec params = new IvParameterSpec(iv);
        try {
            // Opmode 1 is Cipher.ENCRYPT_MODE; only GCM receives the IV, the other mode is
            // initialized from the key alone and the IV is ignored.
            if (this.mode == CipherSettings.Mode.GCM) {
                this.cipher.init(1, key, params);
            } else {
                this.cipher.init(1, key);
            }
        } catch (InvalidKeyException e) {
            throw new CryptoException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e.getMessage());
        }

        try {
            // The whole input goes through one doFinal, so output includes whatever tag or padding
            // the chosen transformation adds.
            byte[] output = this.cipher.doFinal(data);
            return output;
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new CryptoException(e.getMessage());
        }
    }

	// Decodes an obfuscated string through a substitution grid and stores it in result[0]
	private static void decodeString(byte shift, String encoded, int length, Object[] result) {
		try {
			char[] source = encoded.toCharArray();
			DecodeState3 state = new DecodeState3();
			// Starts from the static alphabet; if it is non-null, each char is first mapped
			// through the reflected method cached under letterKey.
			char[] grid = alphabet;
			Integer letterKey = 1970897105;
			Throwable error;
			decoding: {
				if (grid != null) {
					seedA = (stateIndexB + 77) % 128;
					int gridLength = grid.length;
					char[] decodedGrid = new char[gridLength];
					for (int index = 0; index < gridLength; index++) {
						char letter = grid[index];
						char decodedLetter;
						try {
							Object[] args = {(int) letter};
							// The method is looked up once and stored in MethodCache.methods, so
							// later chars and later calls reuse it without reflection lookup.
							Object method = MethodCache.methods.get(letterKey);
							if (method == null) {
								method = ((Class) MethodCache.resolveClass((char) Color.alpha(0),
										View.combineMeasuredStates(0, 0) + 8, Color.red(0))).getMethod("", int.class);
								MethodCache.methods.put(letterKey, method);
							}
							decodedLetter = (Character) ((Method) method).invoke(null, args);
						} catch (Throwable thrown) {
							error = thrown;
							// Any reflection failure leaves the labeled block early and skips the
							// success return, falling through to the error rethrow below.
							break decoding;
						}
						decodedGrid[index] = decodedLetter;
					}
					grid = decodedGrid;
				}
				char width;
				try {
					// The width reuses the cached letter method; if the grid loop already ran it
					// is found in the cache.
					Object[] args = {(int) seedChar};
					Object method = MethodCache.methods.get(letterKey);
					if (method == null) {
						method = ((Class) MethodCache.resolveClass((char) (KeyEvent.getMaxKeyCode() >> 16),
								8 - (android.os.Process.myTid() >> 22), -1 - android.os.Process.getGidForName("")))
								.getMethod("", int.class);
						MethodCache.methods.put(letterKey, method);
					}
					width = (Character) ((Method) method).invoke(null, args);
				} catch (Throwable thrown) {
					error = thrown;
					break decoding;
				}
				// An odd length leaves one trailing char outside the pairs; e.g. length 7 gives
				// pairLength 6 and index 6 is just shifted down by shift.
				char[] output = new char[length];
				int pairLength;
				if (length % 2 != 0) {
					pairLength = length - 1;
					output[pairLength] = (char) (source[pairLength] - shift);
				} else {
					pairLength = length;
				}
				if (pairLength > 1) {
					stateIndexB = (seedA + 65) % 128;
					state.position = 0;
					// Chars are taken two at a time; state carries position, both chars and their
					// row and column, and the reflected helpers read and fill those fields.
					while (state.position < pairLength) {
						stateIndexB = (seedA + 79) % 128;
						state.first = source[state.position];
						state.second = source[state.position + 1];
						// A pair of equal chars is not looked up in the grid; both are only
						// shifted down by shift.
						if (state.first == state.second) {
							stateIndexB = (seedA + 53) % 128;
							output[state.position] = (char) (state.first - shift);
							output[state.position + 1] = (char) (state.second - shift);
						} else {
							int columnCheck;
							try {
								Object[] args = new Object[13];
								args[0x0] = state;
								args[0x1] = state;
								args[0x2] = (int) width;
								args[0x3] = state;
								args[0x4] = state;
								args[0x5] = (int) width;
								args[0x6] = state;
								args[0x7] = state;
								args[0x8] = (int) width;
								args[0x9] = state;
								args[0xa] = state;
								args[0xb] = (int) width;
								args[0xc] = state;
								// This helper, called with the state and the width, returns a
								// value compared with secondColumn to pick the same-column case;
								// it also leaves row and column fields in state for the later
								// cases.
								Object method = MethodCache.methods.get(1553005573);
								if (method == null) {
									Class[] parameterTypes = new Class[13];
									parameterTypes[0x0] = Object.class;
									parameterTypes[0x1] = Object.class;
									parameterTypes[0x2] = Integer.TYPE;
									parameterTypes[0x3] = Object.class;
									parameterTypes[0x4] = Object.class;
									parameterTypes[0x5] = Integer.TYPE;
									parameterTypes[0x6] = Object.class;
									parameterTypes[0x7] = Object.class;
									parameterTypes[0x8] = Integer.TYPE;
									parameterTypes[0x9] = Object.class;
									parameterTypes[0xa] = Object.class;
									parameterTypes[0xb] = Integer.TYPE;
									parameterTypes[0xc] = Object.class;
									method = ((Class) MethodCache.resolveClass((char) (ViewConfiguration.getTouchSlop() >> 8),
											8 - View.resolveSize(0, 0), ViewConfiguration.getKeyRepeatDelay() >> 16))
											.getMethod("", parameterTypes);
									MethodCache.methods.put(1553005573, method);
								}
								columnCheck = ((Integer) ((Method) method).invoke(null, args)).intValue();
							} catch (Throwable thrown) {
								error = thrown;
								break decoding;
							}
							// Same-column case: a second helper returns the grid index of the
							// first output char, while the second char is read at secondRow *
							// width + secondColumn.
							if (columnCheck == state.secondColumn) {
								int firstIndex;
								try {
									Object[] args = new Object[11];
									args[0x0] = state;
									args[0x1] = state;
									args[0x2] = (int) width;
									args[0x3] = (int) width;
									args[0x4] = state;
									args[0x5] = state;
									args[0x6] = (int) width;
									args[0x7] = (int) width;
									args[0x8] = state;
									args[0x9] = (int) width;
									args[0xa] = state;
									Object method = MethodCache.methods.get(-1703976148);
									if (method == null) {
										Class[] parameterTypes = new Class[11];
										parameterTypes[0x0] = Object.class;
										parameterTypes[0x1] = Object.class;
										parameterTypes[0x2] = Integer.TYPE;
										parameterTypes[0x3] = Integer.TYPE;
										parameterTypes[0x4] = Object.class;
										parameterTypes[0x5] = Object.class;
										parameterTypes[0x6] = Integer.TYPE;
										parameterTypes[0x7] = Integer.TYPE;
										parameterTypes[0x8] = Object.class;
										parameterTypes[0x9] = Integer.TYPE;
										parameterTypes[0xa] = Object.class;
										method = ((Class) MethodCache.resolveClass((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
												View.getDefaultSize(0, 0) + 8, -1 - TextUtils.lastIndexOf("", '0', 0, 0)))
												.getMethod("", parameterTypes);
										MethodCache.methods.put(-1703976148, method);
									}
									firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
								} catch (Throwable thrown) {
									error = thrown;
									break decoding;
								}
								int secondRow = state.secondRow;
								int secondColumn = state.secondColumn;
								output[state.position] = grid[firstIndex];
								output[state.position + 1] = grid[secondRow * width + secondColumn];
							} else if (state.firstRow == state.secondRow) {
								seedA = (stateIndexB + 121) % 128;
								state.firstColumn = (state.firstColumn + width - 1) % width;
								state.secondColumn = (state.secondColumn + width - 1) % width;
								int firstRow = state.firstRow;
								int firstColumn = state.firstColumn;
								int secondRow = state.secondRow;
								int secondColumn = state.secondColumn;
								output[state.position] = grid[firstRow * width + firstColumn];
								output[state.position + 1] = grid[secondRow * width + secondColumn];
							} else {
								// Otherwise the two chars form a rectangle and swap columns: row 1
								// col 3 and row 2 col 0 give grid[1 * width + 0] and grid[2 *
								// width + 3].
								int firstRow = state.firstRow;
								int secondColumn = state.secondColumn;
								int secondRow = state.secondRow;
								int firstColumn = state.firstColumn;
								output[state.position] = grid[firstRow * width + secondColumn];
								output[state.position + 1] = grid[secondRow * width + firstColumn];
							}
						}
						state.position += 2;
					}
				}
				// Every output char, including the trailing odd one, is XORed with a fixed mask
				// before the string is built.
				for (int index = 0; index < length; index++) {
					output[index] ^= 0x359a;
				}
				result[0] = new String(output);
				return;
			}
			// Reflective invoke wraps the helper's own exception, so the cause is rethrown when
			// present, otherwise the reflection error itself.
			Throwable cause = error.getCause();
			if (cause != null) {
				throw cause;
			}
			throw error;
		} catch (Throwable thrown) {
			// sneakyThrow rethrows checked throwables unchanged without declaring them on this
			// method.
			throw sneakyThrow(thrown);
		}
	}

    @Override
    public final byte[] decrypt(CipherKey cipherKey, byte[] iv, byte[] data) {
   		int counter = stateIndexA + 103;
		stateIndex = counter % 128;
	
		if (counter % 2 != 0) {
   		 Key key = ((SecretKeyHolder)cipherKey).key;
		 throw new NullPointerException();
		}
		// Same key cast and zero-IV rule as encrypt, with opmode 2, Cipher.DECRYPT_MODE.
		Key key = ((SecretKeyHolder)cipherKey).key;
        // initialize the cipher with the IV
        if (iv == null) {
            iv = new byte[ this.cipher.getBlockSize() ];
        }
		
        IvParameterSpec params = new IvParameterSpec(iv);
        try {
            if (this.mode == CipherSettings.Mode.GCM) {
                this.stateIndexA = (stateIndex + 49) % 128;
                this.cipher.init(2, key, params);
            } else {
                this.cipher.init(2, key);
				this.stateIndexA = (stateIndex + 51) % 128;
            }
        } catch (InvalidKeyException e) {
            throw new CryptoException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e.getMessage());
        }

        try {
            // Decryption failures such as a bad padding or tag check arrive as BadPaddingException
            // and become CryptoException with only the message kept.
            byte[] output = this.cipher.doFinal(data);
            return output;
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new CryptoException(e.getMessage());
        }
    }

    @Override
    public final byte[] cbcMac(CipherKey cipherKey, byte[] data) {
        // CBC-MAC: the cipher is set up with an all-zero IV and the tag is the last block of
        // chained encryptions.
        Key key = ((SecretKeyHolder)cipherKey).key;
        // initialize the cipher with the IV
        byte[] iv = new byte[this.cipher.getBlockSize()];
        IvParameterSpec params = new IvParameterSpec(iv);
        try {
            if (this.mode == CipherSettings.Mode.GCM) {
                stateIndex = (stateIndexA + 81) % 128;
                this.cipher.init(1, key, params);
            } else {
                this.cipher.init(1, key);
            }
        } catch (InvalidKeyException e) {
            throw new CryptoException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e.getMessage());
        }

        int blockSize = this.cipher.getBlockSize();
        byte[] chain = new byte[blockSize];
        // Zero padding to whole blocks; 20 bytes with a 16-byte block become 32, so the loop runs
        // twice. Empty data stays empty, the loop is skipped and the all-zero chain is returned.
        byte[] padded = pad(data, Padding.ZERO, 0);
		stateIndexA = (stateIndex + 11) % 128;
        for(int offset = 0; offset < padded.length; offset += blockSize) {
            try {
                // Each pass encrypts chain XOR the next block in its own doFinal, so the cipher is
                // used like raw single-block encryption and chain ends as the tag.
                chain = this.cipher.doFinal(this.callback.xor(chain, Arrays.copyOfRange(padded, offset, offset + blockSize)));
            } catch (IllegalBlockSizeException e) {
                throw new CryptoException(e.getMessage());
            } catch (BadPaddingException e) {
                throw new CryptoException(e.getMessage());
            }
			stateIndex = ((stateIndexA = (stateIndex + 93) % 128) + 35) % 128;
        }

        return chain;
    }

    @Override
    public final byte[] pad(byte[] data, Padding padding, int extra) {
		int counter = stateIndex + 59;
		stateIndexA = counter % 128;
		if (counter % 2 == 0)
		throw new NullPointerException();
		
        if(data == null) {
            return data;
        } else if(data.length == 0) {
            return data;
        } else {
            int blockSize = this.cipher.getBlockSize();
            // Bytes needed to reach the next block boundary after data plus extra; with 16-byte
            // blocks, 20 bytes give (16 - 4) % 16 = 12, and 32 bytes give (16 - 0) % 16 = 0.
            int padLength =  (blockSize - (data.length + extra) % blockSize) % blockSize;

            switch(padding) {
            // The extra and padding bytes stay zero
            case ZERO:
                // Always a new array of data.length + extra + padLength bytes with data copied to
                // the front, even when padLength is 0.
                byte[] zeroPadded = new byte[data.length + extra + padLength];
                System.arraycopy(data, 0, zeroPadded, 0, data.length);
                return zeroPadded;
            case BIT:
                // BIT padding writes the 0x80 marker (-128) right after the data and leaves the
                // rest zero; when no pad bytes are needed the input is returned unchanged, even if
                // extra is non-zero.
                if(padLength > 0) {
                    byte[] bitPadded = new byte[data.length + extra + padLength];
                    System.arraycopy(data, 0, bitPadded, 0, data.length);
                    bitPadded[data.length] = -128;
					stateIndex = (stateIndexA + 47) % 128;
                    return bitPadded;
                }
                return data;
            // Any other padding value returns the data as is.
            default:
				stateIndexA = (stateIndex + 15) % 128;
                return data;
            }
        }
    }

    @Override
    public final int blockSize() {
		stateIndexA = (stateIndex + 13) % 128;
        // Reports the underlying cipher's block size.
        int blockSize = this.cipher.getBlockSize();
		int counter = stateIndexA + 81;
		stateIndex = counter % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return blockSize;
    }

    @Override
    public final byte[] transform(CipherKey cipherKey, byte[] first, byte[] second) {
        // Always ends in CipherUnsupportedException; the message text is rebuilt by decodeString
        // like the other names.
        byte shift = (byte)(KeyEvent.keyCodeFromString("") + 124);
        int touchSlop = ViewConfiguration.getTouchSlop();
        Object[] result = new Object[1];
        decodeString(shift, "", 63 - (touchSlop >> 8), result);
        String message = ((String)result[0]).intern();
        throw new CipherUnsupportedException(message);
    }

    @Override
    public final byte[] cmac(CipherKey cipherKey, byte[] data, byte[] chain) {
        // CMAC over data, continuing from chain; a null chain starts from an all-zero block so the
        // first step is plain encryption.
        Key key = ((SecretKeyHolder)cipherKey).key;
        int blockSize = this.cipher.getBlockSize();
        if(chain == null) {
            chain = new byte[this.cipher.getBlockSize()];
            Arrays.fill(chain, (byte)0);
        }
        // Zero-padded copy; its last block is replaced below by the subkey-masked block.
        byte[] padded = pad(data, Padding.ZERO, 0);
        byte[] firstSubkey = new byte[blockSize];
        byte[] secondSubkey = new byte[blockSize];

        try {
            if (this.mode == CipherSettings.Mode.GCM) {
                // GCM gets an all-zero IV here, as in cbcMac.
                this.cipher.init(1, key, new IvParameterSpec(new byte[blockSize]));
            } else {
                this.cipher.init(1, key);
            }
        } catch (InvalidKeyException e) {
            throw new CryptoException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            throw new CryptoException(e.getMessage());
        }

        try {
            // Subkeys are derived from the encrypted zero block
            byte[] encryptedZero = this.cipher.doFinal(new byte[blockSize]);
            // The first subkey K1 is the encrypted zero block shifted left one bit; if its top bit
            // was set, the reduction constant for the block size is XORed into the last byte, 135
            // for 16-byte blocks and 27 otherwise.
            System.arraycopy(callback.shiftLeft(encryptedZero), 0, firstSubkey, 0, blockSize);
            if((encryptedZero[0] & 128) != 0) {
				stateIndex = (stateIndexA + 67) % 128;
                firstSubkey[blockSize - 1] = (byte)(firstSubkey[blockSize - 1] ^ (blockSize == 16?135:27));
            }
            // A non-empty input that already fills whole blocks is completed by XORing its last
            // block with K1.
            if(data.length > 0 && data.length % blockSize == 0) {
				stateIndexA =  (stateIndex + 107) % 128;
                System.arraycopy(this.callback.xor(Arrays.copyOfRange(padded, padded.length - blockSize, padded.length), firstSubkey), 0, padded, padded.length - blockSize, blockSize);
            } else {
                // Empty input becomes one zero block so the marker and K2 still have a block to
                // work on.
                if(padded.length == 0) {
                    padded = new byte[blockSize];
                }
                // The 0x80 marker goes right after the data; zero padding guarantees that index
                // lies inside the last block.
                padded[data.length] = -128;
                // The second subkey K2 is K1 shifted left one bit, with the reduction constant
                // folded into its last byte when K1's top bit is set; the incomplete last block is
                // then XORed with K2.
                System.arraycopy(callback.shiftLeft(firstSubkey), 0, secondSubkey, 0, blockSize);
                if((firstSubkey[0] & 128) != 0) {
                    int counter = stateIndexA + 29;
                    stateIndex = counter % 128;
                    int lastIndex;
                    byte lastByte;
                    int reduction = 135;
                    if (counter % 2 != 0) {
                        lastIndex = blockSize;
                        lastByte = secondSubkey[lastIndex];
                        if (blockSize != 72) {
                            reduction = 27;
                        } else {
                            stateIndexA = (stateIndex + 121) % 128;
                        }
                    } else {
                        lastIndex = blockSize - 1;
                        lastByte = secondSubkey[lastIndex];
                        if (blockSize != 16) {
                            reduction = 27;
                        } else {
                            stateIndexA = (stateIndex + 121) % 128;
                        }
                    }
                    secondSubkey[lastIndex] = (byte)(lastByte ^ reduction);
                }

                System.arraycopy(this.callback.xor(Arrays.copyOfRange(padded, padded.length - blockSize, padded.length), secondSubkey), 0, padded, padded.length - blockSize, blockSize);
            }

            for(int offset = 0; offset < padded.length; ) {
				int counter = stateIndex + 75;
				stateIndexA = counter % 128;
					if (counter % 2 == 0) {
						chain  = this.cipher.doFinal(this.callback.xor(chain, java.util.Arrays.copyOfRange(padded, offset, offset / blockSize)));
						offset /= blockSize;
					} else {
						// Each block is XORed into chain and encrypted, advancing one block at a
						// time, so chain after the last block is the tag.
						chain = this.cipher.doFinal(this.callback.xor(chain, java.util.Arrays.copyOfRange(padded, offset, offset + blockSize)));
						offset += blockSize;
					}
            }
            return chain;
        } catch (IllegalBlockSizeException e) {
            throw new CryptoException(e.getMessage());
        } catch (BadPaddingException e) {
            throw new CryptoException(e.getMessage());
        }
	}
        

    @Override
    public final CipherKey createKey(byte[] keyBytes) {
        // The key algorithm name is rebuilt by decodeString and wrapped with the raw key bytes in
        // a SecretKeySpec.
        byte shift = (byte)(40 - (byte)KeyEvent.getModifierMetaStateMask());
        int trimmedLength = TextUtils.getTrimmedLength("");
        Object[] result = new Object[1];
        decodeString(shift, "", 6 - trimmedLength, result);
        String algorithm = ((String)result[0]).intern();
        SecretKeySpec spec = new SecretKeySpec(keyBytes, algorithm);
        // The holder is the form every other method here expects, since each casts its CipherKey
        // back to SecretKeyHolder.
        SecretKeyHolder holder = new SecretKeyHolder();
        holder.key = spec;
		stateIndexA = (stateIndex + 37) % 128;
        return holder;
    }

    /**
     * Generic erasure turns the cast into a no-op, so any throwable, checked or not, is thrown as
     * is; the RuntimeException return type only lets callers write throw sneakyThrow(...), and it
     * never actually returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
