package o;

/** The response to an assertInLayoutOrScroll call, as o.Callback receives it; it declares no members. */
public final class ensureLeftGlow<T> {
}
