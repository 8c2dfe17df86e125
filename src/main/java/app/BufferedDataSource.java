/*
 * Provides a DataBuffer as a stream or as a byte array. Each call wraps the buffer in a new
 * DataBufferInputStream.
 */
package app;

import java.io.IOException;
import java.io.InputStream;

public final class BufferedDataSource implements DataSource {
    private DataBuffer buffer;

    BufferedDataSource(DataBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final InputStream openStream() {
        return new DataBufferInputStream(this.buffer);
    }

    @Override
    public final ByteData readBytes() throws IOException {
        DataBuffer buffer = this.buffer;
        return new ByteArrayData(StreamUtils.toByteArray(new DataBufferInputStream(buffer)));
    }

    @Override
    public final ByteData readBytesUnchecked() {
        // Same read as readBytes, but an IOException becomes a DataReadException that keeps the
        // cause and prefixes its message.
        try {
            DataBuffer buffer = this.buffer;
            return new ByteArrayData(StreamUtils.toByteArray(new DataBufferInputStream(buffer)));
        } catch (IOException e) {
            StringBuilder builder = new StringBuilder("IOException converting stream to byte array: ")
                    .append(e.getMessage());
            throw new DataReadException(builder.toString(), e);
        }
    }
}
