/*
 * Named entry holding a mutable start and end, with a new Payload built from the one given.
 */
package o;

public final class RangedEntry
        extends NamedKeyParameters {
    public int start;
    public int end;
    public Payload payload;

    public RangedEntry(int start, int end, Payload payload, String name) {
        super(false, name);
        this.start = start;
        this.end = end;
        this.payload = new Payload(payload);
    }
}
