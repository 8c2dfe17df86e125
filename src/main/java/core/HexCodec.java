package core;

import java.util.Locale;

/**
 * Writes bytes as hex text, two upper-case digits a byte, without separators.
 */
final class HexCodec {
    private HexCodec() {
    }

    /** args[0] is the byte array; null gives an empty text. The keys are not used. */
    static Object dispatch(Object[] args, int key, int offset, int noise) {
        byte[] bytes = (byte[]) args[0];
        if (bytes == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return text.toString();
    }
}
