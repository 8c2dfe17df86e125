package core;

import org.bouncycastle.pqc.crypto.sphincs.SPHINCSKeyParameters;
import org.bouncycastle.util.Arrays;

public final class NamedBytes extends SPHINCSKeyParameters {
    private final byte[] bytes;

    public final byte[] getBytes() {
        return Arrays.clone(this.bytes);
    }

    /**
     * Both the constructor and the getter pass the array through Arrays.clone instead of
     * sharing the field.
     */
    public NamedBytes(byte[] bytes, String name) {
        super(false, name);
        this.bytes = Arrays.clone(bytes);
    }
}
