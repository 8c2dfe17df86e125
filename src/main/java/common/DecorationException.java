package common;

/** Thrown when an element's decoration cannot be applied. */
public class DecorationException extends RuntimeException {
}
