/*
 * A final ByteArrayWrapper that can only be built inside the package and passes its bytes straight
 * to the superclass.
 */
package o;

public final class SimpleByteArrayWrapper extends ByteArrayWrapper {
    SimpleByteArrayWrapper(byte[] bytes) {
        super(bytes);
    }
}
