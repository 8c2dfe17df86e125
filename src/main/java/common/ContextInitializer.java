/*
 * Declares a single callback that receives an Android Context.
 */
package common;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
