package util;

import android.text.TextUtils;
import java.math.BigInteger;
import java.nio.charset.Charset;

public final class ByteUtils {
    // Rolling state updated on every call; its parity gates the exception branches below.
    private static int sideChannelStubProxy;
    public static final Charset CHARSET;
    private static int sideChannelDefault;

    // Parses a hex string (optional "0x" prefix) into a big-endian array of the given length.
    private static Object parseHex(Object[] args) {
        String str = (String) args[0];
        int intValue = ((Number) args[1]).intValue();
        int zero = 2 % 2;
        int state = sideChannelDefault;
        sideChannelStubProxy = (state + 21) % 128;
        // Null and empty strings both skip parsing and end at the final return of null.
        if (!TextUtils.isEmpty(str)) {
            // A non-positive length never produces an array.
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
            // Malformed hex is swallowed by the catch below, which leaves bigInteger null, so the
            // method returns null instead of throwing.
            try {
                // Only a lowercase "0x" is stripped. A "0X" prefix reaches the parser as is,
                // fails, and yields null.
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
                    bigInteger = new BigInteger(str, 16);
                    sideChannelStubProxy = (sideChannelDefault + 71) % 128;
                }
            } catch (NumberFormatException unused) {
            }
            // The mask keeps only the low eight bits of each shifted value.
            BigInteger valueOf = BigInteger.valueOf(255);
            byte[] result;
            if (bigInteger != null) {
                int current = sideChannelDefault;
                int check = current + 111;
                sideChannelStubProxy = check % 128;
                if (check % 2 == 0) {
                    throw null;
                }
                result = new byte[intValue];
                sideChannelStubProxy = (current + 65) % 128;
                int stub = (current + 11) % 128;
                sideChannelStubProxy = stub;
                sideChannelDefault = (stub + 85) % 128;
                int def = (stub + 109) % 128;
                sideChannelDefault = def;
                sideChannelStubProxy = (def + 51) % 128;
                // Filling runs from the last slot backwards, so the least significant byte ends up
                // last (big-endian).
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
                    // The shift is the byte's distance from the right end times 8. For "0x1234"
                    // with length 4, index 3 shifts 0 to get 0x34 and index 2 shifts 8 to get
                    // 0x12. Indexes 1 and 0 get 0, giving 00 00 12 34. Bytes above the requested
                    // length are dropped, and a negative value fills the leading bytes with 0xFF,
                    // so "-1" with length 2 gives FF FF.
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

    private static Object prependByte(Object[] args) {
        byte prefix = (Byte) args[0];
        byte[] bytes = (byte[]) args[1];
        int zero = 2 % 2;
        int check = sideChannelDefault + 63;
        sideChannelStubProxy = check % 128;
        int size;
        if (check % 2 == 0) {
            int length = bytes.length;
            size = 17;
        } else {
            int length = bytes.length;
            size = 6;
        }
        byte[] result = new byte[size];
        // The input is copied from index 1 so that index 0 is left for the prefix.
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

    private static Object concatBytes(Object[] args) {
        int index = 0;
        byte[][] arrays = (byte[][]) args[0];
        int zero = 2 % 2;
        int def = (sideChannelStubProxy + 19) % 128;
        sideChannelDefault = def;
        // Starting from an empty array makes an empty argument list return a zero-length array.
        // The inputs are appended in argument order.
        byte[] result = new byte[0];
        int length = arrays.length;
        sideChannelStubProxy = (def + 95) % 128;
        while (index < length) {
            sideChannelStubProxy = (sideChannelDefault + 31) % 128;
            result = concat(result, arrays[index]);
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
}
