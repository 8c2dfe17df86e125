package internal;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class Formatters {
    private static final HexFormatter INSTANCE_HEXFORMATTER = new HexFormatter();
    private Formatters() {
    }

    public static HexFormatter getFormatter() {
        return INSTANCE_HEXFORMATTER;
    }
}
