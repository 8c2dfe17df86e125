package internal;

import android.content.Context;

import analytics.AnalyticsTracker;

/**
 * The application's component, built once in TagInfoApp.onCreate on the application context.
 * TagInfoApp's call carries the codes of analytics.AnalyticsTracker.getInstance(Context): the
 * component is that tracker, set up here on the same context (Firebase collection on).
 */
public final class AppComponent {
    private final Context context;
    private final AnalyticsTracker tracker;

    private AppComponent(Context context, AnalyticsTracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /** Builds the component on the context in args[0]; the codes go on to the tracker. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        AnalyticsTracker tracker = (AnalyticsTracker) AnalyticsTracker.dispatch(args, code, key, seed);
        return new AppComponent((Context) args[0], tracker);
    }

    public Context getContext() {
        return context;
    }
}
