/*
 * Activity base that writes a title string into the custom_title TextView. setCustomTitle(int)
 * first resolves the string resource and then takes the same dispatch route as
 * setCustomTitle(String). onCreate runs the base setup and then calls TitleBarHelper.prepare
 * before apply.
 */
package com.ralvelor.taginfo.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

public class CustomBaseActivity extends BaseActivity {
    protected final void setCustomTitle(String title) {
        dispatch(new Object[] {this, title}, -456806630, 456806631, System.identityHashCode(this));
    }

    protected final void setCustomTitle(int titleResId) {
        try {
            // The seed comes from the length of the running application's package name. Any
            // failure of that reflective lookup or of the dispatch is thrown on unchanged by
            // rethrow.
            dispatch(new Object[]{this, titleResId}, 1062228207, -1062228207, ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null, (Object[]) null)).getApplicationContext().getPackageName().length() - 1399596041);
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.prepare();
        TitleBarHelper.apply();
    }

    // Routes to the helper selected by the encoded call key.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        int notKey = ~key;
        int mixed = ~(key | (~seed | code));
        switch (code * 471 + key * 471 + (code | key) * -470 + (~(~code | notKey) | ~(notKey | seed) | mixed) * -470
                + (~(code | notKey | seed) | mixed) * 470) {
            case 1:
                return setTitleText(args);
            default:
                return showTitleFromResource(args);
        }
    }

    private static Object setTitleText(Object[] args) {
        // The args array must hold the activity at index 0 and the title at index 1, and the
        // current layout must contain custom_title.
        final Activity activity = (CustomBaseActivity) args[0];
        String title = (String) args[1];
        ((TextView) activity.findViewById(R.id.custom_title)).setText(title);

        return null;
    }

    private static Object showTitleFromResource(Object[] args) {
        final CustomBaseActivity activity = (CustomBaseActivity) args[0];
        // The resource id is read through Number.intValue, so any boxed number type is accepted.
        final int titleResId = ((Number) args[1]).intValue();
        String title = activity.getString(titleResId);
        // This passes the same code, key and seed pattern as setCustomTitle(String), so the
        // resolved text takes that method's route.
        dispatch(new Object[] {activity, title}, -456806630, 456806631, System.identityHashCode(activity));

        return null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

}
