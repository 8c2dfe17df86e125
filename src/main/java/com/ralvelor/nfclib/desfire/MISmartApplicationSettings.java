/*
 * Holds a DAM slot number, a slot version and a quota limit as given, for reading back through the
 * getters.
 */
package com.ralvelor.nfclib.desfire;

/**
 * DAM slot and quota data that CreateDelegatedApplication sends with the key settings.
 */
public class MISmartApplicationSettings {
    private final byte[] damSlotNo;
    private final byte damSlotVersion;
    private final byte[] quotaLimit;

    /**
     * The arrays are stored by reference, so later changes by the caller show through the getters,
     * which return the same arrays.
     */
    public MISmartApplicationSettings(byte[] damSlotNo, byte damSlotVersion, byte[] quotaLimit) {
        this.damSlotNo = damSlotNo;
        this.damSlotVersion = damSlotVersion;
        this.quotaLimit = quotaLimit;
    }

    public byte[] getDamSlotNo() {
        return damSlotNo;
    }

    public byte getDamSlotVersion() {
        return damSlotVersion;
    }

    public byte[] getQuotaLimit() {
        return quotaLimit;
    }
}
