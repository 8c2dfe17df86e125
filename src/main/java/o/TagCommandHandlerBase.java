package o;

import android.nfc.Tag;

abstract class TagCommandHandlerBase implements TagCommandHandler {
    /**
     * Null until setTag is called; each call replaces the previous tag.
     */
    private Tag tag;

    @Override
    public final void setTag(Tag tag) {
        this.tag = tag;
    }

    // Rethrows as the app's own exception type, keeping only the message.
    @Override
    public final void INotificationSideChannelDefault(RuntimeException e) {
        // A null argument throws NullPointerException here instead.
        throw new CommandHandlerException(e.getMessage());
    }

    public final Tag getTag() {
        return this.tag;
    }
}
