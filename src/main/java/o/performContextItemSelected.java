package o;

/** A string of 16-bit characters, given as chars or as big-endian byte pairs; o.ArrayWrapper is one. */
public abstract class performContextItemSelected {
    final char[] chars;

    performContextItemSelected(byte[] bytes) {
        chars = new char[bytes.length / 2];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) ((bytes[2 * i] & 0xff) << 8 | bytes[2 * i + 1] & 0xff);
        }
    }

    performContextItemSelected(char[] chars) {
        this.chars = chars;
    }
}
