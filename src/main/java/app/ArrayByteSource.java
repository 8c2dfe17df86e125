package app;

/**
 * Adds nothing to ByteSource; the package-private constructor limits creation to package app.
 */
public final class ArrayByteSource extends ByteSource {
    ArrayByteSource(byte[] bytes) {
        super(bytes);
    }
}
