package o;

/** A string of 16-bit characters, given as chars or as big-endian byte pairs; o.ArrayWrapper is one. */
public abstract class BmpString {
    BmpString(byte[] bytes) {
    }

    BmpString(char[] chars) {
    }
}
