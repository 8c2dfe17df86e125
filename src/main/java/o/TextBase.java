package o;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * A plain-text entry of an ActionList. Web addresses in the text are shown as links; isEnabled
 * tells whether the text holds any, so that the list row can make them clickable.
 */
public class TextBase extends ActionEntry {
    protected final String text;

    public TextBase(String text) {
        this.text = text;
    }

    @Override
    public CharSequence render(Context context, boolean wide) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }

    @Override
    public String describe() {
        return text;
    }

    public boolean isEnabled() {
        return Linkify.addLinks(new SpannableString(text), Linkify.WEB_URLS);
    }
}
