/*
 * Converts NTAG424DNATTFileSettings to and from the byte layout of a file's settings.
 * generateFileSettingBitMapForNTAG424DNATT appends the SDM block to bytes the caller has already
 * built, and parse reads a full settings response back into an object. Both walk the same order of
 * optional fields: the SDM option byte, two access-right bytes, then three-byte values gated by
 * option bits and by the nibbles of the second access-right byte. A change to one order must be
 * mirrored in the other. decodeString builds the text of the exception parse throws for short
 * input, and sneakyThrow lets it rethrow failures unchecked.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeCursor;

import java.lang.reflect.Method;
import java.util.Arrays;

import util.Helper;
import util.ReflectionCache;
import util.UsageException;

/**
 * Holds only static methods and static fields, so there is no per-instance state.
 */
public class NTAG424DNATTFileSettingsHelper {
    /**
     * Constant inputs XORed into every decoded char at the end of decodeString's loop; nothing in
     * this class writes them.
     */
    private static long decodeLong = 4139961190130886893L;
    private static int decodeInt = -1717065491;
    private static char decodeChar = '\uc20d';

    /**
     * Precondition: settings must be an NTAG424DNATTFileSettings or the cast throws
     * ClassCastException, and when SDM is enabled rawFileSettings needs at least one byte and
     * getSdmAccessRights at least two. With SDM disabled the input array is returned untouched;
     * otherwise a bit is set in the caller's array in place and a new, longer array built by
     * successive concat calls is returned.
     */
    public static byte[] generateFileSettingBitMapForNTAG424DNATT(byte[] rawFileSettings,
                                                                   MFPDESFireFile.FileSettings settings) {
        NTAG424DNATTFileSettings ntag424fileSettings = (NTAG424DNATTFileSettings) settings;


        if (ntag424fileSettings.isSDMEnabled()) {
            // Bit 6 (0x40) is the same SDM flag parse tests in data[1]; it is written into the
            // caller's array itself, before any concat.
            rawFileSettings[0] |= (1 << 6);
            byte SDMOptions = 0;

            // Option bits 7 down to 3 match the masks 0x80, 0x40, 0x20, 0x10 and 0x08 that parse
            // reads from data[7].
            if (ntag424fileSettings.isUIDMirroringEnabled())
                SDMOptions |= (1 << 7);

            if (ntag424fileSettings.isSDMReadCounterEnabled())
                SDMOptions |= (1 << 6);

            if (ntag424fileSettings.isSDMReadCounterLimitEnabled())
                SDMOptions |= (1 << 5);

            if (ntag424fileSettings.isSDMEncryptFileDataEnabled())
                SDMOptions |= (1 << 4);

            if (ntag424fileSettings.isTTStatusEnabled())
                SDMOptions |= (1 << 3);

            // Bit 0 is set unconditionally; parse never inspects it.
            SDMOptions |= 0x1;

            rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings, {SDMOptions}});

            // The access-right bytes are appended whole, while parse always reads exactly two.
            rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                    ntag424fileSettings.getSdmAccessRights()});

            // High nibble of the second access-right byte; the mask removes sign extension from
            // the shift. Example: 0xE1 is -31 as a byte, -31 >> 4 is -2, and & 0x0F gives 0x0E,
            // which enables the UID and read-counter offsets below.
            byte accessCondition = (byte) ((ntag424fileSettings.getSdmAccessRights()[1] >> 4) & (byte) 0x0F);

            if (ntag424fileSettings.isUIDMirroringEnabled()) {
                if (accessCondition == 0x0E) {
                    rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                            ntag424fileSettings.getUidOffset()});
                }
            }

            if (ntag424fileSettings.isSDMReadCounterEnabled()) {
                if (accessCondition == 0x0E) {
                    rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                            ntag424fileSettings.getSdmReadCounterOffset()});
                }
            }

            // Masking keeps the nibble in 0..15, so only values 0 to 4 add the PICC data offset.
            if (accessCondition >= 0 && accessCondition <= 0x04) {
                rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                        ntag424fileSettings.getPiccDataOffset()});
            }

            if (ntag424fileSettings.isTTStatusEnabled()) {
                rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                        ntag424fileSettings.getTtStatusOffset()});
            }

            // The variable is reused for the low nibble of the same byte; 0x0F there suppresses
            // the MAC-related fields. With 0xE1 it is 0x1, so the MAC input offset, the optional
            // encryption offset and length, and the MAC offset are appended in that order.
            accessCondition = (byte) (ntag424fileSettings.getSdmAccessRights()[1] & (byte) 0x0F);

            if (accessCondition != (byte) 0x0F) {
                rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                        ntag424fileSettings.getSdmMacInputOffset()});
            }

            if (accessCondition != (byte) 0x0F) {
                if (ntag424fileSettings.isSDMEncryptFileDataEnabled()) {
                    rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                            ntag424fileSettings.getSdmEncryptionOffset()});
                    rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                            ntag424fileSettings.getSdmEncryptionLength()});
                }
            }

            if (accessCondition != (byte) 0x0F) {
                rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                        ntag424fileSettings.getSdmMacOffset()});
            }

            // The read-counter limit goes last and depends on neither nibble, matching where parse
            // reads it.
            if (ntag424fileSettings.isSDMReadCounterLimitEnabled()) {
                rawFileSettings = Helper.getInstance().concat(new byte[][]{rawFileSettings,
                        ntag424fileSettings.getSdmReadCounterLimit()});
            }
        }
        return rawFileSettings;
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(String stateSource, char keyMask, int stateDelta, String encoded,
                                     String keySource, Object[] out) {
        // Requires non-null stateSource and keySource because their char arrays are dereferenced
        // unguarded, a state of at least three chars for state[2], and a key long enough for the
        // indices used. It works on copies, so the caller's strings are unchanged, and it hands
        // the result back through out[0] because it returns void.
        try {
            char[] keyChars = keySource != null ? keySource.toCharArray() : null;
            char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
            char[] stateChars = stateSource != null ? stateSource.toCharArray() : null;
            DecodeCursor cursor = new DecodeCursor();
            int keyLength = keyChars.length;
            char[] key = new char[keyLength];
            int stateLength = stateChars.length;
            char[] state = new char[stateLength];
            System.arraycopy(keyChars, 0, key, 0, keyLength);
            System.arraycopy(stateChars, 0, state, 0, stateLength);
            // keyMask and stateDelta alter the copied key and state before the loop, so the same
            // source strings give different output for different arguments.
            key[0] ^= keyMask;
            state[2] += (char) stateDelta;
            int encodedLength = encodedChars.length;
            char[] decoded = new char[encodedLength];
            cursor.index = 0;
            while (cursor.index < encodedLength) {
                try {
                    // Each helper method is looked up reflectively once and then kept in
                    // ReflectionCache.cache under a fixed integer key, so later iterations and
                    // calls skip the lookup.
                    Object method = ReflectionCache.cache.get(1571514444);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                View.MeasureSpec.getMode(0) + 8, TextUtils.getOffsetBefore("", 0)))
                                .getMethod("", Object.class);
                        ReflectionCache.cache.put(1571514444, method);
                    }
                    // The two invocations read values from the cursor, and these values serve as
                    // indices into state and key for this step.
                    int first = ((Integer) ((Method) method).invoke(null, new Object[]{cursor})).intValue();

                    method = ReflectionCache.cache.get(1360163531);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                                8 - View.combineMeasuredStates(0, 0), ViewConfiguration.getTapTimeout() >> 16))
                                .getMethod("", Object.class);
                        ReflectionCache.cache.put(1360163531, method);
                    }
                    int second = ((Integer) ((Method) method).invoke(null, new Object[]{cursor})).intValue();

                    char keyChar = key[cursor.index % 4];
                    char stateChar = state[first];
                    method = ReflectionCache.cache.get(-82046290);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                                TextUtils.indexOf("", '0', 0) + 9, KeyEvent.getMaxKeyCode() >> 16))
                                .getMethod("", Object.class, int.class, int.class);
                        ReflectionCache.cache.put(-82046290, method);
                    }
                    ((Method) method).invoke(null, new Object[]{cursor, keyChar * 32718, (int) stateChar});

                    char secondKeyChar = key[second];
                    char firstStateChar = state[first];
                    method = ReflectionCache.cache.get(-2106076675);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) KeyEvent.getDeadChar(0, 0),
                                Color.alpha(0) + 8, Drawable.resolveOpacity(0, 0)))
                                .getMethod("", int.class, int.class);
                        ReflectionCache.cache.put(-2106076675, method);
                    }
                    char newStateChar = (Character) ((Method) method).invoke(null,
                            new Object[]{secondKeyChar * 32718, (int) firstStateChar});

                    // The step feeds back: the key and state entries at index second are
                    // overwritten before the output char is computed, so each decoded char depends
                    // on every earlier step.
                    state[second] = newStateChar;
                    key[second] = cursor.value;
                    int position = cursor.index;
                    char encodedChar = encodedChars[cursor.index];
                    // The output char is key[second] XORed with the input char and with the three
                    // static fields, each first XORed with the same long mask, then truncated to
                    // char.
                    decoded[position] = (char) (int) (key[second] ^ encodedChar
                            ^ (decodeLong ^ 0x397418c499a7a8edL)
                            ^ (int) (decodeInt ^ 0x397418c499a7a8edL)
                            ^ (char) (int) (decodeChar ^ 0x397418c499a7a8edL));
                    cursor.index++;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // Goes through sneakyThrow so checked exceptions escape without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Decode the File Settings
    public static NTAG424DNATTFileSettings parse(byte[] data) {
        // Returns null when data has seven or more bytes but data[0] is not a data file type, and
        // throws UsageException when data is null or shorter. Layout: data[0] is the file type,
        // data[1] the option byte, data[2..3] the access rights, data[4..6] the file size, then
        // the SDM block from data[7].
        NTAG424DNATTFileSettings fileSettings = null;

        if (data != null && data.length >= 7) {
            MFPDESFireFile.FileType type = MFPDESFireFile.FileType.get(data[0]);

            if (type == MFPDESFireFile.FileType.DATA_FILE) {
                // The communication mode is derived from the option byte by MFPCardHelper,
                // separately from the SDM bit tested next.
                MFPCard.CommunicationMode commsMode = MFPCardHelper.getCommunicationModeForFile(data[1]);

                boolean isSDMEnabled = false;
                byte optionByte = data[1];
                if ((optionByte & 0x40) == 0x40) {
                    isSDMEnabled = true;
                }

                byte byte3 = data[3];
                byte byte2 = data[2];
                int fileSize = Helper.getInstance().toInt(Arrays.copyOfRange(data, 4, 7));

                // Each access-right byte is split into two nibbles, byte 3's high and low first
                // and then byte 2's; for example data[3] = 0x3E gives 0x3 and 0xE.
                fileSettings = new NTAG424DNATTFileSettings(commsMode, (byte) ((byte3 >> 4) & 0x0F),
                        (byte) (byte3 & 0x0F), (byte) ((byte2 >> 4) & 0x0F), (byte) (byte2 & 0x0F));

                fileSettings.setFileSize(fileSize);

                fileSettings.setSDMEnabled(isSDMEnabled);

                // Running read position: each optional field is a fixed three bytes and advances
                // it by 3, so fields must be read in the order the generator writes them.
                int dataStartOffset = 7;

                // An SDM-enabled response of exactly seven bytes leaves every SDM field unset.
                if (isSDMEnabled && data.length > 7) {

                    boolean isUIDMirroringEnabled = false;
                    boolean isSDMReadCounterEnabled = false;
                    boolean isSDMReadCounterLimitEnabled = false;
                    boolean isSDMEncryptFileDataEnabled = false;

                    boolean isTTStatusEnabled = false;

                    byte sdmOptions = data[7];

                    if ((sdmOptions & 0x80) == 0x80) {
                        isUIDMirroringEnabled = true;
                    }

                    if ((sdmOptions & 0x40) == 0x40) {
                        isSDMReadCounterEnabled = true;
                    }

                    if ((sdmOptions & 0x20) == 0x20) {
                        isSDMReadCounterLimitEnabled = true;
                    }

                    if ((sdmOptions & 0x10) == 0x10) {
                        isSDMEncryptFileDataEnabled = true;
                    }

                    if ((sdmOptions & 0x08) == 0x08) {
                        isTTStatusEnabled = true;
                    }

                    fileSettings.setUIDMirroringEnabled(isUIDMirroringEnabled);
                    fileSettings.setSDMReadCounterEnabled(isSDMReadCounterEnabled);
                    fileSettings.setSDMReadCounterLimitEnabled(isSDMReadCounterLimitEnabled);
                    fileSettings.setSDMEncryptFileDataEnabled(isSDMEncryptFileDataEnabled);

                    fileSettings.setTTStatusEnabled(isTTStatusEnabled);

                    // Arrays.copyOfRange pads with zero bytes when the range runs past the end of
                    // data, so a truncated response yields zero-filled fields. It throws only when
                    // the start index itself is beyond data.length.
                    byte[] sdmAccessRights = Arrays.copyOfRange(data, 8, 10);
                    fileSettings.setSdmAccessRights(sdmAccessRights);

                    // Skips the option byte and the two access-right bytes, so the position is now
                    // 10.
                    dataStartOffset += 3;

                    byte accessCondition = sdmAccessRights[1];
                    // Example: a second access byte of 0xE1 with UID mirroring and read counter
                    // set reads the UID offset from 10..12 and the read counter offset from
                    // 13..15. No PICC data offset follows because 0xE is above 0x4, and the MAC
                    // input offset comes from 16..18 because the low nibble 0x1 is not 0xF.
                    byte temp = (byte) ((accessCondition >> 4) & (byte) 0x0F);

                    byte accessRight2 = (byte) (accessCondition & 0x0F);

                    if (isUIDMirroringEnabled) {
                        if (temp == 0x0E) {
                            fileSettings.setUidOffset(Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                            dataStartOffset += 3;
                        }
                    }

                    if (isSDMReadCounterEnabled) {
                        if (temp == 0x0E) {
                            fileSettings.setSdmReadCounterOffset(
                                    Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                            dataStartOffset += 3;
                        }
                    }

                    if (temp >= 0 && temp <= 0x04) {
                        fileSettings.setPiccDataOffset(Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                        dataStartOffset += 3;
                    }

                    if (isTTStatusEnabled) {
                        fileSettings
                                .setTtStatusOffset(Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                        dataStartOffset += 3;
                    }

                    // The encryption offset and length are read only inside this branch, just as
                    // the generator writes them only when the low nibble is not 0x0F.
                    if (accessRight2 != 0x0F) {
                        fileSettings.setSdmMacInputOffset(Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                        dataStartOffset += 3;

                        if (isSDMEncryptFileDataEnabled) {
                            fileSettings.setSdmEncryptionOffset(
                                    Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                            dataStartOffset += 3;

                            fileSettings.setSdmEncryptionLength(
                                    Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                            dataStartOffset += 3;
                        }

                        fileSettings.setSdmMacOffset(Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                        dataStartOffset += 3;
                    }



                    // The position is not advanced after the limit, since nothing is read after
                    // it.
                    if (isSDMReadCounterLimitEnabled) {
                        fileSettings.setSdmReadCounterLimit(
                                Arrays.copyOfRange(data, dataStartOffset, dataStartOffset + 3));
                    }
                }
            }
        } else {
            // For null or short input, the exception text is produced at run time by decodeString
            // and interned before UsageException is thrown.
            char keyMask = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 43212);
            int size = View.MeasureSpec.getSize(0);
            Object[] message = new Object[1];
            decodeString("\0\0\0\0", keyMask, 415878752 - size,
                    "",
                    "", message);
            throw new UsageException(((String) message[0]).intern());
        }

        return fileSettings;
    }

    /**
     * Erasure makes the cast to T unchecked, so the original Throwable is thrown as-is even when
     * checked. The method never returns, and its RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
