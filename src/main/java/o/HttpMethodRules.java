/*
 * Answers fixed questions about HTTP method names by exact, case-sensitive string comparison, so
 * "post" matches none of the listed names; every method fails the Intrinsics check when given
 * null.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class HttpMethodRules {
    public static final HttpMethodRules INSTANCE = new HttpMethodRules();

    private HttpMethodRules() {
    }

    /**
     * True only for POST, PATCH, PUT, DELETE and MOVE; GET or PROPFIND, for example, give false.
     */
    public static boolean isModifyingMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "");
        if (Intrinsics.areEqual((Object) method, (Object) "POST") || Intrinsics.areEqual((Object) method, (Object) "PATCH") || Intrinsics.areEqual((Object) method, (Object) "PUT") || Intrinsics.areEqual((Object) method, (Object) "DELETE") || Intrinsics.areEqual((Object) method, (Object) "MOVE")) {
            return true;
        }
        return false;
    }

    /**
     * Only POST, PUT, PATCH, PROPPATCH and REPORT qualify; DELETE counts as modifying in
     * isModifyingMethod but is not in this set.
     */
    public static final boolean mustHaveBody(String method) {
        Intrinsics.checkNotNullParameter(method, "");
        if (Intrinsics.areEqual((Object) method, (Object) "POST") || Intrinsics.areEqual((Object) method, (Object) "PUT") || Intrinsics.areEqual((Object) method, (Object) "PATCH") || Intrinsics.areEqual((Object) method, (Object) "PROPPATCH") || Intrinsics.areEqual((Object) method, (Object) "REPORT")) {
            return true;
        }
        return false;
    }

    /**
     * The rule is inverted here: any name except GET and HEAD may carry a body, including unknown
     * or lower-case names such as "get".
     */
    public static final boolean mayHaveBody(String method) {
        Intrinsics.checkNotNullParameter(method, "");
        if (Intrinsics.areEqual((Object) method, (Object) "GET") || Intrinsics.areEqual((Object) method, (Object) "HEAD")) {
            return false;
        }
        return true;
    }

    public static boolean isPropfind(String method) {
        Intrinsics.checkNotNullParameter(method, "");
        return Intrinsics.areEqual((Object) method, (Object) "PROPFIND");
    }

    public static boolean isNotPropfind(String method) {
        Intrinsics.checkNotNullParameter(method, "");
        return !Intrinsics.areEqual((Object) method, (Object) "PROPFIND");
    }
}
