/*
 * Holds the PICC configuration values that an EV3 card adds to the EV2 set: ATQA, a fourth PCD
 * capability byte, a legacy random-ID flag and a VC type identifier. It serializes whichever
 * record the option byte selects. Most setters store a value and also set option, so the last of
 * those calls decides what toByteArray emits. toByteArray writes the option byte followed by that
 * record's fields, reading inherited EV2 fields for the other options. Invalid input throws
 * DecodeException with a message built by decodeString, and static counters are stepped modulo 128
 * on most paths, with some branches chosen by their parity.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeBuffer;

import java.lang.reflect.Method;

import support.DecodeException;
import support.ReflectionHelper;
import support.TypeIdentifierSource;

public class EV3PICCConfigurationSettings extends EV2PICCConfigurationSettings {
    // Branch counters used by the string decoder and the setters below
    private static int decodeCounter;
    private static int decodeState = 1;
    private static int flowState = 1;
    private static int flowCounter;
    /**
     * Source table for decodeString, starting empty; each entry goes through a reflected char
     * transform before it is used.
     */
    private static char[] encodedChars = new char[]{};
    /**
     * Passed through a reflected int transform in decodeString, and the result is subtracted from
     * every table entry looked up.
     */
    private static int decodeKey = -1331297474;
    /**
     * These two flags choose which input decodeString reads: bytes when decodeFromBytes is set,
     * otherwise chars when decodeFromChars is set, otherwise the int codes.
     */
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    /**
     * Written by toByteArray for option 12, where any length other than two is rejected.
     */
    byte[] atqa;
    /**
     * Stored by the four-argument setPCDCap and written at offset 6 of the option 5 record.
     */
    byte pdCap2_2;
    /**
     * Used only when the inherited useRandomID is set; it turns the option 0 random-ID bits from
     * 0x02 into 0x22.
     */
    boolean useLegacyRandomID;
    /**
     * Written at offset 2 of the option 5 record.
     */
    byte vcTypeIdentifier;

    /**
     * Both branches store the ATQA; the parity of flowCounter + 39 then picks option 12 or 5, and
     * only option 12 makes toByteArray write the ATQA record.
     */
    public void setATQA(byte[] atqa) {
        int state = flowCounter + 39;
        flowState = state % 128;
        int newOption;
        if (state % 2 == 0) {
            this.atqa = atqa;
            newOption = 5;
        } else {
            this.atqa = atqa;
            newOption = 12;
        }
        this.option = (byte) newOption;
        flowState = (flowCounter + 83) % 128;
    }

    public void setUseLegacyRandomID(boolean useLegacyRandomID) {
        flowState = (flowCounter + 117) % 128;
        // Legacy random ID requires useRandomID to be enabled first; otherwise a DecodeException
        // is thrown before any field changes.
        if (!this.useRandomID) {
            int blue = Color.blue(0);
            Object[] decoded = new Object[1];
            // Color.blue(0) is 0, so the decode offset passed here is 127.
            decodeString(127 - blue, null, null, "", decoded);
            throw new DecodeException(((String) decoded[0]).intern());
        }
        this.useLegacyRandomID = useLegacyRandomID;
        // Option 0 is the flags record, where this flag shows up as bit 0x20.
        this.option = 0;
        int state = flowCounter + 105;
        flowState = state % 128;
        if (state % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    /**
     * Passes the first three capability bytes to the EV2 setter and keeps the fourth for the
     * option 5 record; this override does not set option itself.
     */
    public void setPCDCap(byte pcdCap1, byte pcdCap2, byte pcdCap3, byte pdCap2_2) {
        flowCounter = (flowState + 35) % 128;
        super.setPCDCap(pcdCap1, pcdCap2, pcdCap3);
        this.pdCap2_2 = (byte)(pdCap2_2 & 255);
        flowState = (flowCounter + 115) % 128;
    }

    /**
     * Reads the identifier from the source once and selects option 5 so toByteArray writes the VC
     * record; a null source throws NullPointerException.
     */
    public void setVCTypeIdentifier(TypeIdentifierSource source) {
        flowState = (flowCounter + 55) % 128;
        this.vcTypeIdentifier = source.getTypeIdentifier();
        this.option = 5;
        flowState = (flowCounter + 121) % 128;
    }

    /**
     * Builds the record for the current option, whose first byte is the option value; an option
     * with no case, or option 6 with no name set, returns null. Option 12 is handled before the
     * switch because the switch has no case for it.
     */
    @Override
    byte[] toByteArray() {
        byte option = this.option;
        byte[] result = null;
        int index = 1;
        if (option == 12) {
            // The ATQA record is fixed at three bytes, so only a two-byte ATQA is accepted; a null
            // atqa throws NullPointerException here.
            if (this.atqa.length != 2) {
                int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                Object[] decoded = new Object[1];
                decodeString(127 - measureSpec, null, null, "", decoded);
                throw new DecodeException(((String) decoded[0]).intern());
            }
            result = new byte[3];
            result[0] = 12;
            // Copies atqa[0] and atqa[1] into result[1] and result[2], returning once index passes
            // the ATQA length.
            while (true) {
                byte[] atqa = this.atqa;
                if (index > atqa.length) {
                    return result;
                }
                result[index] = atqa[index - 1];
                index++;
            }
        }
        switch (option) {
            case 0:
                {
                    // Flag bits: 0x08 VC authentication mandatory, 0x04 PC mandatory, 0x02 random
                    // ID (0x22 with legacy random ID), 0x01 format command disabled. Example:
                    // authVCMandatory with legacy random ID gives 0x08 | 0x22 = 0x2A.
                    byte flags;
                    if (this.authVCMandatory) {
                        flags = 8;
                    } else {
                        flags = 0;
                    }
                    if (this.pcMandatory) {
                        flags |= 4;
                    }
                    if (this.useRandomID) {
                        int withRandomID;
                        if (!this.useLegacyRandomID) {
                            withRandomID = flags | 2;
                        } else {
                            flowState = (flowCounter + 119) % 128;
                            withRandomID = flags | 0x22;
                        }
                        flags = (byte) withRandomID;
                    }
                    if (this.disableFormatCommand) {
                        flowState = (flowCounter + 73) % 128;
                        flags |= 1;
                    }
                    result = new byte[]{this.option, flags};
                    break;
                }
            case 1:
                // The key fills bytes from offset 1, so it must be at most 24 bytes; a shorter key
                // leaves zero padding before the key version at byte 25.
                result = new byte[26];
                result[0] = this.option;
                for (; index <= this.appDefaultKey.length; index++) {
                    result[index] = this.appDefaultKey[index - 1];
                }
                result[25] = this.appDefaultKeyVersion;
                break;
            case 2:
                // Sized from the ATS so the record is the option byte followed by the whole ATS.
                result = new byte[this.userDefinedATS.length + 1];
                result[0] = this.option;
                for (; index <= this.userDefinedATS.length; index++) {
                    result[index] = this.userDefinedATS[index - 1];
                }
                break;
            case 3:
                result = new byte[3];
                result[0] = this.option;
                result[1] = this.SAK1;
                result[2] = this.SAK2;
                break;
            case 4:
                // Byte 1 stays zero; byte 2 holds 0x04 for chained writing disabled, 0x02 for EV1
                // secure messaging disabled and 0x01 for D40 secure messaging disabled.
                result = new byte[]{this.option, 0, (byte) ((disableChainedWriting ? 4 : 0)
                        | (disableEV1SecureMessaging ? 2 : 0) | (disableD40SecureMessaging ? 1 : 0))};
                break;
            case 5:
                // Eleven bytes with fields at fixed offsets 2, 4, 6, 9 and 10; every other byte
                // after the option stays zero.
                result = new byte[11];
                result[0] = this.option;
                result[2] = this.vcTypeIdentifier;
                result[4] = this.pdCap1_2;
                result[6] = this.pdCap2_2;
                result[9] = this.pdCap2_5;
                result[10] = this.pdCap2_6;
                break;
            case 6:
                // The first non-null source wins: VC IID, then ISO DF name, then the DAM name
                // pair. Each is written as a length byte followed by its bytes from offset 2, so
                // the 18-byte records fit up to 16 bytes and the 26-byte DAM record up to 24. Only
                // the new DAM name is written; the old one is only checked for null.
                if (this.vcIID != null) {
                    flowState = (flowCounter + 93) % 128;
                    result = new byte[18];
                    result[0] = this.option;
                    result[1] = (byte)this.vcIID.length;
                    System.arraycopy(this.vcIID, 0, result, 2, this.vcIID.length);
                } else if (this.isoDFName != null) {
                    result = new byte[18];
                    result[0] = this.option;
                    result[1] = (byte)this.isoDFName.length;
                    System.arraycopy(this.isoDFName, 0, result, 2, this.isoDFName.length);
                } else if (this.oldIsoDFNameForDamApplication != null && this.newIsoDFNameForDamApplication != null) {
                    result = new byte[26];
                    result[0] = this.option;
                    result[1] = (byte)this.newIsoDFNameForDamApplication.length;
                    System.arraycopy(this.newIsoDFNameForDamApplication, 0, result, 2, this.newIsoDFNameForDamApplication.length);
                }
                break;
            default:
                break;
        }

        return result;
    }

    // Decodes an obfuscated string and stores it in out[0]
    private static void decodeString(int offset, int[] codes, String chars, String bytes, Object[] out) {
        // All three input forms share one scheme. The table is mapped entry by entry through a
        // cached reflected method, and the key through another. Each output char is then the table
        // entry at an input value shifted by offset, minus the mapped key, with the input read
        // from last to first; for codes {a, b}, decoded[0] comes from b and decoded[1] from a.
        try {
            byte[] byteInput = null;
            if (bytes != null) {
                decodeState = (decodeCounter + 29) % 128;
                byteInput = bytes.getBytes("");
            }
            char[] charInput = chars != null ? chars.toCharArray() : null;
            DecodeBuffer buffer = new DecodeBuffer();
            char[] table = encodedChars;
            Throwable failure;
            // Any failure inside this block leaves it with failure set, and failure is then
            // unwrapped and rethrown after the block.
            decoding: {
                if (table != null) {
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int pos = 0; pos < length; pos++) {
                        char c = table[pos];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            // Reflected methods are looked up once and kept in
                            // ReflectionHelper.methodCache under a fixed key, so later calls skip
                            // loadClass and getMethod.
                            Object method = ReflectionHelper.methodCache.get(1970807732);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionHelper.loadClass((char) (1
                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                        (android.os.Process.myTid() >> 22) + 8,
                                        ExpandableListView.getPackedPositionType(0L))).getMethod("", int.class);
                                ReflectionHelper.methodCache.put(1970807732, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                        decodedTable[pos] = charValue;
                    }
                    table = decodedTable;
                }
                int key = decodeKey;
                int keyValue;
                try {
                    Object[] args = {key};
                    Object method = ReflectionHelper.methodCache.get(1970867314);
                    if (method == null) {
                        method = ((Class) ReflectionHelper.loadClass((char) (MotionEvent.axisFromString("")
                                + 1), 8 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
                        ReflectionHelper.methodCache.put(1970867314, method);
                    }
                    keyValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                } catch (Throwable thrown) {
                    failure = thrown;
                    break decoding;
                }
                // The byte path adds offset and the char path subtracts it; neither loop
                // increments buffer.index itself, and each instead passes buffer to the cached
                // two-argument method on every round.
                if (decodeFromBytes) {
                    buffer.length = byteInput.length;
                    char[] decoded = new char[buffer.length];
                    buffer.index = 0;
                    decodeCounter = (decodeState + 67) % 128;
                    while (buffer.index < buffer.length) {
                        decoded[buffer.index] = (char) (table[byteInput[buffer.length - 1 - buffer.index] + offset] - keyValue);
                        try {
                            Object[] args = {buffer, buffer};
                            Object method = ReflectionHelper.methodCache.get(1470828722);
                            if (method == null) {
                                char mode = (char) View.MeasureSpec.getMode(0);
                                int size = Color.argb(0, 0, 0, 0) + 8;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                method = ((Class) ReflectionHelper.loadClass(mode, size,
                                        1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionHelper.methodCache.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                if (decodeFromChars) {
                    decodeState = (decodeCounter + 75) % 128;
                    buffer.length = charInput.length;
                    char[] decoded = new char[buffer.length];
                    buffer.index = 0;
                    while (buffer.index < buffer.length) {
                        decoded[buffer.index] = (char) (table[charInput[buffer.length - 1 - buffer.index] - offset] - keyValue);
                        try {
                            Object[] args = {buffer, buffer};
                            Object method = ReflectionHelper.methodCache.get(1470828722);
                            if (method == null) {
                                float length = PointF.length(0.0F, 0.0F);
                                method = ((Class) ReflectionHelper.loadClass((char) (length > 0.0F ? 1
                                        : length == 0.0F ? 0 : -1), TextUtils.indexOf("", '0') + 9,
                                        View.MeasureSpec.makeMeasureSpec(0, 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionHelper.methodCache.put(1470828722, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break decoding;
                        }
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // The int codes path subtracts offset and advances buffer.index directly.
                buffer.length = codes.length;
                char[] decoded = new char[buffer.length];
                buffer.index = 0;
                while (buffer.index < buffer.length) {
                    decodeCounter = (decodeState + 31) % 128;
                    decoded[buffer.index] = (char) (table[codes[buffer.length - 1 - buffer.index] - offset] - keyValue);
                    buffer.index++;
                }
                String text = new String(decoded);
                int state = decodeCounter + 63;
                decodeState = state % 128;
                if (state % 2 == 0) {
                    throw null;
                }
                out[0] = text;
                return;
            }
            // Method.invoke wraps errors thrown by the target in InvocationTargetException, so the
            // cause is rethrown when there is one, and otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so any throwable is thrown as it is without a throws clause; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) so that the
     * statement ends the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
