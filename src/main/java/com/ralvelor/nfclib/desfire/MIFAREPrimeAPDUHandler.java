/*
 * Sends command APDUs through an ApduTransceiver and parses each reply into a ResponseAPDU. The
 * hex of every command and reply is logged at DEBUG, after a short prefix decoded from a string. A
 * single shared instance, INS, is built during static initialization, once initKeys has filled the
 * four cipher keys that decryptString reads. setAPDUHandler has to be called before transceive,
 * because the transceiver field starts out null.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.CharCipherState;

import java.lang.reflect.Method;

import internal.ApduTransceiver;
import internal.DebugLogger;
import internal.ReflectionHelper;
import internal.ByteUtils;

class MIFAREPrimeAPDUHandler implements IMIFAREPrimeAPDUHandler {
    /**
     * Shared instance, created only after initKeys has run in the static block.
     */
    public static final MIFAREPrimeAPDUHandler INS;
    // Counters driven by the obfuscated control flow.
    private static int tempIndex;
    private static int stateIndex;
    private static int callStateA;
    private static int callStateB = 1;
    /**
     * Key parts for decryptString. keyB and keyC are XORed with a constant before use, and keyA
     * and keyD are used as they are.
     */
    private static char keyC;
    private static char keyD;
    private static char keyA;
    private static char keyB;
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG;
    private final DebugLogger mLogger;
    /**
     * Null until setAPDUHandler is called; transceive dereferences it directly.
     */
    private ApduTransceiver iApduHandler;

    static {
        stateIndex = 1;
        initKeys();
        INS = new MIFAREPrimeAPDUHandler();
        int i = tempIndex + 87;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

    protected MIFAREPrimeAPDUHandler() {
        this.TAG = getClass().getSimpleName();
        this.mLogger = DESFireLightContext.getInstance().getLogger();
    }

    void setAPDUHandler(ApduTransceiver iApduHandler) {
        tempIndex = (stateIndex + 91) % 128;
        this.iApduHandler = iApduHandler;
        stateIndex = (tempIndex + 59) % 128;
    }

    @Override
    public ResponseAPDU transceive(CommandAPDU commandAPDU) {
        StringBuilder builder = new StringBuilder();
        float length = PointF.length(0.0F, 0.0F);
        Object[] result = new Object[1];
        // PointF.length(0, 0) is 0, so the length passed in is 13 - 0 = 13 and the prefix is cut
        // to at most 13 chars.
        decryptString("", 13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), result);
        builder.append(((String) result[0]).intern()).append(ByteUtils.getInstance().toHex(commandAPDU.getBytes()));
        logDebug(builder.toString());
        // The transceiver gets the raw command bytes and returns the raw reply, status bytes
        // included, which ResponseAPDU.parse then splits.
        byte[] exchange = iApduHandler.exchange(commandAPDU.getBytes());
        StringBuilder builder2 = new StringBuilder();
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] result2 = new Object[1];
        // lastIndexOf finds no '0' in the empty string and returns -1, so this prefix is also cut
        // to 12 - (-1) = 13 chars.
        decryptString("", 12 - lastIndexOf, result2);
        builder2.append(((String) result2[0]).intern()).append(ByteUtils.getInstance().toHex(exchange));
        logDebug(builder2.toString());
        ResponseAPDU responseAPDU = ResponseAPDU.parse(exchange);
        int i = tempIndex + 37;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return responseAPDU;
    }

    void logDebug(String message) {
        tempIndex = (stateIndex + 73) % 128;
        this.mLogger.log(DebugLogger.LogLevel.DEBUG, this.TAG, message);
        int i = tempIndex + 15;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    // Decodes an obfuscated string literal and stores its first `length` chars in result[0].
    private static void decryptString(String encoded, int length, Object[] result) {
        try {
            Object chars;
            if (encoded != null) {
                chars = encoded.toCharArray();
                callStateA = (callStateB + 49) % 128;
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            CharCipherState cipherState = new CharCipherState();
            char[] output = new char[input.length];
            cipherState.index = 0;
            char[] block = new char[2];
            callStateB = (callStateA + 79) % 128;
            while (cipherState.index < input.length) {
                block[0] = input[cipherState.index];
                block[1] = input[cipherState.index + 1];
                callStateA = (callStateB + 49) % 128;
                // The sum starts at 58224 and drops by 40503 each round, so after 16 rounds it is
                // 58224 - 16 × 40503 = -589824.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable error;
                    failed: {
                        if (round < 16) {
                            char right = block[1];
                            char left = block[0];
                            // XORing with the long constant and casting back to char keeps only
                            // the low 16 bits of the result.
                            char keyPartC = (char) (int) (keyC ^ 0xcecfd77c07cc4b9fL);
                            char keyPartD = keyD;
                            char newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyPartD;
                                args[2] = left >>> 5;
                                args[1] = left + sum ^ (left << 4) + keyPartC;
                                args[0] = (int) right;
                                Object method = ReflectionHelper.methodCache.get(546053387);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) ReflectionHelper.loadClass(classKey,
                                            8 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionHelper.methodCache.put(546053387, method);
                                }
                                newRight = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            block[1] = newRight;
                            char leftAgain = block[0];
                            char keyPartB = (char) (int) (keyB ^ 0xcecfd77c07cc4b9fL);
                            char keyPartA = keyA;
                            char newLeft;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) keyPartA;
                                args[2] = newRight >>> 5;
                                args[1] = (newRight << 4) + keyPartB ^ newRight + sum;
                                args[0] = (int) leftAgain;
                                // Uses the same cache key as the first half-round, so both halves
                                // call the same Method once it has been resolved.
                                Object method = ReflectionHelper.methodCache.get(546053387);
                                if (method == null) {
                                    method = ((Class) ReflectionHelper.loadClass((char) Color.alpha(0),
                                            android.os.Process.getGidForName("") + 9, View.MeasureSpec.getMode(0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionHelper.methodCache.put(546053387, method);
                                }
                                newLeft = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failed;
                            }
                            block[0] = newLeft;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // Only after all 16 rounds is the decoded pair written to the same
                        // position in output.
                        output[cipherState.index] = block[0];
                        output[cipherState.index + 1] = block[1];
                        try {
                            // The outer loop never advances cipherState.index itself; this call
                            // receives the state and is the only thing that can move it to the
                            // next pair.
                            Object[] args = {cipherState, cipherState};
                            Object method = ReflectionHelper.methodCache.get(-223758166);
                            if (method == null) {
                                char classKey = (char) (android.os.Process.myTid() >> 22);
                                float minVolume = AudioTrack.getMinVolume();
                                method = ((Class) ReflectionHelper.loadClass(classKey,
                                        (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8,
                                        TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                ReflectionHelper.methodCache.put(-223758166, method);
                            }
                            ((Method) method).invoke(null, args);
                            // Leaves the round loop so the outer loop can take the next pair.
                            break;
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                    // Unwraps the reflective failure so the underlying exception reaches the
                    // caller.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
            }
            // Truncates to the requested length: with length 13 and 20 decoded chars, only the
            // first 13 are kept, and a shorter output is kept whole.
            result[0] = new String(output, 0, Math.min(length, output.length));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initKeys() {
        keyB = '\uc410';
        keyA = 0xABCD;
        keyC = 42984;
        keyD = 52597;
    }

    /**
     * Relies on erasure to throw any Throwable unchecked; declaring a RuntimeException return lets
     * the caller write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
