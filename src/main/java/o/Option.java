package o;

/** An option; o.BooleanOption is one that is on or off. */
public interface Option {
}
