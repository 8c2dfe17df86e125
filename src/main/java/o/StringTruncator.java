/*
 * Returns the first i characters of a string, or the whole string when it is shorter, and throws
 * IllegalArgumentException for a negative count; truncate("abcdef", 3) yields "abc" and
 * truncate("ab", 5) yields "ab".
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public class StringTruncator extends StringFunctions {
    public static final String truncate(String string, int i) {
        Intrinsics.checkNotNullParameter(string, "");
        if (i >= 0) {
            // Clamping the end index to the length keeps substring from throwing for large counts.
            String string2 = string.substring(0, i <= string.length() ? i : string.length());
            Intrinsics.checkNotNullExpressionValue(string2, "");
            return string2;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Requested character count ");
        stringBuilder.append(i);
        stringBuilder.append(" is less than zero.");
        throw new IllegalArgumentException(stringBuilder.toString().toString());
    }
}
