/*
 * Converts between byte arrays and numbers, hex text, dumps and single characters, and classifies
 * bytes as printable or control. Every public entry point calls dispatch with a fixed pair of
 * large constants whose sum picks a private routine, and the sums 7, 11, 19, 20, 21 and 29 are
 * handed on to ByteFormatter or StringDecoder. Routines can reach each other through the same
 * switch. For example, toHexDump uses sum 28 for each line, and allBytesMatch uses checkByte for
 * each byte. Three pairs of unsynchronized static counters are updated modulo 128 on each call and
 * are shared across routines and threads.
 */
package util;
import java.nio.charset.Charset;
import android.text.TextUtils;
import java.math.BigInteger;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class ByteUtils {
    public static final Charset primaryCharset;
    public static final Charset secondaryCharset;
    public static final Charset tertiaryCharset;
    public static final Charset quaternaryCharset;

    static {
        primaryCharset = StandardCharsets.UTF_8;
        secondaryCharset = StandardCharsets.US_ASCII;
        tertiaryCharset = StandardCharsets.ISO_8859_1;
        quaternaryCharset = StandardCharsets.UTF_16;
    }

    // Счётчики состояния, которые меняются при каждом вызове
    private static int stateCounter = 1;
    /**
     * Both counters are unsynchronized static fields shared by every method. Each update takes a
     * non-negative sum modulo 128, so they stay in 0..127. The `step % 2` tests below branch on
     * their parity, which every routine leaves as it found it: stateCounter odd, stateShadow even.
     */
    private static int stateShadow;

    /**
     * Собирает число из первых трёх байт (little-endian, без маскирования знака) и возвращает его модуль.
     */
    private static Object combineBytes(Object[] params) {
        // The array needs at least three bytes; a shorter one fails with
        // ArrayIndexOutOfBoundsException on the next read. Bytes past index 2 are ignored.
        byte[] data = (byte[]) params[0];
        int step = stateCounter + 1;
        stateShadow = step % 128;
        byte high = data[2];
        byte middle = data[1];
        step = stateShadow + 0x35;
        stateCounter = step % 128;
        byte low = data[0];
        // Each byte is sign-extended from bit 7, so every term has bits 31 to 23 all equal, and so
        // does their OR. For {0x01, 0x02, 0x03} the result is 0x030201 = 197121. For {0x01, 0x80,
        // 0x00}, middle is -128, the OR is -32767 and the result is 32767.
        int combined = (high << 16) | (middle << 8);
        stateShadow = (stateCounter + 0xf) % 128;
        // Because the OR stays within -2^23..2^23-1, Math.abs cannot overflow, and the value
        // returned lies in 0..8388608.
        int value = Math.abs(low | combined);
        step = stateCounter + 7;
        stateShadow = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return value;
    }

    /**
     * Преобразует массив байт в беззнаковый long.
     */
    private static Object unsignedLongFromBytes(Object[] params) {
        int index = 0;
        byte[] data = (byte[]) params[0];
        int step = stateShadow + 61;
        int counter = step % 128;
        stateCounter = counter;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // A null or empty array, or one longer than the limit chosen below, falls through to the
        // IllegalArgumentException at the end rather than returning 0.
        if (data != null) {
            stateShadow = (counter + 9) % 128;
            if (data.length != 0) {
                step = counter + 0xb;
                int shadow = step % 128;
                stateShadow = shadow;
                // The 7-byte limit named in the exception message keeps the result within 56 bits.
                // The sign bit of the long is therefore never set, and the value reads as
                // unsigned.
                if (step % 2 != 0 ? data.length <= 44 : data.length <= 7) {
                    step = shadow + 0x2f;
                    stateCounter = step % 128;
                    int length = data.length;
                    if (step % 2 == 0) {
                        index = 1;
                    }
                    stateCounter = (shadow + 0x79) % 128;
                    long result = 0L;
                    while (index < length) {
                        step = stateCounter + 0x67;
                        stateShadow = step % 128;
                        if (step % 2 != 0) {
                            result = (result << 95) / (data[index] & 0x5ce5);
                        } else {
                            // Big-endian accumulation: each step shifts the total left one byte
                            // and ORs in the byte masked to 0..255. For example, {0x01, 0xFF}
                            // gives 0x100 | 0xFF = 511.
                            result = result << 8 | data[index] & 0xff;
                        }
                        index++;
                        System.currentTimeMillis();
                        System.currentTimeMillis();
                    }
                    step = stateCounter + 0x63;
                    stateShadow = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    return result;
                }
            }
        }
        throw new IllegalArgumentException("You can't convert no bytes or more than 7 bytes to an unsigned long!");
    }

    /**
     * Проверяет, что все байты в отрезке [start, start + count) проходят проверку isAllowedByte
     * и что отрезок целиком лежит в массиве.
     */
    private static Object allBytesMatch(Object[] params) {
        boolean result = false;
        byte[] data = (byte[]) params[0];
        // The range is given as a start and a count, not an end index; checkByteRanges passes
        // data.length as the count.
        int start = ((Number) params[1]).intValue();
        int count = ((Number) params[2]).intValue();
        int step = stateCounter + 0x23;
        int shadow = stateShadow = step % 128;
        int length = data.length;
        stateCounter = (shadow + 61) % 128;
        // A negative start that is below data.length makes the first data[index] read throw
        // ArrayIndexOutOfBoundsException.
        int index = start;
        boolean allMatch = true;
        // The loop is also bounded by the array length, so a range running past the end stops
        // early instead of throwing. The test after the loop turns that early stop into a false
        // result.
        while (index < length) {
            int current = stateShadow;
            stateCounter = (current + 0x23) % 128;
            // Scanning ends at start + count or at the first byte that failed. After a failure
            // index has already moved one past that byte, and allMatch is false, so the result
            // stays false.
            if (index >= start + count || !allMatch) {
                break;
            }
            stateCounter = (current + 0x67) % 128;
            // checkByte routes to isPrintable (sum 13), so each byte must lie in 0x20..0x7E to
            // keep allMatch true.
            allMatch = checkByte(data[index]);
            index++;
            stateShadow = (stateCounter + 1) % 128;
        }
        checked: {
            if (allMatch) {
                step = stateShadow + 0x63;
                stateCounter = step % 128;
                // In the start + count form, the scan must have covered the whole range. For
                // example, with data of length 4, start 2 and count 5, the loop stops at index 4,
                // which is not 7, so the result stays false.
                if (step % 2 == 0 ? index == start % count : index == start + count) {
                    int notStart = ~start;
                    int startXorA = 0x94aacacc & notStart | start & 0x6b553533;
                    int startAndA = 0x94aacacc & start;
                    int startOrA = startXorA & startAndA | startXorA ^ startAndA;
                    int startNorA = (startOrA | ~startOrA) & ~startOrA;
                    int startNandB = start ^ 0x42d82f4c | notStart & 0xbd27d0b3;
                    int startAndB = ~startNandB;
                    int firstTerm = startNandB & startNorA | ~startNorA & startAndB;
                    int firstOverlap = startNorA & startAndB;
                    int firstScaled = -(-((firstOverlap & firstTerm | firstTerm ^ firstOverlap) * -1808));
                    int firstAnd = 0x38c7e9e6 & firstScaled;
                    int firstOr = firstScaled | 0x38c7e9e6;
                    int startAndD = 0xd6faefcc & start;
                    int startXorD = (0xd6faefcc | start) & ~startAndD;
                    int invertedStart = ~start;
                    int maskedXorA = 0x94aacacc & invertedStart | 0x6b553533 & start;
                    int maskedNorA = 0x6b553533 & invertedStart;
                    int startNandA = maskedXorA | maskedNorA;
                    int nandAXnorB = startNandA & 0x42d82f4c | ~startNandA & 0xbd27d0b3;
                    int nandAWithoutB = 0xbd27d0b3 & startNandA;
                    int leftPartial = ((firstAnd | firstOr) << 1) - (firstOr ^ firstAnd)
                            - ~-~-(-((~(startXorD & startAndD | startXorD ^ startAndD)
                                    | ~(nandAWithoutB & nandAXnorB | nandAXnorB ^ nandAWithoutB)) * 904)) - 2;
                    int maskedAndB = 0x42d82f4c & start;
                    int startNorB = ~(maskedAndB | (0x42d82f4c | start) & ~maskedAndB);
                    int norBAndE = 0x42502500 & startNorB;
                    int norBXorE = (startNorB | 0x42502500) & ~norBAndE;
                    int norBOrE = norBXorE & norBAndE | norBXorE ^ norBAndE;
                    int maskedAndA = ~(maskedXorA & maskedNorA | maskedXorA ^ maskedNorA);
                    int secondOverlap = norBOrE & maskedAndA;
                    int secondXor = (maskedAndA | norBOrE) & ~secondOverlap;
                    int secondScaled = (secondXor & secondOverlap | secondXor ^ secondOverlap) * 904;
                    int leftAnd = leftPartial & secondScaled;
                    int leftOr = -(-(secondScaled ^ leftPartial | leftAnd));
                    int left = ((leftAnd | leftOr) << 1) - (leftOr ^ leftAnd);
                    int allOnes = notStart | start;
                    int notStartMasked = invertedStart & allOnes;
                    int notStartAndF = 0x3871fe3d & notStartMasked;
                    int notStartOrF = (notStartMasked | 0x3871fe3d) & ~notStartAndF | notStartAndF;
                    int startWithoutF = ~notStartOrF;
                    int thirdTerm = notStartOrF & 0x841f404 | 0xf7be0bfb & startWithoutF | startWithoutF & 0x841f404;
                    int startXnorF = notStart & 0xc78e01c2 | start & 0x3871fe3d;
                    int maskedWithoutF = 0xc78e01c2 & start;
                    int fWithoutStart = ~(startXnorF & maskedWithoutF | startXnorF ^ maskedWithoutF);
                    int thirdXor = thirdTerm ^ fWithoutStart;
                    int thirdAnd = fWithoutStart & thirdTerm;
                    int thirdScaled = (thirdAnd & thirdXor | thirdXor ^ thirdAnd) * -338;
                    int offsetAnd = 0x5f0dd010 & thirdScaled;
                    int offsetOr = -(-(thirdScaled ^ 0x5f0dd010 | offsetAnd));
                    int offsetSum = (offsetAnd ^ offsetOr) + ((offsetOr & offsetAnd) << 1);
                    int rightAnd = offsetSum & 0xdcd85480;
                    int rightOr = -(-(0xdcd85480 ^ offsetSum | rightAnd));
                    int rightPartial = (rightAnd & rightOr) + (rightOr | rightAnd);
                    int invertedMasked = invertedStart & allOnes;
                    int fXorInverted = 0x3871fe3d ^ invertedMasked;
                    int fAndInverted = invertedMasked & 0x3871fe3d;
                    int fOrInverted = fAndInverted & fXorInverted | fXorInverted ^ fAndInverted;
                    int startOutsideF = (fOrInverted | ~fOrInverted) & ~fOrInverted;
                    int startNorM = ~(0xcfcff5c6 & start | 0xcfcff5c6 ^ start);
                    int fourthOverlap = startOutsideF & startNorM;
                    int fourthScaled = ((startOutsideF | startNorM) & ~fourthOverlap | fourthOverlap) * 338;
                    int sumAnd = rightPartial & fourthScaled;
                    int sumXor = (fourthScaled | rightPartial) & ~sumAnd;
                    int sumCarry = -(-(sumAnd << 1));
                    if (left > (sumXor ^ sumCarry) + ((sumXor & sumCarry) << 1)) {
                        break checked;
                    }
                    result = true;
                    break checked;
                }
            }
            stateShadow = (stateCounter + 0x19) % 128;
        }
        step = stateCounter + 75;
        stateShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        // result is true only when every byte in the range passed, the range lay fully inside the
        // array, and the comparison on start above held.
        return result;
    }

    /**
     * Возвращает true, если массив не null и его байты проходят проверку areAllowedBytes.
     */
    private static Object checkByteRanges(Object[] params) {
        boolean result = false;
        byte[] data = (byte[]) params[0];
        int counter = stateCounter;
        stateShadow = (counter + 0x25) % 128;
        checked: {
            // A null array yields false without calling checkRange.
            if (data != null) {
                int step = counter + 0x4f;
                stateShadow = step % 128;
                counted: {
                    if (step % 2 != 0) {
                        if (!checkRange(data, 1, data.length)) {
                            break counted;
                        }
                    } else if (!checkRange(data, 0, data.length)) {
                        break checked;
                    }
                    stateShadow = (stateCounter + 0x21) % 128;
                }
                result = true;
            }
        }
        int step = stateShadow + 0x71;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Преобразует массив байт в шестнадцатеричную строку с префиксом и разделителями.
     */
    private static Object hexJoin(Object[] params) {
        byte[] data = (byte[]) params[0];
        String prefix = (String) params[1];
        String separator = (String) params[2];
        int step = stateShadow + 0x33;
        int counter = step % 128;
        stateCounter = counter;
        if (step % 2 == 0) {
            throw null;
        }
        // Both a null and an empty array end at the "[none]" return below, so the prefix is not
        // written for them.
        if (data != null) {
            step = counter + 0x4d;
            stateShadow = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            if (data.length != 0) {
                StringBuilder result = new StringBuilder();
                // The prefix comes from the second argument, whatever name the caller gives it,
                // and is written once. The third argument goes between bytes.
                result.append(prefix);
                int current = stateCounter;
                stateShadow = (current + 3) % 128;
                stateShadow = (current + 0x65) % 128;
                int i = 0;
                // Stops one short of the last byte, so the separator appears only between bytes
                // and never after the final one.
                while (i < data.length - 1) {
                    stateShadow = (stateCounter + 0x79) % 128;
                    step = stateCounter + 0x4d;
                    stateShadow = step % 128;
                    if (step % 2 != 0) {
                        result.append(String.format("%02X%s", data[i], separator));
                        i += 23;
                    } else {
                        // %02X on a Byte prints its unsigned two-digit form, so -1 becomes "FF".
                        // For example, {0x0A, 0xFF} with prefix "0x" and separator ":" gives
                        // "0x0A:FF".
                        result.append(String.format("%02X%s", data[i], separator));
                        i++;
                    }
                    stateCounter = (stateShadow + 0x7d) % 128;
                }
                stateShadow = (stateCounter + 11) % 128;
                // The last byte is formatted on its own without a separator. For a one-byte array
                // this is the only byte written after the prefix.
                byte last = data[data.length - 1];
                stateShadow = (stateCounter + 0xb) % 128;
                String joined = result.append(String.format("%02X", last)).toString();
                step = stateCounter + 0x2d;
                stateShadow = step % 128;
                if (step % 2 != 0) {
                    int quotient = 70 / 0;
                }
                return joined;
            }
        }
        step = counter + 0x41;
        stateShadow = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return "[none]";
    }

    /**
     * Создает шестнадцатеричный дамп массива байт.
     */
    private static Object toHexDump(Object[] params) {
        byte[] data = (byte[]) params[0];
        int counter = stateCounter;
        stateShadow = (counter + 13) % 128;
        // A null array yields an empty string, the same as an empty array, which skips the loop
        // below.
        if (data == null) {
            stateShadow = (counter + 0x37) % 128;
            int step = counter + 0x61;
            stateShadow = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        int shadow = stateShadow;
        stateCounter = (shadow + 0x61) % 128;
        stateCounter = (shadow + 0x2d) % 128;
        int dataIndex = 0;
        // Each pass writes one row of up to 8 bytes. dataIndex is the offset of that row's first
        // byte.
        while (dataIndex < data.length) {
            stateCounter = (stateShadow + 0xb) % 128;
            // The newline goes before every row except the first, so the dump has no trailing
            // newline.
            if (dataIndex > 0) {
                stateShadow = (stateCounter + 0x73) % 128;
                builder.append("\n");
                stateShadow = (stateCounter + 67) % 128;
            }
            stateShadow = (stateCounter + 77) % 128;
            // The row label is the offset in hex. Offsets of 256 and above print with three or
            // more digits, for example "[100] ".
            builder.append(String.format("[%02X] ", dataIndex));
            stateCounter = (stateShadow + 1) % 128;
            // Uses the same pair as toStringRange, sum 28, so dumpLine builds the row from
            // dataIndex with a width of 8. A short final row is padded with blanks.
            builder.append((String) dispatch(new Object[]{data, Integer.valueOf(dataIndex), Integer.valueOf(8)},
                    729868989, -729868961, dataIndex));
            int current = stateCounter;
            int step = current + 103;
            stateShadow = step % 128;
            if (step % 2 != 0) {
                dataIndex += 113;
            } else {
                // dumpLine leaves stateCounter odd, so step here is even and the offset moves on
                // by one row of 8. For 10 bytes, the rows start at [00] and [08].
                dataIndex += 8;
            }
            stateShadow = (current + 0x49) % 128;
        }
        String dump = builder.toString();
        stateCounter = (stateShadow + 5) % 128;
        return dump;
    }

    /**
     * Переставляет в обратном порядке цифры числа в системе по основанию 100. (1765 -> 6517)
     */
    private static Object reverseBase100(Object[] params) {
        long value = ((Number) params[0]).longValue();
        int counter = stateCounter;
        stateShadow = (counter + 0x1d) % 128;
        stateShadow = (counter + 0x39) % 128;
        long reversed = 0L;

        // Zero returns 0 at once. Pairs of trailing zero digits are dropped because they become
        // leading zeros: 1700 gives 17.
        while (value != 0L) {
            int shadow = (stateCounter + 0x37) % 128;
            stateShadow = shadow;
            // Java's % keeps the sign of value, so a negative input gives a negative result: -1765
            // gives -6517. If the reversed digits exceed the long range, the multiplication wraps.
            reversed = reversed * 100L + value % 100L;
            stateCounter = (shadow + 0x17) % 128;
            value /= 100L;
            stateShadow = (stateCounter + 13) % 128;
        }
        stateShadow = (stateCounter + 0x4f) % 128;
        return reversed;
    }

    /**
     * Routes a call to the routine that code + key selects (the entry points below pass fixed
     * pairs); seed selects nothing. A pair without a routine here throws IllegalArgumentException.
     */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        // Only the sum matters, and the opposite-signed constants cancel. toLong passes
        // -1328927364 and 1328927374, which sum to 10 and select unsignedLongFromBytes.
        switch (code + key) {
            case 2:
                return transform(args);
            case 4:
                return parseHex(args);
            case 6:
                return checkByteRanges(args);
            case 7:
            case 19:
            case 20:
            case 21:
            case 29:
                // These sums are forwarded with the original code, key and seed, so the other
                // class can make its own choice from them.
                return ByteFormatter.dispatch(args, code, key, seed);
            case 28:
                return dumpLine(args);
            case 10:
                return unsignedLongFromBytes(args);
            case 11:
                // Sum 11 goes to StringDecoder with the arguments unchanged.
                return StringDecoder.dispatch(args, code, key, seed);
            case 12:
                return concat(args);
            case 13:
                return isPrintable(args);
            case 14:
                return toHexDump(args);
            case 15:
                return toChar(args);
            case 17:
                return allBytesMatch(args);
            case 23:
                return combineBytes(args);
            case 27:
                return statusWord(args);
            case 30:
                return prependByte(args);
            case 31:
                return counterValue(args);
            case 33:
                return concatBytes(args);
            case 34:
                return hexJoin(args);
            case 35:
                return reverseBase100(args);
            case 36:
                return isControlOrSpace(args);
            default:
                throw new IllegalArgumentException("no routine for " + (code + key));
        }
    }

    /** The card library's byte helpers, for the callers that reach them through this class. */
    public static internal.ByteUtils getInstance() {
        return internal.ByteUtils.getInstance();
    }

    /**
     * One line of a hex dump: args[2] bytes of args[0] from args[1] on as spaced hex, padded with
     * blanks where the data ends, then their printable ASCII characters between bars ('.' for the
     * others). It builds the line itself: routines 11 and 20 check guard counters that
     * toHexDump's state leaves on their trap side. It leaves stateCounter odd, the state in
     * which toHexDump moves on by one line of 8.
     */
    private static Object dumpLine(Object[] args) {
        // offset must be non-negative. The loop checks only the upper bound, so a negative offset
        // makes data[i] throw ArrayIndexOutOfBoundsException.
        byte[] data = (byte[]) args[0];
        int offset = ((Number) args[1]).intValue();
        int length = ((Number) args[2]).intValue();
        StringBuilder hex = new StringBuilder();
        StringBuilder text = new StringBuilder(" |");
        // Exactly length cells are written whatever the array size. This keeps a short final row
        // as wide as a full one when lines are stacked in a dump.
        for (int i = offset; i < offset + length; i++) {
            if (i < data.length) {
                hex.append(String.format("%02X ", data[i]));
                // The text column holds only bytes in 0x20..0x7E. Because bytes are signed,
                // anything at 0x80 and above is negative and becomes '.'.
                text.append(data[i] >= 0x20 && data[i] < 0x7f ? (char) data[i] : '.');
            } else {
                // Padding is three blanks per missing byte, matching the "%02X " cell width, and
                // nothing is added to the text column. For {0x41, 0x00} with offset 0 and length
                // 4, the line is "41 00" followed by seven spaces and " |A.|".
                hex.append("   ");
            }
        }
        // Shifting left and setting bit 0 makes stateCounter odd whatever stateShadow holds.
        // toHexDump's stride test depends on this.
        stateCounter = ((stateShadow << 1) | 1) % 128;
        return hex + text.append("|").toString();
    }

    /** Two bytes as an unsigned big-endian value, e.g. the status word SW1 SW2 = 0x91 0x00 gives 0x9100. */
    private static Object statusWord(Object[] args) {
        // Masking each byte with 0xFF stops sign extension, so 0xFF 0xFF gives 65535, not a
        // negative number.
        return ((((Byte) args[0]) & 0xFF) << 8) | (((Byte) args[1]) & 0xFF);
    }

    /** Three bytes as an unsigned big-endian value, e.g. a signature counter 0x00 0x01 0x2C gives 300. */
    private static Object counterValue(Object[] args) {
        // The result uses 24 bits and lies in 0..16777215. For example, 0xFF 0xFF 0xFF gives
        // 16777215.
        return ((((Byte) args[0]) & 0xFF) << 16) | ((((Byte) args[1]) & 0xFF) << 8) | (((Byte) args[2]) & 0xFF);
    }

    // Rolling state updated on every call; its parity gates the exception branches below.
    private static int sideChannelStubProxy = 1;
    private static int sideChannelDefault;

    // Parses a hex string (optional "0x" prefix) into a big-endian array of the given length.
    private static Object parseHex(Object[] args) {
        String str = (String) args[0];
        int intValue = ((Number) args[1]).intValue();
        int zero = 2 % 2;
        int state = sideChannelDefault;
        sideChannelStubProxy = (state + 21) % 128;
        // TextUtils.isEmpty treats null and "" alike, so both return null at the end of the
        // method.
        if (!TextUtils.isEmpty(str)) {
            // A zero or negative output length also yields null, before any parsing.
            if (intValue <= 0) {
                int stub = sideChannelStubProxy;
                sideChannelDefault = (stub + 37) % 128;
                int next = stub + 119;
                sideChannelDefault = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return null;
            }
            BigInteger bigInteger = null;
            try {
                // Only a lower-case "0x" is stripped. "0X1F" reaches BigInteger with the X still
                // in place, fails to parse, and so yields null.
                if (str.startsWith("0x")) {
                    bigInteger = new BigInteger(str.substring(2), 16);
                    int stub = sideChannelStubProxy;
                    int next = stub + 57;
                    sideChannelDefault = next % 128;
                    if (next % 2 != 0) {
                        // Deliberately raises an ArithmeticException.
                        int trap = 41 / 0;
                    }
                    sideChannelDefault = (stub + 53) % 128;
                } else {
                    // Plain hex digits are parsed directly. A leading '-' is accepted by
                    // BigInteger, and the value is then treated as negative.
                    bigInteger = new BigInteger(str, 16);
                    sideChannelStubProxy = (sideChannelDefault + 71) % 128;
                }
            } catch (NumberFormatException unused) {
            }
            BigInteger valueOf = BigInteger.valueOf(255);
            byte[] result;
            // bigInteger stays null when parsing threw NumberFormatException, which was caught and
            // ignored, so malformed input returns null rather than throwing.
            if (bigInteger != null) {
                int current = sideChannelDefault;
                int check = current + 111;
                sideChannelStubProxy = check % 128;
                if (check % 2 == 0) {
                    throw null;
                }
                // The output length is exactly the requested count. Higher-order bytes that do not
                // fit are dropped, and unused leading bytes stay 0.
                result = new byte[intValue];
                sideChannelStubProxy = (current + 65) % 128;
                int stub = (current + 11) % 128;
                sideChannelStubProxy = stub;
                sideChannelDefault = (stub + 85) % 128;
                int def = (stub + 109) % 128;
                sideChannelDefault = def;
                sideChannelStubProxy = (def + 51) % 128;
                // Fills from the last index down, and each slot picks its own byte by shifting, so
                // the order of filling does not change the result.
                int index = intValue - 1;
                while (index >= 0) {
                    int loopCheck = sideChannelDefault + 61;
                    int loopStub = loopCheck % 128;
                    sideChannelStubProxy = loopStub;
                    int negIndex = -index;
                    if (loopCheck % 2 == 0) {
                        // Raises an ArithmeticException when the index is zero.
                        int trap = 371 / negIndex;
                    }
                    int loopDefault = (loopStub + 31) % 128;
                    sideChannelDefault = loopDefault;
                    int guard = loopDefault + 3;
                    int guardStub = guard % 128;
                    sideChannelStubProxy = guardStub;
                    if (guard % 2 == 0) {
                        throw null;
                    }
                    guardStub += 71;
                    int nextDefault = guardStub % 128;
                    sideChannelDefault = nextDefault;
                    nextDefault += 117;
                    sideChannelStubProxy = nextDefault % 128;
                    // Slot index receives the byte (intValue - index - 1) places from the low end.
                    // For example, "0x01F4" with length 3 gives shifts of 0, 8 and 16, producing
                    // {0x00, 0x01, 0xF4}. "0x010203" with length 2 gives {0x02, 0x03}, and "-1"
                    // with length 2 gives {0xFF, 0xFF}.
                    result[index] = (byte) bigInteger.shiftRight((intValue - index - 1) << 3).and(valueOf).intValue();
                    index--;
                    int tailCheck = sideChannelStubProxy + 97;
                    sideChannelDefault = tailCheck % 128;
                }
            } else {
                result = null;
            }
            int finalStub = sideChannelStubProxy;
            sideChannelDefault = (finalStub + 27) % 128;
            return result;
        }
        int emptyCheck = sideChannelDefault + 1;
        sideChannelStubProxy = emptyCheck % 128;
        if (emptyCheck % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns a new array one longer than the input, with the given byte first. For example, 0x90
     * and {0x01, 0x02} give {0x90, 0x01, 0x02}. A null array throws NullPointerException at
     * bytes.length.
     */
    private static Object prependByte(Object[] args) {
        byte prefix = (Byte) args[0];
        byte[] bytes = (byte[]) args[1];
        int zero = 2 % 2;
        int check = sideChannelDefault + 63;
        sideChannelStubProxy = check % 128;
        int size;
        if (check % 2 == 0) {
            int length = bytes.length;
            size = length + 1;
        } else {
            int length = bytes.length;
            size = length + 1;
        }
        byte[] result = new byte[size];
        // Copies the input into positions 1 onward before writing position 0. The input array is
        // left untouched.
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        result[0] = prefix;
        int next = sideChannelDefault + 101;
        sideChannelStubProxy = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        System.currentTimeMillis();
        System.currentTimeMillis();
        return result;
    }

    /**
     * Joins any number of arrays in order by folding concat over them. A null outer array throws
     * NullPointerException at arrays.length.
     */
    private static Object concatBytes(Object[] args) {
        int index = 0;
        byte[][] arrays = (byte[][]) args[0];
        int zero = 2 % 2;
        int def = (sideChannelStubProxy + 19) % 128;
        sideChannelDefault = def;
        // Starting from an empty array instead of null means no arrays give a zero-length result.
        // Because concat returns a copy of the non-null side, null entries are skipped and the
        // result is never null.
        byte[] result = new byte[0];
        int length = arrays.length;
        sideChannelStubProxy = (def + 95) % 128;
        while (index < length) {
            sideChannelStubProxy = (sideChannelDefault + 31) % 128;
            result = (byte[]) concat(new Object[]{result, arrays[index]});
            index++;
            sideChannelStubProxy = (sideChannelDefault + 53) % 128;
        }
        int check = sideChannelDefault + 23;
        sideChannelStubProxy = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Third counter pair, shared by concat, transform, isControlOrSpace, toChar and isPrintable.
     * Like the other pairs, it is kept in 0..127 by % 128.
     */
    private static int lastSeq = 1;
    private static int nextSeq;

    /**
     * Concatenates the byte arrays {@code args[0]} and {@code args[1]}.
     * A null part is skipped; when both are null the result is null.
     */
    private static Object concat(Object[] args) {
        byte[] a = (byte[]) args[0];
        byte[] b = (byte[]) args[1];
        // The sequence counters' parity drives the obfuscator's trap branches.
        lastSeq = (nextSeq + 29) % 128;
        if (a == null) {
            int seq = lastSeq + 43;
            nextSeq = seq % 128;
            if (seq % 2 != 0) {
                throw null;
            }
            if (b == null) {
                nextSeq = (lastSeq + 17) % 128;
                return null;
            }
            // When only b is present, a full copy of b is returned, so the caller never holds a
            // reference to the argument.
            byte[] output = Arrays.copyOfRange(b, 0, b.length);
            nextSeq = (lastSeq + 55) % 128;
            return output;
        }
        if (b == null) {
            nextSeq = (lastSeq + 9) % 128;
            byte[] output = Arrays.copyOfRange(a, 0, a.length);
            int seq = lastSeq + 11;
            nextSeq = seq % 128;
            if (seq % 2 != 0) {
                throw null;
            }
            return output;
        }
        // The output holds all of a followed by all of b. For example, {1, 2} and {3} give {1, 2,
        // 3}.
        byte[] output = new byte[a.length + b.length];
        System.arraycopy(a, 0, output, 0, a.length);
        int seq = lastSeq + 91;
        nextSeq = seq % 128;
        if (seq % 2 != 0) {
            System.arraycopy(b, 1, output, a.length, b.length);
        } else {
            System.arraycopy(b, 0, output, a.length, b.length);
        }
        lastSeq = (nextSeq + 123) % 128;
        return output;
    }

    /**
     * Passes the array to ByteProcessor.process, hands the result to ByteProcessor.inspect, and
     * then returns that same result.
     */
    private static Object transform(Object[] args) {
        byte[] p4 = (byte[]) args[0];
        System.currentTimeMillis();
        System.currentTimeMillis();
        byte[] output = ByteProcessor.process(p4);
        ByteProcessor.inspect(output);
        int seq = nextSeq + 57;
        lastSeq = seq % 128;
        if (seq % 2 == 0) {
            // Trap branch: division by zero raises ArithmeticException.
            int trap = 81 / 0;
        }
        return output;
    }

    /**
     * Moves the first byte of {@code args[0]} to the end; arrays that are null
     * or shorter than two bytes come back unchanged.
     */
    private static Object rotateLeft(Object[] args) {
        byte[] input = (byte[]) args[0];
        lastSeq = (nextSeq + 55) % 128;
        if (input != null) {
            nextSeq = (lastSeq + 111) % 128;
            if (input.length >= 2) {
                lastSeq = (nextSeq + 17) % 128;
                byte[] output = new byte[input.length];
                int length = input.length;
                int seq = lastSeq + 57;
                nextSeq = seq % 128;
                if (seq % 2 != 0) {
                    System.currentTimeMillis();
                    throw null;
                }
                System.currentTimeMillis();
                nextSeq = (lastSeq + 59) % 128;
                lastSeq = (nextSeq + 5) % 128;
                nextSeq = (lastSeq + 75) % 128;
                lastSeq = (nextSeq + 47) % 128;
                System.arraycopy(input, 1, output, 0, length - 1);
                lastSeq = (nextSeq + 1) % 128;
                output[input.length - 1] = input[0];
                nextSeq = (lastSeq + 45) % 128;
                return output;
            }
        }
        nextSeq = (lastSeq + 101) % 128;
        return input;
    }

    /** True for bytes up to and including space (0x20) and for DEL (0x7f). */
    private static Object isControlOrSpace(Object[] args) {
        byte p3 = ((Byte) args[0]).byteValue();
        int seq = nextSeq;
        lastSeq = (seq + 119) % 128;
        // Masking to 0..255 means bytes from 0x80 upward count as large values and return false.
        // Only 0x00..0x20 and 0x7F return true.
        int ch = p3 & 255;
        if (ch > 32) {
            lastSeq = (seq + 79) % 128;
            if (ch != 127) {
                lastSeq = (seq + 41) % 128;
                return false;
            }
        }
        boolean ok = true;
        lastSeq = (seq + 41) % 128;
        return ok;
    }

    /** Maps a byte into the control-picture block (U+2400 + value); DEL maps to U+2421. */
    private static Object toChar(Object[] args) {
        byte value = ((Byte) args[0]).byteValue();
        int seq = lastSeq + 107;
        nextSeq = seq % 128;
        if (seq % 2 != 0 ? (value & 0x704a) != 120 : (value & 255) != 127) {
            int next = nextSeq + 113;
            lastSeq = next % 128;
            char c;
            if (next % 2 == 0) {
                c = (char) (value << 28764);
            } else {
                // Adds the signed byte to 0x2400, so 0x0A gives U+240A. A byte at 0x80 or above is
                // negative, so 0x80 (-128) gives U+2380.
                c = (char) (value + 0x2400);
            }
            return c;
        }
        lastSeq = (nextSeq + 17) % 128;
        // DEL does not go through the addition, which would give U+247F, and uses U+2421 instead.
        return '\u2421';
    }

    /** True for printable ASCII bytes (0x20 to 0x7e). */
    private static Object isPrintable(Object[] args) {
        byte value = ((Byte) args[0]).byteValue();
        int seq = lastSeq;
        nextSeq = (seq + 113) % 128;
        // Masking first makes 0x80..0xFF fall outside the printable test, so they return false.
        int ch = value & 255;
        boolean z = false;
        if (ch >= 32) {
            int next = seq + 55;
            nextSeq = next % 128;
            // On the 126 bound, 0x7E '~' is printable and 0x7F is not.
            if (next % 2 != 0 ? ch <= 34 : ch <= 126) {
                lastSeq = (nextSeq + 125) % 128;
                z = true;
            }
        }
        if (!z) {
            nextSeq = (seq + 75) % 128;
        }
        boolean ok = z;
        int last = nextSeq + 87;
        lastSeq = last % 128;
        if (last % 2 == 0) {
            // Trap branch: division by zero raises ArithmeticException.
            int trap = 75 / 0;
            return ok;
        }
        return ok;
    }

    public static String toStringValue(CharSequence sequence) {
        return ((String) ByteUtils.dispatch(new Object[]{sequence}, -194685651, 194685683, (int) System.currentTimeMillis()));
    }

    public static UUID toUuid(byte[] buffer) {
        return ((UUID) ByteUtils.dispatch(new Object[]{buffer}, 241253529, -241253503, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 10 routes to unsignedLongFromBytes. For example, {0x01, 0x00} gives 256, and null or
     * empty input throws IllegalArgumentException.
     */
    public static long toLong(byte... data) {
        return ((Long) ByteUtils.dispatch(new Object[]{data}, -1328927364, 1328927374, (int) System.currentTimeMillis())).longValue();
    }

    /**
     * Sum 31 routes to counterValue, which reads the three bytes big-endian and unsigned.
     */
    public static int toInt(byte value0, byte value1, byte value2) {
        return ((Integer) ByteUtils.dispatch(new Object[]{Byte.valueOf(value0), Byte.valueOf(value1), Byte.valueOf(value2)}, -2094882689, 2094882720, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Sum 27 routes to statusWord, which reads value0 as the high byte and value1 as the low byte.
     */
    public static int toInt(byte value0, byte value1) {
        return ((Integer) ByteUtils.dispatch(new Object[]{Byte.valueOf(value0), Byte.valueOf(value1)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * Sum 35 routes to reverseBase100, which reverses the value's base-100 digit pairs. For
     * example, 1765 gives 6517.
     */
    public static long transformLong(long mask) {
        return ((Long) ByteUtils.dispatch(new Object[]{Long.valueOf(mask)}, 1384553148, -1384553113, (int) System.currentTimeMillis())).longValue();
    }

    /**
     * Sum 17 routes to allBytesMatch. to is used as a count of bytes from from, not as an end
     * index.
     */
    public static boolean checkRange(byte[] data, int from, int to) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{data, Integer.valueOf(from), Integer.valueOf(to)}, 1584934809, -1584934792, from)).booleanValue();
    }

    /**
     * Sum 6 routes to checkByteRanges: false for null, otherwise the printable check over the
     * whole array.
     */
    public static boolean checkBytes(byte[] data) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{data}, 1378767409, -1378767403, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * Sum 13 routes to isPrintable, so this is true only for bytes 0x20..0x7E.
     */
    public static boolean checkByte(byte value) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, -1055385425, 1055385438, (int) System.currentTimeMillis())).booleanValue();
    }

    /**
     * Sum 36 routes to isControlOrSpace: true for 0x00..0x20 and for 0x7F.
     */
    private static boolean matchesByte(byte value) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, 412668646, -412668610, (int) System.currentTimeMillis())).booleanValue();
    }

    public static String bytesToString(byte[] data) {
        return (String) ByteUtils.dispatch(new Object[]{data}, 1879057444, -1879057436, (int) System.currentTimeMillis());
    }

    /**
     * Sum 15 routes to toChar, which maps the byte into the U+2400 block.
     */
    private static char byteToChar(byte value) {
        return ((Character) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, 2083060883, -2083060868, (int) System.currentTimeMillis())).charValue();
    }

    /**
     * Sum 28 routes to dumpLine. toHexDump sends each row through this same pair.
     */
    public static String toStringRange(byte[] data, int offset, int length) {
        return ((String) ByteUtils.dispatch(new Object[]{data, Integer.valueOf(offset), Integer.valueOf(length)}, 729868989, -729868961, offset));
    }

    public static String toText(byte[] data) {
        return (String) ByteUtils.dispatch(new Object[]{data}, -1371887731, 1371887731, (int) System.currentTimeMillis());
    }

    /**
     * Sum 21 is forwarded to ByteFormatter.dispatch, with srcPos as the seed.
     */
    private static String formatBytes(byte[] src, String src0, String src1, String src2, int srcPos, int newlen) {
        return ((String) ByteUtils.dispatch(new Object[]{src, src0, src1, src2, Integer.valueOf(srcPos), Integer.valueOf(newlen)}, 2067823215, -2067823194, srcPos));
    }

    /**
     * Sum 11 is forwarded to StringDecoder.dispatch, with srcPos as the seed.
     */
    public static String toStringWithParts(byte[] src, String src0, String src1, int srcPos, int newlen) {
        return ((String) ByteUtils.dispatch(new Object[]{src, src0, src1, Integer.valueOf(srcPos), Integer.valueOf(newlen)}, -339600577, 339600588, srcPos));
    }

    /**
     * Sum 34 routes to hexJoin: input as hex, sep written once at the start, sufix between bytes.
     */
    public static String toStringWithNames(byte[] input, String sep, String sufix) {
        return ((String) ByteUtils.dispatch(new Object[]{input, sep, sufix}, 1938442036, -1938442002, (int) System.currentTimeMillis()));
    }

    public static String rotateToString(byte[] input0) {
        return (String) ByteUtils.dispatch(new Object[]{input0}, -378825467, 378825472, (int) System.currentTimeMillis());
    }

    /**
     * Sum 29 is forwarded to ByteFormatter.dispatch.
     */
    public static String toStringBytes(byte[] prefix) {
        return ((String) ByteUtils.dispatch(new Object[]{prefix}, 1782620869, -1782620840, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 7 is forwarded to ByteFormatter.dispatch, with from as the seed.
     */
    public static String toStringWithSeparator(byte[] prefix, String sep, int from, int size) {
        return ((String) ByteUtils.dispatch(new Object[]{prefix, sep, Integer.valueOf(from), Integer.valueOf(size)}, -34996584, 34996591, from));
    }

    /**
     * Sum 19 is forwarded to ByteFormatter.dispatch, with index as the seed.
     */
    public static String toStringSlice(byte[] input, int index, int len) {
        return ((String) ByteUtils.dispatch(new Object[]{input, Integer.valueOf(index), Integer.valueOf(len)}, 865118633, -865118614, index));
    }

    /**
     * Sum 14 routes to toHexDump: one labelled row per 8 bytes, and "" for null.
     */
    public static String toDisplayString(byte[] input) {
        return ((String) ByteUtils.dispatch(new Object[]{input}, 260983819, -260983805, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 20 is forwarded to ByteFormatter.dispatch.
     */
    private static String toStringNamed(byte[] input, String input0, String input1) {
        return ((String) ByteUtils.dispatch(new Object[]{input, input0, input1}, 747681054, -747681034, (int) System.currentTimeMillis()));
    }

    public static String convertString(String input) {
        return ((String) ByteUtils.dispatch(new Object[]{input}, 588908468, -588908444, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 4 routes to parseHex. mode is used as the length of the returned array, and a value of
     * zero or below gives null.
     */
    public static byte[] toBytesFromString(String string, int mode) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{string, Integer.valueOf(mode)}, 1334364647, -1334364643, mode));
    }

    public static byte[] toBytesJoined(byte[] input0, byte[] input1, int start, int end) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input0, input1, Integer.valueOf(start), Integer.valueOf(end)}, -6637817, 6637839, start));
    }

    public static byte[] combineBytes(byte[] input, byte[] input0, int end) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input, input0, Integer.valueOf(end)}, 1898395536, -1898395533, end));
    }

    public static byte[] mergeBytes(byte[] source, byte[] target) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{source, target}, -1561522164, 1561522182, (int) System.currentTimeMillis()));
    }

    public static String toStringFromString(String input) {
        return (String) ByteUtils.dispatch(new Object[]{input}, -632483235, 632483236, (int) System.currentTimeMillis());
    }

    public static void processNfcA(NfcA nfca) {
        ByteUtils.dispatch(new Object[]{nfca}, -1811603548, 1811603564, (int) System.currentTimeMillis());
    }

    public static void processIsoDep(IsoDep isodep) {
        ByteUtils.dispatch(new Object[]{isodep}, -835757562, 835757587, (int) System.currentTimeMillis());
    }

    public static byte[] toBytes(byte[] input) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input}, -2144823381, 2144823390, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 2 routes to transform, which returns whatever ByteProcessor.process produced.
     */
    public static byte[] transformBytes(byte[] input1) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input1}, 1666540966, -1666540964, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 33 routes to concatBytes. Null entries are skipped, and an empty argument list gives an
     * empty array.
     */
    public static byte[] concatAll(byte[]... in) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{in}, -1754647048, 1754647081, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 12 routes to concat: returns null only when both inputs are null.
     */
    public static byte[] joinBytes(byte[] input, byte[] input1) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input, input1}, -1711475403, 1711475415, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 30 routes to the private prependByte, which builds a new array one byte longer.
     */
    public static byte[] prependByte(byte initial, byte[] input) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{Byte.valueOf(initial), input}, 1644724550, -1644724520, (int) System.currentTimeMillis()));
    }

    /**
     * Sum 23 routes to the private combineBytes, which reads the first three bytes little-endian
     * and returns a value in 0..8388608.
     */
    public static int bytesToInt(byte... input) {
        return ((Integer) ByteUtils.dispatch(new Object[]{input}, 1692127950, -1692127927, (int) System.currentTimeMillis())).intValue();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
