package app;

/**
 * Called with content that was received; returns a ReceivedContent result.
 */
public interface ContentReceiver {
    ReceivedContent onReceiveContent(ReceivedContent content);
}
