package app;

import android.nfc.Tag;

/** One step of a reader chain: it reads part of the tag through the session's connection. */
public abstract class TagHandler {
    protected Tag tag;

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public abstract HandlerResult handle(Session session) throws Exception;

    /** A step that fails goes on to the next one; the failure is kept in the log. */
    public void onError(RuntimeException e) {
        AppLogger.getInstance().log(getClass().getSimpleName() + ": " + e);
    }

    /** Sends a command; a failed exchange throws, and TagDispatcher goes on to the next step. */
    protected static byte[] exchange(Session session, byte[] command) {
        return session.connection.transceive(command);
    }
}
