package app;

/**
 * Adds nothing to ByteArraySourceBase; the package-private constructor limits creation to package
 * app.
 */
public final class ArrayByteSource extends ByteArraySourceBase {
    ArrayByteSource(byte[] bytes) {
        super(bytes);
    }
}
