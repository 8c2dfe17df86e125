/*
 * Byte and text helpers: bytesToString and toByteArray map each byte to one char in 0..255 and
 * back, fromUtf8 decodes through Utf8Decoder, and toLowerCase changes ASCII letters only. fromUtf8
 * sizes its buffer to the byte count, which is enough because UTF-8 never gives more UTF-16 units
 * than bytes, and throws IllegalArgumentException when decode reports -1.
 */
package app;

import java.security.AccessController;
import java.security.PrivilegedAction;

public final class Strings {

    static {
        try {
            // The line separator is looked up but not kept.
            String lineSeparator = (String) AccessController.doPrivileged(new PrivilegedAction() {
                @Override // java.security.PrivilegedAction
                public final Object run() {
                    return System.getProperty("line.separator");
                }
            });
        } catch (Exception e) {
        }
    }

    public static String bytesToString(byte[] bArr) {
        return new String(bytesToChars(bArr));
    }

    // Each byte becomes one char in the range 0..255.
    private static char[] bytesToChars(byte[] bArr) {
        int length = bArr.length;
        char[] cArr = new char[length];
        for (int i = 0; i != length; i++) {
            cArr[i] = (char) (bArr[i] & 255);
        }
        return cArr;
    }

    public static byte[] toByteArray(String str) {
        byte[] bArr = new byte[str.length()];
        for (int i = 0; i != bArr.length; i++) {
            // The cast keeps only the low 8 bits, so a char above 255 loses its high bits; byte -1
            // becomes char 255 and returns to -1.
            bArr[i] = (byte) str.charAt(i);
        }
        return bArr;
    }

    public static String fromUtf8(byte[] bArr) {
        char[] cArr = new char[bArr.length];
        int decode = Utf8Decoder.decode(bArr, cArr);
        if (decode >= 0) {
            return new String(cArr, 0, decode);
        }
        throw new IllegalArgumentException("Invalid UTF-8 input");
    }

    public static String toLowerCase(String str) {
        char[] charArray = str.toCharArray();
        boolean z = false;
        for (int i = 0; i != charArray.length; i++) {
            char c = charArray[i];
            if ('A' <= c && 'Z' >= c) {
                // Example: 'C' (67) becomes 67 - 65 + 97 = 99, which is 'c'; other chars,
                // including non-ASCII capitals, stay as they are.
                charArray[i] = (char) ((charArray[i] - 'A') + 97);
                z = true;
            }
        }
        if (z) {
            return new String(charArray);
        }
        // With no A to Z present the same String instance is returned.
        return str;
    }
}
