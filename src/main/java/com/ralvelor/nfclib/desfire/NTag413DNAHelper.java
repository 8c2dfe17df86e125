/*
 * Extends DESFireEV2 with NTAG 413 DNA operations. Most of them either go through exchange, which
 * builds a DESFireCommand and DESFireResponse in chosen communication types and returns the
 * response data, or map this library's mode, key and file-ID types onto the inherited DESFireEV2
 * methods. sessionMode reads the inherited authentication flags, so protection only applies after
 * an EV1 or EV2 authentication. The SDM check derives a session key from the PICC data and
 * compares a truncated CMAC locally, without any card traffic.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.interfaces.IKeyData;

import internal.KeyData;
import internal.NdefContent;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.UsageException;
import internal.CmacCalculator;
import internal.CryptoHelper;
import support.RawNdefMessageData;

/**
 * The DESFire EV2 command set as an NTAG 413 DNA speaks it (ISO wrapped): configuration, file
 * settings and counters, the NDEF file of the type 4 tag application and the SDM MAC check.
 */
class NTag413DNAHelper extends DESFireEV2 {
    private static final byte SET_CONFIGURATION = (byte) 0x5C;
    private static final byte GET_FILE_SETTINGS = (byte) 0xF5;
    private static final byte CHANGE_FILE_SETTINGS = (byte) 0x5F;
    private static final byte GET_FILE_COUNTERS = (byte) 0xF6;
    private static final byte[] NDEF_FILE_ID = {(byte) 0xE1, 0x04};

    NTag413DNAHelper(CryptoHelper customModules) {
        super(customModules);
    }

    private IDESFireEV1.CommunicationType sessionMode(IDESFireEV1.CommunicationType inSession) {
        // Either authentication flag counts; with neither set, the requested type is replaced by
        // Plain.
        return mIsAuthenticated || mIsEv2Authenticated ? inSession : IDESFireEV1.CommunicationType.Plain;
    }

    private byte[] exchange(byte command, byte[] header, byte[] data, IDESFireEV1.CommunicationType commandMode,
                            IDESFireEV1.CommunicationType responseMode) {
        DESFireCommand cmd = data == null ? new DESFireCommand(command, header, commandMode, mCmdSet)
                : new DESFireCommand(command, header, data, commandMode, mCmdSet);
        DESFireResponse rsp = new DESFireResponse(responseMode, mCmdSet);
        transceive(cmd, rsp);
        rsp.invalidResponse();
        return rsp.getData();
    }

    static IDESFireEV1.CommunicationType toCommunicationType(INTag413DNA.CommunicationMode mode) {
        // FULL maps to Enciphered, MACed maps to MACed, and any other value, null included, maps
        // to Plain.
        if (mode == INTag413DNA.CommunicationMode.FULL) {
            return IDESFireEV1.CommunicationType.Enciphered;
        }
        return mode == INTag413DNA.CommunicationMode.MACed ? IDESFireEV1.CommunicationType.MACed
                : IDESFireEV1.CommunicationType.Plain;
    }

    /** SetConfiguration (5C) with the option byte, the data enciphered. */
    void setConfiguration(NTAG413DNAConfigurationSettings settings) {
        // The command side is Enciphered even without a session, while the response type follows
        // sessionMode.
        exchange(SET_CONFIGURATION, new byte[]{settings.getOption()}, settings.toByteArray(),
                IDESFireEV1.CommunicationType.Enciphered, sessionMode(IDESFireEV1.CommunicationType.MACed));
    }

    /** The SDM read counter of the file (GetFileCounters, 3 bytes least significant first). */
    int getNFCCounter(int fileNo) {
        // Without a session both sides are plain; with one, the counters come back enciphered.
        byte[] data = exchange(GET_FILE_COUNTERS, new byte[]{(byte) fileNo}, null, IDESFireEV1.CommunicationType.Plain,
                sessionMode(IDESFireEV1.CommunicationType.Enciphered));
        if (data == null || data.length < 3) {
            throw new InvalidResponseLengthException("GetFileCounters needs 3 bytes");
        }
        // Only the first three bytes are converted; any reserved bytes after them are ignored.
        return mUtility.bytesToInt(Arrays.copyOf(data, 3));
    }

    void changeFileSettings(int fileNo, byte[] settings) {
        // Both directions follow sessionMode: enciphered settings and a MACed reply once
        // authenticated, plain otherwise.
        exchange(CHANGE_FILE_SETTINGS, new byte[]{(byte) fileNo}, settings,
                sessionMode(IDESFireEV1.CommunicationType.Enciphered), sessionMode(IDESFireEV1.CommunicationType.MACed));
    }

    NTag413DNAFileSettings getFileSettingsForNtag413DNA(int fileNo) {
        byte[] data = exchange(GET_FILE_SETTINGS, new byte[]{(byte) fileNo}, null, IDESFireEV1.CommunicationType.Plain,
                sessionMode(IDESFireEV1.CommunicationType.MACed));
        return new NTag413DNAFileSettingHelper(data).create();
    }

    void select(byte selectionControl, boolean fciRequired, byte[] id) {
        isoSelectFile(false, selectionControl, fciRequired, id);
    }

    byte[] readData(int fileNo, int offset, int length, INTag413DNA.CommunicationMode mode, int expectedLength) {
        return readData(fileNo, offset, length, toCommunicationType(mode), expectedLength);
    }

    void writeData(int fileNo, int offset, byte[] data, INTag413DNA.CommunicationMode mode) {
        writeData(fileNo, offset, data, toCommunicationType(mode));
    }

    /** The NDEF message of the type 4 tag application: NLEN, then that many bytes of file E104. */
    NdefContent readNDEF() {
        handleIsT4TInISOWrappedMode();
        // The first read takes the two-byte NLEN from file E104, and fewer than two bytes throws.
        byte[] length = isoReadBinary(NDEF_FILE_ID, 0, 2);
        if (length == null || length.length < 2) {
            throw new InvalidResponseLengthException("NDEF length needs 2 bytes");
        }
        // NLEN is big-endian: 00 1A gives 26, so 26 bytes are read starting at offset 2, just
        // after the length field.
        int messageLength = ((length[0] & 0xFF) << 8) | (length[1] & 0xFF);
        // A zero length returns an empty message without a second read.
        byte[] message = messageLength == 0 ? new byte[0] : isoReadBinary(2, messageLength);
        return new RawNdefMessageData(message);
    }

    void writeNDEF(NdefContent ndefContent) {
        handleWriteNDEFMessageInISOWrappedMode(ndefContent.toByteArray(), null, KeyType.AES128);
    }

    void changeKey(int keyNo, internal.KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion) {
        // The keyType argument is not used; the inherited changeKey is always called with AES128.
        changeKey(keyNo, KeyType.AES128, oldKey, newKey, keyVersion);
    }

    byte[] readBinary(byte[] fileId, int offset, int length) {
        return isoReadBinary(fileId, offset, length);
    }

    void updateBinary(byte[] fileId, int offset, byte[] data) {
        isoUpdateBinary(fileId, offset, data);
    }

    private static IKeyData toKeyData(KeyData keyData) {
        // Only the raw key bytes are passed on, so nothing else held by KeyData reaches
        // authentication.
        return DESFireEV3.toKeyData(keyData.getKeyBytes());
    }

    void authenticateEV2First(int keyNo, KeyData keyData, byte[] pcdCapabilities) {
        authenticateEV2First(keyNo, toKeyData(keyData), pcdCapabilities);
    }

    void authenticateEV2NonFirst(int keyNo, KeyData keyData) {
        authenticateEV2NonFirst(keyNo, toKeyData(keyData));
    }

    /**
     * SDM MAC: the session key is the CMAC of SV2 (3C C3 00 01 00 80, the mirrored PICC data
     * UID and read counter, zero padded) under the SDM key; the MAC is the CMAC of the input
     * under it, truncated to its odd bytes.
     */
    boolean verifySecureDynamicMessagingMac(byte[] input, byte[] piccData, byte[] encFileData, byte[] sdmKey,
                                            byte[] mac) {
        if (piccData == null || sdmKey == null || mac == null) {
            throw new UsageException("Argument is null");
        }
        // Example: a 7-byte UID plus a 3-byte counter makes exactly 16 bytes. Shorter PICC data is
        // zero-padded, and longer data is cut to 16.
        byte[] sv2 = Arrays.copyOf(mUtility.append(new byte[]{0x3C, (byte) 0xC3, 0x00, 0x01, 0x00, (byte) 0x80},
                piccData), 16);
        CmacCalculator cmac = new CmacCalculator();
        // The lambdas hand out clones on each call, so the CMAC code gets its own copies of the
        // keys.
        final byte[] sessionKey = cmac.computeMac(() -> sdmKey.clone(), sv2);
        // A null input is MACed as an empty array rather than rejected.
        byte[] full = cmac.computeMac(() -> sessionKey.clone(), input == null ? new byte[0] : input);
        byte[] truncated = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Picks indices 1, 3, and so on up to 15 of the full CMAC.
            truncated[i] = full[2 * i + 1];
        }
        // A mac of any length other than eight never matches.
        return Arrays.equals(truncated, mac);
    }
}
