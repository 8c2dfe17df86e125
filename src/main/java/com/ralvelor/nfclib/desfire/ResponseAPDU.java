/*
 * Models a card response as data bytes followed by two trailing status bytes, with parse splitting
 * a raw byte array and the getters and toString exposing the parts. parse is the entry point: it
 * rejects input shorter than two bytes, then picks the three-argument constructor for status-only
 * replies or the array constructor for data plus status. Exception messages and toString labels
 * are rebuilt by decryptString from the static encodedChars table through reflectively invoked
 * helpers. Most methods also advance the static counters callCounter and callState modulo 128, and
 * several throw when a counter sum has a given parity.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

import support.ByteFormatter;
import support.DynamicLoader;
import support.ResponseFormatException;

/**
 * Holds one response; all three fields are final and set once by a constructor.
 */
class ResponseAPDU {


    /* The data bytes*/
    private final byte[] data;
    /* SW1 byte*/
    private final byte SW1;
    /* SW2 byte*/
    private final byte SW2;

    /* Constructor
    * @param data	: byte array
    * @param sw1	: byte
    * @param sw2	: byte
    * */
    ResponseAPDU(byte[] data, final byte sw1, final byte sw2) {
        // The array is stored by reference without copying, and is null when parse saw only status
        // bytes.
        this.data = data;
        SW1 = sw1;
        SW2 = sw2;
    }

    /* Constructor
     * @param data	: byte array
     * @param sw	: byte array of status bytes
     * */
    ResponseAPDU(byte[] data, final byte[] sw) {
        // Only exactly two status bytes are accepted; null or any other length takes the exception
        // path.
        if ((sw != null) && (sw.length == 2)) {
            this.data = data;
            SW1 = sw[0];
            SW2 = sw[1];
        } else {
            Object[] message = new Object[1];
            // The message text is written into message[0] by decryptString from arguments built
            // out of platform calls, then interned and thrown.
            decryptString(TextUtils.getOffsetAfter("", 0) + 27, ImageFormat.getBitsPerPixel(0) + 1, (char) (25369 - TextUtils.indexOf("", '0', 0)), message);
            throw new ResponseFormatException(((String) message[0]).intern());
        }
    }

    /*method to parse the response APDU
    * @param	: response bytes from the card
    * @return : ResponseAPDU object
    * */
    static ResponseAPDU parse(byte[] response) {
            // callState is updated from callCounter before the input is checked, so it changes
            // even when parse throws.
            callState = (callCounter + 85) % 128;
        ResponseAPDU responseAPDU;
        // Null, empty and one-byte arrays all throw ResponseFormatException, because the two
        // status bytes cannot be present.
        if ((response == null) || (response.length < 2)) {
            float maxVolume = AudioTrack.getMaxVolume();
            Object[] message = new Object[1];
            decryptString(28 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)), Color.green(0), (char) ((android.os.Process.myPid() >> 22) + 25370), message);
            throw new ResponseFormatException(((String) message[0]).intern());
        }
        // Example: {0x91, 0x00} gives null data, SW1 = 0x91 and SW2 = 0x00.
        if (response.length == 2) {
            responseAPDU = new ResponseAPDU(null, response[0], response[1]);
            callState = (callCounter + 31) % 128;
        } else {
            // Example: for five bytes {a, b, c, s1, s2}, copyOfRange(0, 3) yields {a, b, c} and
            // copyOfRange(3, 5) yields {s1, s2}, so the array constructor's length check passes.
            // Both are copies, so later changes to response do not reach this object.
            responseAPDU = new ResponseAPDU(Arrays.copyOfRange(response, 0, response.length - 2), Arrays.copyOfRange(response, response.length - 2, response.length));
        }
        // Both successful paths end by resetting callCounter from callState.
        callCounter = (callState + 3) % 128;
        return responseAPDU;
    }

    /*method to get the data bytes
    * @return	: returns the data bytes
    * */
    byte[] getResponseData() {
        // step is odd exactly when callCounter is even, and in that case ArithmeticException is
        // thrown before the field is read.
        int step = callCounter + 3;
        callState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        // The internal array itself is returned, so callers share it; it is null for status-only
        // responses.
        byte[] responseData = data;
        callCounter = (callState + 19) % 128;
        return responseData;
    }

    /*method to get the status bytes
* @return	: returns the status bytes
* */
    byte[] getResponseCode() {
            // A fresh two-element array is built on each call, so callers cannot change SW1 or SW2
            // through it.
            callCounter = (callState + 75) % 128;
        byte[] code = new byte[2];
        code[0] = SW1;
        code[1] = SW2;
            callState = (callCounter + 49) % 128;
        return code;
    }

    /*method to get the status byte SW1
* @return	: returns the status byte SW1
* */
    byte getSW1() {
        // step is odd exactly when callCounter is even, and then ArithmeticException is thrown
        // instead of returning SW1.
        int step = callCounter + 63;
        callState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        byte sw1 = SW1;
        callState = (callCounter + 17) % 128;
        return sw1;
    }

    /*method to get the status byte SW2
* @return	: returns the status byte SW2
* */
    byte getSW2() {
            // callCounter is set from callState first, so the check below throws exactly when
            // callState is odd; reducing modulo 128 keeps parity.
            callCounter = (callState + 5) % 128;
        byte sw2 = SW2;
        int step = callCounter + 37;
        callState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return sw2;
    }

    /*default method to convert the ResponseAPDU to readable string
* @return	: returns the string format of ResponseAPDU
* */
    @Override
    public String toString() {
        // The result is a decoded label, the data, a label, SW1, a label, SW2 and a decoded
        // suffix, appended in that order.
        StringBuilder builder = new StringBuilder();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] dataLabel = new Object[1];
        decryptString((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 20, android.os.Process.getGidForName("") + 28, (char) (TextUtils.lastIndexOf("", '0', 0) + 53564), dataLabel);
        // The data bytes go through the ByteFormatter singleton and may be null for a status-only
        // response.
        builder.append(((String) dataLabel[0]).intern()).append(ByteFormatter.getInstance().format(data));
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        float complexToFloat = TypedValue.complexToFloat(0);
        long uptimeMillis = SystemClock.uptimeMillis();
        Object[] sw1Label = new Object[1];
        decryptString(7 - (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)), 46 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (char) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) - 1), sw1Label);
        // Each status byte is wrapped in a one-element array so the same array formatter can print
        // it.
        builder.append(((String) sw1Label[0]).intern()).append(ByteFormatter.getInstance().format(new byte[]{SW1}));
        Object[] sw2Label = new Object[1];
        decryptString(6 - (ViewConfiguration.getScrollBarSize() >> 8), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 52, (char) (19003 - (ViewConfiguration.getEdgeSlop() >> 16)), sw2Label);
        builder.append(((String) sw2Label[0]).intern()).append(ByteFormatter.getInstance().format(new byte[]{SW2}));
        int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] suffix = new Object[1];
        decryptString((windowTouchSlop >> 8) + 1, (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)) + 58, (char) View.resolveSize(0, 0), suffix);
        String str = builder.append(((String) suffix[0]).intern()).toString();
        // step is even exactly when callState is odd; then NullPointerException is thrown and the
        // string already built is dropped.
        int step = callState + 103;
        callCounter = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return str;
    }

    /* Control-flow state counters */
    private static int stringCounter;
    /**
     * These statics are shared by every instance, so calls on any ResponseAPDU change the parity
     * seen by the checks in all the others.
     */
    private static int stringState = 1;
    private static int callCounter = 1;
    private static int callState;
    /**
     * decryptString reads characters from this table at offset plus the loop position.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged to every call of the mixing helper in decryptString.
     */
    private static long cipherKey = 5171230617608841627L;

    /* Decodes an obfuscated string into result[0] using reflectively loaded helper methods */
    private static void decryptString(int length, int offset, char key, Object[] result) {
        // The loop index is kept in an object so that the reflective increment helper can advance
        // it; the loops below change it in no other way.
        IndexHolder indexHolder = new IndexHolder();
        long[] decoded = new long[length];
        indexHolder.index = 0;
        while (indexHolder.index < length) {
            // stringCounter is never assigned in this class, so step is 65, which is odd, and the
            // else branch is the one taken.
            int step = stringCounter + 65;
            stringState = step % 128;
            if (step % 2 == 0) {
                int position = indexHolder.index;
                char encodedChar = encodedChars[offset >> indexHolder.index];
                long value;
                try {
                    Object[] args = {(int) encodedChar};
                    // Helpers are cached in DynamicLoader.methodCache under fixed int keys; on a
                    // miss the class is fetched with DynamicLoader.loadClass using arguments built
                    // from platform calls, and the method found by its parameter types is stored
                    // for later calls.
                    Object method = DynamicLoader.methodCache.get(1970509822);
                    if (method == null) {
                        char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        method = ((Class) DynamicLoader.loadClass(classKey, (globalActionKeyTimeout < 0L ? -1 : (globalActionKeyTimeout == 0L ? 0 : 1)) + 7, (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)))).getMethod("", Integer.TYPE);
                        DynamicLoader.methodCache.put(1970509822, method);
                    }
                    // The helper is static, so invoke gets null as the receiver, and its result is
                    // unboxed from Long.
                    value = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    // A reflective call wraps the helper's own exception, so the cause is rethrown
                    // when present, letting callers see the original failure; otherwise the
                    // wrapper itself is rethrown.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
                long index = indexHolder.index;
                long cipher = cipherKey;
                long mixed;
                try {
                    Object[] args = {value, index, cipher, (int) key};
                    Object method = DynamicLoader.methodCache.get(1079641898);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) DynamicLoader.loadClass((char) (1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))), 8 - TextUtils.getOffsetAfter("", 0), View.resolveSize(0, 0))).getMethod("", Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE);
                        DynamicLoader.methodCache.put(1079641898, method);
                    }
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
                decoded[position] = mixed;
                try {
                    Object[] args = {indexHolder, indexHolder};
                    Object method = DynamicLoader.methodCache.get(-647404888);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        method = ((Class) DynamicLoader.loadClass((char) (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)), (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 7, ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).getMethod("", Object.class, Object.class);
                        DynamicLoader.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
            } else {
                int position = indexHolder.index;
                // Example: with offset 10 and length 3, table positions 10, 11 and 12 are read in
                // turn.
                char encodedChar = encodedChars[offset + indexHolder.index];
                long value;
                try {
                    Object[] args = {(int) encodedChar};
                    Object method = DynamicLoader.methodCache.get(1970509822);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) DynamicLoader.loadClass((char) (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), TextUtils.getCapsMode("", 0, 0) + 8, Drawable.resolveOpacity(0, 0))).getMethod("", Integer.TYPE);
                        DynamicLoader.methodCache.put(1970509822, method);
                    }
                    value = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
                // The position is captured here so that the mixed value lands in the same slot of
                // decoded that it came from.
                long index = indexHolder.index;
                long cipher = cipherKey;
                long mixed;
                try {
                    // The mixing helper gets the looked-up value, the position, cipherKey and the
                    // key character as an int, and returns one long.
                    Object[] args = {value, index, cipher, (int) key};
                    Object method = DynamicLoader.methodCache.get(1079641898);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 8 - (android.os.Process.myPid() >> 22), (byte) KeyEvent.getModifierMetaStateMask() + 1)).getMethod("", Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE);
                        DynamicLoader.methodCache.put(1079641898, method);
                    }
                    mixed = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
                decoded[position] = mixed;
                // The same indexHolder is passed as both arguments; this call is what moves the
                // loop forward, so the loop ends only if it increments the index.
                try {
                    Object[] args = {indexHolder, indexHolder};
                    Object method = DynamicLoader.methodCache.get(-647404888);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) DynamicLoader.loadClass((char) (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), 7 - android.os.Process.getGidForName(""), ViewConfiguration.getJumpTapTimeout() >> 16)).getMethod("", Object.class, Object.class);
                        DynamicLoader.methodCache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
            }
        }
        // The second pass keeps only the low 16 bits of each decoded long when casting it to char.
        char[] chars = new char[length];
        indexHolder.index = 0;
        while (indexHolder.index < length) {
            // Only stringState is written here; it has no effect on the characters produced.
            stringState = (stringCounter + 67) % 128;
            chars[indexHolder.index] = (char) ((int) decoded[indexHolder.index]);
            try {
                Object[] args = {indexHolder, indexHolder};
                Object method = DynamicLoader.methodCache.get(-647404888);
                if (method == null) {
                    method = ((Class) DynamicLoader.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), KeyEvent.keyCodeFromString("") + 8, View.resolveSizeAndState(0, 0, 0))).getMethod("", Object.class, Object.class);
                    DynamicLoader.methodCache.put(-647404888, method);
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
            stringState = (stringCounter + 21) % 128;
        }
        // The method returns void, so callers pass a one-element array and read result[0], casting
        // it to String.
        result[0] = new String(chars);
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked or not, is rethrown unchanged
     * without a throws clause. The RuntimeException return type lets call sites write throw
     * sneakyThrow(x) so that each catch block visibly ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
