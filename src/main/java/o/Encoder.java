package o;

/** An encoder; o.ByteEncoder encodes single bytes. */
public interface Encoder {
}
