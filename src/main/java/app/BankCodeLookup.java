/*
 * Supplies the two expected leading byte values and the tables that the inherited
 * PrefixLookup.lookup uses to name a byte array. All matching logic is inherited; this class only
 * provides data.
 */
package app;

import java.util.HashMap;

public final class BankCodeLookup extends PrefixLookup {
    private static HashMap<String, String> primaryMap = new HashMap<>();
    private static HashMap<String, String> secondaryMap = new HashMap<>();

    static {
        // Each key is ten hex characters, the length of the hex form of the first five bytes that
        // lookup cuts off for its secondary match. A hit is returned with "Application registered
        // to " in front.
        secondaryMap.put("D250000001", "Euro Information");
        secondaryMap.put("D250000002", "Groupement d'Intérêt Economique SESAM-Vitale");
        secondaryMap.put("D250000003", "BNP Paribas ");
        secondaryMap.put("D250000004", "SDAE");
        secondaryMap.put("D250000005", "SDAE");
        secondaryMap.put("D250000006", "Natixis Paiements");
    }

    @Override
    protected final HashMap<String, String> primaryMap() {
        return primaryMap;
    }

    @Override
    protected final HashMap<String, String> secondaryMap() {
        return secondaryMap;
    }

    @Override
    protected final byte secondByte() {
        return 80;
    }

    @Override
    protected final byte firstByte() {
        return -46;
    }
}
