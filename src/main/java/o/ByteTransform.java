package o;

/** A transformation of bytes backed by a ByteEngine. */
public interface ByteTransform {
    byte[] apply(byte[] input);

    ByteEngine engine();
}
