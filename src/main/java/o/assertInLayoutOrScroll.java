/*
 * Call-like contract over a typed result: exposes its okhttp Request, returns a retrofit
 * Response<T>, accepts a Callback<T>, and is Cloneable.
 */
package o;

import okhttp3.Request;
import retrofit2.Response;

public interface assertInLayoutOrScroll<T> extends Cloneable {

    assertInLayoutOrScroll<T> INotificationSideChannel();

    boolean INotificationSideChannelDefault();

    void cancel(Callback<T> requestCallback);

    Request asBinder();

    Response<T> cancel();

    void cancelAll();
}
