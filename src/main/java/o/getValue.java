package o;

/**
 * Stand-in for the HTTP client's request (OkHttp's Request), under the name the first commit calls.
 * The request that an assertInLayoutOrScroll call sends; it declares no members.
 */
public final class getValue {
}
