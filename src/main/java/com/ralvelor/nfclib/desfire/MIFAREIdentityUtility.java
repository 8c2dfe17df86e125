/*
 * A lazily created singleton whose only job is to wrap raw FCI bytes in a new
 * IdentityFCIInfoForC1Type on each call.
 */
package com.ralvelor.nfclib.desfire;

public class MIFAREIdentityUtility {
    private static MIFAREIdentityUtility singleton;

    private MIFAREIdentityUtility() {
    }

    public static MIFAREIdentityUtility getInstance() {
        if (singleton == null) {
            singleton = new MIFAREIdentityUtility();
        }
        return singleton;
    }

    public IdentityFCIInfoForC1Type getFCIInfoObjectForC1Type(byte[] data) {
        return new IdentityFCIInfoForC1Type(data);
    }
}
