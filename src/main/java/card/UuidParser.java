package card;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Reads a UUID from its 16 bytes (RFC 4122 byte order).
 */
final class UuidParser {
    private UuidParser() {
    }

    /** args[0] holds the 16 bytes. The keys are not used. */
    static Object dispatch(Object[] args, int key, int offset, int noise) {
        ByteBuffer buffer = ByteBuffer.wrap((byte[]) args[0]);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
