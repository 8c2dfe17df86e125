package support;

/** A card that is reached over a reader connection. */
public interface CardConnection {
}
