package app;

import androidx.core.view.ContentInfoCompat;

/**
 * Called with content that was received; returns a ContentInfoCompat result.
 */
public interface ContentReceiver {
    ContentInfoCompat onReceiveContent(ContentInfoCompat content);
}
