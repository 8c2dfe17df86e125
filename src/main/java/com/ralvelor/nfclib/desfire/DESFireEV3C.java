/*
 * Extends the EV3 card with file creation and file settings for the EV3C settings classes. It
 * keeps its own copies of the command codes, the exchange helper and the create-command mapping,
 * because those in the EV3 class are private. CreateFile, GetFileSettings and ChangeFileSettings
 * follow the EV3 path: serialise the settings, patch the option byte from the EV3C helper, and
 * send through exchange using the inherited session state. Each of the nine MIFARE Classic mapping
 * methods throws a NotSupportedException without sending anything to the card.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.NotSupportedException;
import com.ralvelor.nfclib.exceptions.UsageException;

import support.KeyHandle;
import internal.CryptoHelper;
import java.util.Arrays;

/**
 * MIFARE DESFire EV3C: the EV3 card with EV3C file settings (MIFARE Classic file level support).
 * Its MIFARE Classic mapping commands are not supported by this library build.
 */
class DESFireEV3C extends DESFireEV3 implements IDESFireEV3C {
    /**
     * Redeclared here because the EV3 constants are private; the values are the same.
     */
    private static final byte GET_FILE_SETTINGS = (byte) 0xF5;
    private static final byte CHANGE_FILE_SETTINGS = (byte) 0x5F;

    /**
     * The EV3 constructor sets mType to EV3 first, and this later assignment decides the type the
     * card reports.
     */
    DESFireEV3C(CustomModules customModules) {
        super(customModules);
        mType = CardType.DESFireEV3C;
    }

    /**
     * Builds modules from the crypto context and goes through the module constructor, so mType
     * ends as EV3C.
     */
    DESFireEV3C(CryptoHelper context) {
        this(DESFireModules.of(context));
    }

    /**
     * Same framing as the EV3 exchange: a header-only or header-plus-data command, the response
     * mode chosen per call, and invalidResponse called before the data is returned.
     */
    private byte[] exchange(byte command, byte[] header, byte[] data, IDESFireEV1.CommunicationType commandMode,
                            IDESFireEV1.CommunicationType responseMode) {
        DESFireCommand cmd = data == null ? new DESFireCommand(command, header, commandMode, mCmdSet)
                : new DESFireCommand(command, header, data, commandMode, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(responseMode, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
        return rsp.getData();
    }

    /**
     * Same codes as the EV3 constants. A type outside the first five, TransactionMac included,
     * falls to the default.
     */
    private static byte createCommandFor(DESFireEV3File.EV3FileType type) {
        switch (type) {
            case DataStandard:
                return (byte) 0xCD;
            case DataBackup:
                return (byte) 0xCB;
            case Value:
                return (byte) 0xCC;
            case RecordLinear:
                return (byte) 0xC1;
            case RecordCyclic:
                return (byte) 0xC0;
            default:
                return (byte) 0xCE;
        }
    }

    /** The settings as CreateFile sends them: the option byte with the EV3C flags, then the type's fields. */
    private static byte[] createFileBytes(DESFireEV3CFile.EV3CFileSettings settings) {
        // Any settings object not matched by the first three checks goes to the transaction MAC
        // serialiser.
        byte[] bytes;
        if (settings instanceof DESFireEV3CFile.EV3CDataFileSettings) {
            bytes = DESFireEV3CFile.EV3CDataFileSettings.toByteArray((DESFireEV3CFile.EV3CDataFileSettings) settings);
        } else if (settings instanceof DESFireEV3CFile.ValueFileSettings) {
            bytes = DESFireEV3CFile.ValueFileSettings.toByteArray((DESFireEV3CFile.ValueFileSettings) settings);
        } else if (settings instanceof DESFireEV3CFile.RecordFileSettings) {
            bytes = DESFireEV3CFile.RecordFileSettings.toByteArray((DESFireEV3CFile.RecordFileSettings) settings);
        } else {
            bytes = DESFireEV3CFile.EV3CTransactionMacFileSettings.toByteArray(settings);
        }
        // Flags from the EV3C helper overwrite byte 0 when present, as in the EV3 class; a null
        // return keeps the communication byte.
        byte[] flags = DESFireEV3CFileSettingsHelper.toByteArray(settings);
        if (flags != null) {
            bytes[0] = flags[0];
        }
        return bytes;
    }

    @Override
    public void createFile(int fileNo, DESFireEV3CFile.EV3CFileSettings settings) {
        createFile(fileNo, null, settings);
    }

    @Override
    public void createFile(int fileNo, byte[] isoFileId, DESFireEV3CFile.EV3CFileSettings settings) {
        // Null settings or no selected application stop the call before any frame is built.
        if (settings == null) {
            throw new UsageException("File settings are null");
        }
        if (mSelectedApplication == 0) {
            throw new UsageException("No application selected");
        }
        byte[] header = mUtility.append(new byte[][]{{(byte) fileNo}, isoFileId});
        // The code is looked up once and reused for both the exchange and the mode lookup below.
        byte command = createCommandFor(settings.type);
        // Compared against the EV3 enum, because EV3C settings carry an EV3FileType.
        if (settings.type == DESFireEV3File.EV3FileType.TransactionMac) {
            byte[] all = mUtility.append(header, createFileBytes(settings));
            // Splits after header.length + 4 bytes, so the key and version go enciphered; this is
            // the same split as the EV3 CreateFile.
            exchange(command, Arrays.copyOf(all, header.length + 4),
                    Arrays.copyOfRange(all, header.length + 4, all.length),
                    IDESFireEV1.CommunicationType.Enciphered, IDESFireEV1.CommunicationType.Plain);
            return;
        }
        exchange(command, mUtility.append(header, createFileBytes(settings)), null,
                getCommandCommunicationMode(command), IDESFireEV1.CommunicationType.Plain);
    }

    @Override
    public DESFireEV3CFile.EV3CFileSettings getDESFireEV3CFileSettings(int fileNo) {
        // Plain request with the reply mode from the inherited lookup; the data is parsed by the
        // EV3C helper.
        byte[] data = exchange(GET_FILE_SETTINGS, new byte[]{(byte) fileNo}, null, IDESFireEV1.CommunicationType.Plain,
                getCommandCommunicationMode(GET_FILE_SETTINGS));
        return DESFireEV3CFileSettingsHelper.parse(data);
    }

    @Override
    public void changeDESFireEV3CFileSettings(int fileNo, DESFireEV3CFile.EV3CFileSettings settings) {
        if (settings == null) {
            throw new UsageException("File settings are null");
        }
        // Bitmap built from the EV3C helper's byte form together with the settings object.
        byte[] bitMap = DESFireEV3CFileSettingsHelper.generateFileSettingBitMapForDESFireEV3C(
                DESFireEV3CFileSettingsHelper.toByteArray(settings), settings);
        // Enciphered only in an authenticated session; the reply is read plain.
        exchange(CHANGE_FILE_SETTINGS, new byte[]{(byte) fileNo}, bitMap,
                mIsAuthenticated ? IDESFireEV1.CommunicationType.Enciphered : IDESFireEV1.CommunicationType.Plain,
                IDESFireEV1.CommunicationType.Plain);
    }

    /**
     * Builds a fresh exception on each call; every mapping method below throws it straight away.
     */
    private static NotSupportedException classicMapping() {
        return new NotSupportedException("MIFARE Classic mapping of DESFire EV3C is not supported");
    }

    /**
     * Throws without reading its arguments, so no restore or transfer is sent.
     */
    @Override
    public void restoreTransfer(int targetFileNo, int sourceFileNo, boolean commitTransaction, boolean restoreValue) {
        throw classicMapping();
    }

    @Override
    public EV3CMFCState getMifareClassicCardState() {
        throw classicMapping();
    }

    @Override
    public byte[] constructMFCLicense(EV3CMFCMappingBlockSettings[] blockSettings) {
        throw classicMapping();
    }

    @Override
    public byte[] computeMFCLicenseMAC(byte[] license, byte[] uid, KeyHandle key) {
        throw classicMapping();
    }

    @Override
    public void enableMFCLicenseMACKey(byte[] key, byte[] keyVersion) {
        throw classicMapping();
    }

    /**
     * Like the other mapping methods, this throws before license, MAC or block settings are looked
     * at.
     */
    @Override
    public void createMFCMapping(int fileNo, EV3CMFCMappingFileSettings fileSettings,
                                 EV3CMFCMappingBlockSettings[] blockSettings, byte[] licenseMac, byte[] license) {
        throw classicMapping();
    }

    @Override
    public void restrictMFCUpdate(EV3CMFCMappingBlockSettings[] blockSettings, byte[] licenseMac, byte[] license) {
        throw classicMapping();
    }

    @Override
    public void restrictMFCUpdate(EV3CMFCValuePairConfiguration[] valuePairs, byte[] licenseMac, byte[] license) {
        throw classicMapping();
    }

    @Override
    public void changeToMFCStateKilled() {
        throw classicMapping();
    }
}
