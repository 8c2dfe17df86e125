package internal;

import android.content.Context;

/** The application's component, built once in TagInfoApp.onCreate on the application context. */
public final class AppComponent {
    private final Context context;

    private AppComponent(Context context) {
        this.context = context;
    }

    /** Builds the component on the context in args[0]; the three ints select nothing else. */
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return new AppComponent((Context) args[0]);
    }

    public Context getContext() {
        return context;
    }
}
