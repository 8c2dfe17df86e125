/*
 * Holds the library's command bytes, memory sizes and message or action strings, and builds every
 * String constant once, when the class loads. The static block first calls initKeys to fill the
 * key fields. It then produces each string with one of two routines, each writing its result into
 * a one-slot array. decodeWithKey mixes key, payload and seed chars through helpers it resolves by
 * reflection, while decodeWithTable slices keyTable and can chain, rotate, reverse and shift the
 * slice. Both routines update the shared tempStateA/tempStateB counters, so the order of the calls
 * fixes every counter value.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IntHolder;
import com.security.cipher.DecodeCursor;

import java.lang.reflect.Method;

import internal.ReflectionCache;

public class NTAGPrimeConstants {


    /**
     * Counters shared by the static block and both decode routines; every update is taken modulo
     * 128, so they stay within 0..127, and whether a sum is even or odd selects a branch, such as
     * the exception paths.
     */
    private static int tempStateA;
    private static int tempStateB;
    /**
     * stateOffset is read at the end of the static block to compute stateIndex, which is also set
     * at its start.
     */
    private static int stateOffset;
    private static int stateIndex;

    /**
     * Each String below is final, is assigned exactly once in the static block after initKeys has
     * run, and is interned so equal values share one pooled instance.
     */
    public static final String INVALID_DATA_LENGTH;
    public static final String INCORRECT_DATA_LENGTH;
    public static final String NULL_DATA_ERR;
    public static final String EVENT_STR_TOKEN;
    public static final String ACTION_READ_BINARY;
    public static final String ACTION_UPDATE_BINARY;
    public static final String ACTION_NDEF_WRITE;
    public static final String ACTION_NDEF_READ;
    public static final String NTag413DNA;
    public static final String CATEGORY_TAG_OPERATION;
    public static final String KEY_CANNOT_BE_NULL;
    public static final String CARD_KEY_NUMBER_ERR_MSG;
    public static final String FILE_NUMBER_ERR_MSG;
    public static final String DELIVERY_TYPE;
    public static final String NT4PLBJU32;
    public static final String NT4H2421G0;

    // Decodes the string constants when the class is loaded.
    static {
        // These seed values fix the parity of the first counter updates: with tempStateB at 1, the
        // first decodeWithKey call computes (1 + 19) % 128 = 20, then 20 + 53 = 73, which is odd,
        // so its NullPointerException branch is not taken.
        tempStateB = 1;
        stateIndex = 1;
        // initKeys must run before any decode call: decodeWithKey reads keyMask, keyHigh and
        // keyChar, decodeWithTable reads keyTable, and without this call they would still hold 0
        // and null.
        initKeys();
        Object[] out;

        char xorKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        int shiftVal = Color.red(0);
        // A fresh one-element array receives each result because both decode methods return void;
        // out[0] is cast to String since both routines store a String there.
        out = new Object[1];
        decodeWithKey("", xorKey, shiftVal, "", "", out);
        INVALID_DATA_LENGTH = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(true, "", new int[]{}, out);
        INCORRECT_DATA_LENGTH = ((String) out[0]).intern();

        xorKey = (char) Drawable.resolveOpacity(0, 0);
        int fadingEdgeLength = ViewConfiguration.getFadingEdgeLength();
        out = new Object[1];
        decodeWithKey("", xorKey, fadingEdgeLength >> 16, "", "", out);
        NULL_DATA_ERR = ((String) out[0]).intern();

        xorKey = (char) (63759 - Color.red(0));
        float minVolume = AudioTrack.getMinVolume();
        out = new Object[1];
        // The nested ternary maps minVolume to its sign, -1, 0 or 1, so only the sign of the
        // platform value reaches decodeWithKey.
        decodeWithKey("", xorKey, minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, "", "", out);
        EVENT_STR_TOKEN = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(true, "", new int[]{}, out);
        ACTION_READ_BINARY = ((String) out[0]).intern();

        long uptimeMillis = SystemClock.uptimeMillis();
        // The same sign mapping is applied to uptimeMillis, so only -1, 0 or 1 is added before the
        // cast to char.
        xorKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20990);
        int indexOf = TextUtils.indexOf("", '0');
        out = new Object[1];
        decodeWithKey("", xorKey, 209200841 - indexOf, "", "", out);
        ACTION_UPDATE_BINARY = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(false, "", new int[]{}, out);
        ACTION_NDEF_WRITE = ((String) out[0]).intern();

        xorKey = (char) View.resolveSizeAndState(0, 0, 0);
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        out = new Object[1];
        decodeWithKey("", xorKey, 1768304255 + (minimumFlingVelocity >> 16), "", "", out);
        ACTION_NDEF_READ = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(true, "", new int[]{}, out);
        NTag413DNA = ((String) out[0]).intern();

        out = new Object[1];
        // A null payload makes decodeWithTable skip its flag-driven chaining step; the other table
        // calls here pass a non-null payload.
        decodeWithTable(true, null, new int[]{}, out);
        CATEGORY_TAG_OPERATION = ((String) out[0]).intern();

        xorKey = (char) (TextUtils.lastIndexOf("", '0') + 49615);
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        out = new Object[1];
        decodeWithKey("", xorKey, scrollBarSize >> 8, "", "", out);
        KEY_CANNOT_BE_NULL = ((String) out[0]).intern();

        xorKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
        int indexOfZero = TextUtils.indexOf("", '0', 0);
        out = new Object[1];
        decodeWithKey("", xorKey, indexOfZero + 1, "", "", out);
        CARD_KEY_NUMBER_ERR_MSG = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(false, "", new int[]{}, out);
        FILE_NUMBER_ERR_MSG = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(true, "", new int[]{}, out);
        DELIVERY_TYPE = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(true, "", new int[]{}, out);
        NT4PLBJU32 = ((String) out[0]).intern();

        out = new Object[1];
        decodeWithTable(false, "", new int[]{}, out);
        NT4H2421G0 = ((String) out[0]).intern();

        // If stateOffset still holds 0, t is 63, so stateIndex becomes 63 and t is odd; an even t
        // would throw null, raising a NullPointerException that, escaping a static initializer,
        // surfaces as ExceptionInInitializerError and leaves the class unusable.
        int t = stateOffset + 63;
        stateIndex = t % 128;
        if (t % 2 == 0) {
            throw null;
        }
    }






    /**
     * Builds a String with one char per key char and stores it in out[0]. Payload needs at least
     * one char and seed at least three, since indices 0 and 2 are changed before the loop; a null
     * seed, key or payload ends in a NullPointerException at the first length access, and every
     * failure leaves through rethrow unchanged.
     */
    private static void decodeWithKey(String seed, char xorKey, int shiftVal, String key, String payload, Object[] out) {
        try {
            // tempStateA takes (tempStateB + 19) % 128 and tempStateB is advanced below, so each
            // call leaves both counters changed for the next decode.
            int state = (tempStateB + 19) % 128;
            tempStateA = state;
            char[] payloadChars;
            if (payload != null) {
                state += 53;
                tempStateB = state % 128;
                if (state % 2 == 0) {
                    throw new NullPointerException();
                }
                payloadChars = payload.toCharArray();
            } else {
                payloadChars = null;
            }
            char[] keyChars;
            if (key != null) {
                tempStateB = (tempStateA + 37) % 128;
                keyChars = key.toCharArray();
            } else {
                keyChars = null;
            }
            char[] seedChars = seed != null ? seed.toCharArray() : null;
            DecodeCursor cursor = new DecodeCursor();

            // All later writes go to these copies; before the loop the first payload char is XORed
            // with xorKey and the third seed char is offset by shiftVal.
            char[] payloadCopy = new char[payloadChars.length];
            char[] seedCopy = new char[seedChars.length];
            System.arraycopy(payloadChars, 0, payloadCopy, 0, payloadChars.length);
            System.arraycopy(seedChars, 0, seedCopy, 0, seedChars.length);
            payloadCopy[0] = (char) (payloadCopy[0] ^ xorKey);
            seedCopy[2] = (char) (seedCopy[2] + shiftVal);
            char[] outputBuf = new char[keyChars.length];

            cursor.index = 0;
            while (cursor.index < keyChars.length) {
                int seedIndex;
                int slot;
                try {
                    // Each helper is looked up only once: on a cache miss it is resolved with
                    // ReflectionCache.loadClass and getMethod, then stored under this integer key
                    // so later iterations and later calls reuse the same Method.
                    Object method = ReflectionCache.methodCache.get(1571514444);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24), 8 - Color.alpha(0), Color.green(0))).getMethod("", Object.class);
                        ReflectionCache.methodCache.put(1571514444, method);
                    }
                    // seedIndex indexes seedCopy and slot indexes both payloadCopy and seedCopy,
                    // so the values the helpers return must fall inside those arrays.
                    seedIndex = ((Integer) ((Method) method).invoke(null, new Object[]{cursor})).intValue();
                    Object slotMethod = ReflectionCache.methodCache.get(1360163531);
                    if (slotMethod == null) {
                        slotMethod = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                >> 16), 8 - (ViewConfiguration.getScrollBarSize() >> 8),
                                View.combineMeasuredStates(0, 0))).getMethod("", Object.class);
                        ReflectionCache.methodCache.put(1360163531, slotMethod);
                    }
                    slot = ((Integer) ((Method) slotMethod).invoke(null, new Object[]{cursor})).intValue();
                } catch (Throwable e) {
                    // Method.invoke wraps a helper's own exception in InvocationTargetException;
                    // throwing getCause() passes the original exception on, and the plain throw
                    // handles failures that carry no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // cursor.index % 4 cycles through 0..3, so a payload shorter than four chars
                // throws once the key reaches that position.
                char payloadByte0 = payloadCopy[cursor.index % 4];
                char seedByte0 = seedCopy[seedIndex];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) seedByte0;
                    // The payload char scaled by 32718 and the seed char go, with the cursor, to a
                    // helper that updates the cursor; cursor.current is read after the next helper
                    // call.
                    args[1] = payloadByte0 * 32718;
                    args[0] = cursor;
                    Object method = ReflectionCache.methodCache.get(-82046290);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "", 0),
                                8 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                TextUtils.indexOf("", '0', 0) + 1))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.methodCache.put(-82046290, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                char payloadByte1 = payloadCopy[slot];
                char seedByte1 = seedCopy[seedIndex];
                char shiftedDecoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) seedByte1;
                    args[0] = payloadByte1 * 32718;
                    Object method = ReflectionCache.methodCache.get(-2106076675);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getTrimmedLength(""),
                                View.combineMeasuredStates(0, 0) + 8, 48 - AndroidCharacter.getMirror('0')))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.methodCache.put(-2106076675, method);
                    }
                    // This helper maps the scaled payload char at slot and the seed char to one
                    // char, which replaces seedCopy[slot]; payloadCopy[slot] then takes
                    // cursor.current, so both arrays change from one key position to the next.
                    shiftedDecoded = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                seedCopy[slot] = shiftedDecoded;
                payloadCopy[slot] = cursor.current;
                int position = cursor.index;
                // The output char is keyChars[i] XOR the updated payloadCopy[slot], XORed with
                // keyHigh, keyMask and keyChar, each first unmasked by XOR with the same 64-bit
                // literal; the casts through int and char keep only the low 16 bits.
                long keyByte = keyChars[cursor.index] ^ payloadCopy[slot];
                outputBuf[position] = (char) (int) ((int) (keyHigh ^ 0x397418c499a7a8edL)
                        ^ (keyByte ^ (keyMask ^ 0x397418c499a7a8edL)) ^ (char) (int) (keyChar ^ 0x397418c499a7a8edL));
                cursor.index++;
            }
            // Going through rethrow lets checked throwables from the helpers leave this method
            // without a throws clause.
            out[0] = new String(outputBuf);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }



    /**
     * Builds a String from a slice of keyTable: config[0] is the start offset, config[1] the
     * length, config[2] an amount to subtract and config[3] a left rotation, so config needs at
     * least four entries. Steps run in a fixed order: map each table char, slice, optionally chain
     * by payload flags, rotate, reverse when applyReversal is true, then subtract.
     */
    private static void decodeWithTable(boolean applyReversal, String payload,
                                        int[] config, Object[] out) {
        try {
            // payload supplies only one flag byte per slice char; when it is null the chaining
            // step is skipped.
            byte[] shouldTransform = payload != null ? payload.getBytes("") : null;

            int[] cfg = config;
            IntHolder cursor = new IntHolder();

            int tableLen = cfg[0];
            int payloadLen = cfg[1];
            int shiftAmount = cfg[2];
            int rotateAmount = cfg[3];
            char[] rawTable = keyTable;

            // A non-null keyTable is mapped char by char through a helper into a new array, so
            // keyTable itself is left unchanged.
            if (rawTable != null) {
                int t = (tempStateA + 43);
                tempStateB = (t % 128);
                char[] transformedTable = new char[rawTable.length];
                int i = (t % 2 == 0) ? 1 : 0;
                for (; i < rawTable.length; i++) {
                    char rawChar = rawTable[i];
                    char decorated;
                    try {
                        Object method = ReflectionCache.methodCache.get(1969586301);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) TextUtils.indexOf("", "",
                                    0, 0), 8 - TextUtils.indexOf("", "", 0, 0), Gravity.getAbsoluteGravity(0, 0)))
                                    .getMethod("", int.class);
                            ReflectionCache.methodCache.put(1969586301, method);
                        }
                        decorated = (Character) ((Method) method).invoke(null, new Object[]{(int) rawChar});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformedTable[i] = decorated;
                }
                rawTable = transformedTable;
            }

            char[] decodedTable = new char[payloadLen];
            // Copies config[1] chars starting at config[0]; with a 10-char table, offset 4 and
            // length 6 fit, but length 7 throws an IndexOutOfBoundsException.
            System.arraycopy(rawTable, tableLen, decodedTable, 0, payloadLen);

            if (shouldTransform != null) {
                // Each character is chained with the previously decoded one
                char[] transformedDecodedTable = new char[payloadLen];
                cursor.value = 0;
                // previous starts at '\0', so the first char is combined with zero; after that it
                // holds the output char just written, not the input char.
                char previous = '\0';

                while (cursor.value < payloadLen) {
                    char transformedChar;
                    int t = (tempStateB + 115);
                    tempStateA = (t % 128);
                    // A flag byte equal to 1 selects the first helper and any other value the
                    // second, whichever side of the parity test runs; the flag array must be at
                    // least payloadLen long.
                    boolean isTransformNeeded = (t % 2 != 0) ? (shouldTransform[cursor.value] == 1) : (shouldTransform[cursor.value] == 1);
                    int position = cursor.value;
                    char current = decodedTable[cursor.value];
                    if (isTransformNeeded) {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(1508332103);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getScrollBarSize()
                                        >> 8), TextUtils.indexOf("", "", 0) + 8, TextUtils.getCapsMode("", 0, 0)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(1508332103, method);
                            }
                            transformedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        try {
                            Object[] args = new Object[2];
                            args[1] = (int) previous;
                            args[0] = (int) current;
                            Object method = ReflectionCache.methodCache.get(-124124150);
                            if (method == null) {
                                char classKey = (char) TextUtils.indexOf("", "", 0);
                                int classOffset = 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                        1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                        .getMethod("", int.class, int.class);
                                ReflectionCache.methodCache.put(-124124150, method);
                            }
                            transformedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    transformedDecodedTable[position] = transformedChar;
                    previous = transformedDecodedTable[cursor.value];
                    // Advances the cursor
                    try {
                        // The cursor is passed as both arguments, and the loop depends on this
                        // helper to raise cursor.value, since nothing else in the loop changes it.
                        Object method = ReflectionCache.methodCache.get(-347831413);
                        if (method == null) {
                            char classKey = (char) TextUtils.getOffsetBefore("", 0);
                            int classOffset = 8 - KeyEvent.normalizeMetaState(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) ReflectionCache.loadClass(classKey, classOffset,
                                    -1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methodCache.put(-347831413, method);
                        }
                        ((Method) method).invoke(null, new Object[]{cursor, cursor});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // The chained result replaces the slice, so rotation and reversal act on it.
                decodedTable = transformedDecodedTable;
            }

            // Rotates left by config[3]: with payloadLen 5 and rotateAmount 2, "abcde" gives
            // splitPoint 3, "ab" moves to positions 3..4 and "cde" to 0..2, giving "cdeab"; a
            // rotateAmount above payloadLen makes splitPoint negative and the copy throws.
            if (rotateAmount > 0) {
                char[] rotatedTable = new char[payloadLen];
                System.arraycopy(decodedTable, 0, rotatedTable, 0, payloadLen);
                int splitPoint = payloadLen - rotateAmount;

                System.arraycopy(rotatedTable, 0, decodedTable, splitPoint, rotateAmount);
                System.arraycopy(rotatedTable, rotateAmount, decodedTable, 0, splitPoint);
            }

            // Reverses into a new array; continuing the example, "cdeab" becomes "baedc".
            if (applyReversal) {
                char[] reversedTable = new char[payloadLen];
                for (cursor.value = 0; cursor.value < payloadLen; cursor.value++) {
                    tempStateA = (tempStateB + 63) % 128;
                    reversedTable[cursor.value] = decodedTable[payloadLen - cursor.value - 1];
                }
                decodedTable = reversedTable;
            }

            // Subtracts config[2] from every char only when it is positive, e.g. 'd' (100) minus 3
            // gives 'a' (97); a result below zero wraps around in the char cast.
            if (shiftAmount > 0) {
                for (cursor.value = 0; cursor.value < payloadLen; cursor.value++) {
                    decodedTable[cursor.value] = (char) (decodedTable[cursor.value] - config[2]);
                }
            }

            out[0] = new String(decodedTable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }



    /**
     * Java bytes are signed, so -10, -120 and -11 carry the bit patterns 0xF6, 0x88 and 0xF5.
     */
    public static final byte CMD_GET_NFCCounter = -10;
    public static final byte CMD_ISO_InternalAuthenticate = -120;

    public static final byte CMD_GET_FILE_SETTINGS = -11;




    /**
     * These int and byte fields are compile-time constants, so they are inlined where used and do
     * not depend on the static block above.
     */
    public static final int TOTAL_MEMORY = 160;

    public static final int TOTAL_USER_MEMORY = 416;

    public static final int NTAGXDNA_8K_MEMORY = 8704;

    public static final int NTAGXDNA_16K_MEMORY = 16896;


    public static final byte NXP_VENDOR_ID = 4;


    /**
     * Declared without initializers: an initializer here would run after the static block, which
     * comes earlier in the text, and would overwrite the values initKeys set from inside it.
     */
    private static long                 keyMask;
    private static int                  keyHigh;
    private static char                 keyChar;
    private static char[]               keyTable;
    /**
     * Package-private and called first by the static block; it fills the four key fields that
     * decodeWithKey and decodeWithTable read.
     */
    static void initKeys() {
        {
            keyMask = 4139961190130886893L;
            keyHigh = 1144437146;
            keyChar = '\ua8ed';
            keyTable = new char[] {};
        }
    }

    /**
     * The cast to T is erased and T is inferred as an unchecked type at each call, so any
     * Throwable, checked or not, is thrown unchanged without a throws clause; the RuntimeException
     * return type lets callers write throw rethrow(e), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
