package com.ralvelor.nfclib.desfire;

/** How one MIFARE Classic block of a DESFire EV3C maps to its DESFire file: block number and file offset. */
public class EV3CMFCMappingBlockSettings {
    private final int blockNumber;
    private final int fileOffset;

    public EV3CMFCMappingBlockSettings(int blockNumber, int fileOffset) {
        this.blockNumber = blockNumber;
        this.fileOffset = fileOffset;
    }
}
