package o;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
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
        // The intent is started here rather than by URLSpan.onClick, which swallows a missing
        // activity and only logs it; a URL that no installed app handles shows a toast instead.
        try {
            final Context context = widget.getContext();
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getURL()));
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            context.startActivity(intent);
        } catch (final ActivityNotFoundException ignored) {
            ToastHelper.dispatch(new Object[]{widget.getContext(),
                            Integer.valueOf(R.string.toast_no_app_installed_uri)}, 1340188267, -1340188260,
                    R.string.toast_no_app_installed_uri);
        }
    }
}
