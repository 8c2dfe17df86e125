/*
 * Receives a call's outcome: onResponse gets the Response and onFailure gets the Throwable.
 */
package o;

import retrofit2.Response;

public interface Callback<T> {
    void onFailure(assertInLayoutOrScroll<T> call, Throwable throwable);

    void onResponse(assertInLayoutOrScroll<T> call, Response<T> response);
}
