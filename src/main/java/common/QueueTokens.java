/*
 * Holds four shared NamedToken constants for queue outcomes: an empty result, and success or
 * failure of offer and poll. Each is created once, when the class loads.
 */
package common;

public final class QueueTokens {
    public static final NamedToken EMPTY = new NamedToken("EMPTY");
    public static final NamedToken OFFER_SUCCESS = new NamedToken("OFFER_SUCCESS");
    public static final NamedToken OFFER_FAILED = new NamedToken("OFFER_FAILED");
    public static final NamedToken POLL_FAILED = new NamedToken("POLL_FAILED");
    static {
        new NamedToken("ENQUEUE_FAILED");
        new NamedToken("ON_CLOSE_HANDLER_INVOKED");
    }
}
