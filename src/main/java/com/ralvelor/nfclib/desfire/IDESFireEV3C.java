/*
 * Extends the EV3 operations with EV3C file settings, transfer restore, and MIFARE Classic
 * mapping: reading the MFC card state, building a license from block settings, computing its MAC,
 * and the calls that take a license and its MAC.
 */
package com.ralvelor.nfclib.desfire;

import support.KeyHandle;

public interface IDESFireEV3C extends IDESFireEV3 {
    void createFile(int fileNo, DESFireEV3CFile.EV3CFileSettings settings);

    void createFile(int fileNo, byte[] isoFileId, DESFireEV3CFile.EV3CFileSettings settings);

    DESFireEV3CFile.EV3CFileSettings getDESFireEV3CFileSettings(int fileNo);

    void changeDESFireEV3CFileSettings(int fileNo, DESFireEV3CFile.EV3CFileSettings settings);

    void restoreTransfer(int targetFileNo, int sourceFileNo, boolean commitTransaction, boolean restoreValue);

    /**
     * Redeclared from IDESFireEV3 with the same signature.
     */
    @Override
    byte[] getFileCounters(int fileNo);

    EV3CMFCState getMifareClassicCardState();

    byte[] constructMFCLicense(EV3CMFCMappingBlockSettings[] blockSettings);

    byte[] computeMFCLicenseMAC(byte[] license, byte[] uid, KeyHandle key);

    void enableMFCLicenseMACKey(byte[] key, byte[] keyVersion);

    void createMFCMapping(int fileNo, EV3CMFCMappingFileSettings fileSettings, EV3CMFCMappingBlockSettings[] blockSettings, byte[] licenseMac, byte[] license);

    void restrictMFCUpdate(EV3CMFCMappingBlockSettings[] blockSettings, byte[] licenseMac, byte[] license);

    void restrictMFCUpdate(EV3CMFCValuePairConfiguration[] valuePairs, byte[] licenseMac, byte[] license);

    void changeToMFCStateKilled();
}
