/*
 * Marker interface adding no members to java.security.Key.
 */
package o;

import java.security.Key;

public interface KeyType
        extends Key
{
}
