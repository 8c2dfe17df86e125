package o;

/** The source of a session whose state holds the key material; o.SessionCache reads it. */
final class SessionSource {
    SideChannel session;
}
