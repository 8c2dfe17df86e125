/*
 * Stores twelve byte-array fields through paired setters and getters, and renders the non-empty
 * ones as one labelled text in toString. Every accessor reads and advances the shared static
 * counters accessFlow and accessFlowNext modulo 128, and most of them branch on the parity of the
 * new value. The result of one call therefore depends on the calls made before it, on any
 * instance. buildString assembles the text field by field, taking each label and separator from
 * decodeString or unscrambleString. Both decoders look up their per-character helpers by
 * reflection through MethodCache, keep their own shared counters cipherFlow and cipherFlowNext,
 * and return their string in element 0 of an out array.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;
import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import support.ByteFormatter;
import support.FormatterProvider;
import support.MethodCache;

public class MIFAREIdentityValidationAttributes {
    // Counters that drive the parity checks in the string decoders
    private static int cipherFlow;
    /**
     * cipherFlow starts at 0 and cipherFlowNext at 1. The decoders only ever assign them values
     * reduced modulo 128, so both stay in 0..127.
     */
    private static int cipherFlowNext = 1;
    // Counters that drive the parity checks in the accessors
    private static int accessFlow = 1;
    /**
     * accessFlowNext starts at 0 and accessFlow at 1. Tracing a first call to getTmc from these
     * values: step is 1 + 61 = 62, so accessFlowNext becomes 62, and because 62 is even the field
     * is returned.
     */
    private static int accessFlowNext;
    /**
     * decodeString reads the characters from offset to offset + count - 1 of this table. Any
     * request whose range runs past the end of the table returns an empty result before any
     * reflective work is done.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged as the third argument of every per-character mixing call in decodeString.
     * No shown code reassigns it, so every call mixes with the same value.
     */
    private static long cipherKey = 732878772204267441L;
    /**
     * Source table for unscrambleString. Each of its characters is mapped through a reflective
     * helper into a new array before slicing, so the table itself is never modified.
     */
    private static char[] scrambledChars = {};
    /**
     * Each byte-array field holds the caller's array by reference, because the setters assign it
     * without copying. Null is accepted, and buildString skips any field that is null or has
     * length 0.
     */
    private byte[] mCmd;
    private byte[] mData;
    private byte[] mFci;
    private byte[] mFileNo;
    private byte[] mLength;
    private byte[] mMst;
    private byte[] mOffset;
    private byte[] mPtmri;
    private byte[] mTmc;
    private byte[] mTmri;
    private byte[] mTmv;
    private byte[] mUid;

    /**
     * The same snapshot of accessFlowNext feeds both assignments, so only the second one lasts:
     * accessFlow ends as (accessFlowNext + 39) % 128. For example, accessFlowNext 0 gives 39.
     */
    public void setTmri(byte[] mTmri) {
        int next = accessFlowNext;
        accessFlow = (next + 51) % 128;
        this.mTmri = mTmri;
        accessFlow = (next + 39) % 128;
    }

    public byte[] getTmri() {
        // Chained update: accessFlow becomes (accessFlowNext + 23) % 128, and the result plus 65
        // feeds accessFlowNext. From accessFlowNext 0 this gives accessFlow 23, step 88 and
        // accessFlowNext 88, and the even step leads to the return.
        int flow = accessFlow = (accessFlowNext + 23) % 128;
        byte[] mTmri = this.mTmri;
        int step = flow + 65;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return mTmri;
    }

    /**
     * Both parity paths store the reference before anything else happens, so the field is always
     * updated. Only the odd path goes on to set accessFlow to (next + 73) % 128.
     */
    public void setPtmri(byte[] mPtmri) {
        int next = accessFlowNext;
        int step = next + 71;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            this.mPtmri = mPtmri;
            throw new ArithmeticException();
        }
        this.mPtmri = mPtmri;
        next += 73;
        accessFlow = next % 128;
    }

    // Decodes count characters of encodedChars starting at offset, using key
    private static void decodeString(int count, int offset, char key, Object[] out) {
        if (offset + count > encodedChars.length) {
            // blank table in this tree: nothing to decode
            out[0] = "";
            return;
        }
        // decodeString works in two passes. The first pass turns each encoded character into a
        // long through two reflective helpers. The second pass narrows those longs to chars and
        // builds the String. Any helper failure leaves both loops and is rethrown below.
        try {
            // The cursor is a shared mutable holder. Its value is advanced only by the reflective
            // helper cached under -647404888, which receives the cursor as both of its arguments;
            // neither loop increments it directly.
            IntHolder cursor = new IntHolder();
            long[] decoded = new long[count];
            cursor.value = 0;
            Throwable failure;
            while (true) {
                // Reaching count means the first pass has filled decoded for every position, so
                // control switches to the conversion pass with the cursor reset to 0.
                if (cursor.value >= count) {
                    char[] chars = new char[count];
                    cursor.value = 0;
                    cipherFlow = (cipherFlowNext + 11) % 128;
                    while (true) {
                        if (cursor.value >= count) {
                            out[0] = new String(chars);
                            return;
                        }
                        // The cast keeps only the low 16 bits of the mixed long. For example,
                        // 65601 becomes 65, which is 'A', because 65601 - 65536 = 65.
                        chars[cursor.value] = (char) (int) decoded[cursor.value];
                        try {
                            Object[] args = {cursor, cursor};
                            // The resolved Method is cached under this integer key, so the class
                            // lookup and getMethod run only on the first miss. Later calls, on any
                            // instance, reuse the cached Method.
                            Object method = MethodCache.methods.get(-647404888);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass((char) (TextUtils.lastIndexOf("",
                                        '0') + 1), Color.blue(0) + 8, ExpandableListView.getPackedPositionChild(0L) + 1))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.methods.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            // The failure is saved and the inner loop exits. The break after it
                            // then leaves the outer loop too, so the shared rethrow code handles
                            // errors from both passes.
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                // Both parity branches do the same three steps: map the character, mix it with
                // index, key and cipherKey, and advance the cursor. They differ only in the
                // arguments used to find the helper classes when the cache misses.
                int step = cipherFlowNext + 105;
                cipherFlow = step % 128;
                if (step % 2 != 0) {
                    // The position is captured before any helper runs, so the mixed value lands in
                    // the slot of the character that was read, even after the cursor is advanced.
                    int position = cursor.value;
                    char encoded = encodedChars[offset + cursor.value];
                    long longValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.methods.get(1970509822);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass((char) (Color.rgb(0, 0, 0)
                                    + 16777216), (KeyEvent.getMaxKeyCode() >> 16) + 8,
                                    android.os.Process.getGidForName("") + 1)).getMethod("", int.class);
                            MethodCache.methods.put(1970509822, method);
                        }
                        // First step: the encoded char, widened to int, is turned into a long by
                        // the helper. The result is cast to Long and unboxed, so a helper
                        // returning anything else fails with ClassCastException, which is caught
                        // below.
                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long currentIndex = cursor.value;
                    long keyValue = cipherKey;
                    long mixedValue;
                    try {
                        // Argument order must match the long, long, long, int signature requested
                        // from getMethod: mapped value, character index, cipherKey, then the
                        // caller's key as an int.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = currentIndex;
                        args[0] = longValue;
                        Object method = MethodCache.methods.get(1079641898);
                        if (method == null) {
                            char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                            int classSize = (ViewConfiguration.getTapTimeout() >> 16) + 8;
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) MethodCache.loadClass(classKey, classSize,
                                    complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            MethodCache.methods.put(1079641898, method);
                        }
                        mixedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // Second step's result is the final per-character value. The first pass writes
                    // only here, once per index.
                    decoded[position] = mixedValue;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = MethodCache.methods.get(-647404888);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = ((Class) MethodCache.loadClass(classKey,
                                    9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), Color.alpha(0)))
                                    .getMethod("", Object.class, Object.class);
                            MethodCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        // A successful cursor advance loops back to the next character. Only a
                        // failed advance falls through to the break below.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    int position = cursor.value;
                    char encoded = encodedChars[offset + cursor.value];
                    long longValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = MethodCache.methods.get(1970509822);
                        if (method == null) {
                            method = ((Class) MethodCache.loadClass((char) Drawable.resolveOpacity(0, 0),
                                    7 - TextUtils.lastIndexOf("", '0', 0), ViewConfiguration.getWindowTouchSlop() >> 8))
                                    .getMethod("", int.class);
                            MethodCache.methods.put(1970509822, method);
                        }
                        longValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long currentIndex = cursor.value;
                    long keyValue = cipherKey;
                    long mixedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = keyValue;
                        args[1] = currentIndex;
                        args[0] = longValue;
                        Object method = MethodCache.methods.get(1079641898);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) MethodCache.loadClass(classKey,
                                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 9,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            MethodCache.methods.put(1079641898, method);
                        }
                        mixedValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    decoded[position] = mixedValue;
                    try {
                        Object[] args = {cursor, cursor};
                        Object method = MethodCache.methods.get(-647404888);
                        if (method == null) {
                            char classKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = ((Class) MethodCache.loadClass(classKey,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7,
                                    KeyEvent.normalizeMetaState(0))).getMethod("", Object.class, Object.class);
                            MethodCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException.
            // Rethrowing the cause, when there is one, lets the helper's own exception reach the
            // caller rather than the wrapper.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every failure, checked or not, leaves through sneakyThrow, so this private method
            // needs no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    public byte[] getPtmri() {
        // The return path is taken when accessFlowNext + 85 is odd. For example, accessFlowNext 0
        // gives 85, which is odd, so mPtmri is returned.
        int step = accessFlowNext + 85;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return mPtmri;
    }

    public void setUid(byte[] mUid) {
        // Unlike the setters above, this one reads accessFlow and writes accessFlowNext first. The
        // field is stored on both parity paths.
        int step = accessFlow + 53;
        int next = step % 128;
        accessFlowNext = next;
        if (step % 2 != 0) {
            this.mUid = mUid;
            throw new NullPointerException();
        }
        this.mUid = mUid;
        next += 99;
        accessFlow = next % 128;
    }

    public byte[] getUid() {
        // accessFlowNext becomes (accessFlow + 17) % 128. For example, accessFlow 1 gives 18, then
        // step 18 + 73 = 91 sets accessFlow to 91.
        int flow = accessFlowNext = (accessFlow + 17) % 128;
        byte[] mUid = this.mUid;
        int step = flow + 73;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return mUid;
    }

    public void setTmc(byte[] mTmc) {
        // Both parity paths assign mTmc, so the reference is stored whatever the counter value.
        int step = accessFlowNext + 33;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            this.mTmc = mTmc;
            throw null;
        }
        this.mTmc = mTmc;
    }

    public byte[] getTmc() {
        // Reads accessFlow and writes only accessFlowNext. For example, accessFlow 1 gives step
        // 62, which is even, and leads to the return.
        int step = accessFlow + 61;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return mTmc;
    }

    public void setFci(byte[] mFci) {
        // The first check is on accessFlow + 23. When that step is even, next is even too, so next
        // + 41 is odd and the second check passes. For example, accessFlow 1 gives step 24 and
        // next 24, then accessFlow becomes 65.
        int step = accessFlow + 23;
        int next = step % 128;
        accessFlowNext = next;
        if (step % 2 != 0) {
            this.mFci = mFci;
            throw null;
        }
        this.mFci = mFci;
        next += 41;
        accessFlow = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    public byte[] getFci() {
        // accessFlowNext is written twice from the same flow snapshot, so only (flow + 85) % 128
        // lasts.
        int flow = accessFlow;
        accessFlowNext = (flow + 25) % 128;
        byte[] mFci = this.mFci;
        int step = flow + 85;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return mFci;
    }

    public void setTmv(byte[] mTmv) {
        // Both counter writes use the same snapshot, so accessFlowNext ends at (accessFlow + 125)
        // % 128. This setter has no parity branch.
        int flow = accessFlow;
        accessFlowNext = (flow + 45) % 128;
        this.mTmv = mTmv;
        accessFlowNext = (flow + 125) % 128;
    }

    public byte[] getTmv() {
        // When step is even, step % 128 is even too, so next + 121 is odd and the second check
        // always passes on this path. For example, accessFlow 1 gives 52, then 173 % 128 = 45 for
        // accessFlow.
        int step = accessFlow + 51;
        int next = step % 128;
        accessFlowNext = next;
        if (step % 2 != 0) {
            throw null;
        }
        byte[] mTmv = this.mTmv;
        next += 121;
        accessFlow = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mTmv;
    }

    // Rebuilds a string from scrambledChars using the mask, range, shift and rotation in params
    private static void unscrambleString(boolean reverse, String mask, int[] params, Object[] out) {
        if (params.length == 0) {
            // blank table in this tree: nothing to decode
            out[0] = "";
            return;
        }
        try {
            // A null mask leaves maskBytes null, so the mask step below is skipped entirely.
            Object maskValue = mask;
            if (mask != null) {
                cipherFlowNext = (cipherFlow + 101) % 128;
                maskValue = mask.getBytes("");
            }
            byte[] maskBytes = (byte[]) maskValue;
            IndexHolder cursor = new IndexHolder();
            // params must hold at least four entries: start, count, shift and rotation, in that
            // order. An array of one to three entries fails with ArrayIndexOutOfBoundsException,
            // which is caught by the outer handler and rethrown.
            int start = params[0];
            int count = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = scrambledChars;
            Throwable failure;
            // The labelled block gives every reflective failure a single exit, break decoding,
            // which leads to the shared rethrow code after the block.
            decoding: {
                if (source != null) {
                    int step = cipherFlowNext + 75;
                    cipherFlow = step % 128;
                    int length;
                    char[] converted;
                    // Both parity branches allocate the same array. The branch affects only the
                    // counter written above.
                    if (step % 2 != 0) {
                        length = source.length;
                        converted = new char[length];
                    } else {
                        length = source.length;
                        converted = new char[length];
                    }
                    // Each source char goes through the int-to-Character helper. The results go
                    // into a new array that replaces source locally, so scrambledChars keeps its
                    // original contents.
                    for (int i = 0; i < length; i++) {
                        char raw = source[i];
                        char charValue;
                        try {
                            Object[] args = {(int) raw};
                            Object method = MethodCache.methods.get(1969586301);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass((char) ExpandableListView.getPackedPositionGroup(0L),
                                        8 - TextUtils.getCapsMode("", 0, 0), android.os.Process.myPid() >> 22))
                                        .getMethod("", int.class);
                                MethodCache.methods.put(1969586301, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        converted[i] = charValue;
                    }
                    source = converted;
                }
                char[] chars = new char[count];
                // start + count must not exceed the length of the mapped source, otherwise
                // arraycopy throws IndexOutOfBoundsException, which propagates through the outer
                // handler.
                System.arraycopy(source, start, chars, 0, count);
                // maskBytes must have at least count entries. Each byte selects the transform for
                // the character at the same index.
                if (maskBytes != null) {
                    char[] masked = new char[count];
                    cursor.index = 0;
                    char previous = '\0';
                    while (cursor.index < count) {
                        // A mask byte of exactly 1 selects the helper cached under 1508332103. Any
                        // other byte value selects the helper cached under -124124150.
                        if (maskBytes[cursor.index] == 1) {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                // Both transforms take the current char and the previous output
                                // char, in that order, as ints.
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.methods.get(1508332103);
                                if (method == null) {
                                    method = ((Class) MethodCache.loadClass((char) View.combineMeasuredStates(0,
                                            0), 8 - (ViewConfiguration.getTouchSlop() >> 8),
                                            -1 - TextUtils.indexOf("", '0', 0, 0))).getMethod("", int.class, int.class);
                                    MethodCache.methods.put(1508332103, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            masked[position] = charValue;
                            cipherFlowNext = (cipherFlow + 21) % 128;
                        } else {
                            int position = cursor.index;
                            char current = chars[cursor.index];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Object method = MethodCache.methods.get(-124124150);
                                if (method == null) {
                                    method = ((Class) MethodCache.loadClass((char) (-16777216
                                            - Color.rgb(0, 0, 0)), 8 - (ViewConfiguration.getEdgeSlop() >> 16),
                                            ViewConfiguration.getScrollBarSize() >> 8))
                                            .getMethod("", int.class, int.class);
                                    MethodCache.methods.put(-124124150, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                failure = thrown;
                                break decoding;
                            }
                            masked[position] = charValue;
                        }
                        // previous is the transformed output, not the input, so each output char
                        // depends on every earlier one. The first character is paired with '\0'.
                        previous = masked[cursor.index];
                        try {
                            // The cursor is advanced by the cached helper, just as in
                            // decodeString, and is not incremented here.
                            Object[] args = {cursor, cursor};
                            Object method = MethodCache.methods.get(-347831413);
                            if (method == null) {
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                char classKey = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                                int classSize = 8 - View.MeasureSpec.getMode(0);
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                method = ((Class) MethodCache.loadClass(classKey, classSize,
                                        1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.methods.put(-347831413, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    chars = masked;
                }
                // Left rotation by rotation places. For example, count 5, rotation 2 and "abcde":
                // split is 3, copy[0..2) lands at 3 and copy[2..5) at 0, giving "cdeab". rotation
                // must not exceed count.
                if (rotation > 0) {
                    char[] copy = new char[count];
                    System.arraycopy(chars, 0, copy, 0, count);
                    int split = count - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    cipherFlow = (cipherFlowNext + 107) % 128;
                    char[] reversed = new char[count];
                    int next = 0;
                    while (true) {
                        cursor.index = next;
                        if (cursor.index >= count) {
                            break;
                        }
                        // Mirrors the index. For example, count 3 and "abc" gives reversed[0] =
                        // 'c' and reversed[2] = 'a', so the result is "cba".
                        reversed[cursor.index] = chars[count - cursor.index - 1];
                        next = cursor.index + 1;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int step = cipherFlow + 75;
                    cipherFlowNext = step % 128;
                    cursor.index = step % 2 == 0 ? 1 : 0;
                    cipherFlowNext = (cipherFlow + 67) % 128;
                    while (cursor.index < count) {
                        // Subtracts params[2], the same value as shift, from each char. For
                        // example, 'd' minus 3 is 'a'. Results below zero wrap within the 16-bit
                        // char range.
                        chars[cursor.index] = (char) (chars[cursor.index] - params[2]);
                        cursor.index++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void setMst(byte[] mMst) {
        // Reads accessFlow and writes only accessFlowNext. The field is stored on both parity
        // paths.
        int step = accessFlow + 77;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            this.mMst = mMst;
            throw new ArithmeticException();
        }
        this.mMst = mMst;
    }

    public byte[] getMst() {
        int flow = accessFlow;
        int step = flow + 17;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        byte[] mMst = this.mMst;
        flow += 19;
        accessFlowNext = flow % 128;
        if (flow % 2 != 0) {
            throw null;
        }
        return mMst;
    }

    public void setCommand(byte[] mCmd) {
        // The step comes from accessFlowNext + 31. For example, accessFlowNext 0 gives 31, which
        // is odd, so the field is stored and accessFlow becomes 31.
        int step = accessFlowNext + 31;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            this.mCmd = mCmd;
            throw null;
        }
        this.mCmd = mCmd;
    }

    public byte[] getCommand() {
        // For example, accessFlowNext 0 gives step 95, which is odd, so the read goes ahead, and
        // accessFlow ends at 73 because the second write replaces the first.
        int next = accessFlowNext;
        int step = next + 95;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        byte[] mCmd = this.mCmd;
        next += 73;
        accessFlow = next % 128;
        return mCmd;
    }

    public void setFileNo(byte[] mFileNo) {
        // The field is assigned before the parity outcome is acted on, so mFileNo always holds the
        // new reference.
        int step = accessFlowNext + 97;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            this.mFileNo = mFileNo;
            throw new NullPointerException();
        }
        this.mFileNo = mFileNo;
    }

    public byte[] getFileNo() {
        // No parity branch here, so the field is always returned. For example, accessFlow 1 gives
        // accessFlowNext 38 and accessFlow 101.
        int flow = accessFlowNext = (accessFlow + 37) % 128;
        byte[] mFileNo = this.mFileNo;
        accessFlow = (flow + 63) % 128;
        return mFileNo;
    }

    public void setOffset(byte[] mOffset) {
        // Reads accessFlow, writes accessFlowNext, and stores mOffset on both paths.
        int step = accessFlow + 99;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            this.mOffset = mOffset;
            throw new ArithmeticException();
        }
        this.mOffset = mOffset;
    }

    public byte[] getOffset() {
        // For example, accessFlowNext 0 gives step 15, which is odd, so mOffset is returned and
        // accessFlow becomes 15.
        int step = accessFlowNext + 15;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return mOffset;
    }

    public void setLength(byte[] mLength) {
        // For example, accessFlowNext 0 gives 43, which is odd, so the field is stored and
        // accessFlow becomes 43.
        int step = accessFlowNext + 43;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            this.mLength = mLength;
            throw null;
        }
        this.mLength = mLength;
    }

    public byte[] getLength() {
        // For example, accessFlowNext 0 gives 61, which is odd, so mLength is returned.
        int step = accessFlowNext + 61;
        accessFlow = step % 128;
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        return mLength;
    }

    public void setData(byte[] mData) {
        // When step is even, next is even, so next + 5 is odd and the second check passes. For
        // example, accessFlow 1 gives 84, then accessFlow 89.
        int step = accessFlow + 83;
        int next = step % 128;
        accessFlowNext = next;
        if (step % 2 != 0) {
            this.mData = mData;
            throw null;
        }
        this.mData = mData;
        next += 5;
        accessFlow = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
    }

    public byte[] getData() {
        int next = accessFlowNext;
        // Both writes use the same snapshot, so accessFlow ends at (accessFlowNext + 73) % 128.
        // This getter always returns mData.
        accessFlow = (next + 93) % 128;
        byte[] mData = this.mData;
        accessFlow = (next + 73) % 128;
        return mData;
    }

    @Override
    public String toString() {
        // The text comes entirely from buildString. The parity of accessFlow + 37 only selects the
        // path taken after it is built.
        int step = accessFlow + 37;
        accessFlowNext = step % 128;
        if (step % 2 != 0) {
            buildString();
            throw new ArithmeticException();
        }
        return buildString();
    }

    private String buildString() {
        // Three shared pieces are decoded first and reused by every section: a regex stripped from
        // each formatted value, a suffix closing each field, and the opening text that later
        // sections are appended to.
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        int lastIndexOf = TextUtils.lastIndexOf("", '0');
        char patternKey = (char) TextUtils.getOffsetBefore("", 0);
        Object[] patternOut = new Object[1];
        decodeString(2 - offsetBefore, 9 - lastIndexOf, patternKey, patternOut);
        // Used as the regex argument of String.replaceFirst, so only its first match in each
        // formatted value is removed, and regex metacharacters in it keep their special meaning.
        String removedPattern = ((String) patternOut[0]).intern();
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int indexOf = TextUtils.indexOf("", "", 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        char suffixKey = (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 51588);
        Object[] suffixOut = new Object[1];
        decodeString(2 - makeMeasureSpec, indexOf + 12, suffixKey, suffixOut);
        String fieldSuffix = ((String) suffixOut[0]).intern();
        // One formatter instance turns every field's bytes into text for the whole call.
        ByteFormatter formatter = FormatterProvider.get();
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        int deadChar = KeyEvent.getDeadChar(0, 0);
        char headerKey = (char) (29040 - (android.os.Process.myPid() >> 22));
        Object[] headerOut = new Object[1];
        decodeString(1 - capsMode, deadChar, headerKey, headerOut);
        String header = ((String) headerOut[0]).intern();
        byte[] mTmri = this.mTmri;
        // Each section has the same shape: label, formatted bytes with the pattern stripped, then
        // fieldSuffix. A null or empty field is skipped, so no label is written for it.
        if (mTmri != null && mTmri.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            int keyCodeFromString = KeyEvent.keyCodeFromString("");
            int pressedStateDuration = ViewConfiguration.getPressedStateDuration();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char labelKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] labelOut = new Object[1];
            decodeString(keyCodeFromString + 9, 1 - (pressedStateDuration >> 16), labelKey, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mTmri).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mPtmri = this.mPtmri;
        if (mPtmri != null && mPtmri.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            int[] params = {};
            Object[] labelOut = new Object[1];
            // This label comes from unscrambleString in reverse mode instead of decodeString. The
            // result is appended the same way as the decodeString labels.
            unscrambleString(true, "", params, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mPtmri).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
            // This counter update happens only when mPtmri contributes a section.
            accessFlow = (accessFlowNext + 39) % 128;
        }
        byte[] mFci = this.mFci;
        if (mFci != null && mFci.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            float complexToFloat = TypedValue.complexToFloat(0);
            char labelKey = (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 44103);
            Object[] labelOut = new Object[1];
            decodeString((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 7,
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 14, labelKey, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mFci).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mUid = this.mUid;
        if (mUid != null && mUid.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            int uidOffsetBefore = TextUtils.getOffsetBefore("", 0);
            int touchSlop = ViewConfiguration.getTouchSlop();
            char labelKey = (char) (45029 - Gravity.getAbsoluteGravity(0, 0));
            Object[] labelOut = new Object[1];
            decodeString(8 - uidOffsetBefore, (touchSlop >> 8) + 22, labelKey, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mUid).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
            accessFlowNext = (accessFlow + 29) % 128;
        }
        byte[] mMst = this.mMst;
        if (mMst != null && mMst.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            char labelKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            Object[] labelOut = new Object[1];
            decodeString(9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 29, labelKey, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mMst).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mTmc = this.mTmc;
        // The null check is separate from the length check, so the counter update runs for a
        // non-null mTmc even when it is empty and no section is added.
        if (mTmc != null) {
            accessFlow = (accessFlowNext + 95) % 128;
            if (mTmc.length > 0) {
                StringBuilder builder = new StringBuilder().append(header);
                int[] params = {};
                Object[] labelOut = new Object[1];
                unscrambleString(false, "", params, labelOut);
                header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mTmc).replaceFirst(removedPattern, ""))
                        .append(fieldSuffix).toString();
            }
        }
        byte[] mTmv = this.mTmv;
        if (mTmv != null && mTmv.length > 0) {
            StringBuilder builder = new StringBuilder().append(header);
            int maximumDrawingCacheSize = ViewConfiguration.getMaximumDrawingCacheSize();
            int packedPositionType = ExpandableListView.getPackedPositionType(0L);
            char labelKey = (char) Gravity.getAbsoluteGravity(0, 0);
            Object[] labelOut = new Object[1];
            decodeString((maximumDrawingCacheSize >> 24) + 8, 38 - packedPositionType, labelKey, labelOut);
            header = builder.append(((String) labelOut[0]).intern()).append(formatter.format(this.mTmv).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        // Appended unconditionally after the first group (Tmri, Ptmri, Fci, Uid, Mst, Tmc, Tmv).
        // It separates that group from the second group (Cmd, FileNo, Offset, Length, Data) even
        // when one or both groups are empty.
        StringBuilder builder = new StringBuilder().append(header);
        int[] params = {};
        Object[] labelOut = new Object[1];
        unscrambleString(false, "", params, labelOut);
        String body = builder.append(((String) labelOut[0]).intern()).toString();
        byte[] mCmd = this.mCmd;
        if (mCmd != null && mCmd.length > 0) {
            StringBuilder bodyBuilder = new StringBuilder().append(body);
            int[] bodyParams = {};
            Object[] bodyLabelOut = new Object[1];
            unscrambleString(false, "", bodyParams, bodyLabelOut);
            body = bodyBuilder.append(((String) bodyLabelOut[0]).intern()).append(formatter.format(this.mCmd).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mFileNo = this.mFileNo;
        if (mFileNo != null && mFileNo.length > 0) {
            StringBuilder bodyBuilder = new StringBuilder().append(body);
            int keyCodeFromString = KeyEvent.keyCodeFromString("");
            int red = Color.red(0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            char labelKey = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 32953);
            Object[] bodyLabelOut = new Object[1];
            decodeString(11 - keyCodeFromString, 46 - red, labelKey, bodyLabelOut);
            body = bodyBuilder.append(((String) bodyLabelOut[0]).intern()).append(formatter.format(this.mFileNo).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mOffset = this.mOffset;
        if (mOffset != null && mOffset.length > 0) {
            StringBuilder bodyBuilder = new StringBuilder().append(body);
            int combineMeasuredStates = View.combineMeasuredStates(0, 0);
            int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char labelKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            Object[] bodyLabelOut = new Object[1];
            decodeString(11 - combineMeasuredStates, 57 - (windowTouchSlop >> 8), labelKey, bodyLabelOut);
            body = bodyBuilder.append(((String) bodyLabelOut[0]).intern()).append(formatter.format(this.mOffset).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mLength = this.mLength;
        if (mLength != null && mLength.length > 0) {
            StringBuilder bodyBuilder = new StringBuilder().append(body);
            int[] bodyParams = {};
            Object[] bodyLabelOut = new Object[1];
            unscrambleString(true, "", bodyParams, bodyLabelOut);
            body = bodyBuilder.append(((String) bodyLabelOut[0]).intern()).append(formatter.format(this.mLength).replaceFirst(removedPattern, ""))
                    .append(fieldSuffix).toString();
        }
        byte[] mData = this.mData;
        if (mData != null && mData.length > 0) {
            StringBuilder bodyBuilder = new StringBuilder().append(body);
            int[] bodyParams = {};
            Object[] bodyLabelOut = new Object[1];
            unscrambleString(false, "", bodyParams, bodyLabelOut);
            // The Data section is the only one not closed with fieldSuffix. After the formatted
            // bytes, a separately decoded piece is appended instead.
            StringBuilder dataBuilder = bodyBuilder.append(((String) bodyLabelOut[0]).intern())
                    .append(formatter.format(this.mData).replaceFirst(removedPattern, ""));
            int dataMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char labelKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] endOut = new Object[1];
            decodeString(dataMeasureSpec + 1, 68 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), labelKey,
                    endOut);
            body = dataBuilder.append(((String) endOut[0]).intern()).toString();
        }
        // Two closing pieces follow unconditionally, first from unscrambleString and then from
        // decodeString, so every result ends with both regardless of which fields were set.
        StringBuilder bodyBuilder = new StringBuilder().append(body);
        int[] bodyParams = {};
        Object[] bodyLabelOut = new Object[1];
        unscrambleString(true, "", bodyParams, bodyLabelOut);
        String closing = bodyBuilder.append(((String) bodyLabelOut[0]).intern()).toString();
        StringBuilder closingBuilder = new StringBuilder().append(closing);
        float complexToFloat = TypedValue.complexToFloat(0);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char labelKey = (char) (30074 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
        Object[] endOut = new Object[1];
        decodeString((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1,
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 68, labelKey, endOut);
        return closingBuilder.append(((String) endOut[0]).intern()).toString();
    }

    /**
     * The unchecked cast to the type parameter T lets any Throwable, including checked ones, be
     * thrown without a throws clause. The RuntimeException return type lets callers write throw
     * sneakyThrow(x), so the compiler treats the path as ending there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
