/*
 * Converts DESFire EV3 file settings between settings objects and their byte form. toByteArray
 * sets flag bits in byte 0 of the base serialization. generateFileSettingBitMapForDESFireEV3
 * appends optional blocks (additional access rights, SDM options and offsets, TMC limit) to a
 * caller's bitmap, and parse turns a settings response back into the matching settings subclass.
 * For SDM-enabled data files, parse walks a running index over optional 3-byte fields whose
 * presence follows the same rules the bitmap builder uses when writing. Log labels, the tag and
 * exception texts are produced at runtime by two private decoders that resolve helper methods
 * reflectively and cache them in ReflectionCache.methods, so initDecoderKeys must run before any
 * decode.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DigraphDecodeState;
import com.codec.state.StreamDecodeState;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.InvalidSettingsException;
import internal.Logger;
import internal.ReflectionCache;
import internal.UnknownFileTypeException;
import internal.Utility;
import internal.UtilityProvider;

/**
 * Holds only static members and state; callers use it through toByteArray,
 * generateFileSettingBitMapForDESFireEV3 and parse.
 */
public final class DESFireEV3FileSettingsHelper {

    /**
     * Key mixed into every value produced by decodeStream; it is assigned only by initDecoderKeys.
     */
    private static long streamKey;
    /**
     * Side length of the square lookup grid used by decodeDigraphs; it is passed through the
     * reflected mapping method before being used in index arithmetic.
     */
    private static char digraphWidth;
    /**
     * Lookup grid read by decodeDigraphs, which maps each entry into a fresh local array so this
     * field itself is never rewritten there.
     */
    private static char[] digraphTable;

    /**
     * Log tag passed to every logger.log call in parse; decoded once while the class initializes.
     */
    private static final String TAG;

    /**
     * Shared Utility used for toInt and concat in several branches; some other branches call
     * UtilityProvider.get() directly instead of reusing it.
     */
    static final Utility mUtility;

    static {
        // Must come first: decodedStream on the next lines reads streamKey, which is only set
        // here.
        initDecoderKeys();
        // Color.argb(0, 0, 0, 0) evaluates to 0, so the seed passed below is the literal constant.
        int argb = Color.argb(0, 0, 0, 0);
        // The decoded tag is interned by decodedStream, so it shares one instance with equal
        // strings.
        TAG = decodedStream("", argb + 32027);
        mUtility = UtilityProvider.get();
    }

    /**
     * Gets the base bytes from EV3FileSettings.toByteArray and then ORs flags into byte 0. The
     * branch is chosen by fileSettings.type: 0x80 marks additional access rights for data, backup,
     * record and value files, 0x40 marks SDM on standard data files only, and 0x20 marks an
     * enabled TMC limit on transaction MAC files. For example, a standard file with SDM and extra
     * rights whose base byte 0 is 0x03 comes out as 0x03 | 0x40 | 0x80 = 0xC3.
     */
    public static byte[] toByteArray(DESFireEV3File.EV3FileSettings fileSettings) {
        // Each branch casts to the subclass that matches the type tag; the cast relies on type
        // agreeing with the object's real class.
        if (fileSettings.type == DESFireEV3File.EV3FileType.DataStandard) {
            DESFireEV3File.StdEV3DataFileSettings stdNew = (DESFireEV3File.StdEV3DataFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            // SDM is checked only for standard data files; the backup branch below never sets
            // 0x40.
            if (stdNew.isSDMEnabled()) {
                bytes[0] |= 0x40;
            }
            // A non-null rights array is what signals extra access rights; an empty array still
            // sets the flag.
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
            return bytes;
        } else if (fileSettings.type == DESFireEV3File.EV3FileType.DataBackup) {
            DESFireEV3File.BackupEV3DataFileSettings stdNew = (DESFireEV3File.BackupEV3DataFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
            return bytes;
        } else if (fileSettings.type == DESFireEV3File.EV3FileType.RecordLinear) {
            DESFireEV3File.LinearRecordFileSettings stdNew = (DESFireEV3File.LinearRecordFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
            return bytes;
        } else if (fileSettings.type == DESFireEV3File.EV3FileType.RecordCyclic) {
            DESFireEV3File.CyclicRecordFileSettings stdNew = (DESFireEV3File.CyclicRecordFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
            return bytes;
        } else if (fileSettings.type == DESFireEV3File.EV3FileType.Value) {
            DESFireEV3File.ValueFileSettings stdNew = (DESFireEV3File.ValueFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bytes[0] |= 0x80;
            }
            return bytes;
        } else if(fileSettings.type == DESFireEV3File.EV3FileType.TransactionMac) {
            DESFireEV3File.EV3TransactionMacFileSettings tXNew = (DESFireEV3File.EV3TransactionMacFileSettings) fileSettings;
            byte[] bytes = DESFireEV3File.EV3FileSettings.toByteArray(fileSettings);
            // Transaction MAC files use bit 0x20 for the TMC limit rather than 0x80 for access
            // rights.
            if(tXNew.isTMCLimitEnabled()) {
                bytes[0] |= 0x20;
            }
            return bytes;

        }else{
            // Any type without a branch yields null, so callers must check the result before
            // sending it.
            return null;
        }
    }

    // Decodes an obfuscated string by applying a per-character key stream.
    private static void decodeStream(String encoded, int seed, Object[] out) {
        // Any failure inside, including the reflective calls, lands in the catch below.
        try {
            // A null input leaves chars null, so reading chars.length below throws, and the catch
            // rethrows it.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            // The state object carries the seed and the running index, and it is shared with the
            // reflected helper methods that read and advance it.
            StreamDecodeState state = new StreamDecodeState();
            state.seed = seed;
            int length = chars.length;
            // One long per input character is collected first; conversion to chars happens in a
            // second pass.
            long[] values = new long[length];
            state.index = 0;
            // The loop body never increments state.index itself; it relies on the reflected
            // advance method to move it forward.
            while (state.index < chars.length) {
                int position = state.index;
                char c = chars[state.index];
                // Reflected methods are cached under fixed integer keys, so each is loaded only on
                // the first miss and reused afterwards.
                Object nextValue = ReflectionCache.methods.get(2139151830);
                if (nextValue == null) {
                    // The class is located through ReflectionCache.loadClass with arguments
                    // computed from platform calls; the result is stored under the same key just
                    // below.
                    nextValue = ((Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0, 0),
                            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 8,
                            ViewConfiguration.getKeyRepeatDelay() >> 16))
                            .getMethod("", int.class, Object.class, Object.class);
                    ReflectionCache.methods.put(2139151830, nextValue);
                }
                // The reflected method turns the current character and state into a long, which is
                // XORed with streamKey and a fixed constant to give the output value.
                long value = ((Long) ((Method) nextValue).invoke(null, (int) c, state, state)).longValue();
                values[position] = value ^ (streamKey ^ 0xe6b3c7dca66c10c9L);
                // The advance method is shared with the second loop under the same cache key, so
                // whichever loop loads it first fills the cache.
                Object advance = ReflectionCache.methods.get(1047182000);
                if (advance == null) {
                    char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    int classLength = 8 - View.MeasureSpec.getMode(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    advance = ((Class) ReflectionCache.loadClass(classKey, classLength,
                            complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                            .getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(1047182000, advance);
                }
                ((Method) advance).invoke(null, state, state);
            }
            // The result has the same length as the input; each collected long is narrowed to its
            // low 16 bits.
            char[] result = new char[length];
            // The index is reset because the first loop left it at the end of the input.
            state.index = 0;
            while (state.index < chars.length) {
                result[state.index] = (char) (int) values[state.index];
                Object advance = ReflectionCache.methods.get(1047182000);
                if (advance == null) {
                    // This lookup passes different loadClass arguments, but it runs only if the
                    // cache is still empty under key 1047182000.
                    advance = ((Class) ReflectionCache.loadClass((char) (KeyEvent.getMaxKeyCode() >> 16),
                            Color.argb(0, 0, 0, 0) + 8, ViewConfiguration.getJumpTapTimeout() >> 16))
                            .getMethod("", Object.class, Object.class);
                    ReflectionCache.methods.put(1047182000, advance);
                }
                ((Method) advance).invoke(null, state, state);
            }
            // The string is returned through out[0] because the method itself is void.
            out[0] = new String(result);
        } catch (Throwable e) {
            // Reflective calls wrap exceptions, so the cause is rethrown when present to surface
            // the original failure.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Wraps decodeStream with a one-element holder and returns the decoded text.
     */
    private static String decodedStream(String encoded, int seed) {
        Object[] out = new Object[1];
        decodeStream(encoded, seed, out);
        // Interning makes repeated decodes of the same text share one String instance.
        return ((String) out[0]).intern();
    }

    /**
     * Extends a settings bitmap with the optional blocks for the file type. For data, backup,
     * record and value files with extra rights, it sets 0x80 and appends the rights count byte and
     * the rights bytes. A standard file with SDM also gets the 0x40 flag, an options byte, two SDM
     * access-right bytes and then offsets chosen from those bytes. A transaction MAC file with a
     * limit gets the limit bytes. The append order must match what parse reads back.
     */
    public static byte[] generateFileSettingBitMapForDESFireEV3(byte[] aBitMap, DESFireEV3File.EV3FileSettings fileSettings) {
        // bitMap starts as the caller's array, so the |= on byte 0 below changes aBitMap in place
        // before any concat replaces the reference.
        byte[] bitMap = aBitMap;

        DESFireEV3File.EV3FileType evFileType = fileSettings.getType();

        if (evFileType == DESFireEV3File.EV3FileType.DataStandard) {
            DESFireEV3File.StdEV3DataFileSettings stdNew = (DESFireEV3File.StdEV3DataFileSettings) fileSettings;

            // Extra rights are written as the count from getNumberOfAdditionalAccessConditions
            // followed by the rights array itself.
            if (stdNew.getNumberOfAdditionalAccessRights() != null) {
                bitMap[0] |= 0x80;
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, new byte[]{stdNew.getNumberOfAdditionalAccessConditions()}, stdNew.getNumberOfAdditionalAccessRights()});
            }
            // SDM data is appended after the extra rights, so a file with both carries the rights
            // block first.
            if (stdNew.isSDMEnabled()) {
                bitMap[0] |= 0x40;
                // Options byte bits follow the same meanings parse reads from byte 7: 0x80 UID
                // mirroring, 0x40 read counter, 0x20 read counter limit, 0x10 encrypted file data.
                byte fileOption = (byte)(0x00);
                //Set the different bit maps
                if(stdNew.isUIDMirroringEnabled()){
                    fileOption |= 0x80;
                }
                if(stdNew.isSDMReadCounterEnabled()){
                    fileOption |= 0x40;
                }
                if(stdNew.isSDMReadCounterLimitEnabled()){
                    fileOption |= 0x20;
                }
                // Bit 0x01 is set for every SDM file whatever the other options are; for example,
                // UID mirroring plus read counter gives 0x80 | 0x40 | 0x01 = 0xC1.
                fileOption |= 0x01;

                if(stdNew.isSDMEncryptFileDataEnabled()){
                    fileOption |= 0x10;
                }
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, new byte[]{fileOption}});
                // getSdmAccessRights must hold at least two bytes, since index 1 is read on the
                // next line.
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmAccessRights()});

                // The meta-read right is the high nibble of the second access byte. For example,
                // 0xE3 as a signed byte is shifted to -2, and masking gives 0x0E.
                byte sdmMetaReadAccess = (byte)((stdNew.getSdmAccessRights()[1] >> 4) & 0x0F);

                //Based on OF BitMap
                if(stdNew.isUIDMirroringEnabled()){
                    // UID and read counter offsets are written only when the meta-read nibble is
                    // exactly 0x0E.
                    if(sdmMetaReadAccess == 0x0E) {
                        bitMap  = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getUidOffset()});
                    }
                }
                if(stdNew.isSDMReadCounterEnabled()){
                    if(sdmMetaReadAccess == 0x0E) {
                        bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmReadCounterOffset()});
                    }
                }
                // The nibble is masked to 0..15, so only the upper bound really filters here:
                // values 0x00 to 0x04 add the PICC data offset.
                if((sdmMetaReadAccess >= 0x00) && (sdmMetaReadAccess <=0x04)) {
                        bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getPiccDataOffset()});
                }
                // The low nibble is the file-read right; the value 0x0F leaves out the MAC input,
                // encryption and MAC offsets.
                byte sdmFileReadAccess = (byte)(stdNew.getSdmAccessRights()[1] & 0x0F);

                if(sdmFileReadAccess != 0x0F) {
                    bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmMacInputOffset()});
                }

                // Encryption offset and length go between the MAC input offset and the MAC offset,
                // matching the read order in parse.
                if(sdmFileReadAccess != 0x0F) {
                    if(stdNew.isSDMEncryptFileDataEnabled()){
                        bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmEncryptionOffset()});
                        bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmEncryptionLength()});
                    }
                }

                if(sdmFileReadAccess != 0x0F) {
                    bitMap  = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmMacOffset()});
                }
                // The read counter limit is always last, after every offset.
                if(stdNew.isSDMReadCounterLimitEnabled()){
                    bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, stdNew.getSdmReadCounterLimit()});
                }
            }

        } else if (evFileType == DESFireEV3File.EV3FileType.DataBackup) {
            DESFireEV3File.BackupEV3DataFileSettings backNew = (DESFireEV3File.BackupEV3DataFileSettings) fileSettings;

            if (backNew.getNumberOfAdditionalAccessRights() != null) {
                bitMap[0]|=0x80;
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, new byte[]{backNew.getNumberOfAdditionalAccessConditions()}, backNew.getNumberOfAdditionalAccessRights()});
            }

        } else if (evFileType == DESFireEV3File.EV3FileType.RecordLinear || evFileType == DESFireEV3File.EV3FileType.RecordCyclic) {
            // Linear and cyclic record files share the RecordFileSettings base, so one cast covers
            // both.
            DESFireEV3File.RecordFileSettings recNew = (DESFireEV3File.RecordFileSettings) fileSettings;

            if (recNew.getNumberOfAdditionalAccessRights() != null) {
                bitMap[0]|=0x80;
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, new byte[]{recNew.getNumberOfAdditionalAccessConditions()}, recNew.getNumberOfAdditionalAccessRights()});
            }

        } else if (evFileType == DESFireEV3File.EV3FileType.Value) {
            DESFireEV3File.ValueFileSettings valueNew = (DESFireEV3File.ValueFileSettings) fileSettings;

            if (valueNew.getNumberOfAdditionalAccessRights() != null) {
                bitMap[0]|=0x80;
                bitMap = UtilityProvider.get().concat(new byte[][]{bitMap, new byte[]{valueNew.getNumberOfAdditionalAccessConditions()}, valueNew.getNumberOfAdditionalAccessRights()});
            }

        } else if(evFileType == DESFireEV3File.EV3FileType.TransactionMac){
            DESFireEV3File.EV3TransactionMacFileSettings tMacNew = (DESFireEV3File.EV3TransactionMacFileSettings)fileSettings;
            // Only the limit bytes are appended here; the 0x20 flag in byte 0 comes from
            // toByteArray, not from this method.
            if(tMacNew.isTMCLimitEnabled()){
                bitMap = mUtility.concat(new byte[][]{bitMap, tMacNew.getTmcLimit()});
            }
        }

        // The result is a new array if anything was appended, otherwise the caller's original
        // array.
        return bitMap;
    }

    // Decodes an obfuscated string by substituting character pairs through a lookup table.
    private static void decodeDigraphs(byte offset, int length, String encoded, Object[] out) {
        // Any failure, including a reflective one, goes to the catch that rethrows its cause.
        try {
            // As in decodeStream, a null input leaves chars null, so the first character access
            // throws.
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            DigraphDecodeState state = new DigraphDecodeState();
            // Working on a local copy keeps digraphTable unchanged; the mapped array replaces only
            // the local reference.
            char[] table = digraphTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mappedTable = new char[tableLength];
                // Every grid entry passes through the reflected one-argument mapping method before
                // any lookup.
                for (int i = 0; i < tableLength; i++) {
                    Object mapChar = ReflectionCache.methods.get(1970897105);
                    if (mapChar == null) {
                        mapChar = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                (byte) KeyEvent.getModifierMetaStateMask() + 9,
                                TextUtils.getOffsetAfter("", 0))).getMethod("", int.class);
                        ReflectionCache.methods.put(1970897105, mapChar);
                    }
                    mappedTable[i] = (Character) ((Method) mapChar).invoke(null, (int) table[i]);
                }
                table = mappedTable;
            }
            // The same cached mapping method, under key 1970897105, is reused to map digraphWidth.
            Object mapChar = ReflectionCache.methods.get(1970897105);
            if (mapChar == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // These loadClass arguments differ from the ones in the loop, but they are used
                // only if the cache is still empty for this key.
                mapChar = ((Class) ReflectionCache.loadClass((char) (-1 - Long.compare(packedPositionForChild, 0L)),
                        8 - (android.os.Process.myPid() >> 22), ViewConfiguration.getKeyRepeatDelay() >> 16))
                        .getMethod("", int.class);
                ReflectionCache.methods.put(1970897105, mapChar);
            }
            char width = (Character) ((Method) mapChar).invoke(null, (int) digraphWidth);
            // The output length comes from the length argument, not from the input string, and
            // characters are read up to that count.
            char[] result = new char[length];
            int pairLength;
            // An odd length leaves one trailing character, which is shifted down by offset on its
            // own. For example, length 5 gives pairLength 4 and result[4] = chars[4] - offset.
            if (length % 2 != 0) {
                pairLength = length - 1;
                result[pairLength] = (char) (chars[pairLength] - offset);
            } else {
                pairLength = length;
            }
            // Characters are decoded two at a time; with pairLength 0 the pair loop is skipped.
            if (pairLength > 1) {
                state.index = 0;
                while (state.index < pairLength) {
                    state.first = chars[state.index];
                    state.second = chars[state.index + 1];
                    // Equal characters in a pair are not looked up; each is simply reduced by
                    // offset.
                    if (state.first == state.second) {
                        result[state.index] = (char) (state.first - offset);
                        result[state.index + 1] = (char) (state.second - offset);
                    } else {
                        // The row and column fields read below are not set earlier in this method,
                        // so they come from this reflected call.
                        Object locate = ReflectionCache.methods.get(1553005573);
                        if (locate == null) {
                            char classKey = (char) KeyEvent.keyCodeFromString("");
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            locate = ((Class) ReflectionCache.loadClass(classKey,
                                    Long.compare(packedPositionForChild, 0L) + 9,
                                    -1 - android.os.Process.getGidForName("")))
                                    .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                            ReflectionCache.methods.put(1553005573, locate);
                        }
                        // The returned value is compared with state.col2 to choose among the three
                        // substitution rules below.
                        int column = ((Integer) ((Method) locate).invoke(null, state, state, (int) width,
                                state, state, (int) width, state, state, (int) width, state, state, (int) width,
                                state)).intValue();
                        // When the returned value matches col2, a second reflected method supplies
                        // the first output's grid index, and the second output comes from row2 and
                        // col2 read after that call.
                        if (column == state.col2) {
                            Object shift = ReflectionCache.methods.get(-1703976148);
                            if (shift == null) {
                                char classKey = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                                int classLength = TextUtils.indexOf("", '0', 0) + 9;
                                float minVolume = AudioTrack.getMinVolume();
                                shift = ((Class) ReflectionCache.loadClass(classKey, classLength,
                                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                        .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                ReflectionCache.methods.put(-1703976148, shift);
                            }
                            int shiftedIndex = ((Integer) ((Method) shift).invoke(null, state, state, (int) width,
                                    (int) width, state, state, (int) width, (int) width, state, (int) width,
                                    state)).intValue();
                            int row2 = state.row2;
                            int col2 = state.col2;
                            // Grid positions are flattened as row * width + col.
                            result[state.index] = table[shiftedIndex];
                            result[state.index + 1] = table[row2 * width + col2];
                        } else if (state.row1 == state.row2) {
                            state.col1 = (state.col1 + width - 1) % width;
                            state.col2 = (state.col2 + width - 1) % width;
                            int row1 = state.row1;
                            int col1 = state.col1;
                            int row2 = state.row2;
                            int col2 = state.col2;
                            result[state.index] = table[row1 * width + col1];
                            result[state.index + 1] = table[row2 * width + col2];
                        } else {
                            int row1 = state.row1;
                            int col2 = state.col2;
                            int row2 = state.row2;
                            int col1 = state.col1;
                            result[state.index] = table[row1 * width + col2];
                            result[state.index + 1] = table[row2 * width + col1];
                        }
                    }
                    // Advancing by two keeps the loop on pair boundaries, since pairLength is
                    // always even.
                    state.index += 2;
                }
            }
            // The XOR is applied to every output character, including the odd trailing one set
            // before the pair loop.
            for (int i = 0; i < length; i++) {
                result[i] ^= 0x359a;
            }
            // The decoded text is returned through out[0] because the method is void.
            out[0] = new String(result);
        } catch (Throwable e) {
            // Unwrapping the cause surfaces the exception thrown inside the reflected helper
            // instead of its reflective wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Wraps decodeDigraphs and interns the result, like decodedStream does for the other decoder.
     */
    private static String decodedDigraphs(byte offset, int length, String encoded) {
        Object[] out = new Object[1];
        decodeDigraphs(offset, length, encoded, out);
        return ((String) out[0]).intern();
    }

    /**
     * Reads the file type from byte 0 and builds the matching settings object; the branches are
     * tried in order data/backup, linear record, cyclic record, value, transaction MAC. Every
     * branch takes the access nibbles from bytes 2 and 3 and reads the communication mode from
     * byte 1. Types with no branch throw UnknownFileTypeException. The record and value branches
     * also write a summary of the parsed fields to the logger.
     */
    public static DESFireEV3File.EV3FileSettings parse(byte[] aFileSettings) {

        // Only a six-byte minimum is checked; later Arrays.copyOfRange calls pad with zeros when
        // their end passes the array, and throw when their start does.
        if (aFileSettings == null || aFileSettings.length < 6) {
            // TextUtils.lastIndexOf on an empty string returns -1, so the seed is the literal
            // minus one.
            int lastIndexOf = TextUtils.lastIndexOf("", '0');
            throw new InvalidSettingsException(decodedStream("", lastIndexOf + 37890));
        }

        // Standard and backup data files share one parsing path and differ only in the class that
        // is built.
        boolean isStdFile = (DESFireEV3File.EV3FileType.get(aFileSettings[0]) == DESFireEV3File.EV3FileType.DataStandard) ? true : false;
        boolean isBackupDataFile = (DESFireEV3File.EV3FileType.get(aFileSettings[0]) == DESFireEV3File.EV3FileType.DataBackup) ? true : false;

        if (isStdFile || isBackupDataFile) {

            // The data-file path maps byte 1 through DESFireUtil, while the other branches use
            // CommunicationType.get directly.
            IDESFireEV1.CommunicationType comSettings = DESFireUtil.getCommunicationModeForFile(aFileSettings[1]);
            // Bit 0x40 of byte 1 is the same SDM flag that toByteArray sets.
            boolean isSDMEnabled= ((aFileSettings[1] & 0x40) == 0x40) ? true : false;
            // Byte 3 holds read (high nibble) and read/write (low nibble); byte 2 holds change
            // (high) and write (low). For example, byte 2 = 0x12 and byte 3 = 0x34 give change 1,
            // write 2, read 3 and read/write 4.
            byte readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
            byte readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
            byte changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
            byte writeAccess = (byte) (aFileSettings[2] & 0x0f);
            // File size is the three bytes at indexes 4 to 6; Utility.toInt decides their byte
            // order.
            byte[] bufferBytes = Arrays.copyOfRange(aFileSettings, 4, 7);
            int fileSize = UtilityProvider.get().toInt(bufferBytes);

            DESFireEV3File.EV3DataFileSettings fileSettings;
            // Bit 7 of the file option indicates that additional access rights information is present.
            if ((aFileSettings[1] & 0x80) == 0x80) {
                // For data files the extra access rights block is read from offset 8.
                DESFireEV2.AdditionalAccessRightsInfo accessRightsInfo = DESFireEV2.retrieveAdditionalAccessRightsInfo(aFileSettings, 8);
                byte noOfAdditionalAccessRights;

                noOfAdditionalAccessRights = accessRightsInfo.numberOfAdditionalAccessRights;
                byte[] additionalAccessRights = accessRightsInfo.additionalAccessRights;
                fileSettings = (isStdFile) ? new DESFireEV3File.StdEV3DataFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, fileSize, noOfAdditionalAccessRights, additionalAccessRights) : new DESFireEV3File.BackupEV3DataFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, fileSize, noOfAdditionalAccessRights, additionalAccessRights);
            } else {
                fileSettings = (isStdFile) ? new DESFireEV3File.StdEV3DataFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, fileSize) : new DESFireEV3File.BackupEV3DataFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, fileSize);
            }

            // The SDM flag is stored even when the options block below is skipped because the
            // array is too short.
            fileSettings.setSDMEnabled(isSDMEnabled);
            //SDM is enabled. Please check the SDMOptions
            if(isSDMEnabled && (aFileSettings.length > 7))
            {
                boolean isUIDMirroringEnabled,isSDMReadCounterEnabled, isSDMReadCounterLimitEnabled, isSDMEncryptFileDataEnabled;
                byte[] sdmAccessRights,
                //UID Offset
                uidOffset,
                //SDMReadCounter Offset
                sdmReadCounterOffset,
                //Picc Data Offset
                piccDataOffset,
                //SDMMAC Input Offset
                sdmMacInputOffset,
                //SDMENC offset
                sdmEncryptionOffset,
                //SDMENC length
                sdmEncryptionLength,
                //SDM Mac offset
                sdmMacOffset,
                //SDMReadCounterLimit
                sdmReadCounterLimit;
                byte sdmMetaReadAccess,sdmFileReadAccess;

                int bufferIndex;
                // Bit meanings match the options byte written by
                // generateFileSettingBitMapForDESFireEV3.
                isUIDMirroringEnabled = (aFileSettings[7] & 0x80) == 0x80;
                isSDMReadCounterEnabled = (aFileSettings[7] & 0x40) == 0x40;
                isSDMReadCounterLimitEnabled = (aFileSettings[7] & 0x20) == 0x20;
                isSDMEncryptFileDataEnabled = (aFileSettings[7] & 0x10) == 0x10;

                //Set the UID Mirroring bit
                fileSettings.setUIDMirroringEnabled(isUIDMirroringEnabled);
                //Set the SDM Read counter enabled bit
                fileSettings.setSDMReadCounterEnabled(isSDMReadCounterEnabled);
                //Set the SDM Read Counter Limit
                fileSettings.setSDMReadCounterLimitEnabled(isSDMReadCounterLimitEnabled);
                //Set the SDM encrypt file data bit
                fileSettings.setSDMEncryptFileDataEnabled(isSDMEncryptFileDataEnabled);

                //Copy the subsequent bytes for SDMOptions
                bufferIndex = 8;
                //Get the SDM Access Rights
                sdmAccessRights = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex+=(2));
                fileSettings.setSdmAccessRights(sdmAccessRights);
                // The nibbles are derived exactly as in the bitmap builder, so parse and build
                // agree on which fields are present.
                sdmMetaReadAccess = (byte)((sdmAccessRights[1] >> 4) & 0x0F);

                sdmFileReadAccess = (byte)(sdmAccessRights[1] & 0x0F);
                //Based on OF Byte, decide the field present
                if(isUIDMirroringEnabled && (sdmMetaReadAccess == 0x0E)) {
                    // Java evaluates the start argument before the compound assignment, so each
                    // copy takes the three bytes at bufferIndex and leaves bufferIndex just past
                    // them; from 10 it copies indexes 10 to 12 and moves to 13.
                    uidOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex+=(3));
                    fileSettings.setUidOffset(uidOffset);
                }
                if(isSDMReadCounterEnabled && (sdmMetaReadAccess == 0x0E)) {
                    sdmReadCounterOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex+=(3));
                    fileSettings.setSdmReadCounterOffset(sdmReadCounterOffset);
                }
                // As in the builder, the masked nibble is never below zero, so only values 0 to 4
                // add the PICC data offset.
                if((sdmMetaReadAccess >=0x00) && (sdmMetaReadAccess <= 0x04)) {
                    piccDataOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex += (3));
                    fileSettings.setPiccDataOffset(piccDataOffset);
                }

                // Example trace: options 0xC1 with a second access byte of 0xE0 gives meta 0x0E
                // and file 0x00. That reads UID 10-12, counter 13-15, MAC input 16-18 and MAC
                // offset 19-21, with no encryption fields since 0x10 is clear.
                if(sdmFileReadAccess != 0x0F){
                    sdmMacInputOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex+=(3));
                    fileSettings.setSdmMacInputOffset(sdmMacInputOffset);
                    if (isSDMEncryptFileDataEnabled) {
                        sdmEncryptionOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex += (3));
                        fileSettings.setSdmEncryptionOffset(sdmEncryptionOffset);
                        sdmEncryptionLength = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex += (3));
                        fileSettings.setSdmEncryptionLength(sdmEncryptionLength);
                    }
                    sdmMacOffset = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex+=(3));
                    fileSettings.setSdmMacOffset(sdmMacOffset);
                }

                // The read counter limit is read last, matching the order in which the builder
                // appends it.
                if(isSDMReadCounterLimitEnabled) {
                    sdmReadCounterLimit = Arrays.copyOfRange(aFileSettings, bufferIndex, bufferIndex += (3));
                    fileSettings.setSdmReadCounterLimit(sdmReadCounterLimit);
                }
            }
            return fileSettings;
        }

        // From here on the type is looked up through DESFireFile.FileType rather than EV3FileType.
        boolean isLinearRecordFile = (DESFireFile.FileType.get(aFileSettings[0]) == DESFireFile.FileType.RecordLinear) ? true : false;

        if (isLinearRecordFile) {

            IDESFireEV1.CommunicationType comSettings = IDESFireEV1.CommunicationType.get(aFileSettings[1]);
            byte readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
            byte readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
            byte changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
            byte writeAccess = (byte) (aFileSettings[2] & 0x0f);
            // Record files use three 3-byte fields: record size at 4-6, maximum records at 7-9 and
            // current records at 10-12.
            byte[] bufferBytes = Arrays.copyOfRange(aFileSettings, 4, 7);
            int recordSize = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 7, 10);
            int maxNumberOfRecords = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 10, 13);
            int currentNumberOfRecords = mUtility.toInt(bufferBytes);

            DESFireEV3File.LinearRecordFileSettings recFileSettings;
            // Bit 7 of the file option indicates that additional access rights information is present.
            if ((aFileSettings[1] & 0x80) == 0x80) {
                // For record files the extra access rights start at offset 14.
                DESFireEV2.AdditionalAccessRightsInfo accessRightsInfo = DESFireEV2.retrieveAdditionalAccessRightsInfo(aFileSettings, 14);
                byte noOfAdditionalAccessRights;

                noOfAdditionalAccessRights = accessRightsInfo.numberOfAdditionalAccessRights;
                byte[] additionalAccessRights = accessRightsInfo.additionalAccessRights;
                recFileSettings = new DESFireEV3File.LinearRecordFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, noOfAdditionalAccessRights, additionalAccessRights);
            } else {
                recFileSettings = new DESFireEV3File.LinearRecordFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords);
            }

            // The logger is taken from the shared DESFireCommand.modulesObj, so parsing needs that
            // object to be set up.
            Logger logger = DESFireCommand.modulesObj.logger;
            // Each label is decoded at call time from arguments computed by platform calls and
            // interleaved with the parsed field values.
            StringBuilder message = new StringBuilder()
                    .append(decodedDigraphs((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 106), TextUtils.getCapsMode("", 0, 0) + 62, "")).append(recFileSettings.maxNumberOfRecords)
                    .append(decodedStream("", Color.red(0) + 26729)).append(recFileSettings.recordSize)
                    .append(decodedStream("", 49223 - KeyEvent.keyCodeFromString(""))).append(recFileSettings.currentNumberOfRecords)
                    .append(decodedStream("", 46806 - TextUtils.lastIndexOf("", '0', 0, 0))).append(recFileSettings.changeAccess)
                    .append(decodedStream("", Long.compare(SystemClock.elapsedRealtime(), 0L) + 47292)).append(recFileSettings.readAccess)
                    .append(decodedDigraphs((byte) (13 - KeyEvent.keyCodeFromString("")), (KeyEvent.getMaxKeyCode() >> 16) + 31, "")).append(recFileSettings.readWriteAccess)
                    .append(decodedDigraphs((byte) (111 - Long.compare(SystemClock.uptimeMillis(), 0L)), TextUtils.indexOf("", "", 0, 0) + 29, "")).append(recFileSettings.writeAccess)
                    .append(decodedDigraphs((byte) (34 - TextUtils.getCapsMode("", 0, 0)), 29 - (ViewConfiguration.getEdgeSlop() >> 16), "")).append(recFileSettings.comSettings.name());
            // The message goes to the sink target under the class TAG.
            logger.log(Logger.Target.sink, TAG, message.toString());
            return recFileSettings;
        }

        boolean isCyclicRecordFile = (DESFireFile.FileType.get(aFileSettings[0]) == DESFireFile.FileType.RecordCyclic) ? true : false;

        if (isCyclicRecordFile) {

            // The cyclic branch repeats the linear layout field for field and differs only in the
            // class it builds.
            IDESFireEV1.CommunicationType comSettings = IDESFireEV1.CommunicationType.get(aFileSettings[1]);
            byte readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
            byte readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
            byte changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
            byte writeAccess = (byte) (aFileSettings[2] & 0x0f);
            byte[] bufferBytes = Arrays.copyOfRange(aFileSettings, 4, 7);
            int recordSize = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 7, 10);
            int maxNumberOfRecords = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 10, 13);
            int currentNumberOfRecords = mUtility.toInt(bufferBytes);

            DESFireEV3File.CyclicRecordFileSettings recFileSettings;
            // Bit 7 of the file option indicates that additional access rights information is present.
            if ((aFileSettings[1] & 0x80) == 0x80) {
                // Extra rights for cyclic files also start at offset 14.
                DESFireEV2.AdditionalAccessRightsInfo accessRightsInfo = DESFireEV2.retrieveAdditionalAccessRightsInfo(aFileSettings, 14);
                byte noOfAdditionalAccessRights;

                noOfAdditionalAccessRights = accessRightsInfo.numberOfAdditionalAccessRights;
                byte[] additionalAccessRights = accessRightsInfo.additionalAccessRights;
                recFileSettings = new DESFireEV3File.CyclicRecordFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords, noOfAdditionalAccessRights, additionalAccessRights);
            } else {
                recFileSettings = new DESFireEV3File.CyclicRecordFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, recordSize, maxNumberOfRecords, currentNumberOfRecords);
            }

            Logger logger = DESFireCommand.modulesObj.logger;
            float minVolume = AudioTrack.getMinVolume();
            // Labels are decoded the same way as in the linear branch, with their own arguments.
            StringBuilder message = new StringBuilder()
                    .append(decodedStream("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27449)).append(recFileSettings.maxNumberOfRecords)
                    .append(decodedStream("", 46601 - View.MeasureSpec.getSize(0))).append(recFileSettings.recordSize)
                    .append(decodedDigraphs((byte) (Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 28), Long.compare(android.os.Process.getElapsedCpuTime(), 0L) + 41, "")).append(recFileSettings.currentNumberOfRecords)
                    .append(decodedDigraphs((byte) (TextUtils.indexOf("", "", 0) + 15), (android.os.Process.myPid() >> 22) + 40, "")).append(recFileSettings.changeAccess)
                    .append(decodedStream("", 5038 - TextUtils.lastIndexOf("", '0', 0))).append(recFileSettings.readAccess)
                    .append(decodedDigraphs((byte) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 5), Color.red(0) + 42, "")).append(recFileSettings.readWriteAccess)
                    .append(decodedDigraphs((byte) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 62), Color.rgb(0, 0, 0) + 16777256, "")).append(recFileSettings.writeAccess)
                    .append(decodedStream("", Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 36298)).append(recFileSettings.comSettings.name());
            logger.log(Logger.Target.sink, TAG, message.toString());
            return recFileSettings;
        }

        boolean isValueFile = (DESFireFile.FileType.get(aFileSettings[0]) == DESFireFile.FileType.Value) ? true : false;

        if (isValueFile) {

            IDESFireEV1.CommunicationType comSettings;
            byte readAccess, readWriteAccess, changeAccess, writeAccess;
            boolean limitedCredit = false, freeValue = false;

            // file option
            if ((aFileSettings[1] & 0x80) == 0x80) {
                // For value files the extra access rights block is read from offset 18.
                DESFireEV2.AdditionalAccessRightsInfo accessRightsInfo = DESFireEV2.retrieveAdditionalAccessRightsInfo(aFileSettings, 18);

                comSettings = IDESFireEV1.CommunicationType.get(aFileSettings[1]);
                readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
                readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
                changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
                writeAccess = (byte) (aFileSettings[2] & 0x0f);
                // Value files use three 4-byte signed ints: lower limit at 4-7, upper limit at
                // 8-11 and initial value at 12-15.
                byte[] bufferBytes = Arrays.copyOfRange(aFileSettings, 4, 8);
                int lowerLimit = mUtility.toInt(bufferBytes);
                bufferBytes = Arrays.copyOfRange(aFileSettings, 8, 12);
                int upperLimit = mUtility.toInt(bufferBytes);
                bufferBytes = Arrays.copyOfRange(aFileSettings, 12, 16);
                int initialValue = mUtility.toInt(bufferBytes);

                // proprietary byte
                limitedCredit = (aFileSettings[16] & 0x01)==1;
                // Byte 16 bit 0 is limited credit and bit 1 is free value; for example, 0x03 sets
                // both.
                freeValue = (aFileSettings[16] & 0x02)==2;
                DESFireEV3File.ValueFileSettings newFileSettings = new DESFireEV3File.ValueFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, lowerLimit, upperLimit, initialValue, limitedCredit, freeValue, accessRightsInfo.numberOfAdditionalAccessRights, accessRightsInfo.additionalAccessRights);
                Logger logger = DESFireCommand.modulesObj.logger;
                // PointF.length(0, 0) is 0, so the sign expression in the third label evaluates to
                // 0.
                float length = PointF.length(0.0F, 0.0F);
                logger.log(Logger.Target.sink, TAG, new StringBuilder()
                        .append(decodedStream("", KeyEvent.getDeadChar(0, 0) + 32003)).append(newFileSettings.lowerLimit)
                        .append(decodedStream("", 49031 - View.combineMeasuredStates(0, 0))).append(newFileSettings.upperLimit)
                        .append(decodedStream("", 11171 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).append(newFileSettings.changeAccess)
                        .append(decodedStream("", 138 - (byte) KeyEvent.getModifierMetaStateMask())).append(newFileSettings.readAccess)
                        .append(decodedDigraphs((byte) (37 - TextUtils.getCapsMode("", 0, 0)), (byte) KeyEvent.getModifierMetaStateMask() + 37, "")).append(newFileSettings.readWriteAccess)
                        .append(decodedDigraphs((byte) (Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 24), 34 - KeyEvent.normalizeMetaState(0), "")).append(newFileSettings.writeAccess)
                        .append(decodedStream("", Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 30491)).append(newFileSettings.comSettings.name()).toString());
                return newFileSettings;
            }

            // Without extra rights, the same fields are parsed again and the short constructor is
            // used.
            comSettings = IDESFireEV1.CommunicationType.get(aFileSettings[1]);
            readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
            readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
            changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
            writeAccess = (byte) (aFileSettings[2] & 0x0f);
            byte[] bufferBytes = Arrays.copyOfRange(aFileSettings, 4, 8);
            int lowerLimit = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 8, 12);
            int upperLimit = mUtility.toInt(bufferBytes);
            bufferBytes = Arrays.copyOfRange(aFileSettings, 12, 16);
            int initialValue = mUtility.toInt(bufferBytes);
            // proprietary byte
            limitedCredit = (aFileSettings[16] & 0x01)==1;
            freeValue = (aFileSettings[16] & 0x02)==2;

            DESFireEV3File.ValueFileSettings newFileSettings = new DESFireEV3File.ValueFileSettings(comSettings, readAccess, readWriteAccess, changeAccess, writeAccess, lowerLimit, upperLimit, initialValue, limitedCredit, freeValue);

            // The log message is identical to the one in the extra-rights branch above.
            Logger logger = DESFireCommand.modulesObj.logger;
            float length = PointF.length(0.0F, 0.0F);
            logger.log(Logger.Target.sink, TAG, new StringBuilder()
                    .append(decodedStream("", KeyEvent.getDeadChar(0, 0) + 32003)).append(newFileSettings.lowerLimit)
                    .append(decodedStream("", 49031 - View.combineMeasuredStates(0, 0))).append(newFileSettings.upperLimit)
                    .append(decodedStream("", 11171 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1))).append(newFileSettings.changeAccess)
                    .append(decodedStream("", 138 - (byte) KeyEvent.getModifierMetaStateMask())).append(newFileSettings.readAccess)
                    .append(decodedDigraphs((byte) (37 - TextUtils.getCapsMode("", 0, 0)), (byte) KeyEvent.getModifierMetaStateMask() + 37, "")).append(newFileSettings.readWriteAccess)
                    .append(decodedDigraphs((byte) (Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 24), 34 - KeyEvent.normalizeMetaState(0), "")).append(newFileSettings.writeAccess)
                    .append(decodedStream("", Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 30491)).append(newFileSettings.comSettings.name()).toString());
            return newFileSettings;
        }

        boolean isTransactionMacFile = (DESFireFile.FileType.get(aFileSettings[0]) == DESFireFile.FileType.TransactionMac) ? true : false;
        if(isTransactionMacFile){
            IDESFireEV1.CommunicationType comSettings;
            byte readAccess, readWriteAccess, changeAccess, writeAccess;
            // Bit 0x20 of byte 1 is the TMC limit flag that toByteArray sets.
            boolean isTmcLimitEnabled = (aFileSettings[1] & 0x20) == 0x20 ? true : false;
            comSettings = IDESFireEV1.CommunicationType.get(aFileSettings[1]);
            readAccess = (byte) (aFileSettings[3] >> 4 & 0x0f);
            readWriteAccess = (byte) (aFileSettings[3] & 0x0f);
            changeAccess = (byte) (aFileSettings[2] >> 4 & 0x0f);
            writeAccess = (byte) (aFileSettings[2] & 0x0f);
            //Get the MAC Length
            byte macLengthRead = aFileSettings[4];
            // Bytes 4 and 5 are stored directly as the read and write MAC lengths, with no size
            // decoding.
            byte macLengthWrite = aFileSettings[5];
            DESFireEV3File.EV3TransactionMacFileSettings tMacSettings = new DESFireEV3File.EV3TransactionMacFileSettings(comSettings,readAccess,readWriteAccess,changeAccess,writeAccess,macLengthRead,macLengthWrite);
            // The limit is read as the four bytes at indexes 6 to 9 only when the flag is set;
            // with a six-byte input the copy is zero-padded.
            if(isTmcLimitEnabled){
                tMacSettings.setTMCLimitEnabled(isTmcLimitEnabled);
                byte[] buffer = Arrays.copyOfRange(aFileSettings,6,10);
                tMacSettings.setTmcLimit(buffer);
            }
            return tMacSettings;
        }
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        // Any type byte that no branch above matched ends here with an exception.
        throw new UnknownFileTypeException(decodedStream("", packedPositionType + 11807));
    }

    /**
     * Sets the three keys that both decoders read; the static initializer calls it before decoding
     * TAG, and calling it again simply reassigns the same values.
     */
    static void initDecoderKeys() {
        streamKey = -4057831976824508221L;
        digraphTable = new char[]{};
        digraphWidth = '\u2fb1';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is rethrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
