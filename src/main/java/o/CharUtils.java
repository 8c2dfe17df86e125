/*
 * isSpace accepts a char that either JDK whitespace test accepts. checkRadix returns a radix
 * inside IntegerRange(2, 36) unchanged and otherwise throws IllegalArgumentException.
 */
package o;

public class CharUtils {
    public static final boolean isSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static final int checkRadix(int radix) {
        if (new IntegerRange(2, 36).contains(radix)) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntegerRange(2, 36));
    }
}
