/*
 * Converts NTAG DNA data-file settings between their byte form and an NTAGXDNAFileSettings object.
 * parse reads a settings response made of type, option byte, access rights and size, followed by
 * optional SDM fields. generateFileSettingBitMapForNTAGXDNA appends the SDM option byte, the
 * access rights and the offsets to a bit map that already holds the base settings. Both walk the
 * same field order, each field present only when option bits or access-right nibbles call for it:
 * UID offset, read counter offset, PICC data offset, MAC input offset, encryption offset and
 * length, MAC offset, read counter limit. Static counters kept in 0..127 are rewritten along the
 * way and shared by every caller.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.ByteUtils;
import runtime.ByteUtilsProvider;
import runtime.InvalidDataException;
import runtime.MethodCache;

public final class NTAGXDNAFileSettingsHelper {
    /**
     * phaseCurrent and phaseNext are written only inside decryptString, and are always reduced
     * modulo 128.
     */
    private static int phaseCurrent = 1;
    /**
     * stateSeed and stateCounter are rewritten by parse and generateFileSettingBitMapForNTAGXDNA,
     * always modulo 128, and several branches test their parity; being static, they carry over
     * between calls and threads.
     */
    private static int stateSeed = 1;
    /**
     * Source characters for decryptString, read at offset plus the current index for each output
     * character.
     */
    private static char[] encodedChars = {};
    /**
     * Passed unchanged to the per-character transform in decryptString.
     */
    private static long keyValue = 1574420214941267064L;
    private static int phaseNext = 0;
    private static int stateCounter = 0;

    /**
     * Appends the SDM options, SDM access rights and the enabled SDM offsets of the given
     * settings to the file setting bit map.
     */
    public static byte[] generateFileSettingBitMapForNTAGXDNA(byte[] fileSettingBitMap, MFPDESFireFile.FileSettings fileSettings) {
        stateCounter = (stateSeed + 49) % 128;
        // The cast requires an NTAGXDNAFileSettings; any other FileSettings subtype throws
        // ClassCastException here.
        NTAGXDNAFileSettings xdnaFileSettings = (NTAGXDNAFileSettings) fileSettings;
        // With SDM disabled nothing is appended and the caller's array is returned as is.
        if (xdnaFileSettings.isSDMEnabled()) {
            int nextSeed = stateSeed + 105;
            stateCounter = nextSeed % 128;
            byte sdmOption;
            // The option byte starts at 0x80 when UID mirroring is on; bit 0 ends up set on every
            // path because of the OR with 1 further down.
            if (nextSeed % 2 != 0) {
                fileSettingBitMap[1] = (byte) (fileSettingBitMap[0] | 0xe);
                if (!xdnaFileSettings.isUIDMirroringEnabled()) {
                    sdmOption = 1;
                } else {
                    sdmOption = -128;
                }
            } else {
                fileSettingBitMap[0] |= 0x40;
                if (!xdnaFileSettings.isUIDMirroringEnabled()) {
                    sdmOption = 0;
                } else {
                    sdmOption = -128;
                }
            }
            if (xdnaFileSettings.isSDMReadCounterEnabled()) {
                int nextSeed2 = stateSeed + 31;
                stateCounter = nextSeed2 % 128;
                sdmOption = (byte) (nextSeed2 % 2 != 0 ? sdmOption | 0xf : sdmOption | 0x40);
            }
            // 0x20 marks the read counter limit, the same bit parse tests to decide whether a
            // limit field follows.
            if (xdnaFileSettings.isSDMReadCounterLimitEnabled()) {
                sdmOption |= 0x20;
            }
            // 0x10 marks encrypted file data. Example: mirroring, limit and encryption with the
            // counter off gives 0x80, then 0xA0, then 0xB0, then 0xB1.
            byte sdmOptionByte = (byte) ((xdnaFileSettings.isSDMEncryptFileDataEnabled() ? (byte) (sdmOption | 0x10) : sdmOption) | 1);
            // The option byte goes straight after the existing bit map, followed by the stored
            // access-right bytes.
            byte[] withSdmOption = ByteUtilsProvider.getInstance().concat(new byte[][]{fileSettingBitMap, {sdmOptionByte}});
            fileSettingBitMap = ByteUtilsProvider.getInstance().concat(new byte[][]{withSdmOption, xdnaFileSettings.getSdmAccessRights()});
            // The shift binds before the mask, so the high nibble of the second access-right byte
            // lands in 0..15; 14 gates the UID and counter offsets and 0 to 4 gates the PICC data
            // offset.
            byte sdmMetaReadAccess = (byte) (xdnaFileSettings.getSdmAccessRights()[1] >> 4 & 0xf);
            if (xdnaFileSettings.isUIDMirroringEnabled()) {
                int seed = stateSeed;
                stateCounter = (seed + 121) % 128;
                if (sdmMetaReadAccess == 14) {
                    seed += 81;
                    stateCounter = seed % 128;
                    // Appends whatever array the settings hold, so its length decides where every
                    // later field lands.
                    fileSettingBitMap = ByteUtilsProvider.getInstance().concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getUidOffset()});
                }
            }
            if (xdnaFileSettings.isSDMReadCounterEnabled() && sdmMetaReadAccess == 14) {
                fileSettingBitMap = ByteUtilsProvider.getInstance()
                        .concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getSdmReadCounterOffset()});
            }
            // Example: access rights {0x00, 0x2F} give meta read access 2, so the PICC data offset
            // is appended, and file read access 15, so no MAC fields follow.
            if (sdmMetaReadAccess >= 0 && sdmMetaReadAccess <= 4) {
                stateSeed = (stateCounter + 93) % 128;
                fileSettingBitMap = ByteUtilsProvider.getInstance().concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getPiccDataOffset()});
            }
            // Low nibble of the same byte; 15 drops the MAC input offset, the encryption fields
            // and the MAC offset.
            byte sdmFileReadAccess = (byte) (xdnaFileSettings.getSdmAccessRights()[1] & 0xf);
            if (sdmFileReadAccess != 15) {
                fileSettingBitMap = ByteUtilsProvider.getInstance()
                        .concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getSdmMacInputOffset()});
            }
            // Encryption offset and length sit between the MAC input offset and the MAC offset,
            // the order parse reads them in.
            if (sdmFileReadAccess != 15 && xdnaFileSettings.isSDMEncryptFileDataEnabled()) {
                stateCounter = (stateSeed + 117) % 128;
                byte[] withEncryptionOffset = ByteUtilsProvider.getInstance()
                        .concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getSdmEncryptionOffset()});
                fileSettingBitMap = ByteUtilsProvider.getInstance()
                        .concat(new byte[][]{withEncryptionOffset, xdnaFileSettings.getSdmEncryptionLength()});
            }
            if (sdmFileReadAccess != 15) {
                int nextSeed3 = stateCounter + 9;
                stateSeed = nextSeed3 % 128;
                if (nextSeed3 % 2 == 0) {
                    ByteUtils byteUtils = ByteUtilsProvider.getInstance();
                    byte[][] parts = new byte[5][];
                    parts[1] = fileSettingBitMap;
                    parts[0] = xdnaFileSettings.getSdmMacOffset();
                    fileSettingBitMap = byteUtils.concat(parts);
                } else {
                    fileSettingBitMap = ByteUtilsProvider.getInstance()
                            .concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getSdmMacOffset()});
                }
            }
            // The read counter limit is appended after every offset.
            if (xdnaFileSettings.isSDMReadCounterLimitEnabled()) {
                fileSettingBitMap = ByteUtilsProvider.getInstance()
                        .concat(new byte[][]{fileSettingBitMap, xdnaFileSettings.getSdmReadCounterLimit()});
            }
        }
        return fileSettingBitMap;
    }

    /**
     * Decodes a string from the encoded char table using reflectively loaded helpers and
     * stores it in the first element of the output array.
     */
    private static void decryptString(int length, int offset, char xorKey, Object[] outputArray) {
        // Any failure, including those from the reflective calls, reaches the outer catch and is
        // rethrown unchecked through rethrow.
        try {
            IndexHolder indexHolder = new IndexHolder();
            // Holds one transformed value per output position until all length positions are
            // filled.
            long[] longArray = new long[length];
            indexHolder.index = 0;
            Throwable failure;
            decode:
            while (true) {
                // Second phase, reached once every position is filled: each long is narrowed to a
                // char and the string is assembled.
                if (indexHolder.index >= length) {
                    char[] intermediateChars = new char[length];
                    indexHolder.index = 0;
                    phaseCurrent = (phaseNext + 91) % 128;
                    while (indexHolder.index < length) {
                        phaseNext = (phaseCurrent + 101) % 128;
                        // The cast keeps only the low 16 bits of each long.
                        intermediateChars[indexHolder.index] = (char) (int) longArray[indexHolder.index];
                        try {
                            Object[] args = {indexHolder, indexHolder};
                            // Reflective methods are looked up once and kept in MethodCache under
                            // fixed keys; this key is shared with the first phase, so whichever
                            // lookup runs first fills it for both.
                            Object method = MethodCache.cache.get(-647404888);
                            if (method == null) {
                                method = ((Class) MethodCache.loadClass((char) (ViewConfiguration.getLongPressTimeout()
                                        >> 16), TextUtils.getOffsetAfter("", 0) + 8, TextUtils.indexOf("", "", 0)))
                                        .getMethod("", Object.class, Object.class);
                                MethodCache.cache.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        phaseNext = (phaseCurrent + 47) % 128;
                    }
                    // The result is stored rather than returned, so callers read element 0 of the
                    // array they passed in.
                    outputArray[0] = new String(intermediateChars);
                    return;
                }
                // First phase, for one position: map the source char through one reflective
                // method, then combine the result with the position, keyValue and xorKey through a
                // second.
                int loopIndex = indexHolder.index;
                char charAt = encodedChars[offset + indexHolder.index];
                long intValue;
                try {
                    Object[] args = {(int) charAt};
                    Object method = MethodCache.cache.get(1970509822);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        char classKey = (char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        int classOffset = TextUtils.lastIndexOf("", '0') + 9;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        method = ((Class) MethodCache.loadClass(classKey, classOffset,
                                pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).getMethod("", int.class);
                        MethodCache.cache.put(1970509822, method);
                    }
                    intValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    failure = e;
                    // Leaves the decode loop with failure set; the code after the loop throws it.
                    break;
                }
                long position = indexHolder.index;
                long seedKey = keyValue;
                long intValue2;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) xorKey;
                    args[2] = seedKey;
                    args[1] = position;
                    args[0] = intValue;
                    Object method = MethodCache.cache.get(1079641898);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass((char) (TextUtils.lastIndexOf("", '0',
                                0, 0) + 1), 7 - ImageFormat.getBitsPerPixel(0),
                                ViewConfiguration.getFadingEdgeLength() >> 16))
                                .getMethod("", long.class, long.class, long.class, int.class);
                        MethodCache.cache.put(1079641898, method);
                    }
                    intValue2 = ((Long) ((Method) method).invoke(null, args)).longValue();
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // Stored at the index captured before the calls, so the slot matches the source
                // character that was read.
                longArray[loopIndex] = intValue2;
                try {
                    Object[] args = {indexHolder, indexHolder};
                    Object method = MethodCache.cache.get(-647404888);
                    if (method == null) {
                        method = ((Class) MethodCache.loadClass((char) (MotionEvent.axisFromString("")
                                + 1), 8 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                -1 - TextUtils.indexOf("", '0', 0))).getMethod("", Object.class, Object.class);
                        MethodCache.cache.put(-647404888, method);
                    }
                    ((Method) method).invoke(null, args);
                    // Back to the top, either to process the next position or to enter the second
                    // phase.
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            // Method.invoke wraps exceptions in InvocationTargetException; throwing the cause
            // surfaces the one raised inside the called method.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns null for any file type other than a data file, and otherwise a settings object whose
     * SDM fields are filled only when the SDM flag is set and data follows the header.
     */
    public static NTAGXDNAFileSettings parse(byte[] settingsData) {
        // Fewer than seven bytes cannot hold type, option, access rights and size, so an
        // InvalidDataException carrying a message from decryptString is thrown.
        if (settingsData == null || settingsData.length < 7) {
            int keyValueIndex = TextUtils.indexOf("", '0', 0, 0);
            int keyXorter = ViewConfiguration.getWindowTouchSlop() >> 8;
            char key = (char) (36163 - ExpandableListView.getPackedPositionGroup(0L));
            Object[] output = new Object[1];
            decryptString(keyValueIndex + 28, keyXorter, key, output);
            String decryptedString = ((String) output[0]).intern();
            throw new InvalidDataException(decryptedString);
        }
        // Only data files are parsed; every other type skips to the end and returns null.
        if (MFPDESFireFile.FileType.get(settingsData[0]) == MFPDESFireFile.FileType.DATA_FILE) {
            int nextSeed = stateSeed + 85;
            stateCounter = nextSeed % 128;
            MFPCard.CommunicationMode communicationModeForFile;
            boolean isNdefEnabled;
            if (nextSeed % 2 != 0) {
                communicationModeForFile = MFPCardHelper.getCommunicationModeForFile(settingsData[1]);
                isNdefEnabled = (settingsData[0] & 0x7a) == 86;
            } else {
                communicationModeForFile = MFPCardHelper.getCommunicationModeForFile(settingsData[1]);
                isNdefEnabled = (settingsData[1] & 0x40) == 64;
            }
            // The two access-right bytes are swapped, so byte 3 supplies the first two keys.
            // Example: bytes 2 and 3 of 0xE0 and 0x12 give keys 1, 2, 14, 0.
            byte[] fileSettingsAccess = {settingsData[3], settingsData[2]};
            // Bytes 4 to 6 hold the file size, converted by ByteUtils.toInt.
            byte[] tempArr = Arrays.copyOfRange(settingsData, 4, 7);
            int fileSize = ByteUtilsProvider.getInstance().toInt(tempArr);
            NTAGXDNAFileSettings fileSettings = new NTAGXDNAFileSettings(communicationModeForFile, (byte) ((fileSettingsAccess[0] >> 4) & 15), (byte) (fileSettingsAccess[0] & 15), (byte) ((fileSettingsAccess[1] >> 4) & 15), (byte) (fileSettingsAccess[1] & 15));
            fileSettings.setFileSize(fileSize);
            fileSettings.setSDMEnabled(isNdefEnabled);
            // Byte 7 is the SDM option; without it only the header fields are set.
            if (isNdefEnabled && settingsData.length > 7) {
                int nextSeed2 = (stateSeed + 93) % 128;
                stateCounter = nextSeed2;
                byte sdmOption = settingsData[7];
                boolean isVCUIDMirroring;
                // Masking with ~0x7f keeps only the sign bit of the sign-extended byte, so the
                // result is -128 exactly when bit 0x80 is set.
                if ((sdmOption & ~0x7f) == -128) {
                    nextSeed2 += 63;
                    stateSeed = nextSeed2 % 128;
                    isVCUIDMirroring = true;
                } else {
                    isVCUIDMirroring = false;
                }
                // Option bits: 0x40 read counter, 0x20 counter limit, 0x10 encrypted file data.
                boolean isReadCounterEnabled = (sdmOption & 64) == 64;
                if ((sdmOption & 32) == 32) {
                    stateCounter = (stateSeed + 9) % 128;
                }
                boolean isReadCounterLimitEnabled = (sdmOption & 32) == 32;
                boolean isEncryptFileData = (sdmOption & 16) == 16;
                fileSettings.setUIDMirroringEnabled(isVCUIDMirroring);
                fileSettings.setSDMReadCounterEnabled(isReadCounterEnabled);
                fileSettings.setSDMReadCounterLimitEnabled(isReadCounterLimitEnabled);
                fileSettings.setSDMEncryptFileDataEnabled(isEncryptFileData);
                // offset tracks the next unread byte; access rights fill bytes 8 and 9, so
                // optional fields start at 10.
                int offset = 10;
                byte[] accessRights = Arrays.copyOfRange(settingsData, 8, 10);
                fileSettings.setSdmAccessRights(accessRights);
                // Both nibbles come from the second access-right byte, the same ones
                // generateFileSettingBitMapForNTAGXDNA tests; 15 in the low nibble skips all MAC
                // fields.
                byte sdmReadOffsetAccess = (byte) ((accessRights[1] >> 4) & 15);
                byte sdmCountAccess = (byte) (accessRights[1] & 15);
                if (isVCUIDMirroring) {
                    int nextSeed3 = stateCounter + 111;
                    stateSeed = nextSeed3 % 128;
                    if (nextSeed3 % 2 == 0 ? sdmReadOffsetAccess == 109 : sdmReadOffsetAccess == 14) {
                        byte[] uidOffset = Arrays.copyOfRange(settingsData, 10, 13);
                        fileSettings.setUidOffset(uidOffset);
                        offset = 13;
                    }
                }
                if (isReadCounterEnabled) {
                    int nextSeed4 = stateSeed + 49;
                    stateCounter = nextSeed4 % 128;
                    if (nextSeed4 % 2 != 0 ? sdmReadOffsetAccess == 51 : sdmReadOffsetAccess == 14) {
                        int counterOffsetEnd = offset + 3;
                        byte[] sdmCounterOffset = Arrays.copyOfRange(settingsData, offset, counterOffsetEnd);
                        fileSettings.setSdmReadCounterOffset(sdmCounterOffset);
                        offset = counterOffsetEnd;
                    }
                }
                // Each field is three bytes; copyOfRange pads with zeros past the end of the
                // array, so a short response gives zero-filled fields unless a start index exceeds
                // the length.
                if (sdmReadOffsetAccess <= 4) {
                    int piccDataOffsetEnd = offset + 3;
                    byte[] fileReadOffset = Arrays.copyOfRange(settingsData, offset, piccDataOffsetEnd);
                    fileSettings.setPiccDataOffset(fileReadOffset);
                    offset = piccDataOffsetEnd;
                }
                if (sdmCountAccess != 15) {
                    stateSeed = (stateCounter + 63) % 128;
                    // Example with encryption on and offset 13: MAC input offset 13..15,
                    // encryption offset 16..18, length 19..21, MAC offset 22..24, leaving offset
                    // at 25.
                    int macInputOffsetEnd = offset + 3;
                    byte[] macInputOffset = Arrays.copyOfRange(settingsData, offset, macInputOffsetEnd);
                    fileSettings.setSdmMacInputOffset(macInputOffset);
                    if (isEncryptFileData) {
                        int encryptionOffsetEnd = offset + 6;
                        byte[] sdmEncryptionOffset = Arrays.copyOfRange(settingsData, macInputOffsetEnd, encryptionOffsetEnd);
                        fileSettings.setSdmEncryptionOffset(sdmEncryptionOffset);
                        // macInputOffsetEnd is reused as the MAC offset's start, now past the six
                        // encryption bytes.
                        macInputOffsetEnd = offset + 9;
                        byte[] sdmEncryptionLength = Arrays.copyOfRange(settingsData, encryptionOffsetEnd, macInputOffsetEnd);
                        fileSettings.setSdmEncryptionLength(sdmEncryptionLength);
                    }
                    offset = macInputOffsetEnd + 3;
                    byte[] macOffset = Arrays.copyOfRange(settingsData, macInputOffsetEnd, offset);
                    fileSettings.setSdmMacOffset(macOffset);
                }
                // The counter limit is read last, so offset is not advanced past it.
                if (isReadCounterLimitEnabled) {
                    byte[] readCntLimit = Arrays.copyOfRange(settingsData, offset, offset + 3);
                    fileSettings.setSdmReadCounterLimit(readCntLimit);
                }
            }
            return fileSettings;
        }
        stateCounter = (stateSeed + 29) % 128;
        return null;
    }

    /** Rethrows the given throwable without having to declare it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable propagates as is; the
        // RuntimeException return type exists only so callers can write throw rethrow(x).
        throw (T) thrown;
    }
}
