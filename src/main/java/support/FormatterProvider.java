package support;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class FormatterProvider {
    private static final ByteFormatter INSTANCE_BYTEFORMATTER = new ByteFormatter();
    private FormatterProvider() {
    }

    public static ByteFormatter get() {
        return INSTANCE_BYTEFORMATTER;
    }
}
