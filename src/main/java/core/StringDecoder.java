/*
 * Wraps a card response: the first byte is a status whose low bit selects the layout, and create
 * splits the remaining bytes into a payload (even status) or a single extra byte (odd status),
 * which the accessors return. fail prints a decoded prefix and the status byte to standard output,
 * then throws a StatusException whose message comes from decodeKeyed or decodeIndexed, depending
 * on the status. Both decoders find their helper methods through ReflectionCache under fixed ids,
 * loading each one on first use. Every method also advances static counters kept modulo 128, which
 * all instances share.
 */
package core;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeBuffer;
import com.security.cipher.DecodeCursor;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.Arrays;

import internal.CardContext;
import internal.InvalidResponseException;
import internal.ReflectionCache;
import lib.StatusException;

/**
 * A status byte followed either by a payload (even status) or by a single extra byte (odd status).
 */
final class StringDecoder {
    /**
     * primaryCounter and secondaryCounter are read and written only by the two decoding routines,
     * each computing one from the other plus a constant, modulo 128.
     */
    private static int primaryCounter = 1;
    private static int secondaryCounter;
    /**
     * accessCounter and flowCounter are stepped the same way by the accessors and by isOdd, so
     * each call changes what the next call computes.
     */
    private static int accessCounter = 0;
    private static int flowCounter = 1;
    /**
     * Starts empty; decodeIndexed translates a local copy of it on every call and leaves this
     * array unchanged.
     */
    private static char[] charTable = {};
    /**
     * Passed unchanged to a reflected helper in decodeIndexed, whose int result is subtracted from
     * each decoded char.
     */
    private static int tableOffsetKey = -1331297284;
    /**
     * Checked by decodeIndexed, which throws a NullPointerException instead of decoding when this
     * is false.
     */
    private static boolean tableDecodeEnabled = true;

    private static boolean legacyMode = true;
    /**
     * The status byte; its low bit decides whether key or extra carries the response content.
     */
    private final byte data;
    private final byte extra;
    /**
     * The payload after the status byte for an even status, or null for an odd status.
     */
    private final byte[] key;
    private final CardContext tag;

    /**
     * Private so that instances are built only by create, which checks the input and picks the
     * layout.
     */
    private StringDecoder(byte data, byte[] key, byte extra, CardContext context) {
        this.data = data;
        this.key = key;
        this.extra = extra;
        this.tag = context;
    }

    /**
     * Returns true when the status byte's low bit is 0. When accessCounter + 39 is even, it throws
     * NullPointerException before testing. For an odd status, it also throws null when the counter
     * after isOdd, plus 11, is even; otherwise it returns false.
     */
    final boolean isTagEven() {
        int counter = accessCounter + 39;
        flowCounter = counter % 128;
        if (counter % 2 == 0) {
            isOdd(this.data);
            throw new NullPointerException();
        }
        if (isOdd(this.data)) {
            int next = accessCounter + 11;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    /**
     * The counter updates do not affect the result; this returns the byte stored by create, which
     * is -1 unless the status is odd and at least two bytes were given.
     */
    public final byte getExtra() {
        accessCounter = (flowCounter + 119) % 128;
        byte b = this.extra;
        flowCounter = (accessCounter + 71) % 128;
        return b;
    }

    /**
     * Returns the same array create built with copyOfRange rather than a new copy, so changes by a
     * caller show up in later calls; null for an odd status.
     */
    public final byte[] getData() {
        accessCounter = (flowCounter + 19) % 128;
        byte[] bytes = this.key;
        flowCounter = (accessCounter + 109) % 128;
        return bytes;
    }

    /**
     * Fails on null or empty input with an InvalidResponseException and an empty message. {0x02,
     * 0xAA, 0xBB} is even, giving payload {0xAA, 0xBB} and extra -1. {0x03, 0x10} is odd, giving a
     * null payload and extra 0x10. A lone {0x03} also gives extra -1, and any bytes after the
     * second are ignored.
     */
    static StringDecoder create(byte[] bytes, CardContext context) {
        if (bytes == null || bytes.length == 0) {
            throw new InvalidResponseException("");
        } else if (isOdd(bytes[0])) {
            return new StringDecoder(bytes[0], null, bytes.length > 1 ? bytes[1] : (byte) -1, context);
        } else {
            return new StringDecoder(bytes[0], Arrays.copyOfRange(bytes, 1, bytes.length), (byte) -1, context);
        }
    }

    /**
     * Both branches of the ternary compute the same test (b & 1) == 1, so the counter only changes
     * state. flowCounter is stepped only when the bit is set.
     */
    private static boolean isOdd(byte b) {
        int counter = flowCounter + 49;
        accessCounter = counter % 128;
        boolean odd = counter % 2 != 0 ? (b & 1) == 1 : (b & 1) == 1;
        if (odd) {
            flowCounter = (accessCounter + 91) % 128;
            return true;
        }
        return false;
    }

    /**
     * Never returns normally: the prefix line is printed first, then every case, including
     * default, throws a StatusException carrying its decoded text. The decoder arguments combine
     * constants with results of platform calls. Cases 16 and 21 pass the same arguments, so they
     * yield the same message.
     */
    public static void fail(byte b) {
        PrintStream printStream = System.out;
        StringBuilder stringBuilder = new StringBuilder();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Maps the sign of the uptime (-1, 0 or 1) down by one and narrows the result to a char,
        // which becomes the key mask.
        char prefixMask = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
        int prefixOffset = TextUtils.indexOf("", "", 0, 0);
        Object[] prefix = new Object[1];
        decodeKeyed("\0\0\0\0", prefixMask, prefixOffset + 1196127095, "", "", prefix);
        // The decoded prefix is interned and joined with the raw status byte, printed as a signed
        // decimal.
        printStream.println(stringBuilder.append(((String) prefix[0]).intern()).append(b).toString());
        Object[] message;
        switch (b) {
            case (byte) 1:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 6025), Color.green(0), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 2:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) (TextUtils.getOffsetBefore("", 0) + 27865), 137903453 - (ViewConfiguration.getScrollBarSize() >> 8), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 3:
                message = new Object[1];
                decodeIndexed(TextUtils.getCapsMode("", 0, 0) + 127, "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 4:
                message = new Object[1];
                decodeIndexed(127 - View.MeasureSpec.getMode(0), "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 16:
                message = new Object[1];
                decodeIndexed(TextUtils.indexOf("", "", 0) + 127, "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 17:
                message = new Object[1];
                decodeIndexed(127 - (ViewConfiguration.getScrollBarSize() >> 8), "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 18:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) TextUtils.getCapsMode("", 0, 0), 1589959004 - KeyEvent.getDeadChar(0, 0), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 19:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 325596755 - Color.red(0), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 20:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 641958378 + Drawable.resolveOpacity(0, 0), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 21:
                message = new Object[1];
                decodeIndexed(TextUtils.indexOf("", "", 0) + 127, "", message);
                throw new StatusException(((String) message[0]).intern());
            case (byte) 64:
                message = new Object[1];
                decodeKeyed("\0\0\0\0", (char) (TextUtils.indexOf("", "", 0) + 59422), 167270839 + AndroidCharacter.getMirror('0'), "", "", message);
                throw new StatusException(((String) message[0]).intern());
            default:
                float complexToFloat = TypedValue.complexToFloat(0);
                message = new Object[1];
                decodeIndexed((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, "", message);
                throw new StatusException(((String) message[0]).intern());
        }
    }

    /**
     * Decodes input char by char into out[0] using working copies of key and state, so the
     * caller's strings stay as they were. Requires key to have at least one char, and at least
     * four once input is non-empty, because of cursor.index % 4. Requires state to have at least
     * three chars, because of stateCopy[2], and the helper-returned indices must fall inside these
     * arrays.
     */
    private static void decodeKeyed(String state, char keyMask, int stateShift, String input, String key, Object[] out) {
        try {
            secondaryCounter = (primaryCounter + 55) % 128;
            char[] keyChars = key.toCharArray();
            secondaryCounter = (primaryCounter + 61) % 128;
            char[] inputChars = input.toCharArray();
            char[] stateChars = state.toCharArray();
            DecodeCursor cursor = new DecodeCursor();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int stateLength = stateChars.length;
            char[] stateCopy = new char[stateLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(stateChars, 0, stateCopy, 0, stateLength);
            // Mixes the caller's mask into the first key char and the shift into the third state
            // char, both before the loop, so every output char depends on them.
            keyCopy[0] ^= keyMask;
            stateCopy[2] += (char) stateShift;
            int inputLength = inputChars.length;
            char[] result = new char[inputLength];
            cursor.index = 0;
            // Each round asks two helpers for a state index and a key index, then feeds the cursor
            // to a third helper. A fourth helper mixes a key char with a state char; the mixed
            // value replaces the state entry, and cursor.current replaces the key entry.
            while (cursor.index < inputLength) {
                secondaryCounter = (primaryCounter + 69) % 128;
                Throwable failure;
                // Any exception from a reflective call leaves this block with failure set,
                // skipping the rest of the round.
                step: {
                    int stateIndex;
                    int keyIndex;
                    // Each helper is resolved once through reflection and cached by its id.
                    try {
                        Object[] args = {cursor};
                        Object method = ReflectionCache.methods.get(1571514444);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
                                    >> 16), 8 - (android.os.Process.myTid() >> 22), ImageFormat.getBitsPerPixel(0) + 1))
                                    .getMethod("", Object.class);
                            ReflectionCache.methods.put(1571514444, method);
                        }
                        stateIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        Object[] args2 = {cursor};
                        Object method2 = ReflectionCache.methods.get(1360163531);
                        if (method2 == null) {
                            char classKey = (char) TextUtils.getCapsMode("", 0, 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method2 = ((Class<?>) ReflectionCache.loadClass(classKey,
                                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8,
                                    Gravity.getAbsoluteGravity(0, 0))).getMethod("", Object.class);
                            ReflectionCache.methods.put(1360163531, method2);
                        }
                        keyIndex = ((Integer) ((Method) method2).invoke(null, args2)).intValue();
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    char keyChar = keyCopy[cursor.index % 4];
                    char stateChar = stateCopy[stateIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) stateChar;
                        args[1] = keyChar * 32718;
                        args[0] = cursor;
                        Object method = ReflectionCache.methods.get(-82046290);
                        if (method == null) {
                            char classKey = (char) View.MeasureSpec.getSize(0);
                            float minVolume = AudioTrack.getMinVolume();
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class<?>) ReflectionCache.loadClass(classKey,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8,
                                    packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                                    .getMethod("", Object.class, int.class, int.class);
                            ReflectionCache.methods.put(-82046290, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    char mixKey = keyCopy[keyIndex];
                    char mixState = stateCopy[stateIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) mixState;
                        args[0] = mixKey * 32718;
                        Object method = ReflectionCache.methods.get(-2106076675);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass((char) (AndroidCharacter.getMirror('0')
                                    - 48), KeyEvent.normalizeMetaState(0) + 8,
                                    ViewConfiguration.getKeyRepeatDelay() >> 16)).getMethod("", int.class, int.class);
                            ReflectionCache.methods.put(-2106076675, method);
                        }
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break step;
                    }
                    stateCopy[keyIndex] = mixed;
                    keyCopy[keyIndex] = cursor.current;
                    int position = cursor.index;
                    char inputChar = inputChars[cursor.index];
                    // The output char is the key char just written, XORed with the input char and
                    // the constant 0x615; the long result is narrowed back to a char.
                    result[position] = (char) (keyCopy[keyIndex] ^ inputChar ^ 0x615L);
                    cursor.index++;
                    continue;
                }
                // Method.invoke wraps a helper's own exception in InvocationTargetException, so
                // the cause is rethrown when present so callers see the original error.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            String decoded = new String(result);
            // When secondaryCounter + 47 is even, a NullPointerException is thrown and out[0]
            // stays unset.
            int counter = secondaryCounter + 47;
            primaryCounter = counter % 128;
            if (counter % 2 == 0) {
                throw new NullPointerException();
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes input into out[0] through a translated char table. Each input byte, taken in reverse
     * order and lifted by tableShift, selects a table entry, and the offset from tableOffsetKey is
     * subtracted from it. It throws before doing any work when secondaryCounter + 59 is even.
     */
    private static void decodeIndexed(int tableShift, String input, Object[] out) {
        try {
            int counter = secondaryCounter + 59;
            primaryCounter = counter % 128;
            if (counter % 2 == 0) {
                throw null;
            }
            byte[] bytes = input.getBytes("");
            DecodeBuffer decodeBuffer = new DecodeBuffer();
            char[] table = charTable;
            Throwable failure;
            decode: {
                // Each table char is translated one by one through a cached helper into a new
                // array; a null table would skip this step and be indexed as is.
                if (table != null) {
                    int length = table.length;
                    char[] translated = new char[length];
                    for (int i = 0; i < length; i++) {
                        char c = table[i];
                        char translatedChar;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methods.get(1970807732);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                char classKey = (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                int classIndex = 56 - AndroidCharacter.getMirror('0');
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                method = ((Class<?>) ReflectionCache.loadClass(classKey, classIndex,
                                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))
                                        .getMethod("", int.class);
                                ReflectionCache.methods.put(1970807732, method);
                            }
                            translatedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                        translated[i] = translatedChar;
                    }
                    table = translated;
                }
                int offsetKey = tableOffsetKey;
                int offset;
                try {
                    Object[] args = {offsetKey};
                    Object method = ReflectionCache.methods.get(1970867314);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity()
                                >> 16), TextUtils.indexOf("", "", 0, 0) + 8, Color.green(0))).getMethod("", int.class);
                        ReflectionCache.methods.put(1970867314, method);
                    }
                    offset = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decode;
                }
                // Bytes are signed (-128 to 127), so tableShift must bring every byte into 0 to
                // table.length - 1, or the lookup throws ArrayIndexOutOfBoundsException.
                if (tableDecodeEnabled) {
                    decodeBuffer.length = bytes.length;
                    char[] result = new char[decodeBuffer.length];
                    decodeBuffer.position = 0;
                    // Bytes are read back to front and mapped through the table.
                    while (decodeBuffer.position < decodeBuffer.length) {
                        primaryCounter = (secondaryCounter + 7) % 128;
                        // For bytes {5, 9}, position 0 reads byte 9 and position 1 reads byte 5,
                        // so each result is table[byte + tableShift] - offset, narrowed to a char.
                        result[decodeBuffer.position] = (char) (table[bytes[decodeBuffer.length - 1 - decodeBuffer.position] + tableShift] - offset);
                        // Nothing else here changes decodeBuffer.position, so the loop relies on
                        // this helper to move it forward until it reaches length.
                        try {
                            Object[] args = {decodeBuffer, decodeBuffer};
                            Object method = ReflectionCache.methods.get(1470828722);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class<?>) ReflectionCache.loadClass((char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        View.combineMeasuredStates(0, 0) + 8, ImageFormat.getBitsPerPixel(0) + 1))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decode;
                        }
                    }
                    out[0] = new String(result);
                    return;
                }
                // With decoding disabled, both branches throw a NullPointerException, so out[0] is
                // never set.
                if (legacyMode) {
                    throw null;
                }
                throw null;
            }
            // Unwraps the InvocationTargetException from Method.invoke in the same way as
            // decodeKeyed.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the given Throwable unchanged. T is inferred as RuntimeException at each call site,
     * so checked exceptions pass through without a throws clause. The return type lets callers
     * write throw rethrow(x), so the compiler treats that path as ended, although this method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
