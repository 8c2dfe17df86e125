package o;

import android.content.Context;

/** One entry of an ActionList: rendered for the screen, described as plain text. */
public abstract class ActionEntry {
    /** The entry as shown; wide is true on wide layouts. */
    public abstract CharSequence render(Context context, boolean wide);

    /** The entry as plain text. */
    public abstract String describe();
}
