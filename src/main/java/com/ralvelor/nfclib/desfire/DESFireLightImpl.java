/*
 * Implements the DESFire Light interface by wrapping each operation in a command object and
 * handing it to the shared command controller through run. Each method casts the Object that run
 * returns to the result type it expects. The constructor clears any authenticated session held by
 * the secure messaging singleton, then points the chaining handler and the light context's logger
 * at this instance's context. Creating an instance therefore changes process-wide state and ends a
 * session opened through an earlier instance. The authenticate methods open the session that later
 * commands use. Most file operations have three overloads: file number only, which first reads the
 * settings from the card; explicit settings; and explicit mode plus access rights. The settings
 * overloads mostly extract the mode and rights and call the explicit overload.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import com.ralvelor.nfclib.exceptions.UsageException;

import internal.CardContext;
import support.KeyHandle;
import support.NfcReader;
import internal.ByteUtils;
import internal.CryptoKey;
import support.Reader;

/**
 * MIFARE DESFire Light: its commands run through the prime command controller over the
 * chaining-aware APDU handler, in the secure messaging the last authentication opened.
 */
class DESFireLightImpl implements IDESFireLight {
    /**
     * Instruction codes sent through NativeCommand. The first takes a one-byte file-number header,
     * the second takes the reader ID as its data.
     */
    private static final byte DELETE_TRANSACTION_MAC_FILE = (byte) 0xDF;
    private static final byte COMMIT_READER_ID = (byte) 0xC8;
    /**
     * Option bytes for SetConfiguration. The user ATS and SAK options are sent directly with their
     * data, and the DF name option leads the array that setApplicationDFName builds.
     */
    private static final byte OPTION_USER_ATS = 0x0C;
    private static final byte OPTION_USER_SAK = 0x0E;
    private static final byte OPTION_APPLICATION_DF_NAME = 0x06;

    /**
     * Supplies the initializers, the helper and getReader; it is fixed for the life of this
     * instance.
     */
    private final CardContext context;
    private final DESFireLightHelper helper;

    DESFireLightImpl(CardContext context) {
        // Clears a session left over from earlier use before anything else, so commands from this
        // instance start unauthenticated.
        if (MFPSecureMessagingManager.getIns().isAuthenticated()) {
            MFPSecureMessagingManager.getIns().resetAuthStateAndClearSecureSessionData();
        }
        this.context = context;
        // Both targets are singletons, so logging and APDU traffic for every later command go
        // through this context until another instance rebinds them.
        DESFireLightContext.getInstance().setLogger(context.logger);
        ChainingAwareMIFAREAPDUHandler.INS.setAPDUHandler(context.apduHandler);
        helper = new DESFireLightHelper(context);
    }

    private static Object run(IMIFAREPrimeCommand command) {
        // Every command goes through the controller singleton. Its result is an untyped Object, so
        // each caller's cast must match what that command's returnResponse yields, or a
        // ClassCastException follows.
        return MIFAREPrimeCommandController.INS.executeCommand(command);
    }

    /** SetConfiguration with the option byte first and its data after it, as the config helpers build them. */
    private static void setConfiguration(byte[] configData) {
        // configData must hold at least the option byte; an empty array throws
        // ArrayIndexOutOfBoundsException. Example: {0x06, a, b} is sent as option 0x06 with data
        // {a, b}, while a one-byte array sends null data.
        run(new MFPSetConfigurationCommand(configData[0],
                configData.length > 1 ? Arrays.copyOfRange(configData, 1, configData.length) : null));
    }

    /** A plain command of the card's native set, ISO wrapped, with its data MACed in a session. */
    private static final class NativeCommand extends AbstractMIFAREPrimeCommand {
        /**
         * Sent as the APDU instruction byte. The header and data may each be null, and response
         * stays null until handleResponse runs.
         */
        private final byte ins;
        private final byte[] header;
        private final byte[] data;
        private byte[] response;

        NativeCommand(byte ins, byte[] header, byte[] data) {
            this.ins = ins;
            this.header = header;
            this.data = data;
        }

        @Override
        public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat format) {
            // P1 and P2 are always zero. The header is set even when it is null, but the data only
            // when it is present.
            MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte) 0x90, ins, (byte) 0x00, (byte) 0x00);
            apdu.setCommandHeader(header);
            if (data != null) {
                apdu.setCommandData(data);
            }
            return apdu;
        }

        @Override
        public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isAuthenticated) {
            // Chosen per call from the session state, so the same command travels plain before
            // authentication and MACed after it; the response side follows the same rule.
            return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
        }

        @Override
        public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isAuthenticated) {
            return isAuthenticated ? MFPCard.CommunicationMode.MAC : MFPCard.CommunicationMode.Plain;
        }

        @Override
        public boolean isAuthenticationRequired() {
            // Returning false lets these commands run with or without an open session.
            return false;
        }

        @Override
        public void handleResponse(ResponseAPDU responseAPDU) {
            // The status is checked first. The data is stored and execution marked over only if
            // that check returns normally.
            Error.checkForISO7816Error(responseAPDU.getResponseCode());
            response = responseAPDU.getResponseData();
            setExecutionOver(true);
        }

        @Override
        public Object returnResponse() {
            return response;
        }
    }

    /**
     * Rejects a null key with UsageException before any card traffic starts.
     */
    private static byte[] keyBytes(KeyHandle key) {
        if (key == null) {
            throw new UsageException("Key is null");
        }
        return key.getKeyBytes();
    }

    @Override
    public void authenticateEV2First(int keyNo, KeyHandle key, byte[] pcdCapabilities) {
        ParameterValidator.validateAuthenticateEV2FirstParams(keyNo, key, pcdCapabilities);
        final byte[] bytes = keyBytes(key);
        // The supplier hands out a fresh clone on each call, so nothing the initializer does to a
        // returned array can alter the captured bytes.
        new AESSecureMessagingTypeInitializer(context).initialize((byte) keyNo, pcdCapabilities,
                (CryptoKey) () -> bytes.clone());
    }

    @Override
    public void authenticateEV2NonFirst(int keyNo, KeyHandle key) {
        ParameterValidator.validateAuthenticateEV2NonFirst(keyNo, key);
        final byte[] bytes = keyBytes(key);
        // The non-first variant passes null where the first variant passes PCD capabilities.
        new AESSecureMessagingTypeInitializer(context).setNonFirstAuthentication(true).initialize((byte) keyNo, null,
                (CryptoKey) () -> bytes.clone());
    }

    @Override
    public void authenticateLRPFirst(int keyNo, byte[] key, byte[] pcdCapabilities) {
        ParameterValidator.validateAuthenticateLRPFirstParams(keyNo, key, pcdCapabilities);
        // The LRP path passes the caller's byte array to the initializer as is, with no clone
        // supplier.
        new LRPSecureMessagingTypeInitializer(context).initialize((byte) keyNo, pcdCapabilities, key);
    }

    @Override
    public void authenticateLRPNonFirst(int keyNo, byte[] key) {
        ParameterValidator.validateAuthenticateLRPNonFirstParams(keyNo, key);
        new LRPSecureMessagingTypeInitializer(context).setNonFirstAuthentication(true).initialize((byte) keyNo, null, key);
    }

    @Override
    public void abortTransaction() {
        run(new MFPAbortTransactionIDCCommand());
    }

    @Override
    public void changeFileSettings(int fileNo, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // Reads the current settings from the card first and passes them along with the new ones,
        // so each call costs one extra GetFileSettings exchange.
        run(new MFPChangeFileSettings(fileNo, settings, getFileSettings(fileNo)));
    }

    @Override
    public void changeKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion) {
        ParameterValidator.validateNullOrEmpty(newKey);
        run(new MFPChangeKeyCommand(keyNo, oldKey, newKey, keyVersion));
    }

    @Override
    public void clearRecordFile(int fileNo) {
        // Reads the settings from the card to obtain the communication mode and access rights.
        clearRecordFile(fileNo, getFileSettings(fileNo));
    }

    @Override
    public void clearRecordFile(int fileNo, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        clearRecordFile(fileNo, settings.getCommunicationMode(), settings.readAccess, settings.writeAccess,
                settings.readWriteAccess);
    }

    @Override
    public void clearRecordFile(int fileNo, MFPCard.CommunicationMode mode, byte readAccess, byte writeAccess,
                                byte readWriteAccess) {
        // The command receives the rights in read, read-write, write order, which differs from
        // this method's parameter order.
        run(new MFPClearRecordFileCommand(fileNo, mode, readAccess, readWriteAccess, writeAccess));
    }

    /** CommitReaderID (C8): the 16-byte reader ID; the card answers with the enciphered previous one. */
    @Override
    public byte[] commitReaderId(byte[] readerId) {
        ParameterValidator.validateNullOrEmpty(readerId);
        // No header is sent; the reader ID travels as the command data.
        return (byte[]) run(new NativeCommand(COMMIT_READER_ID, null, readerId));
    }

    @Override
    public byte[] commitTransaction(boolean returnMac) {
        return (byte[]) run(new MFPCommitTransactionIDCCommand(returnMac));
    }

    @Override
    public void createTransactionMACFile(int fileNo, MFPDESFireFile.TransactionMACFileSettings settings, byte[] key) {
        ParameterValidator.validateFileSettings(settings);
        run(new MFPCreateTransactionMacFileCommand(fileNo, settings, key));
    }

    @Override
    public void credit(int fileNo, int value) {
        // The cast keeps only the low eight bits, while getFileSettings receives the full int, so
        // file numbers must stay within 0 to 255 for both to refer to the same file.
        run(new DESFireLightCreditOperationCommand((byte) fileNo, value, getFileSettings(fileNo)));
    }

    @Override
    public void debit(int fileNo, int value) {
        // The same byte narrowing applies as in credit; the settings are read first so the command
        // knows how to protect the exchange.
        run(new DESFireLightDebitOperationCommand((byte) fileNo, value, getFileSettings(fileNo)));
    }

    /** DeleteTransactionMACFile (DF with the file number). */
    @Override
    public byte[] deleteTransactionMACFile(int fileNo) {
        // The file number travels in the header, and there is no data part.
        return (byte[]) run(new NativeCommand(DELETE_TRANSACTION_MAC_FILE, new byte[]{(byte) fileNo}, null));
    }

    @Override
    public byte[] getCardUID() {
        return (byte[]) run(new MFPGetCardUIDCommand());
    }

    @Override
    public byte[] getFileIDs() {
        return (byte[]) run(new MFPGetFileIDCommand());
    }

    @Override
    public MFPDESFireFile.FileSettings getFileSettings(int fileNo) {
        // The controller returns raw response bytes, and the helper turns them into a settings
        // object.
        return helper.getFileSettings((byte[]) run(new MFPGetFileSettings(fileNo)));
    }

    @Override
    public byte[] getISOFileIDs() {
        return (byte[]) run(new MFPGetISOFileIDCommand());
    }

    @Override
    public byte getKeyVersion(int keyNo) {
        // Unboxing the Byte result throws NullPointerException if the command returns null.
        return (Byte) run(new MFPGetKeyVersionCommand((byte) keyNo));
    }

    /** The reader of the card library's context, when it is one of the library's readers. */
    @Override
    public NfcReader getReader() {
        Reader reader = context.apduHandler.getReader();
        // Any other Reader type gives null rather than an exception.
        return reader instanceof NfcReader ? (NfcReader) reader : null;
    }

    @Override
    public int getValue(int fileNo) {
        MFPDESFireFile.FileSettings settings = getFileSettings(fileNo);
        // The type check comes after one GetFileSettings exchange and before the value read; a
        // non-value file raises UsageException and sends no value command.
        if (!(settings instanceof MFPDESFireFile.ValueFileSettings)) {
            throw new UsageException("Not a value file");
        }
        return (Integer) run(new MFPGetValueCommand((byte) fileNo, (MFPDESFireFile.ValueFileSettings) settings));
    }

    @Override
    public byte[] getVersion() {
        return (byte[]) run(new MFPGetVersionCommand());
    }

    @Override
    public byte[] isoReadBinary(int offset, int length) {
        // Passes a null file ID on to the command.
        return isoReadBinary(null, offset, length);
    }

    @Override
    public byte[] isoReadBinary(byte[] fileId, int offset, int length) {
        // Zero offset and zero length both pass validation; only negative values are rejected
        // here.
        ParameterValidator.validateNonNegative(offset, "Offset is negative");
        ParameterValidator.validateNonNegative(length, "Length is negative");
        return (byte[]) run(new MFPReadBinaryCommand(fileId, offset, length));
    }

    @Override
    public byte[] isoSelectApplicationByDFName(byte[] dfName) {
        ParameterValidator.validateFileDFName(dfName);
        return (byte[]) run(new MFPSelectApplicationByDFName(dfName));
    }

    @Override
    public byte[] isoSelectApplicationOrFile(byte[] fileId) {
        ParameterValidator.validateFileIdentifier(fileId);
        return (byte[]) run(new MFPSelectApplicationOrFileCommand(fileId));
    }

    @Override
    public void isoSelectPICC() {
        run(new MFPSelectPICCCommand());
    }

    @Override
    public void isoUpdateBinary(byte[] fileId, int offset, byte[] data) {
        ParameterValidator.validateUpdateBinaryParamsFor424DNA(offset, data);
        run(new MFPUpdateBinaryCommand(fileId, offset, data));
    }

    @Override
    public void limitedCredit(int fileNo, int value) {
        // Same guard as getValue: the settings must describe a value file before the command is
        // built.
        MFPDESFireFile.FileSettings settings = getFileSettings(fileNo);
        if (!(settings instanceof MFPDESFireFile.ValueFileSettings)) {
            throw new UsageException("Not a value file");
        }
        run(new DESFireLightLimitedCreditOperationCommand((byte) fileNo, value,
                (MFPDESFireFile.ValueFileSettings) settings));
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length) {
        // The file-number overload fetches the settings and hands off to the settings overload.
        return readData(fileNo, offset, length, getFileSettings(fileNo));
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length, MFPCard.CommunicationMode mode, byte readAccess,
                           byte readWriteAccess) {
        // The helper takes the read and read-write rights, then the file size (0: not checked).
        return helper.readDataWithCommModeAndAccessRightsHelper(fileNo, length, offset, mode, readAccess,
                readWriteAccess, 0);
    }

    @Override
    public byte[] readData(int fileNo, int offset, int length, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // The helper takes length before offset, the reverse of this method's parameters.
        return helper.readDataHelper(fileNo, length, offset, settings);
    }

    @Override
    public byte[] readRecords(int fileNo, int offset, int count) {
        return readRecords(fileNo, offset, count, getFileSettings(fileNo));
    }

    @Override
    public byte[] readRecords(int fileNo, int offset, int count, MFPCard.CommunicationMode mode, byte readAccess,
                              byte readWriteAccess) {
        // This overload does no validation of its own; the mode and rights go to the command
        // unchanged.
        return (byte[]) run(new MFPReadRecordCommand(fileNo, offset, count, mode, readAccess, readWriteAccess));
    }

    @Override
    public byte[] readRecords(int fileNo, int offset, int count, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // Takes the mode and read rights from the validated settings; write and change rights play
        // no part in a read.
        return readRecords(fileNo, offset, count, settings.getCommunicationMode(), settings.readAccess,
                settings.readWriteAccess);
    }

    @Override
    public byte[] readSignature() {
        return (byte[]) run(new MFPReadSignatureCommand());
    }

    @Override
    public void setApplicationDFName(byte[] fileId, byte[] dfName) {
        ParameterValidator.validateFileIdentifier(fileId);
        ParameterValidator.validateFileDFName(dfName);
        // Builds option 0x06 followed by fileId, dfName and dfName's length as a trailing byte.
        // For example, a two-byte fileId and a seven-byte dfName give ten data bytes after the
        // option, ending in 7.
        setConfiguration(ByteUtils.getInstance().concat(new byte[][]{{OPTION_APPLICATION_DF_NAME}, fileId, dfName,
                {(byte) dfName.length}}));
    }

    @Override
    public void setCapabilityData(boolean enable, byte[] capabilityData) {
        run(new DESFireLightSetCapabilityDataCommand(enable, capabilityData));
    }

    @Override
    public void setConfigRenameFile(FileRenamingConfigurationStructure config) {
        // Like the other config helpers below, the helper returns an array with the option byte
        // first, which setConfiguration splits.
        setConfiguration(MFPSetConfigDataHelper.generateSetConfigDataForRenameFile(config));
    }

    @Override
    public void setFailedAuthenticationCounterConfiguration(boolean enable, int limit, int decrement) {
        setConfiguration(MFPSetConfigDataHelper.generateFailedAuthenticationCounterConfig(enable, limit, decrement));
    }

    @Override
    public void setHardwareConfiguration(MFPCard.HardwareOption option) {
        // Null is rejected before the helper builds any data.
        ParameterValidator.validateHardwareOptionForNull(option);
        setConfiguration(MFPSetConfigDataHelper.generateHardwareConfigData(option));
    }

    @Override
    public void setPICCConfiguration(boolean enable, MFPCard.RandomIDType randomIDType) {
        setConfiguration(MFPSetConfigDataHelper.generatePICCConfiguration(enable, randomIDType));
    }

    @Override
    public void setSecureMessagingConfig(boolean enable) {
        setConfiguration(MFPSetConfigDataHelper.generateSecureMessagingConfig(enable));
    }

    @Override
    public void setUserATS(byte[] ats) {
        ParameterValidator.validateNullOrEmpty(ats);
        // Goes straight to the command because the option and the data are already separate here.
        run(new MFPSetConfigurationCommand(OPTION_USER_ATS, ats));
    }

    @Override
    public void setUserSAK(byte sak1, byte sak2) {
        // The SAK data is exactly the two bytes given, in that order.
        run(new MFPSetConfigurationCommand(OPTION_USER_SAK, new byte[]{sak1, sak2}));
    }

    @Override
    public void setValueFileConfiguration(ValueFileConfigurationStructure config) {
        setConfiguration(MFPSetConfigDataHelper.generateSetConfigDataForValueFile(config));
    }

    @Override
    public void updateRecord(int fileNo, int recordNo, int offset, byte[] data) {
        // Reads the settings from the card so that the record update uses the file's own mode and
        // rights.
        updateRecord(fileNo, recordNo, offset, data, getFileSettings(fileNo));
    }

    @Override
    public void updateRecord(int fileNo, int recordNo, int offset, byte[] data, MFPCard.CommunicationMode mode,
                             byte writeAccess, byte readWriteAccess) {
        run(new MFPUpdateRecordCommand(fileNo, recordNo, offset, data, mode, writeAccess, readWriteAccess));
    }

    @Override
    public void updateRecord(int fileNo, int recordNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // Only the write and read-write rights matter for an update; read and change are not
        // passed on.
        updateRecord(fileNo, recordNo, offset, data, settings.getCommunicationMode(), settings.writeAccess,
                settings.readWriteAccess);
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data) {
        writeData(fileNo, offset, data, getFileSettings(fileNo));
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode mode, byte writeAccess,
                          byte readWriteAccess) {
        // No validation here; null data or a negative offset reaches the command unchanged.
        run(new MFPWriteDataCommand(fileNo, offset, data, mode, writeAccess, readWriteAccess));
    }

    @Override
    public void writeData(int fileNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // The settings are validated, then their mode and write rights are passed to the explicit
        // overload.
        writeData(fileNo, offset, data, settings.getCommunicationMode(), settings.writeAccess, settings.readWriteAccess);
    }

    @Override
    public void writeRecord(int fileNo, int offset, byte[] data) {
        // Fetches the settings first, so each record write costs an extra GetFileSettings
        // exchange.
        writeRecord(fileNo, offset, data, getFileSettings(fileNo));
    }

    @Override
    public void writeRecord(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode mode, byte writeAccess,
                            byte readWriteAccess) {
        run(new MFPWriteRecordCommand(fileNo, offset, data, mode, writeAccess, readWriteAccess));
    }

    @Override
    public void writeRecord(int fileNo, int offset, byte[] data, MFPDESFireFile.FileSettings settings) {
        ParameterValidator.validateFileSettings(settings);
        // Uses the same rights as writeData: the write right and the read-write right.
        writeRecord(fileNo, offset, data, settings.getCommunicationMode(), settings.writeAccess,
                settings.readWriteAccess);
    }
}
