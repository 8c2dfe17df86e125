package o;

public final class ArrayWrapper
        extends performContextItemSelected {
    ArrayWrapper(byte[] bytes) {
        super(bytes);
    }

    ArrayWrapper(char[] chars) {
        super(chars);
    }
}
