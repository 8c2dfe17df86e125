/*
 * Final BmpString subclass whose package-private constructors pass byte or char arrays straight to
 * the superclass.
 */
package o;

public final class ArrayWrapper
        extends BmpString {
    ArrayWrapper(byte[] bytes) {
        super(bytes);
    }

    ArrayWrapper(char[] chars) {
        super(chars);
    }
}
