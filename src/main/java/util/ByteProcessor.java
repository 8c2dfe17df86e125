package util;

/** Turns a byte string between card order and reading order (ISO file identifiers). */
final class ByteProcessor {
    private ByteProcessor() {
    }

    /** A reversed copy; null stays null. */
    static byte[] process(byte[] data) {
        if (data == null) {
            return null;
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = data[data.length - 1 - i];
        }
        return out;
    }

    /** Fails on a missing result, as the callers use it at once. */
    static void inspect(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException("no bytes");
        }
    }
}
