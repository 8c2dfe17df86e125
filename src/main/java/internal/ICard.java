package internal;

/**
 * A card of the card library: its UID, manufacturer and originality. (Members added by the
 * nfclib-desfire helper from the desfire cards that implement it.)
 */
public interface ICard {
    byte[] getUID();

    byte[] getManufacturerUID();

    boolean isNXP();

    boolean doOriginalityCheck();
}
