package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.IReader;

/**
 * MIFARE DESFire EV1 commands, in the native or the ISO 7816 wrapped command set.
 */
public interface IDESFireEV1 {

    /** Communication mode of a command or file: the two low bits of the file settings byte. */
    enum CommunicationType {
        Plain(0), MACed(1), Enciphered(3);

        private final int value;

        CommunicationType(int value) {
            this.value = value;
        }

        public byte getValue() {
            return (byte) value;
        }

        /** 0 and 2 are plain, 1 MACed, 3 enciphered. */
        public static CommunicationType get(byte value) {
            switch (value & 0x03) {
                case 1:
                    return MACed;
                case 3:
                    return Enciphered;
                default:
                    return Plain;
            }
        }
    }

    /** Native frames (command byte first) or ISO 7816 wrapped APDUs (CLA 0x90). */
    enum CommandSet {
        Native, ISO
    }

    /** Authentication kinds: native DES (0x0A), ISO (0x1A) and AES (0xAA). */
    enum AuthType {
        Native, ISO, AES
    }

    byte[] getVersion();

    /** The reader the card is reached through. */
    IReader getReader();

    /** The UID the reader saw (the version data's when it has none). */
    byte[] getUID();

    /** The UID of the production data in GetVersion. */
    byte[] getManufacturerUID();

    /** True when the vendor in GetVersion is NXP. */
    boolean isNXP();

    /** Storage size in bytes from GetVersion. */
    int getTotalMemory();

    void setCommandSet(CommandSet commandSet);

    CommandSet getCommandSet();

    void selectApplication(int aid);

    void selectApplication(byte[] isoName);

    void authenticate(int keyNo, AuthType type, KeyType keyType, IKeyData keyData);

    EV1KeySettings getKeySettings();

    byte getKeyVersionFor(int keyNumber);

    void changeKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion);

    void changePICCKeys(int keyNo, KeyType keyType, byte[] newKey, byte[] oldKey, byte keyVersion);

    void createApplication(byte[] aid, EV1ApplicationKeySettings keySettings);

    void createApplication(byte[] aid, EV1ApplicationKeySettings keySettings, byte[] isoFileId, byte[] dfName);

    void createFile(int fileNo, DESFireFile.FileSettings file);

    void createFile(int fileNo, byte[] isoFileId, DESFireFile.FileSettings file);

    DESFireFile.FileSettings getFileSettings(int fileNo);

    int getFreeMemory();

    byte[] readData(int fileNumber, int offset, int length);

    byte[] readData(int fileNumber, int offset, int length, CommunicationType communicationType, int expectedLength);

    void writeData(int fileNumber, int offset, byte[] data);

    void writeData(int fileNumber, int offset, byte[] data, CommunicationType communicationType);

    int getValue(int fileNumber);

    int getValue(int fileNumber, CommunicationType communicationType);

    void credit(int fileNumber, int value);

    void credit(int fileNumber, int value, CommunicationType communicationType);

    void debit(int fileNumber, int value);

    void debit(int fileNumber, int value, CommunicationType communicationType);

    void limitedCredit(int fileNumber, int value);

    void limitedCredit(int fileNumber, int value, CommunicationType communicationType);

    void commitTransaction();

    byte[] readRecords(int fileNumber, int offset, int numberOfRecords);

    byte[] readRecords(int fileNumber, int offset, int numberOfRecords, int sizeOfRecord,
                       CommunicationType communicationType, int expectedLength);

    void writeRecord(int fileNo, int offset, byte[] data);

    void writeRecord(int fileNo, int offset, byte[] data, CommunicationType communicationType);

    void clearRecordFile(int fileNo);

    void clearRecordFile(int fileNo, CommunicationType communicationType);

    void isoSelectMasterFile();

    void isoSelectFileEFunderDF(byte[] fileId);

    byte[] isoSelectFile(boolean isNewRep, byte parameter, boolean isFCIRequired, byte[] fci);

    void isoSelectFile(byte[] fileId, byte selector);

    byte[] isoReadBinary(int offset, int le);

    byte[] isoReadBinary(byte[] fileId, int offset, int le);

    void isoUpdateBinary(byte[] fileId, int offset, byte[] data);

    byte[] isoReadRecords(byte mode, byte recNo, int le);

    void isoAppendRecord(byte fileId, byte flags, byte[] data);
}
