package o;

/**
 * Extending Cloneable lets implementations use Object.clone without an exception.
 */
public interface assertInLayoutOrScroll<T> extends Cloneable {

    assertInLayoutOrScroll<T> INotificationSideChannel();

    boolean INotificationSideChannelDefault();

    void cancel(Callback<T> requestCallback);

    getValue asBinder();

    ensureLeftGlow<T> cancel();

    void cancelAll();
}
