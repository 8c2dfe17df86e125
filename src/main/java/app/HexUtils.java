/*
 * Formats a byte array as lowercase hex with two digits per byte, and returns an empty string for
 * null.
 */
package app;

public final class HexUtils {
    private static String toHexByte(int n) {
        // Values 0 to 15 get a leading zero. Negative bytes are masked to 0-255, so -1 becomes ff
        // and -128 becomes 80.
        return n >= 0 && n < 16 ? new StringBuilder("0").append(Integer.toHexString(n)).toString() : Integer.toHexString(n & 255);
    }

    public static String toHexString(byte[] byArray) {
        int n;
        String string = "";
        if (byArray != null) {
            n = 0;
            while (n < byArray.length) {
                string = new StringBuilder().append(string).append(HexUtils.toHexByte(byArray[n])).toString();
                ++n;
            }
        }
        return string;
    }
}
