package core;

import java.io.ByteArrayOutputStream;

/**
 * Builds a byte string piece by piece: big-endian 32-bit numbers and byte arrays.
 */
final class ByteComposer {
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    ByteComposer appendInt(int value) {
        buffer.write(value >>> 24);
        buffer.write(value >>> 16);
        buffer.write(value >>> 8);
        buffer.write(value);
        return this;
    }

    ByteComposer appendBytes(byte[] bytes) {
        buffer.write(bytes, 0, bytes.length);
        return this;
    }

    byte[] toByteArray() {
        return buffer.toByteArray();
    }
}
