/*
 * Contract for a source that returns bytes as an array and may throw IOException.
 */
package app;

import java.io.IOException;

public interface ByteSource {
    byte[] readByteArray() throws IOException;
}
