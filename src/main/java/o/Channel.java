package o;

public interface Channel<E> extends kotlinx.coroutines.channels.SendChannel<E>, kotlinx.coroutines.channels.ReceiveChannel<E> {
    /**
     * Interface field initializers run when the interface initializes, so this pulls in Defaults
     * and its property read.
     */
    boolean initialized = initialize();

    // Touching Defaults runs its static initializer.
    static boolean initialize() {
        Defaults defaults = Defaults.INSTANCE;
        return true;
    }

    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        // Reads the default buffer size property (64, bounded to 1..2147483646).
        static {
            kotlinx.coroutines.internal.SystemPropsKt.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
        }

        private Defaults() {
        }
    }
}
