package o;

import android.content.Context;
import android.text.Html;

/** An ActionList entry of HTML text: rendered styled, described without its markup. */
public final class FormattedTextEntry extends ActionEntry {
    private final String html;

    public FormattedTextEntry(String html) {
        this.html = html;
    }

    @Override
    public CharSequence render(Context context, boolean wide) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    @Override
    public String describe() {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
