/*
 * Models the file types of the prime cards and their settings, and turns settings back into the
 * bytes a settings command carries. FileType maps between enum constants and the type code the
 * card sends. FileSettings holds the communication mode and the four access conditions that every
 * kind shares, and each access condition becomes one nibble on output. Four subclasses add the
 * data, value, record and transaction MAC details. Only TransactionMACFileSettings has its own
 * serialisation, and it builds on the common three bytes.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

/**
 * Files of the prime cards (DESFire Light, NTAG 424 DNA, NTAG X DNA) and the settings
 * GetFileSettings returns: type, communication mode and the four access conditions.
 */
public class MFPDESFireFile {

    /** File type codes as the card reports them in byte 0 of GetFileSettings. */
    public enum FileType {
        /**
         * UNKNOWN uses -1, so its getValue is the byte 0xFF.
         */
        DATA_FILE(0), VALUE_FILE(2), RECORD_FILE(4), TRANSACTION_MAC_FILE(5), UNKNOWN(-1);

        private final int code;

        FileType(int code) {
            this.code = code;
        }

        /**
         * getValue and getFileType return the same code; both narrow the int to a byte.
         */
        public byte getValue() {
            return (byte) code;
        }

        public byte getFileType() {
            return (byte) code;
        }

        /** Standard data (0) is a data file, cyclic record (4) a record file. */
        public static FileType get(byte code) {
            // Linear search that compares the sign-extended byte with each code: get((byte) 4)
            // returns RECORD_FILE, while get((byte) 1) matches nothing and returns UNKNOWN.
            for (FileType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    /** Common part: type, communication mode and the four access conditions. */
    public abstract static class FileSettings {
        /**
         * fileType and communicationMode are package-private and final; each subclass fixes the
         * type through its constructor.
         */
        final FileType fileType;
        final MFPCard.CommunicationMode communicationMode;
        public final byte readAccess;
        public final byte writeAccess;
        public final byte readWriteAccess;
        public final byte changeAccess;

        FileSettings(FileType fileType, MFPCard.CommunicationMode communicationMode, byte readAccess,
                     byte writeAccess, byte readWriteAccess, byte changeAccess) {
            this.fileType = fileType;
            this.communicationMode = communicationMode;
            this.readAccess = readAccess;
            this.writeAccess = writeAccess;
            this.readWriteAccess = readWriteAccess;
            this.changeAccess = changeAccess;
        }

        public FileType getFileType() {
            return fileType;
        }

        public MFPCard.CommunicationMode getCommunicationMode() {
            return communicationMode;
        }

        public byte getReadAccess() { return readAccess; }
        public byte getWriteAccess() { return writeAccess; }
        public byte getReadWriteAccess() { return readWriteAccess; }
        public byte getChangeAccess() { return changeAccess; }

        /** File option byte and the two access-right bytes (RW|Change, Read|Write). */
        public static byte[] toByteArray(FileSettings settings) {
            // The second value of each pair is masked to its low four bits before the OR. Example:
            // readWrite 0x0E, change 0x00, read 0x01 and write 0x02 give {mode code, 0xE0, 0x12}.
            return new byte[]{MFPCardHelper.getCommunicationCodeValue(settings.communicationMode),
                    (byte) ((settings.readWriteAccess << 4) | (settings.changeAccess & 0x0F)),
                    (byte) ((settings.readAccess << 4) | (settings.writeAccess & 0x0F))};
        }
    }

    public static class DataFileSettings extends FileSettings {
        /**
         * The constructor does not set fileSize, so it stays 0 until setFileSize is called.
         */
        int fileSize;

        public DataFileSettings(MFPCard.CommunicationMode communicationMode, byte readAccess, byte writeAccess,
                                byte readWriteAccess, byte changeAccess) {
            super(FileType.DATA_FILE, communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
        }

        public int getFileSize() { return fileSize; }
        public void setFileSize(int fileSize) { this.fileSize = fileSize; }
    }

    public static class ValueFileSettings extends FileSettings {
        /**
         * Limits and flags are final and fixed at construction; unlike the data and record kinds,
         * this class has no setters.
         */
        public final int lowerLimit;
        public final int upperLimit;
        public final int limitedCreditValue;
        public final boolean limitedCreditValueEnabled;
        public final boolean getValueEnabled;

        public ValueFileSettings(MFPCard.CommunicationMode communicationMode, byte readAccess, byte writeAccess,
                                 byte readWriteAccess, byte changeAccess, int lowerLimit, int upperLimit,
                                 int limitedCreditValue, boolean limitedCreditValueEnabled, boolean getValueEnabled) {
            super(FileType.VALUE_FILE, communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.limitedCreditValue = limitedCreditValue;
            this.limitedCreditValueEnabled = limitedCreditValueEnabled;
            this.getValueEnabled = getValueEnabled;
        }

        public int getLowerLimit() { return lowerLimit; }
        public int getUpperLimit() { return upperLimit; }
        public boolean isLimitedCreditValueEnabled() { return limitedCreditValueEnabled; }
        public boolean isGetValueEnabled() { return getValueEnabled; }
    }

    public static class RecordFileSettings extends FileSettings {
        /**
         * The three record counts start at 0 and are filled afterwards through the setters.
         */
        int recordSize;
        int maxNumberOfRecords;
        int currentNumberOfRecords;

        public RecordFileSettings(MFPCard.CommunicationMode communicationMode, byte readAccess, byte writeAccess,
                                  byte readWriteAccess, byte changeAccess) {
            super(FileType.RECORD_FILE, communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
        }

        public int getRecordSize() { return recordSize; }
        public void setRecordSize(int recordSize) { this.recordSize = recordSize; }
        public int getMaxNumberOfRecords() { return maxNumberOfRecords; }
        public void setMaxNumberOfRecords(int value) { this.maxNumberOfRecords = value; }
        public int getCurrentNumberOfRecords() { return currentNumberOfRecords; }
        public void setCurrentNumberOfRecords(int value) { this.currentNumberOfRecords = value; }
    }

    /** Transaction MAC file: TMC limit, exclusion of unauthenticated operations, key type and version. */
    public static class TransactionMACFileSettings extends FileSettings {
        final boolean isTMCLimitConfigEnabled;
        final boolean isExcludeUnAuthenticatedOpEnabled;
        final byte[] tmcLimit;
        /**
         * The key type defaults to AES and the key version to 0 until their setters are called.
         */
        MFPCard.KeyType keyType = MFPCard.KeyType.AES;
        byte mTmKeyVersion;

        public TransactionMACFileSettings(MFPCard.CommunicationMode communicationMode, boolean isTMCLimitConfigEnabled,
                                          boolean isExcludeUnAuthenticatedOpEnabled, byte readAccess,
                                          byte writeAccess, byte readWriteAccess, byte changeAccess, byte[] tmcLimit) {
            super(FileType.TRANSACTION_MAC_FILE, communicationMode, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.isTMCLimitConfigEnabled = isTMCLimitConfigEnabled;
            this.isExcludeUnAuthenticatedOpEnabled = isExcludeUnAuthenticatedOpEnabled;
            this.tmcLimit = tmcLimit;
        }

        public boolean isTMCLimitConfigEnabled() { return isTMCLimitConfigEnabled; }
        public boolean isExcludeUnAuthenticatedOpEnabled() { return isExcludeUnAuthenticatedOpEnabled; }
        public byte[] getTMCLimit() { return tmcLimit; }
        public MFPCard.KeyType getKeyType() { return keyType; }
        public void setKeyType(MFPCard.KeyType keyType) { this.keyType = keyType; }
        public byte getTmKeyVersion() { return mTmKeyVersion; }
        public void setTmKeyVersion(byte tmKeyVersion) { this.mTmKeyVersion = tmKeyVersion; }

        /** Option byte with the TMC limit (bit 5) and exclusion (bit 4) flags. */
        public static byte[] toByteArray(TransactionMACFileSettings settings) {
            // Starts from the common three bytes and ORs the flags into the option byte only: with
            // both flags set, an option byte of 0x03 becomes 0x33.
            byte[] bytes = FileSettings.toByteArray(settings);
            if (settings.isTMCLimitConfigEnabled) {
                bytes[0] |= 0x20;
            }
            if (settings.isExcludeUnAuthenticatedOpEnabled) {
                bytes[0] |= 0x10;
            }
            // The TMC limit bytes are passed for appending only when the limit flag is set;
            // otherwise null is passed in their place.
            return CustomModules.getUtility().append(bytes, settings.isTMCLimitConfigEnabled ? settings.tmcLimit : null);
        }
    }
}
