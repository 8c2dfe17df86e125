/*
 * Pairs a key number string with a flag saying whether the key is diversified.
 */
package com.ralvelor.taginfo.oc;

public class OCAesKeyDetails {
    // State for the parity check in the accessor
    private static int cancelState = 1;
    private static int notifyState;
    public boolean diversified;
    public String keyNumber;

    public OCAesKeyDetails(boolean diversified, String keyNumber) {
        this.diversified = diversified;
        this.keyNumber = keyNumber;
    }

    /**
     * cancelState is never reassigned here, so notifyState is always (1 + 69) % 128 = 70, which is
     * even, and the flag is returned.
     */
    public boolean isDiversified() {
        int i = 2 % 2;
        int i2 = cancelState;
        int i3 = ((i2 | 69) << 1) - (i2 ^ 69);
        notifyState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return this.diversified;
    }
}
