package o;

import internal.CardContext;

/** Tells the card type of a connected card. */
public abstract class CardDetector {
    public abstract CardType detect(CardContext connection);
}
