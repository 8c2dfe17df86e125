/*
 * Models a component lifecycle as ordered states and the events that move between them. Subclasses
 * report the current state and manage observers. The Event helpers map a state to the event that
 * leaves it downward, the event that leaves it upward, or the event that reaches it, and
 * getTargetState maps an event back to the state it produces.
 */
package app;

import androidx.lifecycle.LifecycleObserver;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Lifecycle {
    private AtomicReference<Object> reference = new AtomicReference<>();

    public abstract State getCurrentState();

    public abstract void addObserver(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        /**
         * Returns the event that steps down out of the given state, e.g. RESUMED gives ON_PAUSE;
         * DESTROYED and INITIALIZED give null.
         */
        public static Event downTo(State state) {
            switch (state) {
                case CREATED:
                    return ON_DESTROY;
                case STARTED:
                    return ON_STOP;
                case RESUMED:
                    return ON_PAUSE;
                default:
                    return null;
            }
        }

        /**
         * Returns the event that steps up out of the given state, e.g. INITIALIZED gives
         * ON_CREATE; RESUMED and DESTROYED give null.
         */
        public static Event upTo(State state) {
            switch (state) {
                case CREATED:
                    return ON_START;
                case STARTED:
                    return ON_RESUME;
                case INITIALIZED:
                    return ON_CREATE;
                default:
                    return null;
            }
        }

        /** Returns the event that leads into the given state, or null if there is none. */
        public static Event eventReaching(State state) {
            switch (state) {
                case CREATED:
                    return ON_CREATE;
                case STARTED:
                    return ON_START;
                case RESUMED:
                    return ON_RESUME;
                default:
                    return null;
            }
        }

        /**
         * ON_CREATE and ON_STOP both lead to CREATED, and ON_START and ON_PAUSE both lead to
         * STARTED. ON_ANY has no target state and throws IllegalArgumentException.
         */
        public final State getTargetState() {
            switch (this) {
                case ON_CREATE:
                case ON_STOP:
                    return State.CREATED;
                case ON_START:
                case ON_PAUSE:
                    return State.STARTED;
                case ON_RESUME:
                    return State.RESUMED;
                case ON_DESTROY:
                    return State.DESTROYED;
                default:
                    StringBuilder sb = new StringBuilder();
                    sb.append(this);
                    sb.append(" has no target state");
                    throw new IllegalArgumentException(sb.toString());
            }
        }
    }

    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;

        /**
         * Compares by declaration order, with DESTROYED lowest and RESUMED highest, so
         * STARTED.isAtLeast(CREATED) is true and DESTROYED.isAtLeast(INITIALIZED) is false.
         */
        public final boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }
}
