/*
 * Wraps a javax.crypto Cipher to provide block encryption, decryption, padding and a CMAC-style
 * message tag behind the CipherEngine interface. The constructor builds the transformation string
 * from two strings that decodeString rebuilds from encodedTable, with the mode name between them,
 * and createKey uses decodeString the same way to name the key algorithm. The string rebuilding
 * gets part of its work from methods found by reflection and cached in DynamicLoader.methodCache.
 * Every operation re-initialises the one shared Cipher before using it. mac and cmac reuse pad and
 * the BlockHelper xor and shift results to derive subkeys and chain blocks.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeState2;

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

/**
 * Holds one Cipher per instance. Each public operation calls init again before doFinal, so calls
 * on one instance must not overlap.
 */
final class CmacCipher implements CipherEngine {
    /**
     * Supplies the xor and shiftLeft results that cmac uses for subkey derivation and block
     * chaining.
     */
    private BlockHelper helper;
    /**
     * Chooses whether init is given an IvParameterSpec: CBC gets one in decrypt and cmac, and
     * every mode except ECB gets one in encrypt.
     */
    private CipherConfig.Mode mode;
    /**
     * Created once in the constructor and shared by every method; getBlockSize, pad and cmac all
     * read its block size.
     */
    private Cipher cipher = null;
    private Provider provider = null;
    private static int stateIndexNext = 0;
    private static int stateIndex = 1;
    private static int state3 = 1;
    private static int counter = 0;
    /**
     * Shared source bytes for decodeString. Each caller picks its string with its own set of
     * arguments.
     */
    private static byte[] encodedTable = {-46, 0, 10, -9, 11, 11, 14, 13, 31, -17, 47, 17, 20, 30, -50, 45, -23, 26, 57, -58, 53, -59, -19, 50, -52, -58, -42, 9, 59, -33, 43, 63, -38, 28, 58, -24, 51, -51, 48, 29, -47, -47, -47, -47, -47};

    /**
     * Resolves the Cipher eagerly, so an unknown transformation fails here rather than on the
     * first operation.
     */
    CmacCipher(CipherConfig.Mode mode, BlockHelper helper) {
        this.helper = helper;
        this.mode = mode;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            int indexOf = TextUtils.indexOf("", "");
            short s = (short) (KeyEvent.getMaxKeyCode() >> 16);
            byte b = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 33);
            int indexOf2 = TextUtils.indexOf("", '0');
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Object[] transformationPrefix = new Object[1];
            decodeString(1911665973 - indexOf, s, b, -1818950337 + indexOf2, -103 - (elapsedRealtime > 0L ? (elapsedRealtime == 0L ? 0 : 1) : (elapsedRealtime < 0L ? -1 : 0)), transformationPrefix);
            // The transformation is assembled as decoded prefix, then the mode's toString, then
            // decoded suffix.
            stringBuilder = stringBuilder.append(((String) transformationPrefix[0]).intern()).append(mode.toString());
            int keyCodeFromString = KeyEvent.keyCodeFromString("");
            float minVolume = AudioTrack.getMinVolume();
            short s2 = (short) (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1);
            byte b2 = (byte) (-34 - TextUtils.indexOf("", '0', 0));
            int deadChar = KeyEvent.getDeadChar(0, 0);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] transformationSuffix = new Object[1];
            decodeString(1911665955 - keyCodeFromString, s2, b2, -1818950335 - deadChar, -97 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1), transformationSuffix);
            // Both decoded pieces are interned before use. The Cipher comes from the default
            // provider lookup because no provider is passed.
            this.cipher = Cipher.getInstance(stringBuilder.append(((String) transformationSuffix[0]).intern()).toString());
        } catch (NoSuchAlgorithmException e) {
            // Lookup failures are rethrown as the unchecked CipherException, carrying only the
            // original message.
            throw new CipherException(e.getMessage());
        } catch (NoSuchPaddingException e2) {
            throw new CipherException(e2.getMessage());
        }
    }

    // CMAC: derives the two subkeys from E(0), masks the last block and chains the blocks through the cipher.
    @Override
    public final byte[] cmac(KeyHandle keyHandle, byte[] data, byte[] chain) {
        int next = stateIndexNext + 61;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            Key unusedKey = ((SecretKeyHandle) keyHandle).key;
            throw new NullPointerException();
        }
        Key key = ((SecretKeyHandle) keyHandle).key;
        // Byte offset of the current block in the chaining loop below.
        int offset = 0;
        // A null chain starts the tag from an all-zero block of the cipher's block size.
        if (chain == null) {
            chain = new byte[this.cipher.getBlockSize()];
            Arrays.fill(chain, (byte) 0);
        }
        // Zero padding rounds the data up to whole blocks. For example, 20 bytes with 16-byte
        // blocks gives a 32-byte copy whose last 12 bytes are zero.
        byte[] padded = pad(data, CipherEngine.Padding.ZEROS, 0);
        byte[] firstSubkey = new byte[16];
        byte[] secondSubkey = new byte[16];
        try {
            if (this.mode == CipherConfig.Mode.CBC) {
                // In CBC a zero IV makes each single-block doFinal behave like raw block
                // encryption, so the chaining below is done by hand.
                this.cipher.init(1, key, new IvParameterSpec(new byte[this.cipher.getBlockSize()]));
            } else {
                this.cipher.init(1, key);
            }
            int blockSize = this.cipher.getBlockSize();
            // Encrypting one all-zero block gives the value both subkeys are derived from.
            byte[] encryptedZero = this.cipher.doFinal(new byte[blockSize]);
            // The subkey buffers are fixed at 16 bytes whatever the block size, so only 16 bytes
            // of the shifted value are copied.
            System.arraycopy(this.helper.shiftLeft(encryptedZero), 0, firstSubkey, 0, 16);
            // The reduction constant depends on the block size: 0x87 for 16-byte blocks, 0x1B otherwise.
            if ((encryptedZero[0] & 128) != 0) {
                stateIndex = ((stateIndexNext + 105) % 128);
                int rb;
                if (blockSize == 16) {
                    rb = 135;
                } else {
                    rb = 27;
                }
                firstSubkey[15] = (byte) (rb ^ firstSubkey[15]);
            }
            // Non-empty data that fills whole blocks gets its last block xored with the first
            // subkey. For example, 32 bytes of data means bytes 16 to 31 are masked.
            if (data.length > 0 && data.length % blockSize == 0) {
                System.arraycopy(this.helper.xor(Arrays.copyOfRange(padded, padded.length - blockSize, padded.length), firstSubkey), 0, padded, padded.length - blockSize, blockSize);
            } else {
                // Empty data comes back from pad unchanged as an empty array, so one zero block is
                // made to hold the marker.
                if (padded.length == 0) {
                    padded = new byte[blockSize];
                }
                // The 0x80 marker goes right after the data. For 20 bytes it lands at index 20 of
                // the 32-byte buffer, and pad has already zeroed the rest.
                padded[data.length] = Byte.MIN_VALUE;
                // The second subkey is derived from the first the same way the first came from
                // E(0): shift, then fold in the reduction constant if the top bit was set.
                System.arraycopy(this.helper.shiftLeft(firstSubkey), 0, secondSubkey, 0, 16);
                if ((firstSubkey[0] & 128) != 0) {
                    int rb = 135;
                    if (blockSize == 16) {
                        stateIndex = ((stateIndexNext + 47) % 128);
                        stateIndexNext = ((stateIndex + 93) % 128);
                    } else {
                        rb = 27;
                    }
                    secondSubkey[15] = (byte) (secondSubkey[15] ^ rb);
                }
                // Only the final block is masked with the second subkey. The earlier blocks stay
                // plain data.
                System.arraycopy(this.helper.xor(Arrays.copyOfRange(padded, padded.length - blockSize, padded.length), secondSubkey), 0, padded, padded.length - blockSize, blockSize);
            }
            // Each block is xored with the running value and encrypted, and the output becomes the
            // next running value.
            for (; offset < padded.length; offset += blockSize) {
                chain = this.cipher.doFinal(this.helper.xor(chain, Arrays.copyOfRange(padded, offset, offset + blockSize)));
            }
            int last = stateIndexNext + 75;
            stateIndex = last % 128;
            if (last % 2 == 0) {
                throw new NullPointerException();
            }
            // The tag is the final chained block, so its length equals the block size.
            return chain;
        } catch (IllegalBlockSizeException e) {
            throw new CipherException(e.getMessage());
        } catch (BadPaddingException e2) {
            throw new CipherException(e2.getMessage());
        } catch (InvalidKeyException e3) {
            throw new CipherException(e3.getMessage());
        } catch (InvalidAlgorithmParameterException e4) {
            throw new CipherException(e4.getMessage());
        }
    }

    @Override
    public final int getBlockSize() {
        int i = (stateIndex + 111) % 128;
        stateIndexNext = i;
        if (i % 2 == 0) {
            return this.cipher.getBlockSize();
        }
        this.cipher.getBlockSize();
        throw new ArithmeticException();
    }

    @Override
    public final byte[] transform(KeyHandle keyHandle, byte[] input, byte[] parameter) {
        stateIndex = ((stateIndexNext + 29) % 128);
        stateIndexNext = ((stateIndex + 89) % 128);
        return null;
    }

    @Override
    public final byte[] decrypt(KeyHandle keyHandle, byte[] iv, byte[] data) {
        stateIndexNext = ((stateIndex + 3) % 128);
        Key key = ((SecretKeyHandle) keyHandle).key;
        try {
            // A null IV becomes all zeros of block length. It is only passed to init in CBC mode.
            if (iv == null) {
                iv = new byte[this.cipher.getBlockSize()];
            }
            // Opmode 2 is Cipher.DECRYPT_MODE. Modes other than CBC are initialised without
            // parameters.
            if (this.mode == CipherConfig.Mode.CBC) {
                this.cipher.init(2, key, new IvParameterSpec(iv));
                stateIndex = ((stateIndexNext + 31) % 128);
            } else {
                this.cipher.init(2, key);
            }
            // Any padding check belongs to the transformation chosen in the constructor; this
            // method adds no unpadding of its own.
            return this.cipher.doFinal(data);
        } catch (InvalidKeyException e) {
            throw new CipherException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e2) {
            throw new CipherException(e2.getMessage());
        } catch (IllegalBlockSizeException e3) {
            throw new CipherException(e3.getMessage());
        } catch (BadPaddingException e4) {
            throw new CipherException(e4.getMessage());
        }
    }

    @Override
    public final byte[] encrypt(KeyHandle keyHandle, byte[] iv, byte[] data) {
        Key key = ((SecretKeyHandle) keyHandle).key;
        try {
            // A missing IV defaults to zeros. ECB then ignores it, but every other mode receives
            // it.
            if (iv == null) {
                iv = new byte[this.cipher.getBlockSize()];
                stateIndexNext = ((stateIndex + 1) % 128);
            }
            // Opmode 1 is Cipher.ENCRYPT_MODE. Only ECB skips the IvParameterSpec.
            if (this.mode == CipherConfig.Mode.ECB) {
                this.cipher.init(1, key);
                stateIndex = ((stateIndexNext + 35) % 128);
            } else {
                this.cipher.init(1, key, new IvParameterSpec(iv));
                stateIndex = ((stateIndexNext + 23) % 128);
            }
            // The whole input is processed in one doFinal call. Input that is not block-aligned
            // relies on the transformation's own padding.
            byte[] result = this.cipher.doFinal(data);
            stateIndexNext = ((stateIndex + 37) % 128);
            if (stateIndexNext % 2 != 0) {
                throw null;
            }
            return result;
        } catch (InvalidKeyException e) {
            throw new CipherException(e.getMessage());
        } catch (InvalidAlgorithmParameterException e2) {
            throw new CipherException(e2.getMessage());
        } catch (IllegalBlockSizeException e3) {
            throw new CipherException(e3.getMessage());
        } catch (BadPaddingException e4) {
            throw new CipherException(e4.getMessage());
        }
    }

    // Decodes an obfuscated string from encodedTable; parts of the work are done by methods looked up through reflection.
    private static void decodeString(int seed, short s, byte b, int start, int lengthSeed, Object[] out) {
        // The state object carries the read index, the character position and the previous and
        // current characters across the reflective calls and the loop.
        DecodeState2 decodeState = new DecodeState2();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            int count;
            Object[] args = new Object[2];
            args[1] = -1425371459;
            args[0] = lengthSeed;
            // Reflected methods are cached under fixed integer keys, so the class load and the
            // getMethod lookup happen only once per key.
            Object method = DynamicLoader.methodCache.get(2046339512);
            if (method == null) {
                method = ((Class) DynamicLoader.loadClass((char) (MotionEvent.axisFromString("") + 1), 8 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.getCapsMode("", 0, 0))).getMethod("r", int.class, int.class);
                DynamicLoader.methodCache.put(2046339512, method);
            }
            // The first reflective call turns lengthSeed into count. A result of -1 sends decoding
            // down the table-derived branch below.
            count = ((Integer) ((Method) method).invoke(null, args)).intValue();
            int flag;
            if (count == -1) {
                flag = 1;
            } else {
                flag = 0;
            }
            // In this branch every table byte is first passed through the reflected method "t",
            // and then count is recomputed from the entry chosen by the reflected "r" applied to
            // start.
            if (flag != 0) {
                byte[] table = encodedTable;
                if (table != null) {
                    int length = table.length;
                    byte[] decodedTable = new byte[length];
                    for (int i = 0; i < length; i++) {
                        state3 = ((counter + 71) % 128);
                        byte value = table[i];
                        Object[] byteArgs = {(int) value};
                        Object byteMethod = DynamicLoader.methodCache.get(1971075851);
                        if (byteMethod == null) {
                            char c = (char) TextUtils.getOffsetAfter("", 0);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            byteMethod = ((Class) DynamicLoader.loadClass(c, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7, ViewConfiguration.getKeyRepeatTimeout() >> 16)).getMethod("t", int.class);
                            DynamicLoader.methodCache.put(1971075851, byteMethod);
                        }
                        decodedTable[i] = ((Byte) ((Method) byteMethod).invoke(null, byteArgs)).byteValue();
                    }
                    table = decodedTable;
                }
                if (table == null) {
                    throw null;
                }
                int next = state3 + 123;
                counter = next % 128;
                byte value;
                long adjustment;
                if (next % 2 != 0) {
                    byte[] source = encodedTable;
                    Object[] indexArgs = new Object[2];
                    indexArgs[1] = -949980141;
                    indexArgs[0] = start;
                    Object indexMethod = DynamicLoader.methodCache.get(2046339512);
                    if (indexMethod == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        indexMethod = ((Class) DynamicLoader.loadClass((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1), TextUtils.lastIndexOf("", '0') + 9, KeyEvent.normalizeMetaState(0))).getMethod("r", int.class, int.class);
                        DynamicLoader.methodCache.put(2046339512, indexMethod);
                    }
                    int index = ((Integer) ((Method) indexMethod).invoke(null, indexArgs)).intValue();
                    value = (byte) (int) (source[index] / 5816760347411517137L);
                    adjustment = 5816760345986145678L;
                } else {
                    byte[] source = encodedTable;
                    Object[] indexArgs = new Object[2];
                    indexArgs[1] = -949980141;
                    indexArgs[0] = start;
                    Object indexMethod = DynamicLoader.methodCache.get(2046339512);
                    if (indexMethod == null) {
                        char c = (char) View.resolveSize(0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        indexMethod = ((Class) DynamicLoader.loadClass(c, 9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), 48 - AndroidCharacter.getMirror('0'))).getMethod("r", int.class, int.class);
                        DynamicLoader.methodCache.put(2046339512, indexMethod);
                    }
                    int index = ((Integer) ((Method) indexMethod).invoke(null, indexArgs)).intValue();
                    value = (byte) (int) (source[index] ^ 0x50b948b7ab0a8ed1L);
                    adjustment = -5816760348836888468L;
                }
                // The count is narrowed to a byte, so it always falls between -128 and 127. A
                // count of zero or less produces an empty string.
                count = (byte) (value + (int) adjustment);
            }
            if (count > 0) {
                int extra;
                if (flag != 0) {
                    extra = 1;
                } else {
                    counter = ((state3 + 35) % 128);
                    extra = 0;
                }
                // The read index comes from start and count, with one extra step when the count
                // was derived from the table.
                decodeState.index = start + count - -1818950336 + extra;
                Object[] firstCharArgs = new Object[4];
                firstCharArgs[3] = stringBuilder;
                firstCharArgs[2] = 621069789;
                firstCharArgs[1] = seed;
                firstCharArgs[0] = decodeState;
                Object firstCharMethod = DynamicLoader.methodCache.get(-1969530793);
                if (firstCharMethod == null) {
                    char c = (char) TextUtils.getOffsetBefore("", 0);
                    int classArg = Color.argb(0, 0, 0, 0) + 8;
                    float pointLength = PointF.length(0.0f, 0.0f);
                    firstCharMethod = ((Class) DynamicLoader.loadClass(c, classArg, pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1)).getMethod("q", Object.class, int.class, int.class, Object.class);
                    DynamicLoader.methodCache.put(-1969530793, firstCharMethod);
                }
                // The reflected "q" produces the first character into decodeState.current, and it
                // is appended before the loop so the loop can build on it.
                Object result = ((Method) firstCharMethod).invoke(null, firstCharArgs);
                ((StringBuilder) result).append(decodeState.current);
                decodeState.previous = decodeState.current;
                byte[] table = encodedTable;
                if (table != null) {
                    int length = table.length;
                    byte[] decodedTable = new byte[length];
                    for (int i = 0; i < length; i++) {
                        decodedTable[i] = (byte) (int) (table[i] ^ 0x50b948b7ab0a8ed1L);
                    }
                    table = decodedTable;
                }
                int hasTable = table != null ? 1 : 0;
                decodeState.position = 1;
                // Each further character is built from the previous one plus a table byte combined
                // with s and b. With a count of 5, four more characters are appended after the
                // first.
                while (decodeState.position < count) {
                    if (hasTable == 0) {
                        decodeState.index--;
                        throw null;
                    }
                    int next = state3 + 23;
                    counter = next % 128;
                    int character;
                    if (next % 2 != 0) {
                        byte[] source = encodedTable;
                        int index = decodeState.index;
                        decodeState.index = index << 1;
                        byte value = (byte) (int) (source[index] / 5816760347411517137L);
                        character = decodeState.previous - ((byte) (value % s) ^ b);
                    } else {
                        byte value = (byte) (int) (encodedTable[decodeState.index--] ^ 0x50b948b7ab0a8ed1L);
                        // The read index moves one entry down per character in this branch.
                        character = decodeState.previous + ((byte) (value + s) ^ b);
                    }
                    decodeState.current = (char) character;
                    stringBuilder.append(decodeState.current);
                    decodeState.previous = decodeState.current;
                    decodeState.position++;
                }
            }
            // Callers read the result from out[0] because the method itself returns nothing.
            out[0] = stringBuilder.toString();
        } catch (Throwable th) {
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // underlying cause is rethrown when present.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
    }

    @Override
    public final byte[] pad(byte[] data, CipherEngine.Padding padding, int extraLength) {
        stateIndexNext = ((stateIndex + 57) % 128);
        if (stateIndexNext % 2 != 0) {
            throw new NullPointerException();
        }
        // Null and empty inputs are returned as the same reference without a copy.
        if (data == null) {
            return data;
        }
        if (data.length == 0) {
            stateIndexNext = ((stateIndex + 77) % 128);
            return data;
        }
        int blockSize = this.cipher.getBlockSize();
        // This is the number of zero bytes needed to reach a block boundary after the data and the
        // extra length. For example, 5 data bytes plus 3 extra in 16-byte blocks gives (16 - 8) %
        // 16 = 8, and the result is 0 when already aligned.
        int padLength = (blockSize - (data.length + extraLength) % blockSize) % blockSize;
        switch (padding) {
            // The data is copied to the front of the new array. The extra length and the padding
            // are left as zero bytes.
            case ZEROS: {
                byte[] padded = new byte[data.length + extraLength + padLength];
                System.arraycopy(data, 0, padded, 0, data.length);
                return padded;
            }
            // The 0x80 marker is written directly after the data only when there is room to pad.
            case ONE_AND_ZEROS:
                if (padLength > 0) {
                    stateIndexNext = ((stateIndex + 79) % 128);
                    byte[] padded = new byte[data.length + extraLength + padLength];
                    System.arraycopy(data, 0, padded, 0, data.length);
                    padded[data.length] = Byte.MIN_VALUE;
                    return padded;
                }
                // Input that is already aligned is returned as is, with no marker and no copy.
                return data;
            default:
                return data;
        }
    }

    @Override
    public final byte[] mac(KeyHandle keyHandle, byte[] data) {
        stateIndexNext = ((stateIndex + 95) % 128);
        // Starts cmac from a fresh 16-byte zero block, so the result is the plain tag of data
        // under the key.
        byte[] result = cmac(keyHandle, data, new byte[16]);
        stateIndex = ((stateIndexNext + 71) % 128);
        return result;
    }

    @Override
    public final KeyHandle createKey(byte[] keyBytes) {
        int length = keyBytes.length;
        int deadChar = KeyEvent.getDeadChar(0, 0);
        short velocityShift = (short) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        byte green = (byte) (Color.green(0) - 53);
        int indexOf = TextUtils.indexOf("", '0', 0);
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        Object[] keyAlgorithm = new Object[1];
        // The key algorithm name is rebuilt with decodeString from its own argument set, the same
        // way as the transformation pieces.
        decodeString(deadChar + 1911665973, velocityShift, green, indexOf - 1818950325, -105 - (scrollBarSize >> 8), keyAlgorithm);
        // The whole keyBytes array is used. Its length must suit the decoded algorithm, or cipher
        // init later fails with InvalidKeyException, which the operations rethrow as
        // CipherException.
        SecretKeySpec spec = new SecretKeySpec(keyBytes, 0, length, ((String) keyAlgorithm[0]).intern());
        SecretKeyHandle keyHandle = new SecretKeyHandle();
        keyHandle.key = spec;
        return keyHandle;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so a checked exception passes through
        // without being declared. The return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
