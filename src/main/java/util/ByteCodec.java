/*
 * Provides byte-array and hex helpers behind ByteOperations: hex decoding and encoding, bit and
 * byte shifts, XOR, concatenation, little-endian integer packing, CRC-16 and CRC-32 checksums with
 * trailer checks, and formatted byte strings. Most methods advance the static counters flowCounter
 * and flowCounterNext modulo 128, and many test the parity of the new value to pick a branch or to
 * throw. The path a call takes therefore depends on the counter values left by earlier calls on
 * any instance. Format patterns come from decodeConstant, and encodeHex builds its own per-byte
 * pattern through a character table. Both reach helper methods through DynamicLoader, which caches
 * each reflected Method by an integer key, and exceptions raised inside those calls are unwrapped
 * and rethrown unchecked through sneakyThrow.
 */
package util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharShuffler;
import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;

/**
 * All counters and tables are static, so separate instances share them and a call on one instance
 * changes the branches taken by the next call on another.
 */
public final class ByteCodec implements ByteOperations {

    // Flow counters; the parity of their updates selects the branches below.
    private static int flowCounter = 1;
    /**
     * Updated together with flowCounter, each write being (other + constant) % 128, so both stay
     * in 0..127.
     */
    private static int flowCounterNext;
    /**
     * This pair is used by decodeConstant and by the pattern loop in encodeHex, and it stays in
     * 0..127 in the same way.
     */
    private static int decodeCounter = 1;
    private static int decodeCounterNext;
    /**
     * Character grid for the pair step in encodeHex. Each entry passes through a reflective
     * int-to-char call before use, and cells are addressed as row * width + column.
     */
    private static char[] substitutionTable = {};
    /**
     * Passed through the same int-to-char call as the table entries, it yields the table width
     * that encodeHex uses for every row and column calculation.
     */
    private static char tableKey = '\u2fb3';
    private int pairSize = 2;
    private int wordSize = 4;

    /**
     * Returns an empty array for null, empty or odd-length input, where the length is checked
     * after removing every match of a decoded pattern. Otherwise each pair of characters becomes
     * one byte, high nibble first, so "1A" gives 1 * 16 + 10 = 26. Characters outside 0-9 and A-F
     * after upper-casing count as 0 instead of failing.
     */
    @Override
    public final byte[] decodeHex(String hex) {
        int counter = flowCounterNext;
        flowCounter = (counter + 77) % 128;
        int i = 0;
        if (hex != null) {
            counter += 29;
            flowCounter = counter % 128;
            // The counter sum is checked before any decoding, and an even value throws
            // NullPointerException even for well-formed input.
            if (counter % 2 == 0) {
                throw new NullPointerException();
            }
            if (hex.length() != 0) {
                int metaState = KeyEvent.normalizeMetaState(0);
                Object[] out = new Object[1];
                decodeConstant("", metaState, out);
                // The decoded constant is used as a regular expression, and every match is removed
                // before the length check.
                String cleaned = hex.replaceAll(((String) out[0]).intern(), "");
                // An odd count of remaining characters gives an empty array, never a partly
                // decoded one.
                if (cleaned.length() % 2 != 0) {
                    return new byte[0];
                }
                // Locale.ENGLISH keeps upper-casing independent of the device locale, so lowercase
                // a-f reach hexDigit as A-F.
                char[] digits = cleaned.toUpperCase(Locale.ENGLISH).toCharArray();
                int length = digits.length / 2;
                byte[] result = new byte[length];
                for (; i < length; i++) {
                    int next = flowCounterNext + 69;
                    flowCounter = next % 128;
                    // An even sum reads one digit and then throws ArithmeticException instead of
                    // storing a byte.
                    if (next % 2 == 0) {
                        byte current = result[i];
                        hexDigit(digits[i]);
                        throw new ArithmeticException();
                    }
                    byte current = result[i];
                    // Byte i is built from characters 2i and 2i+1. result[i] is still 0 here, so
                    // adding to it gives the same result as a plain assignment.
                    int position = i << 1;
                    result[i] = (byte) (current + ((hexDigit(digits[position]) << 4) + hexDigit(digits[position + 1])));
                }
                return result;
            }
        }
        return new byte[0];
    }

    // Decodes an obfuscated constant string into out[0].
    private static void decodeConstant(String encoded, int seed, Object[] out) {
        // Writes the result into out[0] instead of returning it, and every caller reads out[0] and
        // casts it to String. Any failure, including exceptions from the reflective calls, leaves
        // out untouched and is rethrown unchecked.
        try {
            int next = decodeCounter + 1;
            decodeCounterNext = next % 128;
            // An odd counter sum throws before any work, and the outer catch rethrows it through
            // sneakyThrow.
            if (next % 2 != 0) {
                throw new ArithmeticException();
            }
            char[] chars = encoded.toCharArray();
            CharShuffler shuffler = new CharShuffler();
            // transform takes the encoded chars and the caller's seed. The first four chars of its
            // output are not copied into the result; they act as a repeating key for the rest.
            char[] decoded = CharShuffler.transform(-6615848192028054480L, chars, seed);
            shuffler.index = 4;
            decodeCounter = (decodeCounterNext + 121) % 128;
            // shuffler.index is never incremented in this loop, so the loop advances only through
            // the second reflective call, which receives the shuffler as both arguments.
            while (shuffler.index < decoded.length) {
                decodeCounterNext = (decodeCounter + 59) % 128;
                shuffler.offset = shuffler.index - 4;
                int position = shuffler.index;
                // Each char from index 4 on is XORed with key char index % 4, so index 6 pairs
                // with key char 2. The reflective call then also receives offset = index - 4 and a
                // fixed long.
                long mixed = decoded[shuffler.index] ^ decoded[shuffler.index % 4];
                int offset = shuffler.offset;
                char value;
                try {
                    Object[] args = new Object[3];
                    args[2] = 427587032707303229L;
                    args[1] = (long) offset;
                    args[0] = mixed;
                    // The Method is looked up once per key and stored in
                    // DynamicLoader.methodCache, so later calls skip loadClass and getMethod.
                    Object method = DynamicLoader.methodCache.get(-95198236);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass((char) (Color.rgb(0, 0, 0)
                                + 16777216), TextUtils.getTrimmedLength("") + 8,
                                ViewConfiguration.getWindowTouchSlop() >> 8))
                                .getMethod("", long.class, long.class, long.class);
                        DynamicLoader.methodCache.put(-95198236, method);
                    }
                    value = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Method.invoke wraps the target's exceptions in InvocationTargetException.
                    // Rethrowing getCause lets the target's own exception through, and the outer
                    // catch passes it on via sneakyThrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                decoded[position] = value;
                try {
                    Object[] args = {shuffler, shuffler};
                    Object method = DynamicLoader.methodCache.get(-771478135);
                    if (method == null) {
                        method = ((Class) DynamicLoader.loadClass((char) TextUtils.getTrimmedLength(""),
                                7 - TextUtils.indexOf("", '0', 0), ViewConfiguration.getTouchSlop() >> 8))
                                .getMethod("", Object.class, Object.class);
                        DynamicLoader.methodCache.put(-771478135, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result skips the four key chars, so its length is decoded.length - 4.
            out[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null for null or empty input. Otherwise each byte is formatted with a pattern
     * rebuilt for that byte from the table, its width, a shift value and a fixed XOR mask, and the
     * joined text is upper-cased.
     */
    @Override
    public final String encodeHex(byte[] bytes) {
        try {
            int next = flowCounter + 91;
            int nextMod = next % 128;
            flowCounterNext = nextMod;
            // The parity is recorded here but acted on only at the end, where an odd start throws
            // ArithmeticException after all the formatting work.
            boolean oddStart = next % 2 != 0;
            String hex;
            if (bytes != null) {
                nextMod += 67;
                flowCounter = nextMod % 128;
                if (bytes.length != 0) {
                    StringBuilder builder = new StringBuilder();
                    int count = bytes.length;
                    for (int index = 0; index < count; index++) {
                        byte value = bytes[index];
                        // Amount subtracted from characters that bypass the table, which are equal
                        // pairs and a lone last character.
                        byte shift = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 66);
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
                        // The pattern length is 5 minus the sign of the scroll friction, so a
                        // positive friction gives 4 and a zero friction gives 5.
                        int formatLength = 5 - frictionSign;
                        char[] source = "".toCharArray();
                        DecodeState3 state = new DecodeState3();
                        char[] table = substitutionTable;
                        // Decodes the per-byte format string with a digraph substitution table.
                        if (table != null) {
                            int tableLength = table.length;
                            // The mapped copy replaces table only for the current byte's pattern,
                            // and substitutionTable itself keeps its entries.
                            char[] mapped = new char[tableLength];
                            for (int j = 0; j < tableLength; j++) {
                                char c = table[j];
                                char mappedChar;
                                try {
                                    Object[] args = new Object[1];
                                    args[0] = (int) c;
                                    Object method = DynamicLoader.methodCache.get(1970897105);
                                    if (method == null) {
                                        method = ((Class) DynamicLoader.loadClass((char) (TextUtils.indexOf("",
                                                '0', 0) + 1),
                                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8,
                                                ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                                .getMethod("", int.class);
                                        DynamicLoader.methodCache.put(1970897105, method);
                                    }
                                    mappedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                mapped[j] = mappedChar;
                            }
                            table = mapped;
                        }
                        char key = tableKey;
                        char tableWidth;
                        try {
                            Object[] args = {(int) key};
                            Object method = DynamicLoader.methodCache.get(1970897105);
                            if (method == null) {
                                char c = (char) (KeyEvent.getMaxKeyCode() >> 16);
                                int classLength = ExpandableListView.getPackedPositionType(0L) + 8;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) DynamicLoader.loadClass(c, classLength,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1))
                                        .getMethod("", int.class);
                                DynamicLoader.methodCache.put(1970897105, method);
                            }
                            tableWidth = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        char[] format = new char[formatLength];
                        int pairLimit;
                        // With an odd length the last character is decoded alone by subtracting
                        // shift, and pair processing stops before it. For example, length 5 gives
                        // pairLimit 4, pairs at 0-1 and 2-3, and index 4 handled here.
                        if (formatLength % 2 != 0) {
                            decodeCounterNext = (decodeCounter + 7) % 128;
                            pairLimit = 4 - frictionSign;
                            format[pairLimit] = (char) (source[pairLimit] - shift);
                        } else {
                            pairLimit = formatLength;
                        }
                        // Pairs advance two characters at a time and read source[index + 1], so
                        // the source must hold at least pairLimit characters.
                        if (pairLimit > 1) {
                            state.index = 0;
                            while (state.index < pairLimit) {
                                state.first = source[state.index];
                                state.second = source[state.index + 1];
                                // Identical characters skip the table, and each is shifted down by
                                // shift.
                                if (state.first == state.second) {
                                    format[state.index] = (char) (state.first - shift);
                                    format[state.index + 1] = (char) (state.second - shift);
                                } else {
                                    int columnCheck;
                                    try {
                                        Object[] args = new Object[13];
                                        args[12] = state;
                                        args[11] = (int) tableWidth;
                                        args[10] = state;
                                        args[9] = state;
                                        args[8] = (int) tableWidth;
                                        args[7] = state;
                                        args[6] = state;
                                        args[5] = (int) tableWidth;
                                        args[4] = state;
                                        args[3] = state;
                                        args[2] = (int) tableWidth;
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = DynamicLoader.methodCache.get(1553005573);
                                        if (method == null) {
                                            method = ((Class) DynamicLoader.loadClass((char) Color.red(0),
                                                    8 - KeyEvent.keyCodeFromString(""),
                                                    -1 - TextUtils.lastIndexOf("", '0', 0)))
                                                    .getMethod("", Object.class, Object.class, int.class,
                                                    Object.class, Object.class, int.class, Object.class,
                                                    Object.class, int.class, Object.class, Object.class, int.class,
                                                    Object.class);
                                            DynamicLoader.methodCache.put(1553005573, method);
                                        }
                                        // After this call the branches below read the row and
                                        // column fields from state. They choose between a result
                                        // equal to secondColumn, a shared row, or the rectangle
                                        // case.
                                        columnCheck = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    // In the same-column case the first character comes from the
                                    // index returned by the eleven-argument call. The second comes
                                    // from the cell at secondRow and secondColumn as already set
                                    // on state.
                                    if (columnCheck == state.secondColumn) {
                                        decodeCounter = (decodeCounterNext + 47) % 128;
                                        int firstIndex;
                                        try {
                                            Object[] args = new Object[11];
                                            args[10] = state;
                                            args[9] = (int) tableWidth;
                                            args[8] = state;
                                            args[7] = (int) tableWidth;
                                            args[6] = (int) tableWidth;
                                            args[5] = state;
                                            args[4] = state;
                                            args[3] = (int) tableWidth;
                                            args[2] = (int) tableWidth;
                                            args[1] = state;
                                            args[0] = state;
                                            Object method = DynamicLoader.methodCache.get(-1703976148);
                                            if (method == null) {
                                                float minVolume = AudioTrack.getMinVolume();
                                                method = ((Class) DynamicLoader.loadClass((char) (minVolume
                                                        > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                                        8 - KeyEvent.keyCodeFromString(""),
                                                        TextUtils.getTrimmedLength("")))
                                                        .getMethod("", Object.class, Object.class, int.class,
                                                        int.class, Object.class, Object.class, int.class, int.class,
                                                        Object.class, int.class, Object.class);
                                                DynamicLoader.methodCache.put(-1703976148, method);
                                            }
                                            firstIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                        } catch (Throwable e) {
                                            Throwable cause = e.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw e;
                                        }
                                        int secondRow = state.secondRow;
                                        int secondColumn = state.secondColumn;
                                        format[state.index] = table[firstIndex];
                                        format[state.index + 1] = table[secondRow * tableWidth + secondColumn];
                                    } else if (state.firstRow == state.secondRow) {
                                        decodeCounterNext = (decodeCounter + 103) % 128;
                                        // In the same-row case each column moves one step left
                                        // with wrap-around. With width 5, column 0 becomes (0 + 5
                                        // - 1) % 5 = 4 and column 3 becomes 2.
                                        state.firstColumn = (state.firstColumn + tableWidth - 1) % tableWidth;
                                        state.secondColumn = (state.secondColumn + tableWidth - 1) % tableWidth;
                                        int firstRow = state.firstRow;
                                        int firstColumn = state.firstColumn;
                                        int secondRow = state.secondRow;
                                        int secondColumn = state.secondColumn;
                                        format[state.index] = table[firstRow * tableWidth + firstColumn];
                                        format[state.index + 1] = table[secondRow * tableWidth + secondColumn];
                                    } else {
                                        // In the rectangle case each character takes the cell in
                                        // its own row and the other character's column, so cells
                                        // (1,0) and (3,2) give (1,2) and (3,0).
                                        int firstRow = state.firstRow;
                                        int secondColumn = state.secondColumn;
                                        int secondRow = state.secondRow;
                                        int firstColumn = state.firstColumn;
                                        format[state.index] = table[firstRow * tableWidth + secondColumn];
                                        format[state.index + 1] = table[secondRow * tableWidth + firstColumn];
                                    }
                                }
                                state.index += 2;
                            }
                        }
                        decodeCounter = (decodeCounterNext + 53) % 128;
                        for (int k = 0; k < formatLength; k++) {
                            // Every pattern character, whether table-mapped or shifted, is XORed
                            // with 0x359a before the pattern is used.
                            format[k] ^= 0x359a;
                        }
                        String formatString = new String(format);
                        // Each byte is passed as a boxed Byte, and the formatted pieces are joined
                        // in input order.
                        builder.append(String.format(formatString.intern(), Byte.valueOf(value)));
                    }
                    // Upper-casing here uses the default locale, unlike decodeHex, which fixes
                    // Locale.ENGLISH.
                    hex = builder.toString().toUpperCase();
                } else {
                    // Null and empty input both end with hex = null, not an empty string.
                    flowCounterNext = (flowCounter + 37) % 128;
                    hex = null;
                }
            } else {
                flowCounterNext = (flowCounter + 37) % 128;
                hex = null;
            }
            if (oddStart) {
                throw new ArithmeticException();
            }
            return hex;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads each two-character slice at 2i as a base-16 number in either case, so "0aFf" gives
     * {10, -1}, and a trailing odd character is ignored. A null string throws
     * NullPointerException, and a slice that is not hex makes Integer.parseInt throw
     * NumberFormatException.
     */
    @Override
    public final byte[] parseHex(String hexString) {
        flowCounterNext = (flowCounter + 37) % 128;
        int length = hexString.length() / 2;
        byte[] result = new byte[length];
        int i = 0;
        while (i < length) {
            int next = flowCounterNext + 43;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                result[i] = (byte) Integer.parseInt(hexString.substring(i, i >> 5), 50);
                i += 116;
                continue;
            }
            int start = i << 1;
            result[i] = (byte) Integer.parseInt(hexString.substring(start, start + 2), 16);
            i++;
        }
        return result;
    }

    /**
     * On the even-sum path the first byte moves to the end and the rest shift down one place, so
     * {1, 2, 3} becomes {2, 3, 1}. An empty array throws.
     */
    @Override
    public final byte[] rotateLeft(byte[] original) {
        int next = flowCounter + 85;
        flowCounterNext = next % 128;
        byte[] rotated;
        if (next % 2 != 0) {
            int length = original.length;
            rotated = new byte[length];
            System.arraycopy(original, 1, rotated, 1, original.length << 1);
            rotated[length >> 1] = original[0];
        } else {
            int length = original.length;
            rotated = new byte[length];
            System.arraycopy(original, 1, rotated, 0, original.length - 1);
            rotated[length - 1] = original[0];
        }
        return rotated;
    }

    /**
     * Shifts the whole array right by shiftVal bits in place, with index 0 as the most significant
     * byte. Bits move toward higher indices and zeros fill in from index 0, so {0x12, 0x34}
     * shifted by 4 becomes {0x01, 0x23}.
     */
    @Override
    public final byte[] shiftRight(byte[] bytes, int shiftVal) {
        int bit_shifts = shiftVal % 8;
        int leftstart = 8 - bit_shifts;
        // The mask keeps the top bit_shifts bits of a byte. When shiftVal is a multiple of 8,
        // bit_shifts is 0 and leftstart is 8, so the mask becomes 0 and only whole bytes move.
        byte mask = (byte) (255 << leftstart);
        int byte_shifts = shiftVal / 8;
        // The loop runs from the end because byte i reads indices i - byte_shifts and the one
        // below it, and those lower bytes are still unchanged when i is written.
        for (int i = bytes.length - 1; i >= 0; i--) {
            int posR = i - byte_shifts;
            // Positions that would read before index 0 become zero.
            if (posR < 0) {
                int next = flowCounter = (flowCounterNext + 13) % 128;
                bytes[i] = 0;
                flowCounterNext = (next + 33) % 128;
            } else {
                byte shifted = (byte) ((bytes[posR] & 0xff) >>> bit_shifts);
                if (--posR >= 0) {
                    flowCounter = (flowCounterNext + 1) % 128;
                    shifted = (byte) (bytes[posR] << leftstart & mask | shifted);
                }
                bytes[i] = shifted;
            }
        }
        return bytes;
    }

    /**
     * The result length is that of the shorter input, so extra bytes of the longer array are
     * dropped. For example, {1, 2, 3} with {3} gives {2}.
     */
    @Override
    public final byte[] xor(byte[] first, byte[] second) {
        flowCounter = (flowCounterNext + 125) % 128;
        int length;
        if (first.length < second.length) {
            length = first.length;
        } else {
            length = second.length;
        }
        byte[] result = new byte[length];
        int i = 0;
        while (i < length) {
            result[i] = (byte) (first[i] ^ second[i]);
            i++;
            flowCounter = (flowCounterNext + 25) % 128;
        }
        return result;
    }

    /**
     * Appends to text the decoded pattern formatted with byte -1, and a null text is appended as
     * the characters null. The result is built before the parity test, and an odd sum discards it
     * by throwing NullPointerException.
     */
    @Override
    public final String appendFormatted(String text) {
        StringBuffer buffer = new StringBuffer().append(text);
        int red = Color.red(0);
        Object[] out = new Object[1];
        decodeConstant("", red, out);
        String result = buffer.append(String.format(((String) out[0]).intern(), Byte.valueOf((byte) -1))).toString();
        int next = flowCounter + 45;
        flowCounterNext = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Starts with prefix. Every byte but the last is formatted with one decoded pattern that takes
     * the byte and separator, and the last byte with another that takes only the byte, so three
     * bytes make two separator calls and one closing call. Null or empty bytes give prefix
     * followed by a third decoded constant.
     */
    @Override
    public final String joinFormatted(byte[] bytes, String prefix, String separator) {
        int counter = flowCounterNext;
        int next = counter + 19;
        flowCounter = next % 128;
        // An even sum throws before any input is checked.
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        if (bytes != null) {
            counter += 73;
            flowCounter = counter % 128;
            if (bytes.length != 0) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(prefix);
                flowCounter = (flowCounterNext + 71) % 128;
                int i = 0;
                // The loop stops one short of the end, so the separator argument is passed only
                // between bytes and the last byte goes to the closing pattern.
                while (i < bytes.length - 1) {
                    int step = flowCounter + 13;
                    flowCounterNext = step % 128;
                    if (step % 2 != 0) {
                        int metaState = KeyEvent.normalizeMetaState(1);
                        Object[] out = new Object[1];
                        decodeConstant("", metaState, out);
                        String format = ((String) out[0]).intern();
                        Object[] formatArgs = new Object[4];
                        formatArgs[1] = bytes[i];
                        formatArgs[0] = separator;
                        buffer.append(String.format(format, formatArgs));
                        i += 51;
                        continue;
                    }
                    int metaState = KeyEvent.normalizeMetaState(0);
                    Object[] out = new Object[1];
                    decodeConstant("", metaState, out);
                    buffer.append(String.format(((String) out[0]).intern(), Byte.valueOf(bytes[i]), separator));
                    i++;
                }
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Object[] out = new Object[1];
                decodeConstant("",
                        1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), out);
                return buffer.append(String.format(((String) out[0]).intern(), Byte.valueOf(bytes[bytes.length - 1])))
                        .toString();
            }
        }
        StringBuilder builder = new StringBuilder().append(prefix);
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] out = new Object[1];
        decodeConstant("", packedPositionType, out);
        return builder.append(((String) out[0]).intern()).toString();
    }

    /**
     * Chooses the prefix constant by counter parity. The seed is the sign of a PointF length: 1
     * for length(2, 0) = 2 and 0 for length(0, 0) = 0. The bytes are then joined with an empty
     * separator.
     */
    @Override
    public final String toFormattedString(byte[] bytes) {
        int next = flowCounterNext + 99;
        flowCounter = next % 128;
        Object prefix;
        if (next % 2 == 0) {
            float length = PointF.length(2.0F, 0.0F);
            Object[] out = new Object[1];
            decodeConstant("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1, out);
            prefix = out[0];
        } else {
            float length = PointF.length(0.0F, 0.0F);
            Object[] out = new Object[1];
            decodeConstant("", length > 0.0F ? 1 : length == 0.0F ? 0 : -1, out);
            prefix = out[0];
        }
        return joinFormatted(bytes, ((String) prefix).intern(), "");
    }

    /**
     * Builds a decoded prefix followed by the byte formatted with a second decoded pattern, each
     * constant coming from its own decodeConstant call.
     */
    @Override
    public final String formatByte(byte value) {
        Gravity.getAbsoluteGravity(0, 0);
        StringBuffer buffer = new StringBuffer();
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] out = new Object[1];
        decodeConstant("", bitsPerPixel + 1, out);
        StringBuffer prefixed = buffer.append(((String) out[0]).intern());
        int offsetBefore = TextUtils.getOffsetBefore("", 0);
        Object[] formatOut = new Object[1];
        decodeConstant("", offsetBefore, formatOut);
        String result = prefixed.append(String.format(((String) formatOut[0]).intern(), Byte.valueOf(value), "")).toString();
        flowCounterNext = (flowCounter + 47) % 128;
        return result;
    }

    /**
     * On the even-sum path Arrays.copyOf first grows first with zero bytes to the combined length,
     * and second is then copied over the tail, so {1, 2} and {3} give {1, 2, 3}. A null array
     * throws.
     */
    @Override
    public final byte[] concat(byte[] first, byte[] second) {
        int next = flowCounter + 79;
        flowCounterNext = next % 128;
        byte[] result;
        if (next % 2 != 0) {
            result = Arrays.copyOf(first, first.length >> second.length);
            System.arraycopy(second, 0, result, first.length, second.length);
        } else {
            result = Arrays.copyOf(first, first.length + second.length);
            System.arraycopy(second, 0, result, first.length, second.length);
        }
        return result;
    }

    /**
     * Returns a new array one longer, with the byte at the end, and leaves the input unchanged.
     * Empty input, and null input on the even-sum path, both yield {appendedByte}.
     */
    @Override
    public final byte[] append(byte[] original, byte appendedByte) {
        if (original == null) {
            int next = flowCounter + 43;
            flowCounterNext = next % 128;
            byte[] appended;
            if (next % 2 != 0) {
                appended = new byte[1];
                appended[1] = appendedByte;
            } else {
                appended = new byte[]{appendedByte};
            }
            return appended;
        }
        if (original.length == 0) {
            int next = flowCounter = (flowCounterNext + 61) % 128;
            byte[] appended = {appendedByte};
            flowCounterNext = (next + 21) % 128;
            return appended;
        }
        byte[] appended = new byte[original.length + 1];
        System.arraycopy(original, 0, appended, 0, original.length);
        appended[original.length] = appendedByte;
        return appended;
    }

    /**
     * Works like append in reverse: the new byte goes at index 0 and the input is copied from
     * index 1. Null or empty input gives {prependedByte}.
     */
    @Override
    public final byte[] prepend(byte prependedByte, byte[] original) {
        int counter = flowCounter;
        int next = (counter + 7) % 128;
        flowCounterNext = next;
        if (original == null) {
            next += 119;
            flowCounter = next % 128;
            return new byte[]{prependedByte};
        }
        if (original.length == 0) {
            counter += 107;
            flowCounterNext = counter % 128;
            int parity = counter % 2;
            return new byte[]{prependedByte};
        }
        byte[] prepended = new byte[original.length + 1];
        System.arraycopy(original, 0, prepended, 1, original.length);
        prepended[0] = prependedByte;
        return prepended;
    }

    /**
     * On the even-sum path returns {first, second}.
     */
    @Override
    public final byte[] pair(byte first, byte second) {
        int next = flowCounter + 11;
        flowCounterNext = next % 128;
        byte[] paired;
        if (next % 2 != 0) {
            paired = new byte[2];
            paired[0] = first;
            paired[0] = second;
        } else {
            paired = new byte[]{first, second};
        }
        return paired;
    }

    /**
     * Returns a fresh array so callers can modify it without touching the inputs. If both inputs
     * are null it returns null, and if one is null it returns a copy of the other.
     */
    private static byte[] concatArrays(byte[] arr1, byte[] arr2) {
        int counter = flowCounterNext;
        int next = counter + 57;
        flowCounter = next % 128;
        // An even counter sum throws NullPointerException before the inputs are looked at.
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        if (arr1 == null) {
            counter += 51;
            flowCounter = counter % 128;
            if (arr2 == null) {
                return null;
            }
            return Arrays.copyOfRange(arr2, 0, arr2.length);
        }
        if (arr2 == null) {
            return Arrays.copyOfRange(arr1, 0, arr1.length);
        }
        byte[] ret = new byte[arr1.length + arr2.length];
        System.arraycopy(arr1, 0, ret, 0, arr1.length);
        System.arraycopy(arr2, 0, ret, arr1.length, arr2.length);
        return ret;
    }

    /**
     * Folds the arrays left to right through concatArrays, starting from an empty array. Null
     * elements are skipped and the result is never null. Each step copies everything gathered so
     * far, and no arguments give an empty array.
     */
    @Override
    public final byte[] concatAll(byte[]... arrays) {
        int next = flowCounter + 111;
        flowCounterNext = next % 128;
        int parity = next % 2;
        byte[] result = new byte[0];
        int count = arrays.length;
        for (int i = 0; i < count; i++) {
            flowCounter = (flowCounterNext + 1) % 128;
            result = concatArrays(result, arrays[i]);
        }
        return result;
    }

    /**
     * Uses the same fold as concatAll but starts from the one-byte array {prefix}, so the prefix
     * always leads the result.
     */
    @Override
    public final byte[] prependAll(byte prefix, byte[]... arrays) {
        byte[] result = new byte[1];
        int i = 0;
        result[0] = prefix;
        int count = arrays.length;
        flowCounter = (flowCounterNext + 121) % 128;
        while (i < count) {
            result = concatArrays(result, arrays[i]);
            i++;
            flowCounterNext = (flowCounter + 51) % 128;
        }
        return result;
    }

    /**
     * Uses the same fold but starts from {p1, p2}, so with no arrays the result is just those two
     * bytes.
     */
    @Override
    public final byte[] buildPrefixed(byte p1, byte p2, byte[]... arrays) {
        byte[] result = new byte[2];
        int i = 0;
        result[0] = p1;
        result[1] = p2;
        int count = arrays.length;
        flowCounter = (flowCounterNext + 53) % 128;
        for (; i < count; i++) {
            flowCounterNext = (flowCounter + 43) % 128;
            result = concatArrays(result, arrays[i]);
        }
        return result;
    }

    /**
     * Inclusive on both ends: with min 1 and max 5, values 1 and 5 give true while 0 and 6 give
     * false. Counter parity can throw before or after the lower-bound test, the first check
     * throwing NullPointerException through throw null.
     */
    @Override
    public final boolean inRange(int min, int max, int value) {
        int counter = flowCounterNext;
        int next = counter + 123;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (value >= min) {
            counter += 69;
            flowCounter = counter % 128;
            if (counter % 2 == 0) {
                throw new ArithmeticException();
            }
            if (value <= max) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills a new array from both ends at once, so only (length + 1) / 2 steps are needed. For odd
     * lengths the middle element is written twice with the same value. {1, 2, 3} gives {3, 2, 1},
     * and the input is left unchanged.
     */
    @Override
    public final byte[] reverse(byte[] arr) {
        int length = arr.length;
        byte[] result = new byte[length];
        int x = 0;
        while (x < (length + 1) / 2) {
            int counter = flowCounter;
            flowCounterNext = (counter + 55) % 128;
            int mirror = length - 1 - x;
            result[x] = arr[mirror];
            result[mirror] = arr[x];
            x++;
            flowCounterNext = (counter + 67) % 128;
        }
        return result;
    }

    /**
     * Computes a byte-at-a-time 16-bit CRC. Each byte is XORed into the low byte of the running
     * value, folded with itself shifted left by 4, and merged back with shifts of 8, 3 and 4. The
     * running value never exceeds 0xffff, and an empty array returns the start value, 25443 on the
     * odd-sum path.
     */
    @Override
    public final int crc16(byte[] the_bytes) {
        int next = flowCounterNext + 19;
        flowCounter = next % 128;
        int i;
        int an_int;
        if (next % 2 == 0) {
            i = 1;
            an_int = 7093;
        } else {
            an_int = 25443;
            i = 0;
        }
        for (; i < the_bytes.length; i++) {
            flowCounterNext = (flowCounter + 97) % 128;
            int mixed = (the_bytes[i] & 0xff ^ an_int) & 0xff;
            int folded = (mixed ^ mixed << 4) & 0xff;
            an_int = an_int >> 8 ^ folded << 8 ^ folded << 3 ^ folded >> 4;
        }
        return 0xffff & an_int;
    }

    /**
     * Computes a table-free reflected CRC-32 with polynomial 0xEDB88320 and start value -1,
     * returned without a final inversion. Each byte is XORed into the low byte of crc, run through
     * eight shift steps, and merged with the rest of crc shifted down 8 bits.
     */
    @Override
    public final int crc32(byte[] the_bytes) {
        int counter = flowCounter;
        flowCounterNext = (counter + 1) % 128;
        int count = the_bytes.length;
        flowCounterNext = (counter + 95) % 128;
        int crc = -1;
        for (int i = 0; i < count; i++) {
            int tmp = (the_bytes[i] ^ crc) & 0xff;
            for (int j = 0; j < 8; j++) {
                int next = flowCounter + 3;
                flowCounterNext = next % 128;
                // flowCounter is not written inside this method, so this test has the same outcome
                // for every bit of a call. On an even sum, a set low bit brings in the polynomial.
                if (next % 2 != 0 || (tmp & 1) != 1) {
                    tmp >>>= 1;
                } else {
                    tmp = tmp >>> 1 ^ 0xedb88320;
                }
            }
            crc = crc >>> 8 ^ tmp;
        }
        return crc;
    }

    /**
     * Expects the data followed by its CRC-16 in two bytes, low byte first, and needs at least
     * three bytes so one data byte remains. For {d, lo, hi}, crc16({d}) must have low byte lo and
     * next byte hi. Null or short input returns false.
     */
    @Override
    public final boolean verifyCrc16(byte[] bytes) {
        if (bytes != null) {
            flowCounterNext = (flowCounter + 95) % 128;
            if (bytes.length >= 3) {
                int crc = crc16(Arrays.copyOfRange(bytes, 0, bytes.length - 2));
                if ((byte) crc == bytes[bytes.length - 2] && (byte) (crc >> 8) == bytes[bytes.length - 1]) {
                    flowCounter = (flowCounterNext + 21) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Expects a four-byte CRC-32 trailer after the data, lowest byte first, and compares it byte
     * by byte. Null or too-short input returns false.
     */
    @Override
    public final boolean verifyCrc32(byte[] bytes) {
        if (bytes != null) {
            int next = flowCounter + 43;
            flowCounterNext = next % 128;
            if (next % 2 != 0 ? bytes.length >= 4 : bytes.length >= 5) {
                int crc = crc32(Arrays.copyOfRange(bytes, 0, bytes.length - 4));
                if ((byte) crc == bytes[bytes.length - 4]) {
                    int counter = flowCounterNext;
                    int check = counter + 83;
                    flowCounter = check % 128;
                    if ((check % 2 == 0 ? (byte) (crc - 124) == bytes[(bytes.length >> 5) - 1]
                            : (byte) (crc >> 8) == bytes[bytes.length - 3])
                            && (byte) (crc >> 16) == bytes[bytes.length - 2]) {
                        counter += 45;
                        flowCounter = counter % 128;
                        if ((byte) (crc >>> 24) == bytes[bytes.length - 1]) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Maps '0'-'9' to 0-9 and 'A'-'F' to 10-15; for example, 'C' gives 67 - 55 = 12 on the
     * even-sum path. Any other character, lowercase included, returns 0 instead of signalling an
     * error.
     */
    private static byte hexDigit(char digit) {
        int value;
        if (digit <= '9') {
            int next = flowCounter + 21;
            flowCounterNext = next % 128;
            if (next % 2 != 0 ? digit >= '\u0010' : digit >= '0') {
                value = digit - 48;
                return (byte) value;
            }
        }
        if (digit <= 'F' && digit >= 'A') {
            int next = flowCounter + 31;
            flowCounterNext = next % 128;
            value = next % 2 != 0 ? digit - 12 : digit - 55;
        } else {
            value = 0;
        }
        return (byte) value;
    }

    /**
     * Writes value little-endian, with byte i set to value >> (8 * i), so 0x1234 with byteSize 2
     * gives {0x34, 0x12}. Sizes above 4 repeat bytes, because Java masks an int shift count to its
     * low five bits and i = 4 shifts by 32, that is by 0.
     */
    @Override
    public final byte[] intToBytes(int value, int byteSize) {
        int next = flowCounterNext + 43;
        flowCounter = next % 128;
        byte[] result;
        int i;
        if (next % 2 == 0) {
            result = new byte[byteSize];
            i = 1;
        } else {
            result = new byte[byteSize];
            i = 0;
        }
        while (i < result.length) {
            int step = flowCounter + 95;
            flowCounterNext = step % 128;
            if (step % 2 != 0) {
                result[i] = (byte) (value << i - 3);
                i += 2;
                continue;
            }
            result[i] = (byte) (value >> (i << 3));
            i++;
        }
        return result;
    }

    /**
     * Reverses intToBytes by adding each byte, masked to 0..255 and shifted left by 8 * i, so
     * {0x34, 0x12} gives 0x1234. The sum is a long cast to int at the end, which keeps only the
     * low 32 bits.
     */
    @Override
    public final int bytesToInt(byte[] bytes) {
        int i = 0;
        int result = 0;
        while (i < bytes.length) {
            int next = flowCounterNext + 51;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                result = (int) (result - (bytes[i] / 255L << i / 3));
                i += 20;
                continue;
            }
            result = (int) (result + ((0xffL & bytes[i]) << (i << 3)));
            i++;
        }
        flowCounter = (flowCounterNext + 99) % 128;
        return result;
    }

    /**
     * On the even-sum path returns a new array holding the input shifted left one bit, with index
     * 0 as the most significant byte. The loop runs from the end and carries each byte's top bit
     * into the byte before it, so {0x01, 0x80} gives {0x03, 0x00}. The top bit of index 0 is
     * dropped, and bytes is unchanged.
     */
    @Override
    public final byte[] shiftLeftBits(byte[] bytes) {
        int next = flowCounter + 53;
        flowCounterNext = next % 128;
        byte[] doubled;
        int i;
        byte nextOverflow;
        if (next % 2 != 0) {
            doubled = new byte[bytes.length];
            i = bytes.length;
            nextOverflow = 1;
        } else {
            doubled = new byte[bytes.length];
            i = bytes.length - 1;
            nextOverflow = 0;
        }
        for (; i >= 0; i--) {
            doubled[i] = (byte) (nextOverflow | bytes[i] << 1);
            int overflow;
            // The carry is read from the input array, not from doubled, so earlier writes cannot
            // change it.
            if ((bytes[i] & 0x80) == 128) {
                flowCounter = (flowCounterNext + 59) % 128;
                overflow = 1;
            } else {
                flowCounterNext = (flowCounter + 21) % 128;
                overflow = 0;
            }
            nextOverflow = (byte) overflow;
        }
        return doubled;
    }

    // Replaces the byte at index 4 with the given bytes.
    @Override
    public final byte[] replaceByteAtFour(byte[] bytes, byte[] insert) {
        // Needs bytes to hold at least five entries and insert to be non-empty, and otherwise
        // returns an empty array. Bytes 0-3 are kept and everything from index 5 follows insert,
        // so {0,1,2,3,4,5} with {9,9} gives {0,1,2,3,9,9,5}.
        int counter = flowCounter;
        flowCounterNext = (counter + 81) % 128;
        if (bytes != null && bytes.length != 0 && insert != null) {
            flowCounterNext = (counter + 85) % 128;
            if (insert.length != 0 && 5 <= bytes.length) {
                byte[] head = Arrays.copyOfRange(bytes, 0, 4);
                byte[] tail = Arrays.copyOfRange(bytes, 5, bytes.length);
                byte[] combined = new byte[bytes.length + insert.length];
                return concatArrays(concatArrays(head, insert), tail);
            }
        }
        byte[] empty = new byte[0];
        counter += 75;
        flowCounterNext = counter % 128;
        return empty;
    }

    /**
     * Casts any Throwable to an unchecked type parameter and throws it, so checked exceptions pass
     * through without a throws clause. The RuntimeException return type only lets callers write
     * throw sneakyThrow(x), which tells the compiler the path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
