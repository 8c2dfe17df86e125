package internal;

/**
 * A card of the card library: its UID, manufacturer and originality.
 */
public interface ICard {
    byte[] getUID();

    byte[] getManufacturerUID();

    boolean isNXP();

    boolean doOriginalityCheck();
}
