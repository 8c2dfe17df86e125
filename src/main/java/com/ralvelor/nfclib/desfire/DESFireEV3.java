/*
 * Drives an EV3 card on top of the EV2 implementation. The EV3 overloads of application creation
 * and MI smart MAC generation cast their key settings to the EV2 type and delegate. File creation,
 * file settings, file counters and application deletion build their own frames through the private
 * exchange helper, using the inherited session state (selected application, authentication flag)
 * that earlier calls set. The secure dynamic messaging MAC check and the key diversification run
 * CMAC locally and send nothing to the card. The key helpers turn key handles or secret keys into
 * AES key data.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;

import support.KeyHandle;
import support.SecretKey;
import internal.CmacCalculator;
import internal.CryptoHelper;
import java.security.Key;
import javax.crypto.spec.SecretKeySpec;

/**
 * MIFARE DESFire EV3: the EV2 card with EV3 key settings, EV3 file settings (secure dynamic
 * messaging, transaction MAC counter limit), file counters and the EV3 proximity check.
 */
class DESFireEV3 extends DESFireEV2 implements IDESFireEV3 {
    /**
     * Command codes sent by the EV3 file and application commands; createCommandFor maps each file
     * type to one of the six create codes.
     */
    private static final byte CREATE_STD_DATA_FILE = (byte) 0xCD;
    private static final byte CREATE_BACKUP_DATA_FILE = (byte) 0xCB;
    private static final byte CREATE_VALUE_FILE = (byte) 0xCC;
    private static final byte CREATE_LINEAR_RECORD_FILE = (byte) 0xC1;
    private static final byte CREATE_CYCLIC_RECORD_FILE = (byte) 0xC0;
    private static final byte CREATE_TRANSACTION_MAC_FILE = (byte) 0xCE;
    /**
     * Codes for the settings, counters and delete commands, each sent through exchange with the
     * file number or AID as header.
     */
    private static final byte GET_FILE_SETTINGS = (byte) 0xF5;
    private static final byte CHANGE_FILE_SETTINGS = (byte) 0x5F;
    private static final byte GET_FILE_COUNTERS = (byte) 0xF6;
    private static final byte DELETE_APPLICATION = (byte) 0xDA;
    /** Size of the NDEF file formatT4T creates. */
    private static final int T4T_NDEF_FILE_SIZE = 256;

    /**
     * Sets mType after the EV2 constructor has run, so the card reports itself as EV3; the
     * crypto-context constructor also ends up here.
     */
    DESFireEV3(CustomModules customModules) {
        super(customModules);
        mType = CardType.DESFireEV3;
    }

    /**
     * Builds the modules from the crypto context and takes the module constructor's path, so mType
     * is set there as well.
     */
    DESFireEV3(CryptoHelper context) {
        this(DESFireModules.of(context));
    }

    /** A library key over a key handle's AES bytes. */
    static IKeyData toKeyData(final byte[] keyBytes) {
        // The bytes are wrapped once as an AES SecretKeySpec, and the returned key data hands out
        // that same Key object on every call.
        final Key key = new SecretKeySpec(keyBytes, "AES");
        return () -> key;
    }

    /**
     * Sends one command and returns its response data. A null data argument selects the
     * header-only DESFireCommand constructor. commandMode sets how the outgoing frame is protected
     * and responseMode how the reply is read. Both frames share mCmdSet, so the command set chosen
     * for the card applies to every call made through here. invalidResponse is called on the
     * response after transceive and before getData.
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
     * EV3 key settings are handed on as EV2 key settings, so the EV2 createApplication builds and
     * sends the frame.
     */
    @Override
    public void createApplication(byte[] appId, EV3ApplicationKeySettings keySettings) {
        createApplication(appId, (EV2ApplicationKeySettings) keySettings);
    }

    /**
     * Same delegation, with the ISO file ID and DF name passed through unchanged.
     */
    @Override
    public void createApplication(byte[] appId, EV3ApplicationKeySettings keySettings, byte[] isoFileId,
                                  byte[] isoDFName) {
        createApplication(appId, (EV2ApplicationKeySettings) keySettings, isoFileId, isoDFName);
    }

    /**
     * Delegates to the EV2 overload with the key settings cast to the EV2 type.
     */
    @Override
    public void createMISmartApplication(byte[] appId, EV3ApplicationKeySettings keySettings,
                                         MISmartApplicationSettings miSmartSettings, byte[] damMac,
                                         byte[] encryptedKey) {
        createMISmartApplication(appId, (EV2ApplicationKeySettings) keySettings, miSmartSettings, encryptedKey, damMac);
    }

    /**
     * Same delegation, with the ISO file ID and DF name added to the arguments.
     */
    @Override
    public void createMISmartApplication(byte[] appId, EV3ApplicationKeySettings keySettings,
                                         MISmartApplicationSettings miSmartSettings, byte[] damMac,
                                         byte[] encryptedKey, byte[] isoFileId, byte[] isoDFName) {
        createMISmartApplication(appId, (EV2ApplicationKeySettings) keySettings, miSmartSettings, encryptedKey, damMac,
                isoFileId, isoDFName);
    }

    /** The MAC is computed with the secret key's AES bytes (the key handle's when there is none). */
    @Override
    public byte[] generateMISmartAppMAC(byte[] appId, EV3ApplicationKeySettings keySettings,
                                        MISmartApplicationSettings miSmartSettings, byte[] encryptedKey,
                                        KeyHandle key, SecretKey secretKey) {
        // macKey picks the AES bytes, and the key type is always AES128, whatever the handle
        // holds.
        return generateMISmartAppMAC(appId, (EV2ApplicationKeySettings) keySettings, miSmartSettings, encryptedKey,
                macKey(key, secretKey), KeyType.AES128);
    }

    @Override
    public byte[] generateMISmartAppMAC(byte[] appId, EV3ApplicationKeySettings keySettings,
                                        MISmartApplicationSettings miSmartSettings, byte[] encryptedKey,
                                        KeyHandle key, SecretKey secretKey, byte[] isoFileId, byte[] isoDFName) {
        // Same as the overload above, with the ISO file ID and DF name passed on to the EV2
        // method.
        return generateMISmartAppMAC(appId, (EV2ApplicationKeySettings) keySettings, miSmartSettings, encryptedKey,
                macKey(key, secretKey), KeyType.AES128, isoFileId, isoDFName);
    }

    /**
     * Chooses the MAC key. A non-null secret key wins, and the handle is read only when the secret
     * key is null. With both null a UsageException is thrown before any key data is built.
     */
    private static IKeyData macKey(KeyHandle key, SecretKey secretKey) {
        if (secretKey != null) {
            return toKeyData(secretKey.getKeyBytes());
        }
        if (key == null) {
            throw new UsageException("Key is null");
        }
        return toKeyData(key.getKeyBytes());
    }

    /**
     * Makes the card an NFC Forum type 4 tag: the NDEF application (ISO DF E110, DF name
     * D2760000850101, one AES key), its capability container E103 (15 bytes, free read and
     * write) and an NDEF file E104 of 256 bytes, free read and write, then writes the capability
     * container.
     */
    @Override
    public void formatT4T() {
        // Application creation runs at card level, so AID 0 is selected before createApplication.
        selectApplication(0);
        // AID 01 00 00 with fixed key-settings bytes, ISO file ID E1 10 and the NDEF application
        // name as DF name.
        createApplication(new byte[]{0x01, 0x00, 0x00},
                new EV3ApplicationKeySettings(new byte[]{0x0F, (byte) 0x81}),
                new byte[]{(byte) 0xE1, 0x10}, DESFireEV1.NDEF_APPLICATION_NAME);
        // Selects the new application by the int 1, so both files below are created inside it and
        // not at card level.
        selectApplication(1);
        // Capability container file: number 1, ISO ID E1 03, 15 bytes, which is the length of the
        // array written below.
        createFile(1, new byte[]{(byte) 0xE1, 0x03}, new DESFireFile.StdDataFileSettings(
                IDESFireEV1.CommunicationType.Plain, (byte) 0x0E, (byte) 0x0E, (byte) 0x0E, (byte) 0x00, 15));
        // NDEF file: number 2, ISO ID E1 04. It is sized by T4T_NDEF_FILE_SIZE, so the size
        // written into the capability container stays in step with the real file.
        createFile(2, new byte[]{(byte) 0xE1, 0x04}, new DESFireFile.StdDataFileSettings(
                IDESFireEV1.CommunicationType.Plain, (byte) 0x0E, (byte) 0x0E, (byte) 0x0E, (byte) 0x00,
                T4T_NDEF_FILE_SIZE));
        // Bytes 11 and 12 carry the NDEF file size high byte first, taken from the same constant
        // as the file (256 gives 01 00). Bytes 9 and 10 repeat the NDEF file ID E1 04.
        byte[] capabilityContainer = {0x00, 0x0F, 0x20, 0x00, 0x3B, 0x00, 0x34, 0x04, 0x06, (byte) 0xE1, 0x04,
                (byte) (T4T_NDEF_FILE_SIZE >> 8), (byte) T4T_NDEF_FILE_SIZE, 0x00, 0x00};
        // Written to file 1 at offset 0; the 15-byte array fills the capability container file
        // exactly.
        writeData(1, 0, capabilityContainer);
    }

    /**
     * Maps each file type to its create command. Any type not listed, TransactionMac included,
     * falls to CREATE_TRANSACTION_MAC_FILE.
     */
    private static byte createCommandFor(DESFireEV3File.EV3FileType type) {
        switch (type) {
            case DataStandard:
                return CREATE_STD_DATA_FILE;
            case DataBackup:
                return CREATE_BACKUP_DATA_FILE;
            case Value:
                return CREATE_VALUE_FILE;
            case RecordLinear:
                return CREATE_LINEAR_RECORD_FILE;
            case RecordCyclic:
                return CREATE_CYCLIC_RECORD_FILE;
            default:
                return CREATE_TRANSACTION_MAC_FILE;
        }
    }

    /** The settings as CreateFile sends them: the option byte with the EV3 flags, then the type's fields. */
    static byte[] createFileBytes(DESFireEV3File.EV3FileSettings settings) {
        // Each settings class serialises its own fields. Settings that are none of the first three
        // kinds are cast to the transaction MAC settings, and any other subclass fails that cast
        // with a ClassCastException.
        byte[] bytes;
        if (settings instanceof DESFireEV3File.EV3DataFileSettings) {
            bytes = DESFireEV3File.EV3DataFileSettings.toByteArray((DESFireEV3File.EV3DataFileSettings) settings);
        } else if (settings instanceof DESFireEV3File.ValueFileSettings) {
            bytes = DESFireEV3File.ValueFileSettings.toByteArray((DESFireEV3File.ValueFileSettings) settings);
        } else if (settings instanceof DESFireEV3File.RecordFileSettings) {
            bytes = DESFireEV3File.RecordFileSettings.toByteArray((DESFireEV3File.RecordFileSettings) settings);
        } else {
            bytes = DESFireEV3File.EV3TransactionMacFileSettings.toByteArray(
                    (DESFireEV3File.EV3TransactionMacFileSettings) settings);
        }
        // When the helper returns flags, their first byte replaces byte 0, the communication byte,
        // so the EV3 option flags sit in that position. A null return keeps the plain
        // communication byte.
        byte[] flags = DESFireEV3FileSettingsHelper.toByteArray(settings);
        if (flags != null) {
            bytes[0] = flags[0];
        }
        return bytes;
    }

    @Override
    public void createFile(int fileNo, DESFireEV3File.EV3FileSettings settings) {
        createFile(fileNo, null, settings);
    }

    @Override
    public void createFile(int fileNo, byte[] isoFileId, DESFireEV3File.EV3FileSettings settings) {
        // Both checks run before any bytes are built, so nothing is sent without settings or while
        // only the card-level application is selected.
        if (settings == null) {
            throw new UsageException("File settings are null");
        }
        if (mSelectedApplication == 0) {
            throw new UsageException("No application selected");
        }
        // File number followed by isoFileId; the two-argument overload passes null for the ISO ID.
        byte[] header = mUtility.append(new byte[][]{{(byte) fileNo}, isoFileId});
        byte[] settingsBytes = createFileBytes(settings);
        if (settings.type == DESFireEV3File.EV3FileType.TransactionMac) {
            // File number, option byte, access rights and key option go in the header, the key
            // and its version enciphered.
            byte[] all = mUtility.append(header, settingsBytes);
            // With no ISO ID the header is 1 byte. The first 5 bytes (file number, option byte,
            // two access bytes, key option) then go plain, and the remaining 17 (16-byte key and
            // version) are enciphered. A 2-byte ISO ID moves the split to byte 7.
            exchange(CREATE_TRANSACTION_MAC_FILE, Arrays.copyOf(all, header.length + 4),
                    Arrays.copyOfRange(all, header.length + 4, all.length),
                    IDESFireEV1.CommunicationType.Enciphered, IDESFireEV1.CommunicationType.Plain);
            return;
        }
        // Other file types send header and settings together as one header with no data part. The
        // command mode comes from the inherited per-command lookup; createCommandFor runs twice
        // and gives the same code both times.
        exchange(createCommandFor(settings.type), mUtility.append(header, settingsBytes), null,
                getCommandCommunicationMode(createCommandFor(settings.type)), IDESFireEV1.CommunicationType.Plain);
    }

    @Override
    public DESFireEV3File.EV3FileSettings getDESFireEV3FileSettings(int fileNo) {
        // The request goes plain, and the reply is read in the mode getCommandCommunicationMode
        // gives for GetFileSettings. The raw data is then parsed by the EV3 helper.
        byte[] data = exchange(GET_FILE_SETTINGS, new byte[]{(byte) fileNo}, null,
                IDESFireEV1.CommunicationType.Plain, getCommandCommunicationMode(GET_FILE_SETTINGS));
        return DESFireEV3FileSettingsHelper.parse(data);
    }

    @Override
    public void changeDESFireEV3FileSettings(int fileNo, DESFireEV3File.EV3FileSettings settings) {
        if (settings == null) {
            throw new UsageException("File settings are null");
        }
        // The helper builds the bitmap from the settings' byte form and the settings object, and
        // that bitmap is the data sent after the file number.
        byte[] bitMap = DESFireEV3FileSettingsHelper.generateFileSettingBitMapForDESFireEV3(
                DESFireEV3FileSettingsHelper.toByteArray(settings), settings);
        // Enciphered only inside an authenticated session, plain otherwise; the reply is always
        // read plain.
        exchange(CHANGE_FILE_SETTINGS, new byte[]{(byte) fileNo}, bitMap,
                mIsAuthenticated ? IDESFireEV1.CommunicationType.Enciphered : IDESFireEV1.CommunicationType.Plain,
                IDESFireEV1.CommunicationType.Plain);
    }

    /** The production batch number (GetVersion bytes 21 to 25) as hex, which names the fab. */
    @Override
    public String getFABIdentifier() {
        byte[] version = getVersion();
        // A null reply or one shorter than 26 bytes cannot hold bytes 21 to 25, so this throws
        // before copying. copyOfRange(21, 26) then takes exactly five bytes.
        if (version == null || version.length < 26) {
            throw new InvalidResponseLengthException("GetVersion needs 26 bytes");
        }
        return mUtility.dumpBytes(Arrays.copyOfRange(version, 21, 26));
    }

    /**
     * Secure dynamic messaging MAC in AES mode: the session key is the CMAC of SV2 (3C C3 00 01
     * 00 80, UID, read counter, zero padded) under the file's key; the MAC is the CMAC of the
     * data under it, truncated to its odd bytes.
     */
    @Override
    public boolean verifySecureDynamicMessagingMacWithAESMode(byte[] key, byte[] uid, byte[] counter, byte[] data,
                                                              byte[] mac) {
        // data may be null; every other argument is required and checked before any CMAC work.
        if (key == null || uid == null || counter == null || mac == null) {
            throw new UsageException("Argument is null");
        }
        // Prefix, UID and counter are joined, then cut or zero padded to 16 bytes. A 7-byte UID
        // and a 3-byte counter give 6 + 7 + 3 = 16, so nothing is padded; shorter inputs get
        // trailing zeros.
        byte[] sv2 = Arrays.copyOf(mUtility.append(new byte[][]{{0x3C, (byte) 0xC3, 0x00, 0x01, 0x00, (byte) 0x80},
                uid, counter}), 16);
        CmacCalculator cmac = new CmacCalculator();
        // Each key supplier hands the CMAC a fresh copy, here of the caller's key and below of the
        // derived session key.
        final byte[] sessionKey = cmac.computeMac(() -> key.clone(), sv2);
        // A null data argument is MACed as an empty message instead of throwing.
        byte[] full = cmac.computeMac(() -> sessionKey.clone(), data == null ? new byte[0] : data);
        byte[] truncated = new byte[8];
        // Takes bytes 1, 3, 5 up to 15 of the full CMAC, so a 16-byte result gives 8 bytes.
        for (int i = 0; i < 8; i++) {
            truncated[i] = full[2 * i + 1];
        }
        // Arrays.equals also needs mac to be exactly 8 bytes; any other length returns false
        // rather than throwing.
        return Arrays.equals(truncated, mac);
    }

    @Override
    public void deleteApplication(int appId, KeyHandle key, SecretKey secretKey) {
        // Packs the int into 3 bytes with intToBytes, which meets the 3-byte check in the array
        // overload.
        deleteApplication(mUtility.intToBytes(appId, 3), key, secretKey);
    }

    /** DeleteApplication (DA) with the 3-byte AID, MACed in an authenticated session. */
    @Override
    public void deleteApplication(byte[] appId, KeyHandle key, SecretKey secretKey) {
        // A null or wrongly sized AID is rejected locally and never reaches the card.
        if (appId == null || appId.length != 3) {
            throw new UsageException("AID must be 3 bytes");
        }
        // The command goes plain; in an authenticated session the reply is read as MACed,
        // otherwise plain.
        exchange(DELETE_APPLICATION, appId, null, IDESFireEV1.CommunicationType.Plain,
                mIsAuthenticated ? IDESFireEV1.CommunicationType.MACed : IDESFireEV1.CommunicationType.Plain);
    }

    /** GetFileCounters (F6): the SDM read counter of the file, enciphered in a session. */
    @Override
    public byte[] getFileCounters(int fileNo) {
        // Reply read enciphered when authenticated and plain otherwise; the bytes are returned
        // unparsed.
        return exchange(GET_FILE_COUNTERS, new byte[]{(byte) fileNo}, null, IDESFireEV1.CommunicationType.Plain,
                mIsAuthenticated ? IDESFireEV1.CommunicationType.Enciphered : IDESFireEV1.CommunicationType.Plain);
    }

    /** The EV2 proximity check with the EV3 random challenge of 8 bytes. */
    @Override
    public void proximityCheckEV3(KeyHandle key, int keyNo) {
        // A null handle throws here. The handle's bytes become AES key data, and the 8 passed on
        // is the challenge length.
        if (key == null) {
            throw new UsageException("Key is null");
        }
        proximityCheck(toKeyData(key.getKeyBytes()), 8);
    }

    /**
     * AES key diversification (AN10922): CMAC of 01 and the diversification data under the key,
     * padded as CMAC pads.
     */
    @Override
    public KeyHandle getDerivedNXPDAMKey(KeyHandle key, byte[] data) {
        // A null key or null data throws before any CMAC is computed.
        if (key == null || data == null) {
            throw new UsageException("Argument is null");
        }
        final byte[] keyBytes = key.getKeyBytes();
        // The CMAC input is 01 followed by the diversification data, so 4 bytes of data give a
        // 5-byte input. The key bytes are read once and copied for each request.
        final byte[] derived = new CmacCalculator().computeMac(() -> keyBytes.clone(),
                mUtility.append((byte) 0x01, data));
        // The handle returns a fresh copy each time, so a caller changing the returned array
        // leaves the derived key intact.
        return () -> derived.clone();
    }
}
