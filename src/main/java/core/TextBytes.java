package core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Text held in card data: labels and language codes, one byte a character.
 */
final class TextBytes {
    static final Charset CHARSET = StandardCharsets.ISO_8859_1;

    private TextBytes() {
    }

    /** True when every byte is a printable ASCII character (0x20 to 0x7E). */
    static boolean isPrintable(byte[] bytes) {
        for (byte b : bytes) {
            if (b < 0x20 || b > 0x7E) {
                return false;
            }
        }
        return true;
    }
}
