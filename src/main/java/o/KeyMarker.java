package o;

import java.security.Key;

/**
 * Marker interface for {@link Key} types.
 */
public interface KeyMarker extends Key {
}
