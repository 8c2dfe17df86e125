package internal;

/** The card library's context ({@link CryptoHelper}) under its callers' name. */
public class Modules extends CryptoHelper {
    private static final Modules INSTANCE = new Modules();

    public static Modules getInstance() {
        return INSTANCE;
    }
}
