package o;

/** The request that an assertInLayoutOrScroll call sends; it declares no members. */
public final class getValue {
}
