package o;

/**
 * Base of the sequence helpers; it adds no members of its own.
 */
public class SequenceUtilsBase {
}
