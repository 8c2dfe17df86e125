/*
 * Derives and evaluates a keyed tree of block-cipher outputs. The key seeds a chain in which
 * getPRG encrypts a constant 16-byte block under the current value. generateSecretPlaintexts fills
 * a table of 2^stepBits plaintexts plus one updated-key slot. doEval walks the input nibble by
 * nibble, each time encrypting the table entry picked by the nibble under the running value. Calls
 * go in this order: the constructor, which sets the key and cipher, then generateSecretPlaintexts,
 * then any doEval; setCheckpoint and rewindUpdatedKey replace only the updated-key slot. String
 * constants such as the cipher transformation, the key algorithm and the log tags come from
 * resolveString, which reads the static table and seed set by decode.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import support.Logger;
import support.Modules;
import support.ReflectionCache;

class Lrp_Eval {

    /**
     * Log tag, resolved once in the static initializer after decode has filled the encoded table.
     */
    private static final String TAG;

    // Control-flow counters
    private static int counterBase;

    /**
     * Character table that resolveString reads at offset plus index; decode sets it and must run
     * before any resolveString call.
     */
    private static char[] encoded;
    private static int counterNext = 1;

    /**
     * phase and lastPhase are static, so every instance advances the same pair of counters; each
     * update keeps them in 0..127 by taking the remainder modulo 128.
     */
    private static int phase = 1;

    /**
     * Passed with each character to the second reflective helper in resolveString.
     */
    private static long seed;
    Modules modulesObj;
    /**
     * Bits consumed per evaluation step, fixed at 4, so one nibble indexes 2^4 = 16 plaintexts and
     * index 16 is the updated-key slot.
     */
    private final int stepBits;
    /**
     * Shared by every aesOperation call, which re-initializes it each time, so calls on one
     * instance must not overlap.
     */
    private Cipher cipher;
    private byte[] key;
    /**
     * Indices 0..15 hold the per-nibble plaintexts and index 16 holds the updated key, which
     * doEval uses as its starting value.
     */
    private byte[][] secretPlaintexts;

    private static int lastPhase;

    public Lrp_Eval(byte[] keyBytes) {
        this.stepBits = 4;
        // The key is set before the cipher is created; if the transformation lookup fails, the
        // error is only logged and cipher stays unset.
        setKey(keyBytes);
        try {
            int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
            int edgeSlop = ViewConfiguration.getEdgeSlop();
            char decodeKey = (char) (49211 - (ViewConfiguration.getPressedStateDuration() >> 16));
            Object[] result = new Object[1];
            resolveString(17 - absoluteGravity, edgeSlop >> 16, decodeKey, result);
            this.cipher = Cipher.getInstance(((String) result[0]).intern());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            Logger logger = this.modulesObj.logger;
            Logger.Level level = Logger.Level.ERROR;
            int blue = Color.blue(0);
            int scrollDefaultDelay = ViewConfiguration.getScrollDefaultDelay();
            char decodeKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
            Object[] result = new Object[1];
            resolveString(blue + 8, 17 - (scrollDefaultDelay >> 16), decodeKey, result);
            logger.log(level, ((String) result[0]).intern(), e.getMessage());
        }

    }

    public void setKey(byte[] keyBytes) {
        phase = (lastPhase + 109) % 128;
        // Cloning keeps later changes to the caller's array from altering derived values.
        this.key = keyBytes.clone();
        int next = lastPhase + 79;
        phase = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Rebuilds the whole table from the key: starting from getPRG(key, 0), each round stores
     * getPRG(chain, 1) as the next plaintext and replaces the chain with getPRG(chain, 0), then
     * fills the updated-key slot for updateCount. Must run before doEval or setCheckpoint, which
     * index the table.
     */
    public void generateSecretPlaintexts(int updateCount) {
        int next = phase + 101;
        lastPhase = next % 128;
        byte[] prg;
        if (next % 2 != 0) {
            prg = getPRG(this.key, 0);
            this.secretPlaintexts = new byte[(int) (Math.pow(2.0, this.stepBits) - 1.0)][];
        } else {
            prg = getPRG(this.key, 0);
            this.secretPlaintexts = new byte[(int) (Math.pow(2.0, this.stepBits) + 1.0)][];
        }
        // The loop stops one short of the table length, leaving the last slot for
        // generateUpdatedKey; with 17 entries it fills indices 0 through 15.
        int index = 0;
        while (true) {
            byte[][] plaintexts = this.secretPlaintexts;
            if (index >= plaintexts.length - 1) {
                break;
            }
            phase = (lastPhase + 123) % 128;
            plaintexts[index] = getPRG(prg, 1);
            prg = getPRG(prg, 0);
            index++;
        }
        generateUpdatedKey(updateCount);
        phase = (lastPhase + 125) % 128;
    }

    /**
     * Sets the static table and seed that resolveString reads; the static initializer calls it
     * first.
     */
    static void decode() {
        encoded = new char[]{};
        seed = 3563613550124531191L;
    }

    /**
     * The unchecked generic cast lets a checked Throwable be rethrown from a method that declares
     * none; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable th) throws E {
        throw (E) th;
    }

    // Decodes a string from the encoded table through reflectively loaded helpers
    private static void resolveString(int size, int offset, char key, Object[] result) {
        // Builds the string in two passes. The first maps each encoded character through two
        // helpers fetched by reflection, each cached in ReflectionCache.methods under a fixed
        // integer key, and stores the results in temp. The second narrows each long to a char. A
        // third cached helper advances IndexHolder.index, so both loops rely on that call to move
        // forward.
        try {
            IndexHolder indexHolder = new IndexHolder();
            long[] temp = new long[size];
            indexHolder.index = 0;
            Throwable failure;
            outer:
            while (true) {
                if (indexHolder.index >= size) {
                    char[] decoded = new char[size];
                    indexHolder.index = 0;
                    while (indexHolder.index < size) {
                        counterNext = (counterBase + 35) % 128;
                        // The char cast keeps only the low 16 bits of each long.
                        decoded[indexHolder.index] = (char) (int) temp[indexHolder.index];
                        try {
                            Object[] args = {indexHolder, indexHolder};
                            Object method = ReflectionCache.methods.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (-16777216
                                        - Color.rgb(0, 0, 0)), 8 - View.combineMeasuredStates(0, 0),
                                        ViewConfiguration.getScrollBarSize() >> 8))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable th) {
                            failure = th;
                            break outer;
                        }
                        counterNext = (counterBase + 71) % 128;
                    }
                    String decodedString = new String(decoded);
                    counterNext = (counterBase + 3) % 128;
                    // The result goes back through the one-element array rather than a return
                    // value.
                    result[0] = decodedString;
                    return;
                }
                int position = indexHolder.index;
                char encodedChar = encoded[offset + indexHolder.index];
                long charValue;
                try {
                    Object[] args = {(int) encodedChar};
                    Object method = ReflectionCache.methods.get(1970509822);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.keyCodeFromString(""),
                                8 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class);
                        ReflectionCache.methods.put(1970509822, method);
                    }
                    charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                long currentIndex = indexHolder.index;
                long currentSeed = seed;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    // Filled in reverse, the final order is character value, index, seed, key,
                    // matching the long, long, long, int signature looked up below.
                    args[3] = (int) key;
                    args[2] = currentSeed;
                    args[1] = currentIndex;
                    args[0] = charValue;
                    Object method = ReflectionCache.methods.get(1079641898);
                    if (method == null) {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        char classKey = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                        int classLength = 8 - TextUtils.indexOf("", "", 0, 0);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        method = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        ReflectionCache.methods.put(1079641898, method);
                    }
                    decodedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    failure = th;
                    break;
                }
                temp[position] = decodedValue;
                try {
                    Object[] args = {indexHolder, indexHolder};
                    Object method = ReflectionCache.methods.get(-647404888);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ReflectionCache.loadClass((char) (1
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                8 - (KeyEvent.getMaxKeyCode() >> 16), ViewConfiguration.getFadingEdgeLength() >> 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methods.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable th) {
                    failure = th;
                }
                break;
            }
            // Method.invoke wraps failures from the called method in InvocationTargetException, so
            // the underlying cause is rethrown when present; sneakyThrow below lets checked
            // exceptions escape without a throws clause.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Recomputes the updated-key slot from the key for the given count, discarding any value set
     * by setCheckpoint; the plaintext entries are left as they are.
     */
    void rewindUpdatedKey(int updateCount) {
        lastPhase = (phase + 41) % 128;
        generateUpdatedKey(updateCount);
        int next = phase + 43;
        lastPhase = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Stores a copy of the checkpoint in the updated-key slot, so later doEval calls start from it
     * instead of recomputing the chain; generateSecretPlaintexts must have sized the table first.
     */
    public void setCheckpoint(byte[] checkpoint) {
        int next = phase + 85;
        lastPhase = next % 128;
        if (next % 2 != 0) {
            this.secretPlaintexts[(int) Math.pow(2.0, this.stepBits)] = checkpoint.clone();
            throw new NullPointerException();
        }
        this.secretPlaintexts[(int) Math.pow(2.0, this.stepBits)] = checkpoint.clone();
        lastPhase = (phase + 95) % 128;
    }

    /**
     * Walks a separate chain started from getPRG(key, 1): each round writes getPRG(chain, 1) into
     * slot 16 and advances the chain with getPRG(chain, 0), so only the last round's value
     * remains. Example with step starting at 0 and updateCount 2: three rounds run (step 0, 1, 2),
     * and slot 16 ends as the output taken from the third chain value.
     */
    private void generateUpdatedKey(int updateCount) {
        byte[] prg;
        int step;
        int next = lastPhase + 55;
        phase = next % 128;
        if (next % 2 == 0) {
            prg = getPRG(this.key, 1);
            step = 1;
        } else {
            prg = getPRG(this.key, 1);
            step = 0;
        }
        lastPhase = (phase + 77) % 128;
        while (step <= updateCount) {
            int loopNext = phase + 83;
            lastPhase = loopNext % 128;
            if (loopNext % 2 != 0) {
                this.secretPlaintexts[(int) Math.pow(2.0, this.stepBits)] = getPRG(prg, 1);
                prg = getPRG(prg, 0);
                step += 84;
                continue;
            }
            this.secretPlaintexts[(int) Math.pow(2.0, this.stepBits)] = getPRG(prg, 1);
            prg = getPRG(prg, 0);
            step++;
        }
        lastPhase = (phase + 67) % 128;
    }

    /**
     * Encrypts a 16-byte block filled with one repeated byte, using input as the key, so the
     * 16-byte output can serve as the next key. Selector 1 always fills with 170; selector 0 picks
     * 67 or 85 from the parity of the shared counter.
     */
    private byte[] getPRG(byte[] input, int selector) {
        int next = phase + 107;
        int state = next % 128;
        lastPhase = state;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        int fillValue;
        if (selector == 0) {
            state += 51;
            phase = state % 128;
            fillValue = state % 2 == 0 ? 67 : 85;
        } else {
            fillValue = 170;
        }
        byte fillByte = (byte) fillValue;
        byte[] block = new byte[16];
        Arrays.fill(block, fillByte);
        byte[] aesOperation = aesOperation(input, block, true);
        int after = phase + 31;
        lastPhase = after % 128;
        if (after % 2 != 0) {
            throw new ArithmeticException();
        }
        return aesOperation;
    }

    /**
     * Sets up the shared cipher with keyBytes and runs one doFinal over data. Mode 1 is
     * Cipher.ENCRYPT_MODE and 2 is Cipher.DECRYPT_MODE; every caller in this class passes true.
     */
    protected byte[] aesOperation(byte[] keyBytes, byte[] data, boolean encrypt) {
        byte[] output;
        int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
        byte metaMask = (byte) KeyEvent.getModifierMetaStateMask();
        char decodeKey = (char) (35365 - Color.argb(0, 0, 0, 0));
        Object[] algorithm = new Object[1];
        resolveString((pressedStateDuration >> 16) + 3, 24 - metaMask, decodeKey, algorithm);
        // The key algorithm name comes from resolveString, as does the transformation used in the
        // constructor.
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, ((String) algorithm[0]).intern());
        try {
            if (encrypt) {
                this.cipher.init(1, secretKeySpec);
            } else {
                this.cipher.init(2, secretKeySpec);
                lastPhase = (phase + 85) % 128;
            }
        } catch (InvalidKeyException e) {
            Logger logger = this.modulesObj.logger;
            Logger.Level level = Logger.Level.WARNING;
            int argb = Color.argb(0, 0, 0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char tagKey = (char) (ViewConfiguration.getFadingEdgeLength() >> 16);
            Object[] tag = new Object[1];
            resolveString(8 - argb, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 16, tagKey, tag);
            logger.log(level, ((String) tag[0]).intern(), e.getMessage());
        }
        try {
            output = this.cipher.doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e2) {
            Logger logger = this.modulesObj.logger;
            Logger.Level level = Logger.Level.WARNING;
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            int gidForName = android.os.Process.getGidForName("");
            char tagKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            Object[] tag = new Object[1];
            resolveString(8 - (maximumDrawingCacheSize >> 24), gidForName + 18, tagKey, tag);
            logger.log(level, ((String) tag[0]).intern(), e2.getMessage());
            output = null;
        }
        phase = (lastPhase + 1) % 128;
        return output;
    }

    /**
     * Runs nibbleCount steps, reading the input four bits at a time from the high nibble of byte 0
     * onward. Each step encrypts the table entry chosen by the nibble, using the running value as
     * key. Example: input {0xA3} with nibbleCount 2 uses entry 10 and then entry 3. With whiten
     * set, the result is encrypted once more over a zero block.
     */
    byte[] doEval(byte[] input, int nibbleCount, boolean whiten) {
        byte[][] plaintexts = this.secretPlaintexts;
        // The starting value is a copy of the last table slot (the updated key or a checkpoint),
        // so the table itself is not modified.
        byte[] doEval = plaintexts[plaintexts.length - 1].clone();
        int bitOffset = 0;
        // nibbleCount << 2 converts the count to bits; 2 nibbles give a limit of 8 bits, so
        // offsets 0 and 4 are read.
        while (bitOffset < nibbleCount << 2) {
            int next = phase + 105;
            lastPhase = next % 128;
            if (next % 2 != 0) {
                doEval = aesOperation(doEval, this.secretPlaintexts[getNibbleValue(input, bitOffset)], true);
                bitOffset <<= this.stepBits;
                continue;
            }
            doEval = aesOperation(doEval, this.secretPlaintexts[getNibbleValue(input, bitOffset)], true);
            bitOffset += this.stepBits;
        }
        if (whiten) {
            int next = phase + 95;
            lastPhase = next % 128;
            if (next % 2 != 0) {
                withenOutput(doEval);
                throw null;
            }
            doEval = withenOutput(doEval);
        }
        int after = phase + 57;
        lastPhase = after % 128;
        if (after % 2 != 0) {
            throw new NullPointerException();
        }
        return doEval;
    }

    /**
     * Encrypts a 16-byte all-zero block, using data as the key, and returns that as the final
     * evaluation output.
     */
    private byte[] withenOutput(byte[] data) {
        lastPhase = (phase + 59) % 128;
        byte[] aesOperation = aesOperation(data, new byte[16], true);
        lastPhase = (phase + 15) % 128;
        return aesOperation;
    }

    // Reads the 4-bit value starting at the given bit offset
    private int getNibbleValue(byte[] data, int bitOffset) {
        int state = phase;
        int next = state + 101;
        lastPhase = next % 128;
        int masked;
        int shift;
        if (next % 2 != 0) {
            masked = data[bitOffset + 16] & (18835 - (bitOffset - 32));
            shift = 2 >> (bitOffset + 93);
        } else {
            // The nibble comes from byte bitOffset / 8 with mask 240 >> bitInByte and shift 4 -
            // bitInByte. For 0xA3, bitOffset 0 gives mask 240 and shift 4, hence 10; bitOffset 4
            // gives mask 15 and shift 0, hence 3. Offsets that step by 4 keep bitInByte at 0 or 4.
            int byteIndex = bitOffset / 8;
            int bitInByte = bitOffset % 8;
            masked = data[byteIndex] & (240 >> bitInByte);
            shift = 4 - bitInByte;
        }
        state += 17;
        lastPhase = state % 128;
        return masked >> shift;
    }

    static {
        // decode must run before any resolveString call, since resolveString reads encoded and
        // seed; TAG is resolved right after.
        decode();
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        float minVolume = AudioTrack.getMinVolume();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char decodeKey = (char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
        Object[] result = new Object[1];
        resolveString(8 - absoluteGravity, 17 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), decodeKey, result);
        TAG = ((String) result[0]).intern();
        int next = phase + 65;
        lastPhase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }
}
