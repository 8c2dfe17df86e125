/*
 * Implements the NTAG 424 DNA TagTamper interface, mostly by forwarding each call to an
 * NTAG424DNAImpl built from the same custom modules. Where TT-specific types are involved, it runs
 * its own commands through the shared MIFAREPrimeCommandController instance. File settings are
 * read from the card as NTAG424DNATTFileSettings and drive reads, writes, settings changes and
 * counter retrieval. Those methods therefore make an extra GetFileSettings round trip when the
 * caller supplies no settings. The tag tamper status comes from a nested command object and
 * becomes a TagTamper built from the first two reply bytes.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;

import support.AuthenticationKey;
import support.CustomModules;
import support.IReader;
import internal.ByteUtils;
import java.util.Arrays;

/**
 * NTAG 424 DNA TagTamper: the NTAG 424 DNA command set (run by an {@link NTAG424DNAImpl} over the
 * same context) with the TT file settings, the tag tamper status and its configuration.
 */
class NTAG424DNATTImpl implements INTAG424DNATT {
    /**
     * Instruction byte of GetTTStatus, sent with class 0x90 and P1 and P2 set to zero.
     */
    private static final byte GET_TT_STATUS = (byte) 0xF7;

    /**
     * Target of every plain delegation; it owns the reader and the NTAG 424 DNA behaviour this
     * class does not override.
     */
    private final NTAG424DNAImpl ntag424;
    /**
     * Used only by readData when file settings are given.
     */
    private final NTAG424DNATTHelper helper = new NTAG424DNATTHelper(ByteUtils.getInstance());

    NTAG424DNATTImpl(CustomModules customModules) {
        ntag424 = new NTAG424DNAImpl(customModules);
    }

    /**
     * Executes one command object until it reports its execution is over, then returns its result,
     * which callers cast to the expected type.
     */
    private static Object run(IMIFAREPrimeCommand command) {
        return MIFAREPrimeCommandController.INS.executeCommand(command);
    }

    /** GetTTStatus (F7): the permanent and the current tag tamper status, enciphered in a session. */
    private static final class GetTTStatusCommand extends AbstractMIFAREPrimeCommand {
        /**
         * Raw response data; it stays null until handleResponse has run.
         */
        private byte[] status;

        @Override
        public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
            return new MIFAREPrimeAPDU((byte) 0x90, GET_TT_STATUS, (byte) 0x00, (byte) 0x00);
        }

        @Override
        public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
            // In a session the request is MACed and the reply enciphered; without one both stay
            // plain, so the command works either way since no authentication is required.
            return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
        }

        @Override
        public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
            return isAuthenticated ? MFPCard.CommunicationMode.Encrypted : MFPCard.CommunicationMode.Plain;
        }

        @Override
        public boolean isAuthenticationRequired() {
            return false;
        }

        @Override
        public void handleResponse(ResponseAPDU response) {
            Error.checkForISO7816Error(response.getResponseCode());
            // No length check is made here; getTTStatus rejects replies shorter than two bytes.
            status = response.getResponseData();
            setExecutionOver(true);
        }

        @Override
        public Object returnResponse() {
            return status;
        }
    }

    @Override
    public IReader getReader() {
        return ntag424.getReader();
    }

    @Override
    public byte[] getVersion() {
        return ntag424.getVersion();
    }

    @Override
    public void isoSelectPICC() {
        ntag424.isoSelectPICC();
    }

    @Override
    public byte[] isoSelectApplicationByDFName(byte[] dfName) {
        return ntag424.isoSelectApplicationByDFName(dfName);
    }

    @Override
    public byte[] isoSelectApplicationByFileID(byte[] fileID) {
        return ntag424.isoSelectApplicationByFileID(fileID);
    }

    @Override
    public byte[] isoReadBinary(byte[] fileId, int offset, int le) {
        return ntag424.isoReadBinary(fileId, offset, le);
    }

    @Override
    public void isoUpdateBinary(byte[] fileId, int offset, byte[] dataBuf) {
        ntag424.isoUpdateBinary(fileId, offset, dataBuf);
    }

    @Override
    public byte[] isoReadBinary(int offset, int le) {
        return ntag424.isoReadBinary(offset, le);
    }

    @Override
    public void authenticateLRPFirst(int keyNo, byte[] key, byte[] rndA) {
        ntag424.authenticateLRPFirst(keyNo, key, rndA);
    }

    @Override
    public void authenticateLRPNonFirst(int keyNo, byte[] key) {
        ntag424.authenticateLRPNonFirst(keyNo, key);
    }

    @Override
    public void changeFileSettings(int fileNo, NTAG424DNATTFileSettings fileSettings) {
        // Both checks run before any card traffic; only file numbers 1 to 3 pass.
        ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
        ParameterValidator.validateFileSettings(fileSettings);
        // The current settings are fetched first and handed to MFPChangeFileSettings along with
        // the new ones, so this costs two command exchanges.
        run(new MFPChangeFileSettings(fileNo, fileSettings, getFileSettings(fileNo)));
    }

    @Override
    public void authenticateEV2First(int keyNo, AuthenticationKey keyData, byte[] rndA) {
        ntag424.authenticateEV2First(keyNo, keyData, rndA);
    }

    @Override
    public void authenticateEV2NonFirst(int keyNo, AuthenticationKey keyData) {
        ntag424.authenticateEV2NonFirst(keyNo, keyData);
    }

    @Override
    public void changeKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion) {
        ntag424.changeKey(keyNo, oldKey, newKey, keyVersion);
    }

    @Override
    public byte getKeyVersion(int keyNo) {
        return ntag424.getKeyVersion(keyNo);
    }

    @Override
    public NTAG424DNATTFileSettings getFileSettings(int fileNo) {
        ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
        // The command's result is cast to a byte array before NTAG424DNATTFileSettingsHelper
        // parses it.
        return NTAG424DNATTFileSettingsHelper.parse((byte[]) run(new MFPGetFileSettings(fileNo)));
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length, MFPCard.CommunicationMode commMode, byte readKeyNo,
                           byte decKeyNo) {
        return ntag424.readData(fileNo, offset, length, commMode, readKeyNo, decKeyNo);
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length, NTAG424DNATTFileSettings fileSettings) {
        // Offset and length may be zero. Negative values, file numbers outside 1 to 3 and null
        // settings all fail with a UsageException before any card exchange.
        ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
        ParameterValidator.validateNonNegative(offset, "Offset is negative");
        ParameterValidator.validateNonNegative(length, "Length is negative");
        ParameterValidator.validateFileSettings(fileSettings);
        return helper.readDataHelper(fileNo, length, offset, fileSettings);
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length) {
        // Reads the settings from the card first, which also validates the file number, then uses
        // them to drive the read.
        return readData(fileNo, offset, length, getFileSettings(fileNo));
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode commMode, byte writeKeyNo,
                          byte encKeyNo) {
        ntag424.writeData(fileNo, offset, data, commMode, writeKeyNo, encKeyNo);
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data) {
        // Same pattern as readData: one GetFileSettings exchange, then the write driven by those
        // settings.
        writeData(fileNo, offset, data, getFileSettings(fileNo));
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data, NTAG424DNATTFileSettings fileSettings) {
        ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
        // Null or empty data is rejected before the settings are used.
        ParameterValidator.validateNullOrEmpty(data);
        ParameterValidator.validateFileSettings(fileSettings);
        // The communication mode and the write and read-write access key numbers all come from the
        // settings, not from the caller.
        run(new MFPWriteDataCommand(fileNo, offset, data, fileSettings.getCommunicationMode(),
                fileSettings.writeAccess, fileSettings.readWriteAccess));
    }

    @Override
    public byte[] getCardUID() {
        return ntag424.getCardUID();
    }

    /** The SDM read counter of an SDM file (GetFileCounters with the TT file's access rights). */
    @Override
    public byte[] getFileCounters(int fileNo) {
        ParameterValidator.validateNTAG424DNAFileNumber(fileNo);
        // Settings are fetched first to learn whether SDM is on and which access rights apply.
        NTAG424DNATTFileSettings settings = getFileSettings(fileNo);
        // When the settings are null or SDM is disabled, the method returns null without sending
        // GetFileCounters.
        return settings != null && settings.isSDMEnabled()
                ? (byte[]) run(new NTAG424DNATTGetFileCounters(fileNo, settings)) : null;
    }

    @Override
    public void setCapabilityData(boolean enable, byte[] capabilityData) {
        ntag424.setCapabilityData(enable, capabilityData);
    }

    @Override
    public void setFailedAuthenticationCounterConfiguration(boolean enable, int limit, int decrement) {
        ntag424.setFailedAuthenticationCounterConfiguration(enable, limit, decrement);
    }

    @Override
    public void setHardwareConfiguration(MFPCard.HardwareOption option) {
        ntag424.setHardwareConfiguration(option);
    }

    @Override
    public void setPICCConfiguration(boolean enable) {
        ntag424.setPICCConfiguration(enable);
    }

    @Override
    public void setSecureMessagingConfig(boolean enable) {
        ntag424.setSecureMessagingConfig(enable);
    }

    @Override
    public boolean verifySecureDynamicMessagingMacWithAESMode(byte[] key, byte[] uid, byte[] counter, byte[] data,
                                                              byte[] mac) {
        return ntag424.verifySecureDynamicMessagingMacWithAESMode(key, uid, counter, data, mac);
    }

    @Override
    public boolean verifySecureDynamicMessagingMacWithLRPMode(byte[] key, byte[] uid, byte[] counter, byte[] data,
                                                              byte[] mac) {
        return ntag424.verifySecureDynamicMessagingMacWithLRPMode(key, uid, counter, data, mac);
    }

    @Override
    public byte[] readSignature() {
        return ntag424.readSignature();
    }

    @Override
    public TagTamper getTTStatus() {
        // A null result is treated the same as a reply shorter than two bytes.
        byte[] status = (byte[]) run(new GetTTStatusCommand());
        if (status == null || status.length < 2) {
            throw new InvalidResponseLengthException("GetTTStatus needs 2 bytes");
        }
        // Byte 0 and byte 1 of the reply become the two TagTamper values; any further bytes are
        // ignored.
        return new TagTamper(status[0], status[1]);
    }

    /** SetConfiguration option 07 with the tag tamper enable flag and option. */
    @Override
    public void setTagTamperConfiguration(boolean enable, byte option) {
        // Builds the whole payload from the enable flag and the option byte; the result must hold
        // at least one byte for the indexing below.
        byte[] configData = MFPSetConfigDataHelper.generateTagTamperConfigData(enable, option);
        // The first generated byte becomes the SetConfiguration option and the rest becomes the
        // data; a one-byte result sends the option alone, with null data.
        run(new MFPSetConfigurationCommand(configData[0], configData.length > 1
                ? Arrays.copyOfRange(configData, 1, configData.length) : null));
    }

    @Override
    public byte[] getUID() {
        return ntag424.getUID();
    }

    @Override
    public byte[] getManufacturerUID() {
        return ntag424.getManufacturerUID();
    }

    @Override
    public boolean isNXP() {
        return ntag424.isNXP();
    }

    @Override
    public boolean doOriginalityCheck() {
        return ntag424.doOriginalityCheck();
    }

    @Override
    public int getTotalMemory() {
        return ntag424.getTotalMemory();
    }
}
