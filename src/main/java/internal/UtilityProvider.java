package internal;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class UtilityProvider {
    private static final Utility INSTANCE_UTILITY = new Utility();
    private static final ByteUtils INSTANCE_BYTEUTILS = new ByteUtils();
    private UtilityProvider() {
    }

    public static Utility get() {
        return INSTANCE_UTILITY;
    }

    public static ByteUtils getByteUtils() {
        return INSTANCE_BYTEUTILS;
    }
}
