package o;

public final class HttpMethodRules {
    public static final HttpMethodRules INSTANCE = new HttpMethodRules();

    private HttpMethodRules() {
    }

    /**
     * MOVE counts as modifying. GET, HEAD and unlisted methods do not.
     */
    public static boolean isModifyingMethod(String method) {
        setMargin.cancel(method, "");
        if (setMargin.INotificationSideChannelDefault((Object) method, (Object) "POST") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "PATCH") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "PUT") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "DELETE") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "MOVE")) {
            return true;
        }
        return false;
    }

    /**
     * PROPPATCH and REPORT require a body here along with POST, PUT and PATCH. DELETE and MOVE do
     * not.
     */
    public static final boolean mustHaveBody(String method) {
        setMargin.cancel(method, "");
        if (setMargin.INotificationSideChannelDefault((Object) method, (Object) "POST") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "PUT") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "PATCH") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "PROPPATCH") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "REPORT")) {
            return true;
        }
        return false;
    }

    /**
     * Only GET and HEAD are refused a body, so any unknown method may carry one.
     */
    public static final boolean mayHaveBody(String method) {
        setMargin.cancel(method, "");
        if (setMargin.INotificationSideChannelDefault((Object) method, (Object) "GET") || setMargin.INotificationSideChannelDefault((Object) method, (Object) "HEAD")) {
            return false;
        }
        return true;
    }

    public static boolean isPropfind(String method) {
        setMargin.cancel(method, "");
        return setMargin.INotificationSideChannelDefault((Object) method, (Object) "PROPFIND");
    }

    /**
     * This is always the exact negation of isPropfind.
     */
    public static boolean isNotPropfind(String method) {
        setMargin.cancel(method, "");
        return !setMargin.INotificationSideChannelDefault((Object) method, (Object) "PROPFIND");
    }
}
