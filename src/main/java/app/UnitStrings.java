/*
 * Holds shared display strings, filled once by the static initializer when the class is first
 * used. Currency codes map to their symbols, and the no-value message gets DisplayText.prefix in
 * front of it, plus a second copy that starts with a line break.
 */
package app;

import java.util.HashMap;

public final class UnitStrings {
    /**
     * These public fields are not final, so any code can replace them after the initializer has
     * set them.
     */
    public static String NO_VALUE_TEXT = null;
    public static String NO_VALUE_TEXT_LINE = null;
    // integrity counters
    private static int stateFlags;
    private static int stateIndex = 1;
    public static final HashMap<String, String> CURRENCY_SYMBOLS;

    static {
        CURRENCY_SYMBOLS = new HashMap<>();
        int flag = stateFlags + 51;
        stateIndex = flag % 128;
        if (flag % 2 == 0) {
            CURRENCY_SYMBOLS.put("EUR", "\u20ac");
            throw null;
        }
        CURRENCY_SYMBOLS.put("EUR", "\u20ac");
        CURRENCY_SYMBOLS.put("USD", "$");
        StringBuilder append = new StringBuilder();
        stateIndex = (stateFlags + 81) % 128;
        append.append(DisplayText.prefix);
        int mod2 = stateIndex + 125;
        stateFlags = mod2 % 128;
        // The message is DisplayText.prefix followed by the fixed English sentence;
        // NO_VALUE_TEXT_LINE is built from this same string.
        String toString = append.append("No value information available").toString();
        NO_VALUE_TEXT = toString;
        if (mod2 % 2 != 0) {
            int trap = 53 / 0;
        }
        StringBuilder append2 = new StringBuilder("\n");
        int mod3 = stateIndex + 51;
        stateFlags = mod3 % 128;
        // The leading "\n" puts the message on a line of its own when it is appended after other
        // text.
        NO_VALUE_TEXT_LINE = append2.append(toString).toString();
        if (mod3 % 2 != 0) {
            int trap = 18 / 0;
        }
        int i3 = stateIndex + 45;
        stateFlags = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }
}
