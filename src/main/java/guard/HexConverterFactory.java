/*
 * Parses hex text into bytes with one shared stateless lambda, which getInstance hands to every
 * caller.
 */
package guard;

/**
 * Hands out the hex converter: two hex digits a byte, spaces ignored.
 */
public final class HexConverterFactory {
    private static final HexConverter INSTANCE = hex -> {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits");
        }
        byte[] out = new byte[digits.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each digit pair is parsed as 0 to 255 and cast to a byte, so "0A FF" gives 0x0A,
            // 0xFF (-1); a non-hex pair throws NumberFormatException.
            out[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    };

    private HexConverterFactory() {
    }

    public static HexConverter getInstance() {
        return INSTANCE;
    }
}
