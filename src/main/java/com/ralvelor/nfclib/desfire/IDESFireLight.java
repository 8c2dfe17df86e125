/*
 * Declares the command set for a DESFire Light card that is both a BaseCard and a CardConnection.
 * It covers EV2 and LRP authentication, file settings, data, record and value file access,
 * transactions and transaction MAC files, ISO select and binary commands, and card configuration
 * setters.
 */
package com.ralvelor.nfclib.desfire;

import support.BaseCard;
import support.CardConnection;
import support.KeyHandle;
import support.NfcReader;

public interface IDESFireLight extends BaseCard, CardConnection {
    /**
     * The First forms take PCD capability bytes; the NonFirst forms take only the key number and
     * the key.
     */
    void authenticateEV2First(int keyNo, KeyHandle key, byte[] pcdCapabilities);

    void authenticateEV2NonFirst(int keyNo, KeyHandle key);

    void authenticateLRPFirst(int keyNo, byte[] key, byte[] pcdCapabilities);

    void authenticateLRPNonFirst(int keyNo, byte[] key);

    void abortTransaction();

    void changeFileSettings(int fileNo, MFPDESFireFile.FileSettings settings);

    void changeKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion);

    void clearRecordFile(int fileNo);

    /**
     * Clear, read, write and update methods come in up to three forms: default, an explicit
     * communication mode with access bytes, or a FileSettings object.
     */
    void clearRecordFile(int fileNo, MFPDESFireFile.FileSettings settings);

    void clearRecordFile(int fileNo, MFPCard.CommunicationMode mode, byte readAccess, byte writeAccess, byte readWriteAccess);

    byte[] commitReaderId(byte[] readerId);

    byte[] commitTransaction(boolean returnMac);

    void createTransactionMACFile(int fileNo, MFPDESFireFile.TransactionMACFileSettings settings, byte[] key);

    void credit(int fileNo, int value);

    void debit(int fileNo, int value);

    byte[] deleteTransactionMACFile(int fileNo);

    byte[] getCardUID();

    byte[] getFileIDs();

    MFPDESFireFile.FileSettings getFileSettings(int fileNo);

    byte[] getISOFileIDs();

    byte getKeyVersion(int keyNo);

    NfcReader getReader();

    int getValue(int fileNo);

    byte[] getVersion();

    byte[] isoReadBinary(int offset, int length);

    byte[] isoReadBinary(byte[] fileId, int offset, int length);

    byte[] isoSelectApplicationByDFName(byte[] dfName);

    byte[] isoSelectApplicationOrFile(byte[] fileId);

    void isoSelectPICC();

    void isoUpdateBinary(byte[] fileId, int offset, byte[] data);

    void limitedCredit(int fileNo, int value);

    byte[] readData(int fileNo, int offset, int length);

    byte[] readData(int fileNo, int offset, int length, MFPCard.CommunicationMode mode, byte readAccess, byte readWriteAccess);

    byte[] readData(int fileNo, int offset, int length, MFPDESFireFile.FileSettings settings);

    byte[] readRecords(int fileNo, int offset, int count);

    byte[] readRecords(int fileNo, int offset, int count, MFPCard.CommunicationMode mode, byte readAccess, byte readWriteAccess);

    byte[] readRecords(int fileNo, int offset, int count, MFPDESFireFile.FileSettings settings);

    byte[] readSignature();

    void setApplicationDFName(byte[] fileId, byte[] dfName);

    void setCapabilityData(boolean enable, byte[] capabilityData);

    void setConfigRenameFile(FileRenamingConfigurationStructure config);

    void setFailedAuthenticationCounterConfiguration(boolean enable, int limit, int decrement);

    void setHardwareConfiguration(MFPCard.HardwareOption option);

    void setPICCConfiguration(boolean enable, MFPCard.RandomIDType randomIDType);

    void setSecureMessagingConfig(boolean enable);

    void setUserATS(byte[] ats);

    void setUserSAK(byte sak1, byte sak2);

    void setValueFileConfiguration(ValueFileConfigurationStructure config);

    void updateRecord(int fileNo, int recordNo, int offset, byte[] data);

    void updateRecord(int fileNo, int recordNo, int offset, byte[] data, MFPCard.CommunicationMode mode, byte writeAccess, byte readWriteAccess);

    void updateRecord(int fileNo, int recordNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings);

    void writeData(int fileNo, int offset, byte[] data);

    void writeData(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode mode, byte writeAccess, byte readWriteAccess);

    void writeData(int fileNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings);

    void writeRecord(int fileNo, int offset, byte[] data);

    void writeRecord(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode mode, byte writeAccess, byte readWriteAccess);

    void writeRecord(int fileNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings);
}
