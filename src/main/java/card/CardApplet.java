package card;

import java.util.Locale;

/**
 * The card applet that CardDataReader selects: PIV (NIST SP 800-73).
 */
final class CardApplet {
    /** The PIV application identifier with its version (A0 00 00 03 08 00 00 10 00 01 00). */
    static final byte[] aid = {(byte) 0xA0, 0x00, 0x00, 0x03, 0x08, 0x00, 0x00, 0x10, 0x00, 0x01, 0x00};

    private CardApplet() {
    }

    /** args[0] is an application identifier; returns the line that names it. */
    static Object dispatch(Object[] args, int key, int offset, int noise) {
        byte[] id = (byte[]) args[0];
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
        }
        return "PIV applet (" + hex + ")";
    }
}
