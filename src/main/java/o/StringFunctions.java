package o;

/**
 * Base of the string helpers; it adds no members of its own.
 */
public class StringFunctions {
}
