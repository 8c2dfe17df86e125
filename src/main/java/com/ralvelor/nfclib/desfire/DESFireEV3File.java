/*
 * Holds value objects that describe files on an EV3 card, and the code that turns them into
 * CreateFile byte strings. EV3FileSettings carries the type, communication mode and four access
 * values shared by every kind. The data, value, record and transaction MAC subclasses add their
 * own fields, and each has a static toByteArray that starts with the three shared bytes and
 * appends its own. DESFireEV3 picks the matching toByteArray by class and may then overwrite byte
 * 0 with option flags from a separate helper. The SDM fields and the TMC limit are not written by
 * these serialisers. Most fields are final; the SDM fields, tmKey and the TMC limit fields can
 * change after construction.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

/**
 * DESFire EV3 file types and the file settings GetFileSettings returns and CreateFile takes,
 * with the EV3 additions: secure dynamic messaging on standard data files and the transaction
 * MAC counter limit.
 */
public class DESFireEV3File {

    /** File type codes as the card reports them in byte 0 of GetFileSettings. */
    public enum EV3FileType {
        /**
         * Codes 0 to 5 in declaration order; getValue narrows the code to a byte.
         */
        DataStandard(0), DataBackup(1), Value(2), RecordLinear(3), RecordCyclic(4), TransactionMac(5);

        private final int code;

        EV3FileType(int code) {
            this.code = code;
        }

        public byte getValue() {
            return (byte) code;
        }

        /**
         * Linear search over the six types. Any byte outside 0 to 5 returns null, so callers have
         * to handle an unknown type.
         */
        public static EV3FileType get(byte code) {
            for (EV3FileType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    /** Common part: type, communication mode and the four access conditions. */
    public abstract static class EV3FileSettings {
        /**
         * Shared by every file kind. Only the low nibble of each access byte survives toByteArray.
         */
        public final EV3FileType type;
        public final IDESFireEV1.CommunicationType comSettings;
        public final byte readAccess;
        public final byte writeAccess;
        public final byte readWriteAccess;
        public final byte changeAccess;

        /**
         * Package-private, so only the subclasses in this file set the type.
         */
        EV3FileSettings(EV3FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess,
                        byte writeAccess, byte readWriteAccess, byte changeAccess) {
            this.type = type;
            this.comSettings = comSettings;
            this.readAccess = readAccess;
            this.writeAccess = writeAccess;
            this.readWriteAccess = readWriteAccess;
            this.changeAccess = changeAccess;
        }

        public EV3FileType getType() {
            return type;
        }

        /** Communication byte and the two access-right bytes (RW|Change, Read|Write). */
        public static byte[] toByteArray(EV3FileSettings settings) {
            // Three bytes: the communication byte, then readWriteAccess in the high nibble with
            // changeAccess low, then readAccess high with writeAccess low. RW 0x1, change 0x0,
            // read 0x2 and write 0x3 give 0x10 and 0x23. Casting to byte drops the upper value's
            // high nibble after the shift, and the mask drops the lower value's.
            return new byte[]{settings.comSettings.getValue(),
                    (byte) ((settings.readWriteAccess << 4) | (settings.changeAccess & 0x0F)),
                    (byte) ((settings.readAccess << 4) | (settings.writeAccess & 0x0F))};
        }
    }

    /** Standard and backup data files: size, additional access rights and the SDM options. */
    public abstract static class EV3DataFileSettings extends EV3FileSettings {
        /**
         * Sent as 3 bytes through intToBytes.
         */
        final int fileSize;
        final byte numberOfAdditionalAccessConditions;
        /**
         * Stored and exposed through getters, but not written by this class's toByteArray.
         */
        final byte[] numberOfAdditionalAccessRights;
        /**
         * SDM flags and offsets are mutable and set through the setters after construction; none
         * of them appear in toByteArray's output.
         */
        boolean isSDMEnabled;
        boolean isUIDMirroringEnabled;
        boolean isSDMReadCounterEnabled;
        boolean isSDMReadCounterLimitEnabled;
        boolean isSDMEncryptFileDataEnabled;
        byte[] sdmAccessRights;
        byte[] uidOffset;
        byte[] sdmReadCounterOffset;
        byte[] piccDataOffset;
        byte[] sdmMacInputOffset;
        byte[] sdmEncryptionOffset;
        byte[] sdmEncryptionLength;
        byte[] sdmMacOffset;
        byte[] sdmReadCounterLimit;

        /**
         * Package-private; only the standard and backup subclasses below choose the type.
         */
        EV3DataFileSettings(EV3FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess,
                            byte writeAccess, byte readWriteAccess, byte changeAccess, int fileSize,
                            byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(type, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.fileSize = fileSize;
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
        }

        public int getFileSize() { return fileSize; }
        public byte getNumberOfAdditionalAccessConditions() { return numberOfAdditionalAccessConditions; }
        public byte[] getNumberOfAdditionalAccessRights() { return numberOfAdditionalAccessRights; }
        public boolean isSDMEnabled() { return isSDMEnabled; }
        public void setSDMEnabled(boolean value) { isSDMEnabled = value; }
        public boolean isUIDMirroringEnabled() { return isUIDMirroringEnabled; }
        public void setUIDMirroringEnabled(boolean value) { isUIDMirroringEnabled = value; }
        public boolean isSDMReadCounterEnabled() { return isSDMReadCounterEnabled; }
        public void setSDMReadCounterEnabled(boolean value) { isSDMReadCounterEnabled = value; }
        public boolean isSDMReadCounterLimitEnabled() { return isSDMReadCounterLimitEnabled; }
        public void setSDMReadCounterLimitEnabled(boolean value) { isSDMReadCounterLimitEnabled = value; }
        public boolean isSDMEncryptFileDataEnabled() { return isSDMEncryptFileDataEnabled; }
        public void setSDMEncryptFileDataEnabled(boolean value) { isSDMEncryptFileDataEnabled = value; }
        public byte[] getSdmAccessRights() { return sdmAccessRights; }
        public void setSdmAccessRights(byte[] value) { sdmAccessRights = value; }
        public byte[] getUidOffset() { return uidOffset; }
        public void setUidOffset(byte[] value) { uidOffset = value; }
        public byte[] getSdmReadCounterOffset() { return sdmReadCounterOffset; }
        public void setSdmReadCounterOffset(byte[] value) { sdmReadCounterOffset = value; }
        public byte[] getPiccDataOffset() { return piccDataOffset; }
        public void setPiccDataOffset(byte[] value) { piccDataOffset = value; }
        public byte[] getSdmMacInputOffset() { return sdmMacInputOffset; }
        public void setSdmMacInputOffset(byte[] value) { sdmMacInputOffset = value; }
        public byte[] getSdmEncryptionOffset() { return sdmEncryptionOffset; }
        public void setSdmEncryptionOffset(byte[] value) { sdmEncryptionOffset = value; }
        public byte[] getSdmEncryptionLength() { return sdmEncryptionLength; }
        public void setSdmEncryptionLength(byte[] value) { sdmEncryptionLength = value; }
        public byte[] getSdmMacOffset() { return sdmMacOffset; }
        public void setSdmMacOffset(byte[] value) { sdmMacOffset = value; }
        public byte[] getSdmReadCounterLimit() { return sdmReadCounterLimit; }
        public void setSdmReadCounterLimit(byte[] value) { sdmReadCounterLimit = value; }

        /**
         * Six bytes: the three shared bytes and the 3-byte file size. A size of 256 adds 0x000100
         * in intToBytes' byte order.
         */
        public static byte[] toByteArray(EV3DataFileSettings settings) {
            return CustomModules.getUtility().append(EV3FileSettings.toByteArray(settings),
                    CustomModules.getUtility().intToBytes(settings.fileSize, 3));
        }
    }

    /**
     * Standard data file. The short constructor means no additional access conditions (count 0,
     * rights null).
     */
    public static class StdEV3DataFileSettings extends EV3DataFileSettings {
        public StdEV3DataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                      byte readWriteAccess, byte changeAccess, int fileSize) {
            super(EV3FileType.DataStandard, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    fileSize, (byte) 0, null);
        }

        public StdEV3DataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                      byte readWriteAccess, byte changeAccess, int fileSize,
                                      byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(EV3FileType.DataStandard, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    fileSize, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
        }
    }

    /**
     * Backup data file with the same fields; only the type code differs.
     */
    public static class BackupEV3DataFileSettings extends EV3DataFileSettings {
        public BackupEV3DataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                         byte readWriteAccess, byte changeAccess, int fileSize) {
            super(EV3FileType.DataBackup, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    fileSize, (byte) 0, null);
        }

        public BackupEV3DataFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                         byte readWriteAccess, byte changeAccess, int fileSize,
                                         byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(EV3FileType.DataBackup, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    fileSize, numberOfAdditionalAccessConditions, numberOfAdditionalAccessRights);
        }
    }

    /**
     * Value file: limits and initial value as ints, with the two option flags packed into one byte
     * when serialised.
     */
    public static class ValueFileSettings extends EV3FileSettings {
        public final int lowerLimit;
        public final int upperLimit;
        public final int initialValue;
        public final boolean limitedCreditValueEnabled;
        public final boolean getFreeValueEnabled;
        final byte numberOfAdditionalAccessConditions;
        final byte[] numberOfAdditionalAccessRights;

        public ValueFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                 byte readWriteAccess, byte changeAccess, int lowerLimit, int upperLimit,
                                 int initialValue, boolean limitedCreditValueEnabled, boolean getFreeValueEnabled) {
            // Delegates with zero additional access conditions and null rights.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, lowerLimit, upperLimit,
                    initialValue, limitedCreditValueEnabled, getFreeValueEnabled, (byte) 0, null);
        }

        public ValueFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                 byte readWriteAccess, byte changeAccess, int lowerLimit, int upperLimit,
                                 int initialValue, boolean limitedCreditValueEnabled, boolean getFreeValueEnabled,
                                 byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(EV3FileType.Value, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.lowerLimit = lowerLimit;
            this.upperLimit = upperLimit;
            this.initialValue = initialValue;
            this.limitedCreditValueEnabled = limitedCreditValueEnabled;
            this.getFreeValueEnabled = getFreeValueEnabled;
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
        }

        public byte getNumberOfAdditionalAccessConditions() { return numberOfAdditionalAccessConditions; }
        public byte[] getNumberOfAdditionalAccessRights() { return numberOfAdditionalAccessRights; }
        public int getLowerLimit() { return lowerLimit; }
        public int getUpperLimit() { return upperLimit; }
        public int getInitialValue() { return initialValue; }
        public boolean isLimitedCreditValueEnabled() { return limitedCreditValueEnabled; }
        public boolean isGetFreeValueEnabled() { return getFreeValueEnabled; }

        /**
         * Sixteen bytes: the 3 shared ones, lower limit, upper limit and initial value at 4 bytes
         * each, then the option byte. The additional access fields are not included.
         */
        public static byte[] toByteArray(ValueFileSettings settings) {
            // Bit 0 for limited credit, bit 1 for free GetValue; both set gives 0x03, neither
            // gives 0x00.
            byte options = (byte) ((settings.limitedCreditValueEnabled ? 0x01 : 0) | (settings.getFreeValueEnabled ? 0x02 : 0));
            return CustomModules.getUtility().append(new byte[][]{EV3FileSettings.toByteArray(settings),
                    CustomModules.getUtility().intToBytes(settings.lowerLimit, 4),
                    CustomModules.getUtility().intToBytes(settings.upperLimit, 4),
                    CustomModules.getUtility().intToBytes(settings.initialValue, 4), {options}});
        }
    }

    /** Settings shared by linear and cyclic record files. */
    public abstract static class RecordFileSettings extends EV3FileSettings {
        /**
         * currentNumberOfRecords is kept for reading back; toByteArray leaves it out.
         */
        public final int recordSize;
        public final int maxNumberOfRecords;
        public final int currentNumberOfRecords;
        final byte numberOfAdditionalAccessConditions;
        final byte[] numberOfAdditionalAccessRights;

        /**
         * Package-private; the linear and cyclic subclasses fix the type.
         */
        RecordFileSettings(EV3FileType type, IDESFireEV1.CommunicationType comSettings, byte readAccess,
                           byte writeAccess, byte readWriteAccess, byte changeAccess, int recordSize,
                           int maxNumberOfRecords, int currentNumberOfRecords,
                           byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(type, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.recordSize = recordSize;
            this.maxNumberOfRecords = maxNumberOfRecords;
            this.currentNumberOfRecords = currentNumberOfRecords;
            this.numberOfAdditionalAccessConditions = numberOfAdditionalAccessConditions;
            this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
        }

        public int getRecordSize() { return recordSize; }
        public int getMaxNumberOfRecords() { return maxNumberOfRecords; }
        public int getCurrentNumberOfRecords() { return currentNumberOfRecords; }
        public byte getNumberOfAdditionalAccessConditions() { return numberOfAdditionalAccessConditions; }
        public byte[] getNumberOfAdditionalAccessRights() { return numberOfAdditionalAccessRights; }

        /**
         * Nine bytes: the shared three, then record size and maximum record count at 3 bytes each.
         * Ten records of 32 bytes add 0x000020 and 0x00000A in intToBytes' byte order.
         */
        public static byte[] toByteArray(RecordFileSettings settings) {
            return CustomModules.getUtility().append(new byte[][]{EV3FileSettings.toByteArray(settings),
                    CustomModules.getUtility().intToBytes(settings.recordSize, 3),
                    CustomModules.getUtility().intToBytes(settings.maxNumberOfRecords, 3)});
        }
    }

    public static class LinearRecordFileSettings extends RecordFileSettings {
        public LinearRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords) {
            // Delegates with zero additional access conditions and null rights.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, recordSize, maxNumberOfRecords,
                    currentNumberOfRecords, (byte) 0, null);
        }

        public LinearRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords,
                                        byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(EV3FileType.RecordLinear, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    recordSize, maxNumberOfRecords, currentNumberOfRecords, numberOfAdditionalAccessConditions,
                    numberOfAdditionalAccessRights);
        }
    }

    /**
     * Cyclic record file with the same fields as the linear one; only the type code differs.
     */
    public static class CyclicRecordFileSettings extends RecordFileSettings {
        public CyclicRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords) {
            // Delegates with zero additional access conditions and null rights, as in the linear
            // record file.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, recordSize, maxNumberOfRecords,
                    currentNumberOfRecords, (byte) 0, null);
        }

        public CyclicRecordFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess, byte writeAccess,
                                        byte readWriteAccess, byte changeAccess, int recordSize,
                                        int maxNumberOfRecords, int currentNumberOfRecords,
                                        byte numberOfAdditionalAccessConditions, byte[] numberOfAdditionalAccessRights) {
            super(EV3FileType.RecordCyclic, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess,
                    recordSize, maxNumberOfRecords, currentNumberOfRecords, numberOfAdditionalAccessConditions,
                    numberOfAdditionalAccessRights);
        }
    }

    /** Transaction MAC file: key option, key version and the optional transaction MAC counter limit. */
    public static class EV3TransactionMacFileSettings extends EV3FileSettings {
        /**
         * Key option and version are fixed at construction; the key itself is optional.
         */
        public final byte tmKeyOption;
        public final byte tmKeyVersion;
        /**
         * Left null by the short constructor, in which case toByteArray writes 16 zero bytes in
         * its place.
         */
        byte[] tmKey;
        /**
         * The TMC limit state lives only in these fields; toByteArray does not write it.
         */
        private boolean isTMCLimitEnabled;
        private byte[] tmcLimit;

        public EV3TransactionMacFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess,
                                             byte writeAccess, byte readWriteAccess, byte changeAccess,
                                             byte tmKeyOption, byte tmKeyVersion) {
            super(EV3FileType.TransactionMac, comSettings, readAccess, writeAccess, readWriteAccess, changeAccess);
            this.tmKeyOption = tmKeyOption;
            this.tmKeyVersion = tmKeyVersion;
        }

        public EV3TransactionMacFileSettings(IDESFireEV1.CommunicationType comSettings, byte readAccess,
                                             byte writeAccess, byte readWriteAccess, byte changeAccess,
                                             byte tmKeyOption, byte[] tmKey, byte tmKeyVersion) {
            // Runs the short constructor first, then stores the given key array itself, not a
            // copy.
            this(comSettings, readAccess, writeAccess, readWriteAccess, changeAccess, tmKeyOption, tmKeyVersion);
            this.tmKey = tmKey;
        }

        public boolean isTMCLimitEnabled() { return isTMCLimitEnabled; }
        public void setTMCLimitEnabled(boolean value) { isTMCLimitEnabled = value; }
        public byte[] getTmcLimit() { return tmcLimit; }
        public void setTmcLimit(byte[] value) { tmcLimit = value; }

        /** Settings bytes, key option, the 16-byte key (zero when unset) and its version. */
        public static byte[] toByteArray(EV3TransactionMacFileSettings settings) {
            // With a 16-byte key the result is 3 + 1 + 16 + 1 = 21 bytes. The key length is not
            // checked, so a key of another length moves the version byte.
            return CustomModules.getUtility().append(new byte[][]{EV3FileSettings.toByteArray(settings),
                    {settings.tmKeyOption}, settings.tmKey != null ? settings.tmKey : new byte[16],
                    {settings.tmKeyVersion}});
        }
    }
}
