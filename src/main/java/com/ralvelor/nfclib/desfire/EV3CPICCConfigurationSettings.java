/*
 * Serializes one record of PICC configuration settings into a byte array, taking most fields from
 * the superclass and adding an NUID flag. toByteArray chooses the layout from option: it handles 0
 * to 6 in a switch and 12 separately. A bad ATQA length for option 12 raises
 * InvalidConfigurationException, and decodeString produces that exception's message. decodeString
 * maps its table and key through static methods found by reflection and cached in MethodCache,
 * then reverses a pairwise table substitution and XORs every char. The static counters are shared
 * by all instances and rewritten, modulo 128, on most calls, so setEnableNUID resets option to 0
 * before toByteArray reads it.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import guard.InvalidConfigurationException;
import guard.MethodCache;

/**
 * Each instance carries one option code, so each toByteArray call emits exactly one configuration
 * record.
 */
public class EV3CPICCConfigurationSettings extends EV3PICCConfigurationSettings {
    /**
     * Static counters are shared across all instances and threads; every write is a non-negative
     * sum modulo 128, so each stays within 0..127.
     */
    private static int decodeFlowIndex;
    private static int decodeFlowSeed = 1;
    private static int flowIndex;
    private static int flowSeed = 1;
    /**
     * Source substitution table for decodeString; each entry passes through a reflective method
     * into a fresh copy, so this array itself is never modified.
     */
    private static char[] decodeTable = {};
    /**
     * Passed through the same reflective mapping as the table entries; the mapped char becomes the
     * row width for indexing the table as a grid.
     */
    private static char decodeKey = '\u2fb3';
    /**
     * Package-private so toByteArray can read it directly; only the option 0 layout uses it, as
     * bit 0x40.
     */
    boolean enableNUID;

    public void setEnableNUID(boolean enableNUID) {
        flowSeed = (flowIndex + 1) % 128;
        this.enableNUID = enableNUID;
        // Selects option 0, the layout that carries enableNUID, and discards any option chosen
        // earlier; set a different option only after calling this.
        this.option = 0;
        int flow = flowIndex + 61;
        flowSeed = flow % 128;
        if (flow % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Returns the option byte followed by option-specific data, or null for unhandled option
     * values and for option 6 when no name is set.
     */
    @Override // com.ralvelor.nfclib.desfire.EV3PICCConfigurationSettings
    byte[] toByteArray() {
        int flow = flowSeed + 97;
        flowIndex = flow % 128;
        if (flow % 2 != 0) {
            throw new NullPointerException();
        }
        byte[] result;
        // Starts at 1 because result[0] holds the option byte, so the copy loops below read source
        // index - 1.
        int index = 1;
        // Option 12 is handled outside the switch because it also checks the ATQA length.
        if (this.option != 12) {
            result = null;
            switch (this.option) {
                case 0:
                    // Flag byte built by OR-ing bits, for example enableNUID with pcMandatory
                    // gives 0x40 | 0x04 = 0x44.
                    byte b = 0;
                    if (this.enableNUID) {
                        b = 64;
                    }
                    if (this.authVCMandatory) {
                        flowIndex = (flowSeed + 109) % 128;
                        b = (byte) (b | 8);
                    }
                    if (this.pcMandatory) {
                        b = (byte) (b | 4);
                    }
                    if (this.useRandomID) {
                        // The legacy variant sets 0x20 together with 0x02; with enableNUID this
                        // gives 0x40 | 0x22 = 0x62, and useLegacyRandomID has no effect unless
                        // useRandomID is set.
                        b = this.useLegacyRandomID ? (byte) (b | 0x22) : (byte) (b | 2);
                    }
                    if (this.disableFormatCommand) {
                        b = (byte) (b | 1);
                    }
                    result = new byte[]{this.option, b};
                    break;
                case 1:
                    // Layout is option at 0, key bytes from 1 upward, and key version at 25, so a
                    // key of 24 bytes fills exactly 1..24.
                    result = new byte[26];
                    result[0] = this.option;
                    while (index <= this.appDefaultKey.length) {
                        int keyFlow = flowSeed + 17;
                        flowIndex = keyFlow % 128;
                        if (keyFlow % 2 != 0) {
                            result[index] = this.appDefaultKey[index];
                            index += 92;
                        } else {
                            result[index] = this.appDefaultKey[index - 1];
                            index++;
                        }
                    }
                    result[25] = this.appDefaultKeyVersion;
                    break;
                case 2:
                    // One byte larger than the ATS so it fits after the option byte; an empty ATS
                    // yields just the option byte.
                    result = new byte[this.userDefinedATS.length + 1];
                    result[0] = this.option;
                    while (index <= this.userDefinedATS.length) {
                        int atsFlow = flowSeed + 89;
                        flowIndex = atsFlow % 128;
                        if (atsFlow % 2 != 0) {
                            result[index] = this.userDefinedATS[index];
                            index += 108;
                        } else {
                            result[index] = this.userDefinedATS[index - 1];
                            index++;
                        }
                    }
                    break;
                case 3:
                    // Three bytes: the option followed by the two SAK values.
                    result = new byte[]{this.option, SAK1, SAK2};
                    break;
                case 4:
                    boolean disableChainedWriting = this.disableChainedWriting;
                    boolean disableEV1SecureMessaging = this.disableEV1SecureMessaging;
                    boolean disableD40SecureMessaging = this.disableD40SecureMessaging;
                    // Second byte is fixed at 0; third packs the flags, for example chained
                    // writing and D40 disabled gives 4 | 1 = 5.
                    result = new byte[]{this.option, 0, (byte) ((disableChainedWriting ? 4 : 0)
                            | (disableEV1SecureMessaging ? 2 : 0) | (disableD40SecureMessaging ? 1 : 0))};
                    break;
                case 5:
                    // Fixed 11-byte record; positions 1, 3, 5, 7 and 8 stay zero.
                    result = new byte[11];
                    result[0] = this.option;
                    result[2] = this.vcTypeIdentifier;
                    result[4] = this.pdCap1_2;
                    result[6] = this.pdCap2_2;
                    result[9] = this.pdCap2_5;
                    result[10] = this.pdCap2_6;
                    break;
                case 6:
                    // vcIID takes precedence over isoDFName, which takes precedence over the DAM
                    // name pair.
                    if (this.vcIID != null) {
                        // Option, length, then up to 16 name bytes; a name longer than 16 bytes
                        // makes arraycopy throw IndexOutOfBoundsException.
                        result = new byte[18];
                        result[0] = this.option;
                        result[1] = (byte) this.vcIID.length;
                        System.arraycopy(this.vcIID, 0, result, 2, this.vcIID.length);
                        break;
                    } else if (this.isoDFName != null) {
                        result = new byte[18];
                        result[0] = this.option;
                        result[1] = (byte) this.isoDFName.length;
                        System.arraycopy(this.isoDFName, 0, result, 2, this.isoDFName.length);
                        break;
                    } else {
                        // The DAM pair is used only when both names are non-null; the old name is
                        // checked for null but never copied.
                        byte[] oldName = this.oldIsoDFNameForDamApplication;
                        byte[] newName = this.newIsoDFNameForDamApplication;
                        byte marker = 13;
                        if (oldName == null) {
                            marker = 92;
                        }
                        // Either name missing leaves result null, so the method returns null for
                        // this option.
                        if (marker == 92 || newName == null) {
                            break;
                        }
                        int damFlow = flowSeed + 13;
                        flowIndex = damFlow % 128;
                        if (damFlow % 2 != 0) {
                            result = new byte[22];
                            result[0] = this.option;
                            result[1] = (byte) newName.length;
                            System.arraycopy(newName, 0, result, 2, newName.length);
                            break;
                        } else {
                            result = new byte[26];
                            result[0] = this.option;
                            result[1] = (byte) newName.length;
                            System.arraycopy(newName, 0, result, 2, newName.length);
                            break;
                        }
                    }
                default:
                    break;
            }
        } else if (this.atqa.length == 2) {
            result = new byte[3];
            result[0] = 12;
            for (; index <= this.atqa.length; index++) {
                result[index] = this.atqa[index - 1];
            }
        } else {
            // Any other ATQA length is rejected; the exception message is decoded from a stored
            // string, with offset and length computed at run time.
            byte offset = (byte) (64 - View.combineMeasuredStates(0, 0));
            int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
            Object[] message = new Object[1];
            decodeString(offset, "", (keyRepeatTimeout >> 16) + 23, message);
            // intern returns the canonical pooled instance of the decoded message.
            throw new InvalidConfigurationException(((String) message[0]).intern());
        }
        return result;
    }

    /**
     * Decodes an obfuscated string pair by pair through a substitution table and stores it in {@code out[0]}.
     */
    private static void decodeString(byte offset, String encoded, int length, Object[] out) {
        // All failures, including checked ones from reflection, are caught at the end and rethrown
        // unchanged without being declared.
        try {
            char[] chars;
            // A null input leaves chars null; the pair loop below then fails on the first read.
            if (encoded != null) {
                chars = encoded.toCharArray();
                decodeFlowIndex = (decodeFlowSeed + 79) % 128;
            } else {
                chars = null;
            }
            DecodeState3 state = new DecodeState3();
            // Works on a mapped copy, so decodeTable keeps its stored values between calls.
            char[] table = decodeTable;
            if (table != null) {
                int tableLength = table.length;
                char[] mapped = new char[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    char entry = table[position];
                    try {
                        Object[] args = {(int) entry};
                        // The reflective method is looked up once and cached under a fixed key, so
                        // later entries and calls reuse it.
                        Object method = MethodCache.methods.get(1970897105);
                        if (method == null) {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = ((Class) MethodCache.loadClass((char) ((uptimeMillis < 0L ? -1
                                    : uptimeMillis == 0L ? 0 : 1) - 1),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8,
                                    TextUtils.indexOf("", "", 0))).getMethod("", int.class);
                            MethodCache.methods.put(1970897105, method);
                        }
                        mapped[position] = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Unwraps the target's own exception from the reflection wrapper so
                        // callers see the original throwable.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
                table = mapped;
            }
            char key = decodeKey;
            char tableWidth;
            try {
                Object[] args = {(int) key};
                Object method = MethodCache.methods.get(1970897105);
                if (method == null) {
                    method = ((Class) MethodCache.loadClass((char) (ViewConfiguration.getKeyRepeatTimeout()
                            >> 16), TextUtils.indexOf("", "", 0) + 8, ViewConfiguration.getTouchSlop() >> 8))
                            .getMethod("", int.class);
                    MethodCache.methods.put(1970897105, method);
                }
                // tableWidth is the grid row length: a cell at row r and column c is table[r *
                // tableWidth + c].
                tableWidth = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Odd length leaves a final char with no partner; it is only shifted by offset, and
            // pairs run up to end. For length 5, chars 0..3 form two pairs and char 4 is shifted
            // alone.
            char[] decoded = new char[length];
            int end;
            if (length % 2 != 0) {
                int flow = decodeFlowSeed + 7;
                decodeFlowIndex = flow % 128;
                if (flow % 2 != 0) {
                    end = length + 75;
                    decoded[end] = (char) (chars[end] / offset);
                } else {
                    end = length - 1;
                    decoded[end] = (char) (chars[end] - offset);
                }
            } else {
                end = length;
            }
            // Needs at least one full pair; with end of 0 or 1 only the XOR pass below runs.
            if (end > 1) {
                decodeFlowSeed = (decodeFlowIndex + 115) % 128;
                state.index = 0;
                while (state.index < end) {
                    decodeFlowIndex = (decodeFlowSeed + 39) % 128;
                    state.first = chars[state.index];
                    state.second = chars[state.index + 1];
                    // A pair of equal chars skips the table entirely and both chars are just
                    // shifted back by offset.
                    if (state.first == state.second) {
                        decoded[state.index] = (char) (state.first - offset);
                        decoded[state.index + 1] = (char) (state.second - offset);
                    } else {
                        int lookupResult;
                        try {
                            // Only state and tableWidth are passed; the integer result is compared
                            // with state.secondColumn to choose among the three branches below.
                            Object[] args = new Object[13];
                            args[12] = state;
                            args[11] = (int) tableWidth;
                            args[10] = state;
                            args[9] = state;
                            args[8] = (int) tableWidth;
                            args[7] = state;
                            args[6] = state;
                            args[5] = (int) tableWidth;
                            args[4] = state;
                            args[3] = state;
                            args[2] = (int) tableWidth;
                            args[1] = state;
                            args[0] = state;
                            Object method = MethodCache.methods.get(1553005573);
                            if (method == null) {
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                char classKey = (char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                                int classLength = (KeyEvent.getMaxKeyCode() >> 16) + 8;
                                float complexToFloat = TypedValue.complexToFloat(0);
                                method = ((Class) MethodCache.loadClass(classKey, classLength,
                                        complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                        .getMethod("", Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class);
                                MethodCache.methods.put(1553005573, method);
                            }
                            lookupResult = ((Integer) ((Method) method).invoke(null, args)).intValue();
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // On a match, a second reflective call gives the table index for the first
                        // char, and the second char is read at secondRow * tableWidth +
                        // secondColumn.
                        if (lookupResult == state.secondColumn) {
                            decodeFlowSeed = (decodeFlowIndex + 121) % 128;
                            int tableIndex;
                            try {
                                Object[] args = new Object[11];
                                args[10] = state;
                                args[9] = (int) tableWidth;
                                args[8] = state;
                                args[7] = (int) tableWidth;
                                args[6] = (int) tableWidth;
                                args[5] = state;
                                args[4] = state;
                                args[3] = (int) tableWidth;
                                args[2] = (int) tableWidth;
                                args[1] = state;
                                args[0] = state;
                                Object method = MethodCache.methods.get(-1703976148);
                                if (method == null) {
                                    method = ((Class) MethodCache.loadClass((char) Color.argb(0, 0,
                                            0, 0), (byte) KeyEvent.getModifierMetaStateMask() + 9,
                                            -1 - ExpandableListView.getPackedPositionChild(0L)))
                                            .getMethod("", Object.class, Object.class, int.class, int.class,
                                            Object.class, Object.class, int.class, int.class, Object.class,
                                            int.class, Object.class);
                                    MethodCache.methods.put(-1703976148, method);
                                }
                                tableIndex = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            int secondRow = state.secondRow;
                            int secondColumn = state.secondColumn;
                            decoded[state.index] = table[tableIndex];
                            decoded[state.index + 1] = table[secondRow * tableWidth + secondColumn];
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: both columns move one step left with wrap-around; adding
                            // tableWidth before subtracting 1 keeps the value non-negative. With
                            // width 5, column 0 becomes (0 + 4) % 5 = 4.
                            state.firstColumn = (state.firstColumn + tableWidth - 1) % tableWidth;
                            state.secondColumn = (state.secondColumn + tableWidth - 1) % tableWidth;
                            int firstRow = state.firstRow;
                            int firstColumn = state.firstColumn;
                            int secondRow = state.secondRow;
                            int secondColumn = state.secondColumn;
                            decoded[state.index] = table[firstRow * tableWidth + firstColumn];
                            decoded[state.index + 1] = table[secondRow * tableWidth + secondColumn];
                        } else {
                            // Different rows and no match: each char keeps its own row but takes
                            // the other char's column.
                            int firstRow = state.firstRow;
                            int secondColumn = state.secondColumn;
                            int secondRow = state.secondRow;
                            int firstColumn = state.firstColumn;
                            decoded[state.index] = table[firstRow * tableWidth + secondColumn];
                            decoded[state.index + 1] = table[secondRow * tableWidth + firstColumn];
                        }
                    }
                    // Advances by one pair; end is even, so the index never stops on the unpaired
                    // trailing char.
                    state.index += 2;
                }
            }
            // The XOR covers all length chars, including the unpaired trailing one handled before
            // the loop.
            for (int position = 0; position < length; position++) {
                decoded[position] ^= 0x359a;
            }
            // The method is void, so the decoded string is returned through the first slot of out.
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            // rethrow never returns; the throw statement only tells the compiler that this path
            // ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged, and the RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
