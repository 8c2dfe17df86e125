package app;

/** The shared registry that app.LifecycleHelper hands to every owner. */
public final class Registry {
    private Registry() {
    }

    /** Holds the one Registry. */
    public static final class Holder {
        public static final Registry INSTANCE = new Registry();

        private Holder() {
        }
    }
}
