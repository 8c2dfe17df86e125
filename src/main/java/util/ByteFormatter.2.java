package util;

import java.nio.charset.Charset;

public final class ByteFormatter {
    public static final Charset CHARSET_ONE;
    public static final Charset CHARSET_TWO;
    public static final Charset CHARSET_THREE;
    // Counters that only drive the opaque branch checks below
    private static int defaultState;
    private static int sideState;

    // Formats the first 'offset' bytes; shorter input is padded with three spaces per missing byte
    public static String formatBytes(byte[] content, int offset) {
        int parity = 2 % 2;
        int state = defaultState;
        int masked = state & 0x4d;
        // mixed is always state + 77; with defaultState 0 it is 77, which is odd, so execution
        // continues with next = 77.
        int mixed = masked + (state ^ 0x4d | masked);
        int next = mixed % 128;
        sideState = next;
        // An odd defaultState makes mixed even, and the method then throws NullPointerException
        // before any formatting.
        if (mixed % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (content != null) {
            if (content.length >= offset) {
                // A negative offset passes the length check and fails here with
                // NegativeArraySizeException; an offset of zero formats an empty array.
                byte[] data = new byte[offset];
                System.arraycopy(content, 0, data, 0, offset);
                StringBuilder builder = new StringBuilder();
                int st1 = sideState;
                int and1 = st1 & 0x19;
                int or1 = st1 ^ 0x19 | and1;
                // sum1 is sideState + 25; from 77 it is 102, which is even, so the else branch
                // runs.
                int sum1 = ((and1 | or1) << 1) - (or1 ^ and1);
                defaultState = sum1 % 128;
                int check1 = sum1 % 2;
                Object[] args = new Object[1];
                // The odd branch appends the same text and then throws ArithmeticException from
                // the division by zero.
                if (check1 != 0) {
                    args[0] = data;
                    builder.append((String) decodeString(args, 260983819, -260983805,
                            (int) System.currentTimeMillis()));
                    int trap = 1 / 0;
                } else {
                    args[0] = data;
                    builder.append((String) decodeString(args, 260983819, -260983805,
                            (int) System.currentTimeMillis()));
                }
                String result = builder.append((String) decodeString(new Object[]{data, " |", "|"}, 747681054,
                        -747681034, (int) System.currentTimeMillis())).toString();
                int st2 = sideState;
                int and2 = st2 & 0x77;
                int or2 = st2 ^ 0x77 | and2;
                int sum2 = ((and2 | or2) << 1) - (or2 ^ and2);
                defaultState = sum2 % 128;
                int check2 = sum2 % 2;
                return result;
            }
            // Here offset exceeds the length, so all bytes are formatted and the loop adds offset
            // - length padding units.
            byte[] padded = new byte[content.length];
            System.arraycopy(content, 0, padded, 0, content.length);
            StringBuilder padding = new StringBuilder("");
            StringBuilder spaces = new StringBuilder("");
            int st1 = defaultState;
            int and1 = st1 & 0x53;
            int sum1 = and1 + (st1 ^ 0x53 | and1);
            sideState = sum1 % 128;
            int check1 = sum1 % 2;
            int i = 0;
            while (true) {
                int negLength = -content.length;
                // loop until i reaches offset - content.length
                if (i >= (offset ^ negLength) + ((negLength & offset) << 1)) {
                    break;
                }
                int st2 = defaultState;
                int sum2 = (st2 ^ 0x71) + ((st2 & 0x71) << 1);
                sideState = sum2 % 128;
                // sum2 is defaultState + 113; an even value appends the padding and then throws
                // ArithmeticException.
                if (sum2 % 2 == 0) {
                    padding.append("   ");
                    int trap = 75 / 0;
                } else {
                    padding.append("   ");
                }
                int st3 = sideState;
                int sum3 = (st3 & 0x1d) + (st3 | 0x1d);
                defaultState = sum3 % 128;
                int check3 = sum3 % 2;
                spaces.append(" ");
                int low = i & ~0x52;
                int high = -(-(i ^ 0xffffffad | low));
                int step = (low ^ high) + ((high & low) << 1);
                int bits = step & 0x54;
                // The mask arithmetic reduces to i - 83 + 84, so i advances by exactly one per
                // pass.
                i = (~bits & (step | 0x54)) - ~-(-(bits << 1)) - 1;
                int st4 = defaultState;
                int sum4 = (st4 ^ 0x52) + ((st4 & 0x52) << 1) - 1;
                sideState = sum4 % 128;
                if (sum4 % 2 == 0) {
                    int trap = 2 / 4;
                }
            }
            StringBuilder output = new StringBuilder();
            output.append((String) decodeString(new Object[]{padded}, 260983819, -260983805,
                    (int) System.currentTimeMillis()));
            output.append(padding.toString());
            StringBuilder closing = new StringBuilder();
            closing.append((Object) spaces);
            closing.append("|");
            int st5 = sideState;
            int x5 = st5 ^ 0x77;
            int doubled5 = (st5 & 0x77 | x5) << 1;
            int neg5 = -x5;
            int sum5 = (doubled5 ^ neg5) + ((doubled5 & neg5) << 1);
            defaultState = sum5 % 128;
            // sum5 is sideState + 119; an odd value throws ArithmeticException after the closing
            // text is appended.
            if (sum5 % 2 != 0) {
                output.append((String) decodeString(new Object[]{padded, " |", closing.toString()},
                        747681054, -747681034, (int) System.currentTimeMillis()));
                int trap = 5 / 0;
            } else {
                output.append((String) decodeString(new Object[]{padded, " |", closing.toString()},
                        747681054, -747681034, (int) System.currentTimeMillis()));
            }
            String result = output.toString();
            int st6 = sideState;
            int and6 = st6 & 0x3d;
            int or6 = -(-(st6 | 0x3d));
            int sum6 = (and6 & or6) + (or6 | and6);
            defaultState = sum6 % 128;
            if (sum6 % 2 != 0) {
                int trap = 96 / 0;
            }
            return result;
        }
        // sum7 is next + 3; with next 77 it is 80, which is even, so null input returns null.
        int x7 = next ^ 3;
        int y7 = -(-((next & 3) << 1));
        int sum7 = ((x7 | y7) << 1) - (x7 ^ y7);
        defaultState = sum7 % 128;
        if (sum7 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    private static Object decodeBytes(Object[] args) {
        byte[] content = (byte[]) args[0];
        int parity = 2 % 2;
        int state = sideState;
        int doubled = (state ^ 0x49 | state & 0x49) << 1;
        int neg = -(~state & 0x49 | state & ~0x49);
        int sum = (doubled & neg) + (neg | doubled);
        defaultState = sum % 128;
        int check = sum % 2;
        String result = (String) decodeString(new Object[]{(String) decodeString(new Object[]{content},
                1782620869, -1782620840, (int) System.currentTimeMillis())}, -194685651, 194685683,
                (int) System.currentTimeMillis());
        int state2 = sideState;
        // sum2 reduces to state2 + 75.
        int sum2 = -2 - ~((state2 ^ 0x4c) + ((state2 & 0x4c) << 1));
        defaultState = sum2 % 128;
        int check2 = sum2 % 2;
        return result;
    }

    private static Object encodeBytes(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        int parity = 2 % 2;
        StringBuilder sBuilder = new StringBuilder();
        int state = sideState;
        int masked = state & 0x37;
        int sum = masked + (state ^ 0x37 | masked);
        defaultState = sum % 128;
        int check = sum % 2;
        sBuilder.append((String) decodeString(new Object[]{bytes, "", " "}, 1938442036, -1938442002,
                (int) System.currentTimeMillis()));
        int state2 = sideState;
        int sum2 = (state2 ^ 0x71) + ((state2 & 0x71) << 1);
        defaultState = sum2 % 128;
        int check2 = sum2 % 2;
        Object[] callArgs = new Object[3];
        String result;
        // check2 follows sideState + 113; the odd branch builds the result and then throws
        // ArithmeticException.
        if (check2 != 0) {
            callArgs[0] = bytes;
            callArgs[1] = " |";
            callArgs[2] = "|";
            result = sBuilder.append((String) decodeString(callArgs, 747681054, -747681034,
                    (int) System.currentTimeMillis())).toString();
            int trap = 68 / 0;
        } else {
            callArgs[0] = bytes;
            callArgs[1] = " |";
            callArgs[2] = "|";
            result = sBuilder.append((String) decodeString(callArgs, 747681054, -747681034,
                    (int) System.currentTimeMillis())).toString();
        }
        int state3 = defaultState;
        int x3 = state3 ^ 0x4f;
        int y3 = (state3 & 0x4f) << 1;
        int sum3 = (x3 ^ y3) + ((y3 & x3) << 1);
        sideState = sum3 % 128;
        // sum3 is defaultState + 79; an even value throws NullPointerException instead of
        // returning.
        if (sum3 % 2 == 0) {
            throw null;
        }
        return result;
    }
}
