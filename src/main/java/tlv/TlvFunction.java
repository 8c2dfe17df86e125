package tlv;

/**
 * A function applied to each element of a TLV walk.
 */
public interface TlvFunction<A, R> {
    R apply(A element);
}
