/*
 * A lifecycle event callback that runs a block once the event derived from the target state
 * arrives. It passes itself to val$INotificationSideChannel, then resumes the continuation with
 * the block's result or its thrown error. On ON_DESTROY it resumes the continuation with a failure
 * instead. The four fields must be set before events arrive.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class WithLifecycleState$1 implements getIcon {
    setState val$INotificationSideChannel;
    setBrightness val$INotificationSideChannelDefault;
    setState.cancelAll val$cancel;
    offsetChildByInset val$notify;

    @Override
    public final void cancel(getName source, setState.notify event) {
        Intrinsics.checkNotNullParameter(source, "");
        Intrinsics.checkNotNullParameter(event, "");
        // The awaited event is derived from the stored state val$cancel. Every other event except
        // ON_DESTROY is ignored.
        if (event == setState.notify.notify(this.val$cancel)) {
            this.val$INotificationSideChannel.INotificationSideChannel(this);
            offsetChildByInset continuation = this.val$notify;
            setBrightness block = this.val$INotificationSideChannelDefault;
            Object result;
            try {
                evictionCount.INotificationSideChannelDefault companion = evictionCount.cancel;
                result = evictionCount.cancel(block.INotificationSideChannelDefault());
            } catch (Throwable e) {
                evictionCount.INotificationSideChannelDefault companion = evictionCount.cancel;
                Intrinsics.checkNotNullParameter(e, "");
                result = evictionCount.cancel(new evictionCount.INotificationSideChannel(e));
            }
            continuation.cancel(result);
        } else if (event == setState.notify.ON_DESTROY) {
            this.val$INotificationSideChannel.INotificationSideChannel(this);
            Layer layer = (Layer) this.val$notify;
            evictionCount.INotificationSideChannelDefault companion = evictionCount.cancel;
            Throwable exception = new getAction();
            Intrinsics.checkNotNullParameter(exception, "");
            layer.cancel(evictionCount.cancel(new evictionCount.INotificationSideChannel(exception)));
        }
    }
}
