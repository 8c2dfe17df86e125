package core;

import java.security.PrivateKey;

/**
 * Declares no members of its own. Implementers take on the contract of PrivateKey as well as
 * BaseKey.
 */
public interface Marker extends BaseKey, PrivateKey {


}
