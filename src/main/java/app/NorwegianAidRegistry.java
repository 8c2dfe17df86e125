/*
 * Supplies the D578 name tables to AidRegistry: the application map stays empty and the RID map
 * holds one entry, both static and shared by every instance.
 */
package app;

import java.util.HashMap;

// Application and RID names registered under the prefix D578.
public final class NorwegianAidRegistry extends AidRegistry {
    private static HashMap<String, String> bankNames = new HashMap<>();
    private static HashMap<String, String> names = new HashMap<>();

    @Override // app.AidRegistry
    protected final HashMap<String, String> getApplicationNames() {
        return names;
    }

    @Override // app.AidRegistry
    protected final HashMap<String, String> getRidNames() {
        return bankNames;
    }

    @Override // app.AidRegistry
    protected final byte getRidSecondByte() {
        return 120;
    }

    /**
     * -43 and 120 are 0xD5 and 0x78 as signed bytes, the D578 prefix.
     */
    @Override // app.AidRegistry
    protected final byte getRidFirstByte() {
        return -43;
    }

    static {
        bankNames.put("D578000002", "Bankaxept");
    }
}
