package mifare;

/**
 * Tests on the bytes of block 0.
 */
final class ByteChecks {
    private ByteChecks() {
    }

    /**
     * True when the length bytes from offset are all printable ASCII (0x20..0x7E): such bytes
     * hold text rather than a BCD production date.
     */
    static boolean isEmptyRange(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            if (!isPrintable(data[i])) {
                return false;
            }
        }
        return true;
    }

    /** A batch number is printable ASCII text. */
    static boolean isValidBatch(byte[] batch) {
        return isEmptyRange(batch, 0, batch.length);
    }

    private static boolean isPrintable(byte value) {
        return value >= 0x20 && value < 0x7F;
    }
}
