/*
 * Adapts a requireHost into a requireParentFragment by wrapping the delegate's cancelAll result in
 * a new BerSequence on every call.
 */
package o;

import java.io.IOException;

public final class WrappingSource implements requireParentFragment {
    private requireHost delegate;

    @Override
    public final registerForContextMenu INotificationSideChannelDefault() throws IOException {
        requireHost requirehost = this.delegate;
        return new BerSequence(requirehost.cancelAll());
    }

    @Override
    public final registerForContextMenu asBinder() {
        try {
            requireHost requirehost = this.delegate;
            return new BerSequence(requirehost.cancelAll());
        } catch (IOException e) {
            // Only the message is kept; the IOException itself is not attached as the cause.
            throw new IllegalStateException(e.getMessage());
        }
    }

    WrappingSource(requireHost requirehost) {
        this.delegate = requirehost;
    }
}
