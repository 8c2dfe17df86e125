/*
 * Keeps Listener objects in a list and, per listener, a Registration that ties an ObserverHost to
 * a HostObserver added to it when the Registration is built. anyHandled asks listeners in list
 * order and stops at the first whose handle() returns true. removeListener drops the listener from
 * both collections, detaches its observer from the host, then runs the onChanged callback.
 */
package app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {

    /**
     * Copy-on-write, so anyHandled iterates a snapshot and a listener removed meanwhile is still
     * asked in that pass.
     */
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public final Map<Listener, Registration> registrations = new HashMap();

    public final Runnable onChanged;

    public static final class Registration {

        public final ObserverHost host;

        public HostObserver observer;

        public Registration(ObserverHost observerHost, HostObserver hostObserver) {
            host = observerHost;
            observer = hostObserver;
            // Building a Registration attaches the observer at once, so each one must later be
            // detached through removeListener.
            observerHost.addObserver(hostObserver);
        }
    }

    public ListenerRegistry(Runnable runnable) {
        onChanged = runnable;
    }

    public final boolean anyHandled() {
        Iterator<Listener> it = this.listeners.iterator();
        while (it.hasNext()) {
            if (it.next().handle()) {
                return true;
            }
        }
        return false;
    }

    public final void removeListener(Listener listener) {
        this.listeners.remove(listener);
        Registration remove = this.registrations.remove(listener);
        if (remove != null) {
            remove.host.removeObserver(remove.observer);
            // Clears the reference so the Registration no longer holds the detached observer.
            remove.observer = null;
        }
        // Runs even when the listener was not present in either collection.
        this.onChanged.run();
    }
}
