package o;

import org.bouncycastle.util.Arrays;

/**
 * Named private-key parameters holding raw key bytes.
 */
public final class NamedPrivateKeyParameters extends NamedKeyParameters {
    private final byte[] keyBytes;

    public final byte[] getKeyBytes() {
        // Key bytes are returned as a copy rather than as the field itself.
        return Arrays.clone(this.keyBytes);
    }

    public NamedPrivateKeyParameters(byte[] keyBytes, String parameterName) {
        // Passes true for the isPrivate flag of NamedKeyParameters.
        super(true, parameterName);
        this.keyBytes = Arrays.clone(keyBytes);
    }
}
