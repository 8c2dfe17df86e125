package com.ralvelor.nfclib.desfire;

/** Settings of the DESFire file that backs the MIFARE Classic blocks of a DESFire EV3C. */
public class EV3CMFCMappingFileSettings {
    private final DESFireEV3CFile.EV3CFileSettings fileSettings;

    public EV3CMFCMappingFileSettings(DESFireEV3CFile.EV3CFileSettings fileSettings) {
        this.fileSettings = fileSettings;
    }

    public DESFireEV3CFile.EV3CFileSettings getFileSettings() {
        return fileSettings;
    }
}
