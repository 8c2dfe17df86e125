/*
 * Encrypts and decrypts data in LRICB mode on top of the Lrp_Eval key evaluation. doEnc and doDec
 * both run doCrypt, which checks the input, works out the block count and how many IV nibbles
 * change across all blocks, and rewinds the updated key. It then evaluates the fixed IV prefix
 * once as a checkpoint. For each 16-byte block it derives a key from the checkpoint and the
 * counter's low nibbles, pads the block with 0x80 if needed, and runs AES on it. The static int
 * fields are shared by every instance and are written by almost every method.
 */
package com.ralvelor.nfclib.desfire;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.security.cipher.CharCipherState;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;

import reflection.ReflectionCache;

/**
 * This class derived from {@link Lrp_Eval} and implements LRICB crypto logic
 */
class Lrp_LRICB extends Lrp_Eval {

    /**
     * Key index used to generate the secret plaintexts and rewound to at the start of every
     * doCrypt call, so repeated calls on one instance start from the same updated key.
     */
    private final int encryptionKeyIndex;
    private static int currentState = 1;
    /**
     * The four static chars are the round key material that decodeString mixes into each character
     * pair.
     */
    private static char keyCharA = '\u7478';
    private static char keyCharB = '\uaeba';
    private static int stateCounter = 1;
    private static char keyCharC = '\uc4df';
    private static int pendingState = 0;
    private static char keyCharD = '\u30af';
    private static int stateHolder = 0;

    public Lrp_LRICB(byte[] key, int encryptionKeyIndex) {
        super(key);
        this.encryptionKeyIndex = encryptionKeyIndex;
        // Secret plaintexts must exist before the first doEval; the constructor generates them for
        // the same index that doCrypt later rewinds to.
        this.generateSecretPlaintexts(encryptionKeyIndex);
    }

    /**
     * Encrypts data using iv as a block counter whose low ivNibbles nibbles (4 bits each) may
     * change; with padding the output gains room for the 0x80 marker.
     */
    public byte[] doEnc(byte[] iv, int ivNibbles, byte[] data, boolean padding) throws Exception {
        stateCounter = (stateHolder + 31) % 128;
        int parity = stateCounter % 2;
        byte[] result = this.doCrypt(iv, ivNibbles, data, padding, true);
        stateCounter = (stateHolder + 81) % 128;
        return result;
    }

    /**
     * Decrypts with the same counter scheme as doEnc; with padding the trailing 0x80 marker and
     * anything after it are removed from the output.
     */
    public byte[] doDec(byte[] iv, int ivNibbles, byte[] data, boolean padding) throws Exception {
        stateCounter = (stateHolder + 5) % 128;
        int parity = stateCounter % 2;
        return this.doCrypt(iv, ivNibbles, data, padding, false);
    }

    private byte[] doCrypt(byte[] iv, int ivNibbles, byte[] data, boolean padding, boolean encrypt) throws Exception {
        //
        // Validate the input length.
        //
        validateInput(data, padding);

        BigInteger counter = new BigInteger(1, iv);
        // With padding on encryption, a 16-byte input needs 2 blocks, not 1, so that the marker
        // gets a block of its own.
        int numBlocks = getNumBlocks(data, padding, encrypt);

        //
        // Number of counter nibbles that change over all blocks.
        //
        int numChangingNibbles = getNumChangingNibbles(ivNibbles, data, counter, numBlocks);

        //
        // Allocate the result block which is a multiple of 16 bytes.
        //
        byte[] result = new byte[numBlocks << 4];

        //
        // Rewind the updated key to the encryption key index.
        //
        rewindUpdatedKey(this.encryptionKeyIndex);

        //
        // Evaluate the fixed part of the IV and store it as checkpoint.
        //
        byte[] checkpoint = doEval(iv, ivNibbles - numChangingNibbles, false);
        // Each block evaluation below resumes from this checkpoint, so the IV prefix that never
        // changes is evaluated once per call instead of once per block.
        setCheckpoint(checkpoint);

        int blockIndex = 0;

        //
        // Process in a loop if more than one block.
        //
        for (; blockIndex < numBlocks; ++blockIndex) {
            int offset = blockIndex << 4;

            //
            // Extract one block's worth of input.
            //
            byte[] block = Arrays.copyOfRange(data, offset, offset + Math.min(data.length - offset, 16));

            //
            // Reduce the counter to its changing nibbles.
            //
            byte[] reducedIv = getReducedIV(counter, numChangingNibbles);

            //
            // Evaluate the reduced counter from the checkpoint to get the block key.
            //
            byte[] blockKey = doEval(reducedIv, numChangingNibbles, true);

            byte[] transformed = LRP_LRICB_FinalTransformation(block, blockKey, encrypt);
            System.arraycopy(transformed, 0, result, offset, 16);
            // The counter moves one step per block, so block n uses iv+n, reduced to its changing
            // nibbles.
            counter = counter.add(BigInteger.ONE);
            //
            // If the counter exceeds 4 * ivNibbles bits, roll over so that it starts from zero again.
            //
            if (counter.bitLength() > ivNibbles << 2) {
                // Example: with ivNibbles = 2, counter 0xFF becomes 0x100, which has 9 bits, more
                // than 8, so it restarts at 0.
                counter = BigInteger.ZERO;
                stateHolder = (stateCounter + 57) % 128;
            }
        }

        if (!encrypt) {
            stateCounter = (stateHolder + 31) % 128;
            if (padding) {
                //
                // Strip padding after decryption.
                //
                result = stripPadding(result);
            }
        }
        stateHolder = (stateCounter + 23) % 128;
        return result;
    }

    /**
     * Scans back from the end, counting bytes up to and including the first 0x80 found. Example:
     * 32 bytes with the last 0x80 at index 20 give a padding length of 12 and a 20-byte result. If
     * every byte is counted, the else-less length check treats the whole array as padding.
     */
    private byte[] stripPadding(byte[] data) {
        int paddingLength = 0;
        stateHolder = (stateCounter + 1) % 128;
        int parity = stateHolder % 2;
        int index;
        if (parity == 0) {
            index = data.length - 1;
        } else {
            index = 0;
            ++paddingLength;
        }

        while (index >= 0) {
            ++paddingLength;
            if (data[index] == -128) {
                break;
            }
            stateCounter = (stateHolder + 7) % 128;
            --index;
        }

        byte[] result;
        if (data.length == paddingLength) {
            parity = (stateCounter + 1) % 128;
            stateHolder = parity;
            parity %= 2;
            if (parity != 0) {
                result = new byte[1];
            } else {
                result = new byte[0];
            }
        } else {
            result = Arrays.copyOfRange(data, 0, data.length - paddingLength);
        }
        return result;
    }

    /**
     * Decodes an obfuscated string of the given length into result[0].
     */
    private static void decodeString(String s, int length, Object[] result) {
        try {
            int state = currentState + 29;
            pendingState = state % 128;
            if (state % 2 != 0) {
                throw new NullPointerException();
            }
            char[] chars = s != null ? s.toCharArray() : null;
            CharCipherState cipherState = new CharCipherState();
            char[] output = new char[chars.length];
            cipherState.position = 0;
            char[] pair = new char[2];
            while (cipherState.position < chars.length) {
                pendingState = (currentState + 51) % 128;
                pair[0] = chars[cipherState.position];
                pair[1] = chars[cipherState.position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pendingState = (currentState + 3) % 128;
                    char right = pair[1];
                    char left = pair[0];
                    // Only the low 16 bits of the XOR survive the char cast, so only the low 16
                    // bits of the long constant affect keyD.
                    char keyD = (char) (keyCharD ^ 0xcecfd77c07cc4b9fL);
                    char keyC = keyCharC;
                    char newRight;
                    // Each half is mixed with the other through a reflectively loaded function.
                    try {
                        Object[] args = {(int) right, (left + sum) ^ ((left << 4) + keyD), left >>> 5, (int) keyC};
                        // The reflected method is looked up once and cached under a fixed integer
                        // key, so later rounds and later calls skip class loading.
                        Object method = ReflectionCache.methodCache.get(546053387);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass(
                                    (char) (48 - AndroidCharacter.getMirror('0')),
                                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 8,
                                    TextUtils.getOffsetAfter("", 0)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(546053387, method);
                        }
                        newRight = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target method, so the cause
                        // is rethrown so that callers see the target's own exception where one
                        // exists.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[1] = newRight;
                    char first = pair[0];
                    char keyB = (char) (keyCharB ^ 0xcecfd77c07cc4b9fL);
                    char keyA = keyCharA;
                    char newLeft;
                    try {
                        Object[] args = {(int) first, ((newRight << 4) + keyB) ^ (newRight + sum), newRight >>> 5,
                                (int) keyA};
                        Object method = ReflectionCache.methodCache.get(546053387);
                        if (method == null) {
                            char classKey = (char) TextUtils.indexOf("", "");
                            int classLength = 8 - KeyEvent.getDeadChar(0, 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            method = ((Class<?>) ReflectionCache.loadClass(classKey, classLength,
                                    1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                    .getMethod("", int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(546053387, method);
                        }
                        newLeft = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    pair[0] = newLeft;
                    // The sum starts at 58224 and drops by 40503 after each round, so each of the
                    // 16 rounds mixes in a different value.
                    sum -= 40503;
                }
                output[cipherState.position] = pair[0];
                output[cipherState.position + 1] = pair[1];
                // Advances the cipher state to the next pair.
                try {
                    Object[] args = {cipherState, cipherState};
                    Object method = ReflectionCache.methodCache.get(-223758166);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-223758166, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                currentState = (pendingState + 75) % 128;
            }
            // The length argument may be shorter than the decoded buffer, which drops trailing
            // characters of the last pair.
            result[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            // Checked exceptions from the reflective calls are rethrown without being declared on
            // this method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a zero-filled block, marks the first free byte with 0x80 when the input is shorter
     * than 16 bytes, and copies the input over the front. Example: 5 input bytes give bytes 0 to 4
     * from the data, 0x80 at index 5 and zeros after. A full 16-byte block gets no marker. The
     * block is then encrypted or decrypted with the per-block key.
     */
    private byte[] LRP_LRICB_FinalTransformation(byte[] data, byte[] key, boolean encrypt) {
        int state = stateCounter;
        int blockState = state + 67;
        byte[] block;
        stateHolder = blockState % 128;
        boolean needsPadding;
        if (blockState % 2 != 0) {
            block = new byte[17];
            needsPadding = data.length < 123;
        } else {
            block = new byte[16];
            needsPadding = data.length < 16;
        }

        if (needsPadding) {
            state += 21;
            stateHolder = state % 128;
            if (state % 2 != 0) {
                block[data.length] = 14;
            } else {
                block[data.length] = -128;
            }
        }

        // An empty input, such as the extra padding block, leaves only the marker and zeros in the
        // block.
        if (data.length > 0) {
            System.arraycopy(data, 0, block, 0, data.length);
        }

        return aesOperation(key, block, encrypt);//returning transformed value
    }

    /**
     * Keeps only the counter bits that change across the call and packs them into (nibbles+1)/2
     * bytes. With an odd nibble count the value is shifted left by one nibble so that it fills the
     * bytes from the top. Example: nibbles = 3 and counter 0xABC give 0xABC0, stored as {0xAB,
     * 0xC0}.
     */
    private byte[] getReducedIV(BigInteger counter, int nibbles) {
        int state = stateCounter + 91;
        stateHolder = state % 128;
        BigInteger reduced;
        if (state % 2 != 0) {
            BigInteger two = BigInteger.valueOf(2L);
            reduced = counter.mod(two.pow(nibbles - 3));
            if ((nibbles & 1) == 0) {
                reduced = reduced.shiftLeft(4);
            }
        } else {
            BigInteger two = BigInteger.valueOf(2L);
            reduced = counter.mod(two.pow(nibbles << 2));
            if ((nibbles & 1) == 1) {
                reduced = reduced.shiftLeft(4);
            }
        }

        byte[] reducedIv = new byte[(nibbles + 1) / 2];
        // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set; 0xABC0
        // comes out as {0x00, 0xAB, 0xC0}, one byte longer than the target.
        byte[] counterBytes = reduced.toByteArray();
        int skip = 0;
        if (counterBytes.length > reducedIv.length) {
            stateCounter = (stateHolder + 35) % 128;
            if (stateCounter % 2 != 0) {
                skip = 1;
            }
        }
        // Shorter values are right-aligned; for example, a reduced value of 5 in a 2-byte target
        // is written as {0x00, 0x05}.
        int destOffset = reducedIv.length - counterBytes.length + skip;
        try {
            // System.arraycopy checks bounds before it copies, so if it throws here the returned
            // array is still all zero.
            System.arraycopy(counterBytes, skip, reducedIv, destOffset, counterBytes.length - skip);
        } catch (Exception e) {
            PrintStream out = System.out;
            float value = TypedValue.complexToFloat(0);
            Object[] decoded = new Object[1];
            int decodedLength = 9 - (value > 0.0F ? 1 : (value == 0.0F ? 0 : -1));
            decodeString("", decodedLength, decoded);
            out.println(((String) decoded[0]).intern());
        }
        return reducedIv;
    }

    /**
     * XORing the start counter with its value after numBlocks steps leaves set bits exactly where
     * some bit changes, so the highest set bit bounds the changing part. Example: counter 0x0F and
     * 2 blocks give 0x11 XOR 0x0F = 0x1E, which has 5 bits and so 2 nibbles.
     */
    private static int getNumChangingNibbles(int ivNibbles, byte[] data, BigInteger counter, int numBlocks) {
        int changedBits = counter.add(BigInteger.valueOf(numBlocks)).xor(counter).bitLength();

        // Rounds bits up to whole nibbles: 5 bits become (5+3)/4 = 2 nibbles.
        int changingNibbles = (changedBits + 3) / 4;

        if (changingNibbles > ivNibbles) {
            stateCounter = (stateHolder + 103) % 128;
            if (stateCounter % 2 == 0) {
                throw new NullPointerException();
            }
        } else {
            // The count is capped at ivNibbles, since no more nibbles than the IV holds can
            // change.
            ivNibbles = changingNibbles;
        }

        stateCounter = (stateHolder + 33) % 128;
        return ivNibbles;
    }

    /**
     * Without padding, and for padded decryption, this is a ceiling division by 16; for example,
     * 20 bytes give 2 blocks. For padded encryption the formula (len+16)/16 always leaves room for
     * the marker; for example, 32 bytes give 3 blocks.
     */
    private static int getNumBlocks(byte[] data, boolean padding, boolean encrypt) {
        //
        // When padding on encryption, reserve room for a full padding block.
        //
        int state = stateCounter + 33;
        int numBlocks;
        stateHolder = state % 128;
        int parity = state % 2;
        if (parity != 0) {
            throw new NullPointerException();
        }
        if (!padding) {
            numBlocks = (data.length + 15) / 16;
        } else if (encrypt) {
            stateCounter = (stateHolder + 77) % 128;
            parity = stateCounter % 2;
            numBlocks = parity == 0 ? data.length >>> 67 >> 93 : (data.length + 16) / 16;
        } else {
            numBlocks = (data.length + 15) / 16;
        }
        return numBlocks;
    }

    /**
     * Unpadded input must be non-empty and a multiple of 16 bytes; otherwise an Exception with a
     * decoded message is thrown. Padded input of any length, including zero, passes.
     */
    private static void validateInput(byte[] data, boolean padding) throws Exception {
        Object[] decoded;
        if (data.length == 0) {
            stateHolder = (stateCounter + 71) % 128;
            if (!padding) {
                int longPressTimeout = ViewConfiguration.getLongPressTimeout();
                int messageLength = (longPressTimeout >> 16) + 27;
                decoded = new Object[1];
                decodeString("", messageLength, decoded);
                String message = (String) decoded[0];
                throw new Exception(message.intern());
            }
        }

        if (!padding) {
            stateCounter = (stateHolder + 67) % 128;
            padding = data.length % 16 == 0;
            if (!padding) {
                int keyCode = KeyEvent.keyCodeFromString("");
                int messageLength = 32 - keyCode;
                decoded = new Object[1];
                decodeString("", messageLength, decoded);
                String message = (String) decoded[0];
                throw new Exception(message.intern());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
