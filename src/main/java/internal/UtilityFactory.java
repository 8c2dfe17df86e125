package internal;

/**
 * Hands out the card library's byte helpers under the names its callers use.
 */
public final class UtilityFactory {
    private static final ByteUtility INSTANCE_BYTEUTILITY = new ByteUtility();
    private UtilityFactory() {
    }

    public static ByteUtility getInstance() {
        return INSTANCE_BYTEUTILITY;
    }
}
