package mifare;

import java.util.Arrays;

/**
 * Fields of the manufacturer block (block 0).
 */
final class BlockFields {
    /** Length of the batch number in the manufacturer data. */
    private static final int BATCH_LENGTH = 5;

    private BlockFields() {
    }

    /** The batch number starting at offset, or null when the block is too short. */
    static byte[] readBatch(byte[] block, int offset) {
        if (block == null || block.length < offset + BATCH_LENGTH) {
            return null;
        }
        return Arrays.copyOfRange(block, offset, offset + BATCH_LENGTH);
    }
}
