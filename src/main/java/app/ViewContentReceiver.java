package app;

import android.view.View;

/**
 * Like ContentReceiver, but also given the view that received the content.
 */
public interface ViewContentReceiver {
    ReceivedContent onReceiveContent(View view, ReceivedContent content);
}
