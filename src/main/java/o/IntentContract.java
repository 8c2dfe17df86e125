/*
 * Abstract contract that builds an Intent from an input and turns a result code and Intent into an
 * output. resolve checks that context is non-null and, unless overridden, returns null, so it
 * offers no immediate Result.
 */
package o;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class IntentContract<I, O> {

    public abstract Intent createIntent(Context context, I input);

    public Result<O> resolve(Context context, I i) {
        Intrinsics.checkNotNull((Object)context, "");
        return null;
    }

    public static final class Result<T> {
        public final T value;

        public Result(T value) {
            this.value = value;
        }
    }

    public abstract O parseResult(int resultCode, Intent intent);
}
