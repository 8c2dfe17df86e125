package core;

/**
 * A public or private key that writes itself as bytes.
 */
public abstract class KeyMaterial implements BinaryEncodable {
    private final boolean isPrivate;

    protected KeyMaterial(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }
}
