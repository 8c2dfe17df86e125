/*
 * Contract for producing a label as a CharSequence from a Context and a flag, plus a cancel method
 * that returns a String.
 */
package o;

import android.content.Context;

public interface LabelSource {
    CharSequence notify(Context context, boolean flag);

    String cancel();
}
