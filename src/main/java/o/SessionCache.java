/*
 * Holds a SessionSource and, at construction, keeps a reference to its session's key bytes; getKey
 * returns that same array.
 */
package o;

final class SessionCache {
    static SessionCache instance;
    final SessionSource source;
    private final byte[] key;

    SessionCache(SessionSource source) {
        this.source = source;
        this.key = source.session.getState().getKeyMaterial().bytes;
    }

    final byte[] getKey() {
        return this.key;
    }
}
