/*
 * Declares what an EV3 card offers on top of the EV2 interface: plain and MISmart application
 * creation, EV3 file creation and settings, T4T formatting, file counters, secure dynamic
 * messaging MAC checks, proximity check and DAM key derivation. Overloads that take isoFileId and
 * isoDFName add ISO identifiers to the plain forms.
 */
package com.ralvelor.nfclib.desfire;

import support.KeyHandle;
import support.SecretKey;

public interface IDESFireEV3 extends IDESFireEV2 {
    void createApplication(byte[] appId, EV3ApplicationKeySettings keySettings);

    void createApplication(byte[] appId, EV3ApplicationKeySettings keySettings, byte[] isoFileId, byte[] isoDFName);

    void createMISmartApplication(byte[] appId, EV3ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] damMac, byte[] encryptedKey);

    void createMISmartApplication(byte[] appId, EV3ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] damMac, byte[] encryptedKey, byte[] isoFileId, byte[] isoDFName);

    /**
     * Takes the same app ID, key settings, MISmart settings and encrypted key as
     * createMISmartApplication, plus a KeyHandle and SecretKey.
     */
    byte[] generateMISmartAppMAC(byte[] appId, EV3ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, KeyHandle key, SecretKey secretKey);

    byte[] generateMISmartAppMAC(byte[] appId, EV3ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, KeyHandle key, SecretKey secretKey, byte[] isoFileId, byte[] isoDFName);

    void formatT4T();

    void createFile(int fileNo, DESFireEV3File.EV3FileSettings settings);

    void createFile(int fileNo, byte[] isoFileId, DESFireEV3File.EV3FileSettings settings);

    DESFireEV3File.EV3FileSettings getDESFireEV3FileSettings(int fileNo);

    void changeDESFireEV3FileSettings(int fileNo, DESFireEV3File.EV3FileSettings settings);

    String getFABIdentifier();

    boolean verifySecureDynamicMessagingMacWithAESMode(byte[] key, byte[] uid, byte[] counter, byte[] data, byte[] mac);

    /**
     * An application can be deleted by an int or a byte array ID, each with key material.
     */
    void deleteApplication(int appId, KeyHandle key, SecretKey secretKey);

    void deleteApplication(byte[] appId, KeyHandle key, SecretKey secretKey);

    byte[] getFileCounters(int fileNo);

    void proximityCheckEV3(KeyHandle key, int keyNo);

    KeyHandle getDerivedNXPDAMKey(KeyHandle key, byte[] data);
}
