/*
 * Receives content for a given view and returns a ContentInfoCompat.
 */
package app;

import androidx.core.view.ContentInfoCompat;

import android.view.View;

public interface ViewContentReceiver {
    ContentInfoCompat onReceiveContent(View view, ContentInfoCompat content);
}
