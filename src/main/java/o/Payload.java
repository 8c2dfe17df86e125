package o;

/** The data an o.RangedEntry holds its own copy of; it declares no members. */
public final class Payload {
    public Payload(Payload source) {
    }
}
