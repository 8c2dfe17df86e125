package com.ralvelor.nfclib.desfire;

/** A MIFARE Classic value block pair of a DESFire EV3C (value block and its backup) whose updates are restricted. */
public class EV3CMFCValuePairConfiguration {
    private final int valueBlock;
    private final int backupBlock;

    public EV3CMFCValuePairConfiguration(int valueBlock, int backupBlock) {
        this.valueBlock = valueBlock;
        this.backupBlock = backupBlock;
    }
}
