/*
 * Marker interface adding no members to java.security.PrivateKey.
 */
package o;

import java.security.PrivateKey;

public interface PrivateKeyType
        extends PrivateKey
{
}
