package core;

import java.security.PrivateKey;

import o.KeyType;

/**
 * Declares no members of its own. Implementers take on the contract of PrivateKey as well as
 * KeyType.
 */
public interface Marker extends KeyType, PrivateKey {


}
