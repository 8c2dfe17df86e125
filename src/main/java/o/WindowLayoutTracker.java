/*
 * Shares window layout updates from the extension component. Each activity gets one
 * WindowLayoutListener registered with the component, and every callback added for that activity
 * is attached to it. Two maps are kept in step under the tracker lock: activity to listener, and
 * callback to activity. The second map lets removeListener find the right listener from the
 * callback alone. Each listener caches the last converted layout and replays it to callbacks that
 * join later. When an activity's last callback is removed, its listener is unregistered.
 */
package o;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registers one window layout listener per activity and forwards its layout
 * updates to all callbacks registered for that activity.
 */
public final class WindowLayoutTracker implements WindowLayoutProvider {
    private final ReentrantLock lock;
    private final WindowLayoutComponent component;
    private final Map<Activity, WindowLayoutListener> listenersByActivity;
    /**
     * Adding the same callback again for another activity overwrites its entry, so removal then
     * searches only under the newer activity.
     */
    private final Map<ValueConsumer<LayoutInfo>, Activity> activityByControls;

    public WindowLayoutTracker(WindowLayoutComponent windowLayoutComponent) {
        Intrinsics.checkNotNull(windowLayoutComponent, "");
        this.component = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.listenersByActivity = (Map)(new LinkedHashMap());
        this.activityByControls = (Map)(new LinkedHashMap());
    }

    @Override
    public final void addListener(Activity activity, Executor executor, ValueConsumer<LayoutInfo> windowLayoutInfoTrackerCallback) {
        Lock lock;
        Intrinsics.checkNotNull(activity, "");
        Intrinsics.checkNotNull(executor, "");
        Intrinsics.checkNotNull(windowLayoutInfoTrackerCallback, "");
        lock = this.lock;
        lock.lock();

        try {
            // When a listener already exists, the callback is only attached to it. The component
            // is not called again, so there is never more than one registration per activity.
            WindowLayoutTracker.WindowLayoutListener existing = (WindowLayoutTracker.WindowLayoutListener)this.listenersByActivity.get(activity);
            UnitValue added = null;
            if (existing != null) {
                existing.addCallback(windowLayoutInfoTrackerCallback);
                this.activityByControls.put(windowLayoutInfoTrackerCallback, activity);
                added = UnitValue.INSTANCE;
            }

            // No listener for this activity yet: register a new one.
            if (added == null) {
                WindowLayoutTracker.WindowLayoutListener newListener = new WindowLayoutTracker.WindowLayoutListener(activity);
                this.listenersByActivity.put(activity, newListener);
                this.activityByControls.put(windowLayoutInfoTrackerCallback, activity);
                newListener.addCallback(windowLayoutInfoTrackerCallback);
                // Registration happens after both maps are filled and while the lock is still
                // held. This means a concurrent removeListener cannot see a half-built entry.
                this.component.addWindowLayoutInfoListener(activity, (Consumer)newListener);
            }

        } finally {
            lock.unlock();
        }

    }

    @Override
    public final void removeListener(ValueConsumer<LayoutInfo> consumer) {
        Intrinsics.checkNotNull(consumer, "");
        Lock lock = this.lock;
        lock.lock();

        try {
            Activity activity = (Activity)this.activityByControls.get(consumer);
            if (activity == null) {
                // An unknown callback returns quietly, so removing the same callback twice does
                // nothing the second time.
                return;
            }

            WindowLayoutTracker.WindowLayoutListener listener = (WindowLayoutTracker.WindowLayoutListener)this.listenersByActivity.get(activity);
            if (listener == null) {
                return;
            }

            Intrinsics.checkNotNull(consumer, "");
            ReentrantLock listenerLock = listener.lock;
            listenerLock.lock();

            try {
                // The removal is done under the listener's own lock, so it cannot overlap accept,
                // which iterates callbacks under that same lock.
                listener.callbacks.remove(consumer);
            } finally {
                listenerLock.unlock();
            }

            this.activityByControls.remove(consumer);
            // Dropping the activity entry means a later addListener for that activity builds a new
            // listener with no cached layout.
            if (listener.hasNoCallbacks()) {
                this.listenersByActivity.remove(activity);
                this.component.removeWindowLayoutInfoListener((Consumer)listener);
            }
        } finally {
            lock.unlock();
        }

    }

    static final class WindowLayoutListener implements Consumer {
        private final Activity activity;
        final ReentrantLock lock;
        /**
         * Stays null until the component delivers its first update, and addCallback checks for
         * that.
         */
        private LayoutInfo lastInfo;
        final Set<ValueConsumer<LayoutInfo>> callbacks;

        public WindowLayoutListener(Activity activity) {
            Intrinsics.checkNotNull(activity, "");
            this.activity = activity;
            this.lock = new ReentrantLock();
            this.callbacks = (Set)(new LinkedHashSet());
        }

        @Override
        public final void accept(final Object value) {
            WindowLayoutInfo info = (WindowLayoutInfo)value;
            Intrinsics.checkNotNull(info, "");

            Lock lock;
            lock = this.lock;
            lock.lock();

            try {
                LayoutInfoConverter converter = LayoutInfoConverter.INSTANCE;
                // The layout is converted once per update, and every callback receives that same
                // LayoutInfo object.
                this.lastInfo = LayoutInfoConverter.convert(this.activity, info);
                Iterator<ValueConsumer<LayoutInfo>> iterator = this.callbacks.iterator();

                while(iterator.hasNext()) {
                    ValueConsumer<LayoutInfo> callback = iterator.next();
                    // Callbacks run on the thread that delivered the update, while the listener
                    // lock is held.
                    callback.accept(this.lastInfo);
                }

                UnitValue unit = UnitValue.INSTANCE;
            } finally {
                lock.unlock();
            }

        }

        // A new callback gets the last known layout right away.
        public final void addCallback(ValueConsumer<LayoutInfo> consumer) {
            Intrinsics.checkNotNull(consumer, "");
            Lock lock = this.lock;
            lock.lock();

            try {
                LayoutInfo info = this.lastInfo;
                // Before the first update there is nothing to replay, so the new callback waits
                // for the next accept.
                if (info != null) {
                    consumer.accept(info);
                }

                // The LinkedHashSet ignores a duplicate callback, but the replay above has already
                // happened, so it gets the cached layout again.
                this.callbacks.add(consumer);
            } finally {
                lock.unlock();
            }

        }

        /**
         * Reads the set without taking the listener lock. removeListener calls it right after its
         * own locked removal.
         */
        public final boolean hasNoCallbacks() {
            return this.callbacks.isEmpty();
        }
    }
}
