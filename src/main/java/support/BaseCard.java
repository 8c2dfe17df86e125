package support;

/** A card of the card library. */
public interface BaseCard {
}
