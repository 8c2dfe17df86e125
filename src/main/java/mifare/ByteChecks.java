package mifare;

/**
 * Tests on the bytes of block 0.
 */
final class ByteChecks {
    private ByteChecks() {
    }

    /**
     * True when the length bytes from offset are all zero: no production date is written there.
     */
    static boolean isEmptyRange(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            if (data[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /** A batch number is printable ASCII text. */
    static boolean isValidBatch(byte[] batch) {
        for (byte value : batch) {
            if (!isPrintable(value)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPrintable(byte value) {
        return value >= 0x20 && value < 0x7F;
    }
}
