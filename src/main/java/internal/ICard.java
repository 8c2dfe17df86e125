package internal;

/** A card of the card library. */
public interface ICard {
}
