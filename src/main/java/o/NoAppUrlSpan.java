package o;

import android.content.ActivityNotFoundException;
import android.text.style.URLSpan;
import android.view.View;

import com.ralvelor.taginfo.R;

/**
 * URL span that shows a message instead of failing when no app can open the URL.
 */
public final class NoAppUrlSpan extends URLSpan {

    public NoAppUrlSpan(final String url) {
        super(url);
    }

    @Override
    public final void onClick(final View widget) {
        // Without this catch, a URL that no installed app handles would throw from the click; a
        // toast is shown instead.
        try {
            super.onClick(widget);
        } catch (final ActivityNotFoundException ignored) {
            ToastHelper.dispatch(new Object[]{widget.getContext(),
                            Integer.valueOf(R.string.toast_no_app_installed_uri)}, 1340188267, -1340188260,
                    R.string.toast_no_app_installed_uri);
        }
    }
}
