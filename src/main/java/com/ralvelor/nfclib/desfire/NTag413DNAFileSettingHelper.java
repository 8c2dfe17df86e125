/*
 * Parses raw file-settings bytes into NTag413DNAFileSettings: byte 0 gives the file type, byte 1
 * the SDM flag and communication mode, bytes 2 and 3 the access keys, and bytes 4 to 6 the size.
 * When SDM is on and more bytes follow, create reads the SDM option and access rights, then walks
 * the optional three-byte offsets. Each populate helper converts one field and stores it on the
 * settings object, and create queries those stored flags to decide which field comes next.
 */
package com.ralvelor.nfclib.desfire;

import java.util.Arrays;

import runtime.ByteUtilsProvider;

class NTag413DNAFileSettingHelper {
    private final byte[] mSettingData;

    NTag413DNAFileSettingHelper(byte[] fileData) {
        this.mSettingData = fileData;
    }

    /**
     * Returns null when the data is null or shorter than seven bytes.
     */
    NTag413DNAFileSettings create() {
        byte[] settingData = this.mSettingData;
        NTag413DNAFileSettings fileSettings = null;
        if (settingData != null) {
            if (settingData.length >= 7) {
                byte[] arr = {this.mSettingData[3], this.mSettingData[2]};
                INTag413DNA.FileType fileType = INTag413DNA.FileType.UNKNOWN;
                boolean isSDMEnabled = false;
                // Any type byte other than 0 leaves the type UNKNOWN.
                if (this.mSettingData[0] == 0) {
                    fileType = INTag413DNA.FileType.StandardData;
                }
                if ((byte) (this.mSettingData[1] & 64) == 64) {
                    isSDMEnabled = true;
                }
                INTag413DNA.CommunicationMode communicationMode = populateCommunicationMode();
                // Example: bytes 2 and 3 of 0x30 and 0xE1 give keys 14, 1, 3, 0, taking byte 3's
                // high nibble first.
                fileSettings = NTag413DNAFileSettings.getInstance(isSDMEnabled, (byte) ((arr[0] & 240) >> 4), (byte) (arr[0] & 15), (byte) ((arr[1] & 240) >> 4), (byte) (arr[1] & 15), communicationMode);
                fileSettings.setFileType(fileType);
                byte[] sizeArr = Arrays.copyOfRange(this.mSettingData, 4, 7);
                fileSettings.setFileSize(ByteUtilsProvider.getInstance().toInt(sizeArr));
                byte[] currentSettingData = this.mSettingData;
                if (currentSettingData.length > 7 && isSDMEnabled) {
                    byte[] sdmOptionsAccess = Arrays.copyOfRange(currentSettingData, 7, 8);
                    populateSDMOption(sdmOptionsAccess[0], fileSettings);
                    byte[] sdmAccessRights = Arrays.copyOfRange(this.mSettingData, 8, 10);
                    populateSDMAccessRights(sdmAccessRights, fileSettings);
                    // Offsets start at byte 10, after the option byte and the two access-right
                    // bytes.
                    byte offsetCount = 10;
                    // Relies on populateSDMOption and populateSDMAccessRights having already
                    // stored these flags.
                    if (fileSettings.isEnableVCUIDMirroring() && fileSettings.isPICCDataMirroringEnable()) {
                        byte[] uidMirror = Arrays.copyOfRange(this.mSettingData, 10, 13);
                        populateUIDOffset(uidMirror, fileSettings);
                        offsetCount = 10 + 3;
                    }
                    byte offsetCount2 = offsetCount;
                    if (fileSettings.isEnableReadNfcCounter() && fileSettings.isPICCDataMirroringEnable()) {
                        byte[] nfcCounterOffset = Arrays.copyOfRange(this.mSettingData, offsetCount2, offsetCount2 + 3);
                        populateNfcCounterOffset(nfcCounterOffset, fileSettings);
                        offsetCount2 += 3;
                    }
                    // 15 means no file read key, so neither MAC field is present; the MAC offset
                    // follows the MAC input offset directly, with no encryption fields in this
                    // layout.
                    if (fileSettings.getEnableSDMFileReadWithKey() != 15) {
                        byte[] macInputOffset = Arrays.copyOfRange(this.mSettingData, offsetCount2, offsetCount2 + 3);
                        populateMacInputOffset(macInputOffset, fileSettings);
                        byte[] macOffset = Arrays.copyOfRange(this.mSettingData, offsetCount2 + 3, offsetCount2 + 6);
                        populateMacOffset(macOffset, fileSettings);
                    }
                }
            }
        }
        return fileSettings;
    }

    private void populateMacOffset(byte[] macOffsetBytes, NTag413DNAFileSettings fileSettings) {
        // Each populate helper narrows the three-byte value to one byte, keeping only its low
        // eight bits as a signed value.
        byte macOffset = (byte) ByteUtilsProvider.getInstance().toInt(macOffsetBytes);
        fileSettings.setMacOffset(macOffset);
    }

    private void populateMacInputOffset(byte[] macInputOffsetBytes, NTag413DNAFileSettings fileSettings) {
        byte macInputOffset = (byte) ByteUtilsProvider.getInstance().toInt(macInputOffsetBytes);
        fileSettings.setMacInputOffset(macInputOffset);
    }

    private void populateNfcCounterOffset(byte[] nfcCounterOffsetBytes, NTag413DNAFileSettings fileSettings) {
        byte nfcCtrOffset = (byte) ByteUtilsProvider.getInstance().toInt(nfcCounterOffsetBytes);
        fileSettings.setNfcCtrOffset(nfcCtrOffset);
    }

    private void populateUIDOffset(byte[] uidMirroringOffsetBytes, NTag413DNAFileSettings fileSettings) {
        byte uidOffset = (byte) ByteUtilsProvider.getInstance().toInt(uidMirroringOffsetBytes);
        fileSettings.setUIDOffset(uidOffset);
    }

    private void populateSDMAccessRights(byte[] sdmAccessRights, NTag413DNAFileSettings fileSettings) {
        byte accessRightsByte = sdmAccessRights[1];
        // PICC data mirroring is set only when the high nibble is exactly 14; the counter key
        // comes from the low nibble of the first byte.
        boolean isEnableUidMirroring = (accessRightsByte & 0xf0) == 224;
        byte fileReadKeyNo = (byte) (accessRightsByte & 0xf);
        byte ctrRetKeyNo = (byte) (sdmAccessRights[0] & 0xf);
        fileSettings.enablePICCDataMirroring(isEnableUidMirroring);
        fileSettings.enableSDMCounterReadWithKey(ctrRetKeyNo);
        fileSettings.enableSDMFileReadWithKey(fileReadKeyNo);
    }

    private void populateSDMOption(byte sdmOptionsAccess, NTag413DNAFileSettings fileSettings) {
        // Only bits 0x80 and 0x40 of the option byte are read here.
        boolean enableVCUID = (sdmOptionsAccess & 0x80) == 128;
        boolean enableNFCCnt = (sdmOptionsAccess & 64) == 64;
        fileSettings.enableVCUIDMirroring(enableVCUID);
        fileSettings.enableReadNfcCounter(enableNFCCnt);
    }

    private INTag413DNA.CommunicationMode populateCommunicationMode() {
        // Low nibble 1 maps to MACed, 3 to FULL, and every other value to Plain.
        byte commBits = (byte) (this.mSettingData[1] & 0xf);
        if (commBits != 1) {
            if (commBits != 3) {
                return INTag413DNA.CommunicationMode.Plain;
            }
            return INTag413DNA.CommunicationMode.FULL;
        }
        return INTag413DNA.CommunicationMode.MACed;
    }
}
