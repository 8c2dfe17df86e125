package core;

public final class NamedBytes extends NamedValue {
    private final byte[] bytes;

    public final byte[] getBytes() {
        return ByteArrays.copy(this.bytes);
    }

    /**
     * Both the constructor and the getter pass the array through ByteArrays.copy instead of
     * sharing the field.
     */
    public NamedBytes(byte[] bytes, String name) {
        super(false, name);
        this.bytes = ByteArrays.copy(bytes);
    }
}
