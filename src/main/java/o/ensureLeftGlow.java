package o;

/**
 * Stand-in for the HTTP client's response (Retrofit's Response), under the name the first commit calls.
 * The response to an assertInLayoutOrScroll call, as o.Callback receives it; it declares no members.
 */
public final class ensureLeftGlow<T> {
}
