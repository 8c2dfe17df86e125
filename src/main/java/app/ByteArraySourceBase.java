package app;

/** Bytes given as an array; app.ArrayByteSource is one. */
public abstract class ByteArraySourceBase {
    ByteArraySourceBase(byte[] bytes) {
    }
}
