package util;

import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.UUID;

/**
 * Utility holder. Every public entry point boxes its arguments into an Object[] and casts whatever
 * dispatch returns, so the returned object must match the declared type or the call fails with
 * ClassCastException.
 */
public final class ByteUtils {
    public static final Charset PRIMARY_CHARSET;
    public static final Charset SECONDARY_CHARSET;
    /**
     * The sequence counters are static and shared by every call. Each update takes a sum modulo
     * 128, so with non-negative inputs the value stays within 0..127.
     */
    private static int lastSeq;
    public static final Charset TERTIARY_CHARSET;
    public static final Charset QUATERNARY_CHARSET;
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
            // copyOfRange gives a fresh array, so the result never shares storage with b.
            byte[] output = Arrays.copyOfRange(b, 0, b.length);
            nextSeq = (lastSeq + 55) % 128;
            return output;
        }
        if (b == null) {
            nextSeq = (lastSeq + 9) % 128;
            // Returns a copy of a rather than a itself, so changes to the result do not reach the
            // caller's array.
            byte[] output = Arrays.copyOfRange(a, 0, a.length);
            int seq = lastSeq + 11;
            nextSeq = seq % 128;
            if (seq % 2 != 0) {
                throw null;
            }
            return output;
        }
        // The result length is the sum of both lengths. For example, lengths 3 and 2 give a 5-byte
        // array, with b starting at index 3. A sum above Integer.MAX_VALUE turns negative and new
        // byte[] throws NegativeArraySizeException.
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
     * Returns the array produced by ByteProcessor.process for args[0]. That same array is passed
     * to inspect before it is returned.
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
        // For example, {1, 2, 3} becomes {2, 3, 1}.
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
                // Shifts bytes 1..length-1 down by one place into a new array. The input is left
                // untouched.
                System.arraycopy(input, 1, output, 0, length - 1);
                lastSeq = (nextSeq + 1) % 128;
                // The old first byte goes into the slot freed at the end.
                output[input.length - 1] = input[0];
                nextSeq = (lastSeq + 45) % 128;
                return output;
            }
        }
        nextSeq = (lastSeq + 101) % 128;
        // Null or one-byte input comes back as the same reference, not a copy.
        return input;
    }

    /** True for bytes up to and including space (0x20) and for DEL (0x7f). */
    private static Object isControlOrSpace(Object[] args) {
        byte p3 = ((Byte) args[0]).byteValue();
        int seq = nextSeq;
        lastSeq = (seq + 119) % 128;
        // Masking with 255 reads the byte as unsigned. Without it, bytes 0x80..0xff would be
        // negative, would fail the > 32 test and would be reported as control bytes.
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
                // For example, 0x0A gives U+240A. A negative byte is sign-extended first, so
                // (byte) 0xFF (value -1) gives U+23FF.
                c = (char) (value + 0x2400);
            }
            return c;
        }
        lastSeq = (nextSeq + 17) % 128;
        // DEL gets its own symbol because 0x2400 + 0x7F does not land on the DEL picture.
        return '\u2421';
    }

    /** True for printable ASCII bytes (0x20 to 0x7e). */
    private static Object isPrintable(Object[] args) {
        byte value = ((Byte) args[0]).byteValue();
        int seq = lastSeq;
        nextSeq = (seq + 113) % 128;
        // Unsigned view again, so bytes 0x80..0xff are never printable. For example, 0x7e counts
        // as printable and 0x7f does not.
        int ch = value & 255;
        boolean z = false;
        if (ch >= 32) {
            int next = seq + 55;
            nextSeq = next % 128;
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

    public static long toLong(byte... data) {
        // The Long is unboxed here, so a null result from dispatch throws NullPointerException.
        return ((Long) ByteUtils.dispatch(new Object[]{data}, -1328927364, 1328927374, (int) System.currentTimeMillis())).longValue();
    }

    public static int toInt(byte value0, byte value1, byte value2) {
        // Each byte is boxed separately and their order in the array follows the parameter order.
        // Swapping value0, value1 and value2 changes what dispatch receives.
        return ((Integer) ByteUtils.dispatch(new Object[]{Byte.valueOf(value0), Byte.valueOf(value1), Byte.valueOf(value2)}, -2094882689, 2094882720, (int) System.currentTimeMillis())).intValue();
    }

    public static int toInt(byte value0, byte value1) {
        return ((Integer) ByteUtils.dispatch(new Object[]{Byte.valueOf(value0), Byte.valueOf(value1)}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
    }

    public static long transformLong(long mask) {
        return ((Long) ByteUtils.dispatch(new Object[]{Long.valueOf(mask)}, 1384553148, -1384553113, (int) System.currentTimeMillis())).longValue();
    }

    public static boolean checkRange(byte[] data, int from, int to) {
        // Here from, not the clock, is passed as the last dispatch argument.
        return ((Boolean) ByteUtils.dispatch(new Object[]{data, Integer.valueOf(from), Integer.valueOf(to)}, 1584934809, -1584934792, from)).booleanValue();
    }

    public static boolean checkBytes(byte[] data) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{data}, 1378767409, -1378767403, (int) System.currentTimeMillis())).booleanValue();
    }

    public static boolean checkByte(byte value) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, -1055385425, 1055385438, (int) System.currentTimeMillis())).booleanValue();
    }

    private static boolean matchesByte(byte value) {
        return ((Boolean) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, 412668646, -412668610, (int) System.currentTimeMillis())).booleanValue();
    }

    public static String bytesToString(byte[] data) {
        return (String) ByteUtils.dispatch(new Object[]{data}, 1879057444, -1879057436, (int) System.currentTimeMillis());
    }

    private static char byteToChar(byte value) {
        return ((Character) ByteUtils.dispatch(new Object[]{Byte.valueOf(value)}, 2083060883, -2083060868, (int) System.currentTimeMillis())).charValue();
    }

    public static String toStringRange(byte[] data, int offset, int length) {
        // offset is passed as the last dispatch argument, as from is in checkRange.
        return ((String) ByteUtils.dispatch(new Object[]{data, Integer.valueOf(offset), Integer.valueOf(length)}, 729868989, -729868961, offset));
    }

    public static String toText(byte[] data) {
        return (String) ByteUtils.dispatch(new Object[]{data}, -1371887731, 1371887731, (int) System.currentTimeMillis());
    }

    private static String formatBytes(byte[] src, String src0, String src1, String src2, int srcPos, int newlen) {
        return ((String) ByteUtils.dispatch(new Object[]{src, src0, src1, src2, Integer.valueOf(srcPos), Integer.valueOf(newlen)}, 2067823215, -2067823194, srcPos));
    }

    public static String toStringWithParts(byte[] src, String src0, String src1, int srcPos, int newlen) {
        return ((String) ByteUtils.dispatch(new Object[]{src, src0, src1, Integer.valueOf(srcPos), Integer.valueOf(newlen)}, -339600577, 339600588, srcPos));
    }

    public static String toStringWithNames(byte[] input, String sep, String sufix) {
        return ((String) ByteUtils.dispatch(new Object[]{input, sep, sufix}, 1938442036, -1938442002, (int) System.currentTimeMillis()));
    }

    public static String rotateToString(byte[] input0) {
        return (String) ByteUtils.dispatch(new Object[]{input0}, -378825467, 378825472, (int) System.currentTimeMillis());
    }

    public static String toStringBytes(byte[] prefix) {
        return ((String) ByteUtils.dispatch(new Object[]{prefix}, 1782620869, -1782620840, (int) System.currentTimeMillis()));
    }

    public static String toStringWithSeparator(byte[] prefix, String sep, int from, int size) {
        return ((String) ByteUtils.dispatch(new Object[]{prefix, sep, Integer.valueOf(from), Integer.valueOf(size)}, -34996584, 34996591, from));
    }

    public static String toStringSlice(byte[] input, int index, int len) {
        return ((String) ByteUtils.dispatch(new Object[]{input, Integer.valueOf(index), Integer.valueOf(len)}, 865118633, -865118614, index));
    }

    public static String toDisplayString(byte[] input) {
        return ((String) ByteUtils.dispatch(new Object[]{input}, 260983819, -260983805, (int) System.currentTimeMillis()));
    }

    private static String toStringNamed(byte[] input, String input0, String input1) {
        return ((String) ByteUtils.dispatch(new Object[]{input, input0, input1}, 747681054, -747681034, (int) System.currentTimeMillis()));
    }

    public static String convertString(String input) {
        return ((String) ByteUtils.dispatch(new Object[]{input}, 588908468, -588908444, (int) System.currentTimeMillis()));
    }

    public static byte[] toBytesFromString(String string, int mode) {
        // mode is passed both inside the argument array and as the last dispatch argument.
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

    public static byte[] transformBytes(byte[] input1) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input1}, 1666540966, -1666540964, (int) System.currentTimeMillis()));
    }

    public static byte[] concatAll(byte[]... in) {
        // The varargs array itself is the only element of the argument array, so the caller's
        // individual parts reach dispatch as one byte[][].
        return ((byte[]) ByteUtils.dispatch(new Object[]{in}, -1754647048, 1754647081, (int) System.currentTimeMillis()));
    }

    public static byte[] joinBytes(byte[] input, byte[] input1) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{input, input1}, -1711475403, 1711475415, (int) System.currentTimeMillis()));
    }

    public static byte[] prependByte(byte initial, byte[] input) {
        return ((byte[]) ByteUtils.dispatch(new Object[]{Byte.valueOf(initial), input}, 1644724550, -1644724520, (int) System.currentTimeMillis()));
    }

    public static int bytesToInt(byte... input) {
        return ((Integer) ByteUtils.dispatch(new Object[]{input}, 1692127950, -1692127927, (int) System.currentTimeMillis())).intValue();
    }

    /**
     * The cast to T is unchecked and erased at runtime, so any Throwable, including checked
     * exceptions, leaves this method without being declared. The RuntimeException return type lets
     * callers write "throw rethrow(e)" to satisfy flow analysis. The method never actually
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
