package helpers;

/**
 * Hex text of byte arrays for toString output.
 */
public final class HexFormatter {
    private static final HexFormatter INSTANCE = new HexFormatter();

    private HexFormatter() {
    }

    public static HexFormatter getInstance() {
        return INSTANCE;
    }

    /** Upper-case hex without separators; "null" for null. */
    public String format(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte b : data) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
