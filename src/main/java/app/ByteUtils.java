/*
 * Turns byte arrays into text, joins byte arrays and parses hex strings into bytes. Text is built
 * from strings decoded at run time by decrypt, which takes a shift, a mask and seed, data and key
 * strings, and writes its result into a one-element array. decodeString and hexToBytes call
 * decrypt to get their prefix, formats, fallback text and pattern. initKeys runs from the static
 * initializer and sets the key fields that decrypt and decodeString's format loop XOR into every
 * output char, so they are in place before any decode. The counter fields are shared mutable state
 * that most methods update, and their parity picks which branch runs.
 */
package app;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeCursor;
import com.decoder.state.DecodeState;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

import internal.ReflectionCache;

public final class ByteUtils {

    /**
     * Key values set by initKeys. decrypt mixes keyLongA, keyInt and keyChar into every decoded
     * char, and decodeString mixes keyLongB into each decoded format value.
     */
    private static char keyChar;
    private static long keyLongA;
    private static long keyLongB;
    private static int keyInt;

    // Counters of the obfuscator's opaque predicates.
    private static int decryptCounter = 1;
    /**
     * decryptCounter and decryptCounterNext are read and written by decrypt and by decodeString's
     * format loop; counter and counterNext are used by the other methods.
     */
    private static int decryptCounterNext;
    private static int counter;
    private static int counterNext;

    static {
        counterNext = 1;
        // The keys must be set before any decode, because decrypt and decodeString read them for
        // every char.
        initKeys();
        ViewConfiguration.getPressedStateDuration();
        Color.green(0);
        // counter is still at its default 0 here, so next is 29 and odd; counterNext becomes 29
        // and no exception is thrown.
        int next = counter + 29;
        counterNext = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Only static members exist, so instances are never created.
     */
    private ByteUtils() {
    }

    // Decrypts an obfuscated string into result[0]; the cipher steps are looked up by reflection and cached.
    private static void decrypt(int keyShift, char seedMask, String seed, String data, String key, Object[] result) {
        // Any throwable, including checked ones from reflection, reaches the outer catch and is
        // rethrown unchecked through rethrow.
        try {
            int counterValue = decryptCounter;
            // With decryptCounter at its initial 1 the sum is 46, which is even, so decoding
            // proceeds; an odd sum makes throw null raise a NullPointerException.
            decryptCounterNext = (counterValue + 19) % 128;
            int next = counterValue + 45;
            decryptCounterNext = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            char[] keyChars = key.toCharArray();
            char[] dataChars = data.toCharArray();
            char[] seedChars = seed.toCharArray();
            DecodeCursor decodeCursor = new DecodeCursor();
            int seedLength = seedChars.length;
            // Working copies are needed because seedState and keyState are overwritten per
            // character below.
            char[] seedState = new char[seedLength];
            int keyLength = keyChars.length;
            char[] keyState = new char[keyLength];
            System.arraycopy(seedChars, 0, seedState, 0, seedLength);
            System.arraycopy(keyChars, 0, keyState, 0, keyLength);
            // The mask changes the first seed char and the shift is added to the third key char,
            // so the same strings decode differently for each mask and shift pair. The key must
            // hold at least 3 chars; every caller passes 4.
            seedState[0] ^= seedMask;
            keyState[2] += (char) keyShift;
            int dataLength = dataChars.length;
            // The output has exactly one char per data char, and decodeCursor.index walks both
            // arrays in step.
            char[] decoded = new char[dataLength];
            decodeCursor.index = 0;
            while (decodeCursor.index < dataLength) {
                int keyIndex;
                int stateIndex;
                char mixed;
                try {
                    // Each reflective Method is resolved once and stored in
                    // ReflectionCache.methods under a fixed int key, so later characters and later
                    // calls reuse it.
                    Object method = ReflectionCache.methods.get(1571514444);
                    if (method == null) {
                        char typeKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.resolveClass(typeKey,
                                9 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1),
                                TextUtils.getOffsetBefore("", 0))).getMethod("v", Object.class);
                        ReflectionCache.methods.put(1571514444, method);
                    }
                    // keyIndex and stateIndex come from the invoked methods and index keyState and
                    // seedState, so they must fall within those arrays' lengths.
                    keyIndex = ((Integer) ((Method) method).invoke(null, new Object[]{decodeCursor})).intValue();
                    method = ReflectionCache.methods.get(1360163531);
                    if (method == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionCache.resolveClass((char) ((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) - 1),
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 7,
                                Gravity.getAbsoluteGravity(0, 0))).getMethod("u", Object.class);
                        ReflectionCache.methods.put(1360163531, method);
                    }
                    stateIndex = ((Integer) ((Method) method).invoke(null, new Object[]{decodeCursor})).intValue();
                    // The seed char is picked by index mod 4, so seedState needs at least 4 chars;
                    // every caller passes a 4-char seed.
                    char seedChar = seedState[decodeCursor.index % 4];
                    char keyValue = keyState[keyIndex];
                    method = ReflectionCache.methods.get(-82046290);
                    if (method == null) {
                        float zeroLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) ReflectionCache.resolveClass((char) (zeroLength > 0.0F ? 1
                                : zeroLength == 0.0F ? 0 : -1),
                                8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                ViewConfiguration.getTouchSlop() >> 8))
                                .getMethod("x", Object.class, int.class, int.class);
                        ReflectionCache.methods.put(-82046290, method);
                    }
                    ((Method) method).invoke(null, new Object[]{decodeCursor, seedChar * 32718, (int) keyValue});
                    char stateChar = seedState[stateIndex];
                    char mixKey = keyState[keyIndex];
                    method = ReflectionCache.methods.get(-2106076675);
                    if (method == null) {
                        method = ((Class) ReflectionCache.resolveClass((char) View.resolveSizeAndState(0, 0, 0),
                                TextUtils.indexOf("", "", 0, 0) + 8, ViewConfiguration.getTapTimeout() >> 16))
                                .getMethod("w", int.class, int.class);
                        ReflectionCache.methods.put(-2106076675, method);
                    }
                    mixed = (Character) ((Method) method).invoke(null, new Object[]{stateChar * 32718, (int) mixKey});
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method, so when a cause
                    // exists it is thrown in place of the wrapper, and callers see the method's
                    // own exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Writing mixed and decodeCursor.value back into the state makes each later char
                // depend on the steps before it.
                keyState[stateIndex] = mixed;
                seedState[stateIndex] = decodeCursor.value;
                // The XOR result is widened to long by the keyLongA term, and the casts keep only
                // its low 16 bits as the output char.
                decoded[decodeCursor.index] = (char) (int) (dataChars[decodeCursor.index] ^ seedState[stateIndex]
                        ^ (keyLongA ^ 0x397418c499a7a8edL) ^ (int) (keyInt ^ 0x397418c499a7a8edL)
                        ^ (char) (int) (keyChar ^ 0x397418c499a7a8edL));
                decodeCursor.index++;
            }
            // Callers read result[0] and intern it.
            result[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a decoded prefix followed by each byte except the last, formatted with a format
     * decoded afresh for each byte, then the last byte formatted with a separately decoded format.
     * Null or empty input gives the prefix plus a different decoded text. For a 3-byte array the
     * loop runs for i = 0 and 1, and bytes[2] is appended after it.
     */
    public static String decodeString(byte[] bytes) {
        try {
            counter = (counterNext + 45) % 128;
            float maxVolume = AudioTrack.getMaxVolume();
            char seedMask = (char) (14252 - TextUtils.indexOf("", "", 0));
            Object[] decrypted = new Object[1];
            // The shift passed is the sign of the maximum volume minus one, so it is 0 when the
            // volume is positive.
            decrypt((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1, seedMask, "\u6be3\ua9bf\uac8a\ued37",
                    "\ue3d1\u66e0", "\0\0\0\0", decrypted);
            String prefix = ((String) decrypted[0]).intern();
            int counterValue = (counterNext + 113) % 128;
            counter = counterValue;
            String text;
            if (bytes != null) {
                counterValue += 123;
                counterNext = counterValue % 128;
            }
            // Null and zero-length input both go to the else branch, so bytes[bytes.length - 1] is
            // only read when at least one byte exists.
            if (bytes != null && bytes.length != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(prefix);
                // The bound stops before the last byte, which gets its own format further down;
                // for a one-byte array the loop body never runs.
                for (int i = 0; i < bytes.length - 1; i++) {
                    // Color.argb(0, 0, 0, 0) packs to 0, so the seed is 53267.
                    int seed = Color.argb(0, 0, 0, 0) + 53267;
                    int branch = decryptCounterNext + 107;
                    decryptCounter = branch % 128;
                    if (branch % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    // The 6 encoded chars are decoded again on every pass of the byte loop into a
                    // 6-char format.
                    char[] encoded = "\u2318\uf31e\u8329\u535c\u6354\u3311".toCharArray();
                    decryptCounter = (decryptCounterNext + 77) % 128;
                    DecodeState decodeState = new DecodeState();
                    decodeState.seed = seed;
                    int length = encoded.length;
                    long[] values = new long[length];
                    char[] formatChars;
                    // Decodes the per-byte format string.
                    try {
                        decodeState.index = 0;
                        // The loop has no increment of its own; it relies on the invoked j call to
                        // move decodeState.index forward.
                        while (decodeState.index < encoded.length) {
                            int index = decodeState.index;
                            char encodedChar = encoded[decodeState.index];
                            Object method = ReflectionCache.methods.get(2139151830);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) TextUtils.getOffsetBefore("", 0),
                                        KeyEvent.normalizeMetaState(0) + 8,
                                        ViewConfiguration.getKeyRepeatDelay() >> 16))
                                        .getMethod("i", int.class, Object.class, Object.class);
                                ReflectionCache.methods.put(2139151830, method);
                            }
                            long value = ((Long) ((Method) method).invoke(null,
                                    new Object[]{(int) encodedChar, decodeState, decodeState})).longValue();
                            // keyLongB is XORed into each value; only the low 16 bits survive when
                            // the value is cast to a char at the second pass.
                            values[index] = value ^ (keyLongB ^ 0xe6b3c7dca66c10c9L);
                            method = ReflectionCache.methods.get(1047182000);
                            if (method == null) {
                                char typeKey = (char) TextUtils.getCapsMode("", 0, 0);
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) ReflectionCache.resolveClass(typeKey,
                                        (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 8,
                                        ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                        .getMethod("j", Object.class, Object.class);
                                ReflectionCache.methods.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, new Object[]{decodeState, decodeState});
                        }
                        // The second pass copies each value into formatChars and again relies on j
                        // to advance decodeState.index.
                        formatChars = new char[length];
                        decodeState.index = 0;
                        while (decodeState.index < encoded.length) {
                            int step = decryptCounterNext + 79;
                            decryptCounter = step % 128;
                            // When this sum is even, the char is still stored and the state
                            // advanced, and then an ArithmeticException is thrown.
                            if (step % 2 == 0) {
                                formatChars[decodeState.index] = (char) (int) values[decodeState.index];
                                Object method = ReflectionCache.methods.get(1047182000);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.resolveClass((char) View.MeasureSpec.getSize(0),
                                            8 - View.resolveSize(0, 0),
                                            -1 - TextUtils.lastIndexOf("", '0', 0, 0)))
                                            .getMethod("j", Object.class, Object.class);
                                    ReflectionCache.methods.put(1047182000, method);
                                }
                                ((Method) method).invoke(null, new Object[]{decodeState, decodeState});
                                throw new ArithmeticException();
                            }
                            formatChars[decodeState.index] = (char) (int) values[decodeState.index];
                            Object method = ReflectionCache.methods.get(1047182000);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (ViewConfiguration.getEdgeSlop()
                                        >> 16), android.os.Process.getGidForName("") + 9,
                                        ViewConfiguration.getLongPressTimeout() >> 16))
                                        .getMethod("j", Object.class, Object.class);
                                ReflectionCache.methods.put(1047182000, method);
                            }
                            ((Method) method).invoke(null, new Object[]{decodeState, decodeState});
                        }
                    } catch (Throwable e) {
                        // As in decrypt, the cause is thrown instead of the reflection wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    String format = new String(formatChars);
                    // The byte is boxed and passed with an extra empty string; String.format
                    // ignores arguments beyond those the format uses.
                    buffer.append(String.format(format.intern(), Byte.valueOf(bytes[i]), ""));
                }
                int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
                char lastMask = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 28341);
                Object[] lastFormat = new Object[1];
                // The last byte uses its own decoded format and a single argument, so its text can
                // differ from the bytes before it.
                decrypt(minimumFlingVelocity >> 16, lastMask, "\u3c29\u29e0\ub50a\u6d6e", "\u43a5\u58bf\u62d8\u8083",
                        "\0\0\0\0", lastFormat);
                text = buffer.append(String.format(((String) lastFormat[0]).intern(), Byte.valueOf(bytes[bytes.length - 1])))
                        .toString();
            } else {
                // No byte is read on this path; the result is just the prefix and the decoded
                // fallback text.
                StringBuilder builder = new StringBuilder().append(prefix);
                int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
                char emptyMask = (char) (ExpandableListView.getPackedPositionGroup(0L) + 19622);
                Object[] emptyText = new Object[1];
                decrypt(minimumFlingVelocity >> 16, emptyMask, "\uc0a3\uedce\ua616\u024c",
                        "\u29f0\u408a\u6daf\ua3f8\u7934\u256b", "\0\0\0\0", emptyText);
                text = builder.append(((String) emptyText[0]).intern()).toString();
            }
            int next = counter + 23;
            counterNext = next % 128;
            if (next % 2 == 0) {
                throw new ArithmeticException();
            }
            return text;
        } catch (Throwable thrown) {
            // Checked exceptions leave unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a fresh array each call, chosen by the parity of counter + 45. With counter at 0 the
     * sum is 45, which is odd, and the result is {48, 19}. An even sum gives a 4-byte array where
     * only index 1 is set, ending at 19.
     */
    public static byte[] createMagic() {
        int counterValue = counter;
        int next = counterValue + 45;
        counterNext = next % 128;
        byte[] magic;
        if (next % 2 == 0) {
            magic = new byte[4];
            magic[1] = 48;
            magic[1] = 19;
        } else {
            magic = new byte[]{48, 19};
        }
        counterValue += 35;
        counterNext = counterValue % 128;
        return magic;
    }

    /**
     * Joins two arrays into a fresh one, first then second. If both are null it returns null; if
     * one is null it returns a copy of the other, so callers never share storage with the inputs.
     * Example: {1, 2} and {3} give {1, 2, 3}, with second copied starting at offset 2. An even
     * counter + 107 throws a NullPointerException first.
     */
    private static byte[] concat(byte[] first, byte[] second) {
        int counterValue = counter;
        int next = counterValue + 107;
        int nextValue = next % 128;
        counterNext = nextValue;
        if (next % 2 == 0) {
            throw null;
        }
        if (first == null) {
            if (second == null) {
                counterValue += 59;
                counter = ((counterNext = counterValue % 128) + 109) % 128;
                return null;
            }
            return Arrays.copyOfRange(second, 0, second.length);
        }
        if (second == null) {
            nextValue += 107;
            counter = nextValue % 128;
            return Arrays.copyOfRange(first, 0, first.length);
        }
        byte[] combined = new byte[first.length + second.length];
        System.arraycopy(first, 0, combined, 0, first.length);
        System.arraycopy(second, 0, combined, first.length, second.length);
        return combined;
    }

    /**
     * Folds the arrays left to right through concat, starting from an empty array, so concat never
     * gets a null first argument. Null entries are skipped and the result is never null. With no
     * arguments it returns an empty array. Example: {48, 19} and {5} give {48, 19, 5}.
     */
    public static byte[] concatAll(byte[]... arrays) {
        int counterValue = counter;
        counterNext = (counterValue + 9) % 128;
        byte[] result = new byte[0];
        int length = arrays.length;
        counterNext = (counterValue + 97) % 128;
        for (int i = 0; i < length; i++) {
            result = concat(result, arrays[i]);
        }
        return result;
    }

    /**
     * Null or empty input returns an empty array. Otherwise every match of a decoded regex is
     * removed first, then each pair of chars becomes one byte. An odd count of remaining chars
     * yields an empty or a one-byte array, depending on counter parity.
     */
    public static byte[] hexToBytes(String str) {
        int length = str == null ? 0 : str.length();
        int i = 0;
        int empty;
        if (length == 0) {
            counter = (counterNext + 115) % 128;
            empty = 1;
        } else {
            empty = 0;
        }
        if ((empty | (str == null ? 1 : 0)) != 0) {
            counter = (counterNext + 87) % 128;
            return new byte[0];
        }
        char mirror = AndroidCharacter.getMirror('0');
        char seedMask = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 7683);
        Object[] decrypted = new Object[1];
        decrypt(48 - mirror, seedMask, "\u06ae\u5f17\u0287\ufc1e", "\u7fa3\udfec", "\0\0\0\0", decrypted);
        String hex = str.replaceAll(((String) decrypted[0]).intern(), "");
        if (hex.length() % 2 != 0) {
            int next = counter + 31;
            counterNext = next % 128;
            if (next % 2 == 0) {
                return new byte[1];
            }
            return new byte[0];
        }
        // Upper-casing with Locale.ENGLISH sends lowercase digits through hexCharValue's 'A' to
        // 'F' range whatever the default locale is.
        char[] hexChars = hex.toUpperCase(Locale.ENGLISH).toCharArray();
        int byteCount = hexChars.length / 2;
        byte[] bytes = new byte[byteCount];
        for (; i < byteCount; i++) {
            int next = counterNext + 75;
            counter = next % 128;
            if (next % 2 != 0) {
                byte current = bytes[i];
                int digit = hexCharValue(hexChars[i >> 1]) / 2;
                throw new ArithmeticException();
            }
            byte current = bytes[i];
            int offset = i << 1;
            // bytes[i] starts at 0, so it becomes (high << 4) + low from chars 2i and 2i+1; for
            // "12" that is (1 << 4) + 2 = 18.
            bytes[i] = (byte) (current + ((hexCharValue(hexChars[offset]) << 4) + hexCharValue(hexChars[offset + 1])));
        }
        return bytes;
    }

    /**
     * Maps '0' to '9' to 0 to 9 as c - 48, and on the branch taken when counterValue is even maps
     * 'A' to 'F' as c - 55, so 'C' (67) gives 12. Any other char, including those between '9' and
     * 'A', yields 0.
     */
    private static byte hexCharValue(char c) {
        int value;
        byte b;
        if (c <= '9') {
            counter = (counterNext + 47) % 128;
            if (c >= '0') {
                value = c - 48;
                b = (byte) value;
                counterNext = (counter + 41) % 128;
                return b;
            }
        }
        if (c <= 'F') {
            int counterValue = counterNext;
            counter = (counterValue + 63) % 128;
            if (c >= 'A') {
                counterValue += 17;
                counter = counterValue % 128;
                value = counterValue % 2 != 0 ? (c >>> 81) * 116 : c - 55;
            } else {
                counter = (counterNext + 41) % 128;
                value = 0;
            }
        } else {
            counter = (counterNext + 41) % 128;
            value = 0;
        }
        b = (byte) value;
        counterNext = (counter + 41) % 128;
        return b;
    }

    /**
     * Runs from the static initializer; calling it again restores the same values.
     */
    static void initKeys() {
        keyLongA = 4139961190130886893L;
        keyLongB = -4213699405465373708L;
        keyInt = -1717065491;
        keyChar = '\uedab';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
