package crypto;

import java.security.Key;

/** The {@link CipherKey} of a {@link CipherHelper}: a JCA key. */
final class SecretKeyHolder implements CipherKey {
    Key key;
}
