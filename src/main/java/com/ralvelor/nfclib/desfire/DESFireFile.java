/*
 * Models a DESFire file's settings: a common base carries the file type, the communication mode
 * and four access rights, and each concrete subclass fixes the type code in its constructor and
 * adds the fields that type needs. The base constructor and the two intermediate constructors are
 * package-private, so code outside the package can only build the concrete subclasses. The static
 * toByteArray methods build the byte layout: three common bytes, then type-specific fields such as
 * a three-byte size or record counts. These methods are static, so the call site's declared class
 * picks which one runs, not the runtime object; a caller must name the class that matches the
 * settings it holds. The optional additional access conditions are assigned only by the longer
 * constructors, and none of the toByteArray methods writes them.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

/**
 * DESFire file types and the settings GetFileSettings returns and CreateFile takes.
 */
public class DESFireFile {

    /** File type codes as the card reports them in byte 0 of GetFileSettings. */
    public enum FileType {
        /**
         * Declaration order follows the codes 0 to 5, but get and getValue go through the code
         * field, so reordering the constants changes neither.
         */
        DataStandard(0), DataBackup(1), Value(2), RecordLinear(3), RecordCyclic(4), TransactionMac(5);

        /**
         * Kept as an int; getValue narrows it to a byte, which loses nothing for 0 to 5.
         */
        private final int code;

        FileType(int code) {
            this.code = code;
        }

        public byte getValue() {
            return (byte) code;
        }

        /**
         * Linear scan over the six constants. Any byte outside 0 to 5 finds no match and returns
         * null, including a negative byte such as (byte) 0x80, which widens to -128. Callers that
         * parse card data must check for null before using the type.
         */
        public static FileType get(byte code) {
            for (FileType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Common part: type, communication mode and the four access conditions. */
    public static class FileSettings {
        public final FileType type;
        public final IDESFireEV1.CommunicationType comSettings;
        /**
         * Each right is packed as a four-bit value, and toByteArray keeps only its low nibble.
         */
        public final byte readAccess;
        public final byte writeAccess;
        public final byte readWriteAccess;
        public final byte changeAccess;
        /**
         * Package-private and mutable, unlike the public finals above. These stay 0 and null
         * unless a subclass's longer constructor assigns them right after its chained call.
         */
        byte numberOfAdditionalAccessConditions;
        byte[] additionalAccessRights;

        FileSettings(FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                     byte readWriteAccess, byte changeAccess) {
            this.type = type;
            this.comSettings = comSettings;
            this.readAccess = readAccess;
            this.writeAccess = writeAccess;
            this.readWriteAccess = readWriteAccess;
            this.changeAccess = changeAccess;
        }

        public byte getNumberOfAdditionalAccessConditions() {
            return numberOfAdditionalAccessConditions;
        }

        /** The additional access rights (two bytes each), or null when there are none. */
        public byte[] getNumberOfAdditionalAccessRights() {
            return additionalAccessRights;
        }

        /** Communication byte and the two access-right bytes (RW|Change, Read|Write). */
        public static byte[] toByteArray(FileSettings settings) {
            // Example: readWriteAccess 0xE, changeAccess 0x0, readAccess 0x1 and writeAccess 0x2
            // give 0xE0 and 0x12 as bytes 1 and 2. On the left, the shift followed by the byte
            // cast drops everything above the low nibble; on the right, the mask does the same.
            // The file type is not part of these bytes, and a null comSettings throws
            // NullPointerException.
            return new byte[]{settings.comSettings.getValue(),
                    (byte) ((settings.readWriteAccess << 4) | (settings.changeAccess & 0x0F)),
                    (byte) ((settings.readAccess << 4) | (settings.writeAccess & 0x0F))};
        }
    }

    /**
     * Shared base for standard and backup data files; both encode the same way, through the
     * toByteArray below.
     */
    public static class DataFileSettings extends FileSettings {
        public final int fileSize;

        DataFileSettings(FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                         byte readWriteAccess, byte changeAccess, int fileSize) {
            super(type, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.fileSize = fileSize;
        }

        public static byte[] toByteArray(DataFileSettings settings) {
            // Gives the three common bytes followed by fileSize, passed to intToBytes with length
            // 3. The byte order inside those three bytes is whatever that utility produces.
            return CustomModules.getUtility().append(new byte[][]{FileSettings.toByteArray(settings),
                    CustomModules.getUtility().intToBytes(settings.fileSize, 3)});
        }
    }

    /**
     * Fixes the type to DataStandard. StdDataFileSettings.toByteArray resolves to the static
     * DataFileSettings method.
     */
    public static class StdDataFileSettings extends DataFileSettings {
        public StdDataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                   byte readWriteAccess, byte changeAccess, int fileSize) {
            super(FileType.DataStandard, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, fileSize);
        }

        public StdDataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                   byte readWriteAccess, byte changeAccess, int fileSize,
                                   byte numberOfAdditionalAccessConditions, byte[] additionalAccessRights) {
            // this(...) must be the first statement, so the two extra fields can only be assigned
            // after the short constructor has run.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, fileSize);
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    public static class BackupDataFileSettings extends DataFileSettings {
        public BackupDataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                      byte readWriteAccess, byte changeAccess, int fileSize) {
            // Differs from the standard data file only in the type code, DataBackup (1).
            super(FileType.DataBackup, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, fileSize);
        }

        public BackupDataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                      byte readWriteAccess, byte changeAccess, int fileSize,
                                      byte numberOfAdditionalAccessConditions, byte[] additionalAccessRights) {
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, fileSize);
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    /**
     * Fixes the type to Value. The limits, the current value and the two flags are set once here.
     */
    public static class ValueFileSettings extends FileSettings {
        public final int lowerLimit;
        public final int upperLimit;
        public final int value;
        public final boolean limitedCreditEnabled;
        public final boolean getFreeValueEnabled;

        public ValueFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                 byte readWriteAccess, byte changeAccess, int lowerLimit, int upperLimit, int value,
                                 boolean limitedCreditEnabled, boolean getFreeValueEnabled) {
            super(FileType.Value, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.value = value;
            this.limitedCreditEnabled = limitedCreditEnabled;
            this.getFreeValueEnabled = getFreeValueEnabled;
        }

        public ValueFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                 byte readWriteAccess, byte changeAccess, int lowerLimit, int upperLimit, int value,
                                 boolean limitedCreditEnabled, boolean getFreeValueEnabled,
                                 byte numberOfAdditionalAccessConditions, byte[] additionalAccessRights) {
            // Same pattern as the other types: build the common part first, then set the
            // additional access fields.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, lowerLimit, upperLimit, value,
                    limitedCreditEnabled, getFreeValueEnabled);
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    /**
     * Base for the linear and cyclic record files. currentNumberOfRecords only describes a file as
     * read back, and toByteArray leaves it out.
     */
    public static class RecordFileSettings extends FileSettings {
        public final int recordSize;
        public final int maxNumberOfRecords;
        public final int currentNumberOfRecords;

        RecordFileSettings(FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                           byte readWriteAccess, byte changeAccess, int recordSize, int maxNumberOfRecords,
                           int currentNumberOfRecords) {
            super(type, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.recordSize = recordSize;
            this.maxNumberOfRecords = maxNumberOfRecords;
            this.currentNumberOfRecords = currentNumberOfRecords;
        }

        public static byte[] toByteArray(RecordFileSettings settings) {
            // Produces the three common bytes, then recordSize, then maxNumberOfRecords, each
            // passed to intToBytes with length 3. For example, recordSize 16 and
            // maxNumberOfRecords 10 follow the access bytes in that order.
            return CustomModules.getUtility().append(new byte[][]{FileSettings.toByteArray(settings),
                    CustomModules.getUtility().intToBytes(settings.recordSize, 3),
                    CustomModules.getUtility().intToBytes(settings.maxNumberOfRecords, 3)});
        }
    }

    /**
     * Fixes the type to RecordLinear (3); CyclicRecordFileSettings differs only by using
     * RecordCyclic (4).
     */
    public static class LinearRecordFileSettings extends RecordFileSettings {
        public LinearRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords) {
            super(FileType.RecordLinear, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    recordSize, maxNumberOfRecords, currentNumberOfRecords);
        }

        public LinearRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords,
                                        byte numberOfAdditionalAccessConditions, byte[] additionalAccessRights) {
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, recordSize, maxNumberOfRecords,
                    currentNumberOfRecords);
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    public static class CyclicRecordFileSettings extends RecordFileSettings {
        public CyclicRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords) {
            super(FileType.RecordCyclic, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    recordSize, maxNumberOfRecords, currentNumberOfRecords);
        }

        public CyclicRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords,
                                        byte numberOfAdditionalAccessConditions, byte[] additionalAccessRights) {
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, recordSize, maxNumberOfRecords,
                    currentNumberOfRecords);
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.additionalAccessRights = additionalAccessRights;
        }
    }

    /**
     * Fixes the type to TransactionMac. No constructor here sets tmKey, so it stays null unless
     * code in this package assigns it.
     */
    public static class Ev2TransactionMacFileSettings extends FileSettings {
        public final byte tmKeyOption;
        public final byte tmKeyVersion;
        byte[] tmKey;

        public Ev2TransactionMacFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess,
                                             byte writeAccess, byte readWriteAccess, byte changeAccess,
                                             byte tmKeyOption, byte tmKeyVersion) {
            super(FileType.TransactionMac, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.tmKeyOption = tmKeyOption;
            this.tmKeyVersion = tmKeyVersion;
        }

        /** Settings bytes, key option, the 16-byte key (zero when unset) and its version. */
        public static byte[] toByteArray(FileSettings settings) {
            // The parameter is the base type and the cast runs first, so passing any other
            // settings object throws ClassCastException. With a 16-byte key the result is 3 + 1 +
            // 16 + 1 = 21 bytes.
            Ev2TransactionMacFileSettings tm = (Ev2TransactionMacFileSettings) settings;
            return CustomModules.getUtility().append(new byte[][]{FileSettings.toByteArray(tm),
                    {tm.tmKeyOption}, tm.tmKey != null ? tm.tmKey : new byte[16], {tm.tmKeyVersion}});
        }
    }
}
