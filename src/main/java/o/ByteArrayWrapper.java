package o;

/** Holds a byte array for the wrapper classes that extend it here. */
public class ByteArrayWrapper {
    final byte[] bytes;

    ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }
}
