package util;
import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset primaryCharset;
    public static final Charset secondaryCharset;
    public static final Charset tertiaryCharset;

    // Счётчики состояния, которые меняются при каждом вызове
    private static int stateCounter;
    /**
     * Both counters are unsynchronized static fields shared by every method. Each update takes a
     * non-negative sum modulo 128, so they stay in 0..127. The `step % 2` tests below branch on
     * their parity, which makes the path taken depend on earlier calls.
     */
    private static int stateShadow;

    /**
     * Собирает число из первых трёх байт (little-endian, без маскирования знака) и возвращает его модуль.
     */
    private static Object combineBytes(Object[] params) {
        // Needs at least three bytes, or the array access throws ArrayIndexOutOfBoundsException.
        byte[] data = (byte[]) params[0];
        int step = stateCounter + 1;
        stateShadow = step % 128;
        byte high = data[2];
        byte middle = data[1];
        step = stateShadow + 0x35;
        stateCounter = step % 128;
        byte low = data[0];
        // Bytes are sign-extended before shifting, so a negative byte sets every bit above its
        // position. For example, {0x01, 0x02, 0x03} gives 0x030201 = 197121.
        int combined = (high << 16) | (middle << 8);
        stateShadow = (stateCounter + 0xf) % 128;
        // A negative low byte sets bits 8..31, so the OR can be negative. The smallest possible
        // value is 0xFF800000, never Integer.MIN_VALUE, so Math.abs always returns a non-negative
        // int.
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
        // A null or empty array falls through to the IllegalArgumentException at the end.
        if (data != null) {
            stateShadow = (counter + 9) % 128;
            if (data.length != 0) {
                step = counter + 0xb;
                int shadow = step % 128;
                stateShadow = shadow;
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
                            // Big-endian: each earlier byte moves 8 bits up. Masking with 0xff
                            // makes a negative byte count as 0..255. {0x01, 0x02} gives 258, and
                            // {0xFF} gives 255. Seven bytes fill at most 56 bits, so the result
                            // stays non-negative.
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
        // Thrown for null, empty and over-length input alike.
        throw new IllegalArgumentException("You can't convert no bytes or more than 7 bytes to an unsigned long!");
    }

    /**
     * Проверяет, что все байты в отрезке [start, start + count) проходят проверку isAllowedByte
     * и что отрезок целиком лежит в массиве.
     */
    private static Object allBytesMatch(Object[] params) {
        boolean result = false;
        byte[] data = (byte[]) params[0];
        int start = ((Number) params[1]).intValue();
        int count = ((Number) params[2]).intValue();
        int step = stateCounter + 0x23;
        int shadow = stateShadow = step % 128;
        // A null array throws NullPointerException here.
        int length = data.length;
        stateCounter = (shadow + 61) % 128;
        // A negative start throws ArrayIndexOutOfBoundsException on the first read, unless start +
        // count <= start stops the loop first.
        int index = start;
        boolean allMatch = true;
        while (index < length) {
            int current = stateShadow;
            stateCounter = (current + 0x23) % 128;
            // The loop stops at the end of the array, at start + count, or right after the first
            // byte that fails isAllowedByte.
            if (index >= start + count || !allMatch) {
                break;
            }
            stateCounter = (current + 0x67) % 128;
            allMatch = isAllowedByte(data[index]);
            index++;
            stateShadow = (stateCounter + 1) % 128;
        }
        // With allMatch still true, index equals start + count only if the whole range lay inside
        // the array. A range cut short by the array end leaves index at data.length instead.
        checked: {
            if (allMatch) {
                step = stateShadow + 0x63;
                stateCounter = step % 128;
                if (step % 2 == 0 ? index == start % count : index == start + count) {
                    // Everything from here down to the comparison is computed from start alone,
                    // using fixed masks. The result becomes true only when left is not greater
                    // than the sum on the right.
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
                    // Falling out of this block leaves result false.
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
            // A null array returns false without calling areAllowedBytes.
            if (data != null) {
                int step = counter + 0x4f;
                stateShadow = step % 128;
                counted: {
                    if (step % 2 != 0) {
                        if (!areAllowedBytes(data, 1, data.length)) {
                            break counted;
                        }
                    } else if (!areAllowedBytes(data, 0, data.length)) {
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
        if (data != null) {
            step = counter + 0x4d;
            stateShadow = step % 128;
            if (step % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Null and empty input both give "[none]" rather than the prefix alone.
            if (data.length != 0) {
                StringBuilder result = new StringBuilder();
                result.append(prefix);
                int current = stateCounter;
                stateShadow = (current + 3) % 128;
                stateShadow = (current + 0x65) % 128;
                int i = 0;
                // Every byte except the last is followed by the separator, so the string never
                // ends with one.
                while (i < data.length - 1) {
                    stateShadow = (stateCounter + 0x79) % 128;
                    step = stateCounter + 0x4d;
                    stateShadow = step % 128;
                    if (step % 2 != 0) {
                        // For a Byte argument, %02X prints the unsigned value, so -1 prints as
                        // "FF".
                        result.append(String.format("%02X%s", data[i], separator));
                        i += 23;
                    } else {
                        result.append(String.format("%02X%s", data[i], separator));
                        i++;
                    }
                    stateCounter = (stateShadow + 0x7d) % 128;
                }
                stateShadow = (stateCounter + 11) % 128;
                byte last = data[data.length - 1];
                stateShadow = (stateCounter + 0xb) % 128;
                // With {0x0A, 0xFF}, prefix "0x" and separator ":", the result is "0x0A:FF".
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
        // Null gives an empty string, and an empty array also gives "" because the loop never
        // runs.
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
        while (dataIndex < data.length) {
            stateCounter = (stateShadow + 0xb) % 128;
            // The newline goes before every line but the first, so the dump has no trailing
            // newline.
            if (dataIndex > 0) {
                stateShadow = (stateCounter + 0x73) % 128;
                builder.append("\n");
                stateShadow = (stateCounter + 67) % 128;
            }
            stateShadow = (stateCounter + 77) % 128;
            // The offset is printed in hex. Offsets 0, 8 and 16 print as "[00] ", "[08] " and
            // "[10] ". Offsets above 0xFF print with more than two digits.
            builder.append(String.format("[%02X] ", dataIndex));
            stateCounter = (stateShadow + 1) % 128;
            // Each line passes the array, its starting offset and 8 to dispatch, and appends the
            // String it returns.
            builder.append((String) dispatch(new Object[]{data, Integer.valueOf(dataIndex), Integer.valueOf(8)},
                    729868989, -729868961, dataIndex));
            int current = stateCounter;
            int step = current + 103;
            stateShadow = step % 128;
            if (step % 2 != 0) {
                dataIndex += 113;
            } else {
                // Moving by 8 keeps the offsets in step with the 8 passed to dispatch above.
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

        // Zero returns 0 at once.
        while (value != 0L) {
            int shadow = (stateCounter + 0x37) % 128;
            stateShadow = shadow;
            // Pairs of digits move from the low end of value to the low end of reversed. Zero
            // pairs at the end of the input are lost: 1700 gives 17, because the pairs 00 and 17
            // become 0017. Java's % keeps the sign, so -1765 gives -6517.
            reversed = reversed * 100L + value % 100L;
            stateCounter = (shadow + 0x17) % 128;
            value /= 100L;
            stateShadow = (stateCounter + 13) % 128;
        }
        stateShadow = (stateCounter + 0x4f) % 128;
        // Reversing a value with many digit pairs can exceed the long range; the multiplication
        // wraps silently.
        return reversed;
    }
}
