package app;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State of one tag read: the connection, what each reader step read (by name, in order) and
 * the time each step took.
 */
public final class Session {
    public TagConnection connection;
    public final Tracker tracker = new Tracker();
    public final Map<String, byte[]> results = new LinkedHashMap<>();

    /** Times the reader steps. */
    public static final class Tracker {
        private final Scope scope = new Scope();

        public Scope scope() {
            return scope;
        }
    }

    public static final class Scope {
        private long started;
        private long total;

        public void begin() {
            started = System.nanoTime();
        }

        public void end() {
            total += System.nanoTime() - started;
        }
    }
}
