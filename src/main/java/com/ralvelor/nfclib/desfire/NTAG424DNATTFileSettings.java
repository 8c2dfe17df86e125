/*
 * Holds the settings of a data file: six boolean flags and ten byte arrays of offsets, lengths, a
 * limit and access rights, each with a setter and getter, on top of the inherited data file
 * settings. Every accessor first moves one of two shared static counters to a new value modulo
 * 128, and most then throw when that value has a given parity. Setters that throw always store
 * their argument first. Because the counters are static, whether a call returns depends on every
 * earlier accessor call in the process, not only on this instance. toString builds a labelled dump
 * of all fields, taking each label from one of two private string routines that call reflectively
 * loaded helpers through a shared method cache.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.CharCipherState;
import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import support.ByteFormatter;
import internal.ReflectionCache;

/**
 * Final subclass of the inherited data file settings. It adds only plain fields and accessors, and
 * a toString that also appends the inherited fields and the superclass text.
 */
public final class NTAG424DNATTFileSettings extends MFPDESFireFile.DataFileSettings {
    private boolean isSDMEnabled;
    private boolean isUIDMirroringEnabled;
    /**
     * The explicit false matches the default every other boolean flag gets. Nothing in the shown
     * code treats this flag differently from the others.
     */
    private boolean isSDMReadCounterEnabled = false;
    private boolean isSDMReadCounterLimitEnabled;
    private boolean isSDMEncryptFileDataEnabled;
    private boolean isTTStatusEnabled = false;
    //sdm Access Rights
    private byte[] sdmAccessRights;
    //sdm offsets, length and limit
    private byte[] uidOffset;
    private byte[] sdmReadCounterOffset;
    private byte[] piccDataOffset;
    private byte[] ttStatusOffset;
    private byte[] sdmMacInputOffset;
    private byte[] sdmEncryptionOffset;
    private byte[] sdmEncryptionLength;
    private byte[] sdmMacOffset;
    private byte[] sdmReadCounterLimit;
    // Counters driving the opaque branch checks in every member
    private static int stateA = 0;
    /**
     * stateA and stateB are used only by the two private string routines. stateB starts at 1,
     * which decides the branch of decodeTable's final XOR pass.
     */
    private static int stateB = 1;
    private static int stateValueOf = 0;
    private static int stateEncode = 1;
    /**
     * Starts as an empty array, so decodeTable's table-building loop runs zero times and the
     * lookup table it uses has length zero.
     */
    private static char[] alphabet = {};
    /**
     * alphabet0 to alphabet4 are set once in the static initializer. alphabet0 feeds the grid
     * width in decodeTable, and alphabet1 to alphabet4 feed the round keys in decodePairs.
     */
    private static char alphabet0;
    private static char alphabet1;
    private static char alphabet2;
    private static char alphabet3;
    private static char alphabet4;

    public final boolean isSDMEnabled() {
        // With the starting stateValueOf of 0, i is 41, which is odd, so the flag is returned. If
        // stateValueOf were 1, i would be 42, which is even, and ArithmeticException is thrown
        // instead.
        int i = stateValueOf + 41;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        return this.isSDMEnabled;
    }

    public final void setSDMEnabled(boolean sdmEnabled) {
        // Throws when stateValueOf + 121 is even, that is, when stateValueOf is odd. The new value
        // is stored before the throw, so the flag changes even when the caller sees an exception.
        int i = stateValueOf + 121;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.isSDMEnabled = sdmEnabled;
            throw new NullPointerException();
        }
        this.isSDMEnabled = sdmEnabled;
    }

    public final boolean isUIDMirroringEnabled() {
        // The parity rule matches isSDMEnabled: an odd stateValueOf makes the sum even and throws
        // ArithmeticException. stateEncode keeps the sum modulo 128 either way.
        int i = stateValueOf + 81;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        return this.isUIDMirroringEnabled;
    }

    public final void setUIDMirroringEnabled(boolean uidMirroringEnabled) {
        // This setter reads stateEncode instead of stateValueOf. With the starting value 1, i is
        // 98, which is even, so no exception occurs. An even stateEncode makes i odd, and `throw
        // null` then raises NullPointerException after the store.
        int i = stateEncode + 97;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.isUIDMirroringEnabled = uidMirroringEnabled;
            throw null;
        }
        this.isUIDMirroringEnabled = uidMirroringEnabled;
    }

    public final boolean isSDMReadCounterEnabled() {
        // Because 31 + 37 = 68 is even and reducing modulo 128 keeps parity, i1 has the same
        // parity as stateValueOf. The getter therefore throws exactly when stateValueOf is odd.
        // For example, stateValueOf 0 gives i = 31 and i1 = 68, and the flag is returned.
        int i = stateEncode = (stateValueOf + 31) % 128;
        boolean enabled = this.isSDMReadCounterEnabled;
        int i1 = i + 37;
        stateValueOf = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    public final void setSDMReadCounterEnabled(boolean isSDMReadCounterEnabled) {
        // Throws ArithmeticException, after storing, when stateEncode is even, because adding 109
        // makes the sum odd. The starting stateEncode of 1 gives 110 and a normal return.
        int i = stateEncode + 109;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.isSDMReadCounterEnabled = isSDMReadCounterEnabled;
            throw new ArithmeticException();
        }
        this.isSDMReadCounterEnabled = isSDMReadCounterEnabled;
    }

    public final boolean isSDMReadCounterLimitEnabled() {
        // The first check throws when stateEncode is even. Otherwise the field is read, and
        // stateValueOf is advanced a second time to (stateEncode + 95) % 128.
        int current = stateEncode;
        int i = current + 93;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        boolean enabled = this.isSDMReadCounterLimitEnabled;
        current += 95;
        stateValueOf = current % 128;
        return enabled;
    }

    public final void setSDMReadCounterLimitEnabled(boolean enabled) {
        // Same rule as the other stateEncode-based setters: an even stateEncode plus 11 is odd, so
        // the value is stored and then NullPointerException is thrown.
        int i = stateEncode + 11;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.isSDMReadCounterLimitEnabled = enabled;
            throw new NullPointerException();
        }
        this.isSDMReadCounterLimitEnabled = enabled;
    }

    public final boolean isSDMEncryptFileDataEnabled() {
        // The getter has two checks. The first throws when stateEncode is even. If it passes,
        // stateEncode was odd, so current + 67 is even and the second check does not throw. For
        // example, stateEncode 1 gives 10, then 68, and the flag is returned.
        int current = stateEncode;
        int i = current + 9;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        boolean enabled = this.isSDMEncryptFileDataEnabled;
        current += 67;
        stateValueOf = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    public final void setSDMEncryptFileDataEnabled(boolean enabled) {
        // Reads stateValueOf and throws, after storing, when it is odd, because odd + 7 is even.
        // It writes stateEncode, which later stateEncode-based accessors then depend on.
        int i = stateValueOf + 7;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.isSDMEncryptFileDataEnabled = enabled;
            throw new ArithmeticException();
        }
        this.isSDMEncryptFileDataEnabled = enabled;
    }

    public final byte[] getSdmAccessRights() {
        // stateEncode is written twice here. Only the second value, (stateValueOf + 11) % 128,
        // survives, and its parity decides the throw: an odd stateValueOf gives an even sum and
        // NullPointerException.
        int current = stateValueOf;
        stateEncode = (current + 77) % 128;
        byte[] rights = this.sdmAccessRights;
        int i = current + 11;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return rights;
    }

    public final void setSdmAccessRights(byte[] sdmAccessRights) {
        // An odd stateValueOf makes i even, so the array reference is stored and then `throw null`
        // raises NullPointerException.
        int i = stateValueOf + 67;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.sdmAccessRights = sdmAccessRights;
            throw null;
        }
        this.sdmAccessRights = sdmAccessRights;
    }

    public final byte[] getUidOffset() {
        // Throws before returning when stateEncode is even, because even + 59 is odd. stateValueOf
        // receives the sum modulo 128 whether or not it throws.
        int i = stateEncode + 59;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return this.uidOffset;
    }

    public final void setUidOffset(byte[] uidOffset) {
        // Stores the reference and then throws NullPointerException when stateEncode is even. An
        // odd stateEncode stores without an exception.
        int i = stateEncode + 99;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.uidOffset = uidOffset;
            throw new NullPointerException();
        }
        this.uidOffset = uidOffset;
    }

    public final byte[] getSdmReadCounterOffset() {
        // As in getSdmAccessRights, the first stateEncode write is overwritten. The throw depends
        // on (stateValueOf + 107) being even, which means stateValueOf is odd.
        int current = stateValueOf;
        stateEncode = (current + 27) % 128;
        byte[] offset = this.sdmReadCounterOffset;
        int i = current + 107;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return offset;
    }

    public final void setSdmReadCounterOffset(byte[] sdmReadCounterOffset) {
        // Odd stateValueOf plus 49 is even, so the value is stored and then an exception is
        // raised. An even stateValueOf returns normally.
        int i = stateValueOf + 49;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.sdmReadCounterOffset = sdmReadCounterOffset;
            throw null;
        }
        this.sdmReadCounterOffset = sdmReadCounterOffset;
    }

    public final byte[] getPiccDataOffset() {
        // One of the accessors with no throwing branch. It returns the field after moving
        // stateValueOf to (stateEncode + 15) % 128 and then stateEncode to that value plus 55,
        // modulo 128.
        int i = stateValueOf = (stateEncode + 15) % 128;
        byte[] offset = this.piccDataOffset;
        stateEncode = (i + 55) % 128;
        return offset;
    }

    public final void setPiccDataOffset(byte[] piccDataOffset) {
        // Throws after storing when stateEncode is even. On the normal path it also moves
        // stateValueOf a second time, to (stateEncode + 47) % 128.
        int current = stateEncode;
        int i = current + 13;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.piccDataOffset = piccDataOffset;
            throw null;
        }
        this.piccDataOffset = piccDataOffset;
        current += 47;
        stateValueOf = current % 128;
    }

    public final byte[] getSdmMacInputOffset() {
        // i keeps the parity of stateEncode + 13, and i1 adds 7, so i1 has the parity of
        // stateEncode. An even stateEncode makes i1 even and throws NullPointerException before
        // the offset is returned.
        int i = stateValueOf = (stateEncode + 13) % 128;
        byte[] offset = this.sdmMacInputOffset;
        int i1 = i + 7;
        stateEncode = i1 % 128;
        if (i1 % 2 == 0) {
            throw new NullPointerException();
        }
        return offset;
    }

    public final void setSdmMacInputOffset(byte[] sdmMacInputOffset) {
        // The first check throws, after the store, when stateEncode is even. A stateEncode that
        // passes is odd, so current + 77 is even and the second `throw null` is not reached on
        // that path.
        int current = stateEncode;
        int i = current + 113;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.sdmMacInputOffset = sdmMacInputOffset;
            throw new NullPointerException();
        }
        this.sdmMacInputOffset = sdmMacInputOffset;
        current += 77;
        stateValueOf = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
    }

    static {
        // The only place these five chars are assigned. They are fixed for the life of the class
        // and are read by decodePairs and decodeTable.
        alphabet0 = '\u2fb0';
        alphabet1 = '\uc3e9';
        alphabet2 = '\u1387';
        alphabet3 = '\ubc06';
        alphabet4 = '\udeb8';
    }

    public final byte[] getSdmEncryptionOffset() {
        // Throws before returning when stateValueOf is odd, because odd + 113 is even. stateEncode
        // receives the sum modulo 128 first.
        int i = stateValueOf + 113;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return this.sdmEncryptionOffset;
    }

    public final void setSdmEncryptionOffset(byte[] sdmEncryptionOffset) {
        // The field is assigned before any check, so the new value is kept even when the later
        // ArithmeticException is thrown. That happens when stateValueOf is odd, because odd + 29
        // is even.
        int current = stateValueOf;
        stateEncode = (current + 41) % 128;
        this.sdmEncryptionOffset = sdmEncryptionOffset;
        int i = current + 29;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
    }

    public final byte[] getSdmEncryptionLength() {
        // No throwing branch. It moves stateValueOf to (stateEncode + 95) % 128, then stateEncode
        // to that value plus 65, modulo 128, and returns the stored reference.
        int i = stateValueOf = (stateEncode + 95) % 128;
        byte[] length = this.sdmEncryptionLength;
        stateEncode = (i + 65) % 128;
        return length;
    }

    public final void setSdmEncryptionLength(byte[] sdmEncryptionLength) {
        // No throwing branch. It stores unconditionally and moves both counters, stateEncode to
        // (stateValueOf + 61) % 128 and stateValueOf to that value plus 3.
        int i = stateEncode = (stateValueOf + 61) % 128;
        this.sdmEncryptionLength = sdmEncryptionLength;
        stateValueOf = (i + 3) % 128;
    }

    public final byte[] getSdmMacOffset() {
        // 23 + 45 = 68 is even, so i1 has the parity of stateEncode. An even stateEncode therefore
        // raises NullPointerException through `throw null`.
        int i = stateValueOf = (stateEncode + 23) % 128;
        byte[] offset = this.sdmMacOffset;
        int i1 = i + 45;
        stateEncode = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return offset;
    }

    public final void setSdmMacOffset(byte[] sdmMacOffset) {
        // Stores and then throws ArithmeticException when stateValueOf is odd. An even
        // stateValueOf returns normally.
        int i = stateValueOf + 53;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.sdmMacOffset = sdmMacOffset;
            throw new ArithmeticException();
        }
        this.sdmMacOffset = sdmMacOffset;
    }

    public final byte[] getSdmReadCounterLimit() {
        // The first check throws when stateValueOf is odd. If it passes, i and i1 are odd, so i1 +
        // 79 is even and the second check cannot fire. For example, stateValueOf 0 gives 23, then
        // 102, and the limit is returned.
        int i = stateValueOf + 23;
        int i1 = i % 128;
        stateEncode = i1;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        byte[] limit = this.sdmReadCounterLimit;
        i1 += 79;
        stateValueOf = i1 % 128;
        if (i1 % 2 != 0) {
            throw new NullPointerException();
        }
        return limit;
    }

    public final void setSdmReadCounterLimit(byte[] sdmReadCounterLimit) {
        // An even stateEncode plus 43 is odd, so the reference is stored and then
        // NullPointerException is thrown.
        int i = stateEncode + 43;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.sdmReadCounterLimit = sdmReadCounterLimit;
            throw new NullPointerException();
        }
        this.sdmReadCounterLimit = sdmReadCounterLimit;
    }

    public final boolean isTTStatusEnabled() {
        // Throws before returning when stateEncode is even. The starting stateEncode of 1 gives
        // 48, which is even, so the flag is returned.
        int i = stateEncode + 47;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return this.isTTStatusEnabled;
    }

    public final void setTTStatusEnabled(boolean isTTStatusEnabled) {
        // Throws after storing when stateEncode is even. On the normal path stateValueOf is moved
        // again, to (stateEncode + 85) % 128.
        int current = stateEncode;
        int i = current + 7;
        stateValueOf = i % 128;
        if (i % 2 != 0) {
            this.isTTStatusEnabled = isTTStatusEnabled;
            throw null;
        }
        this.isTTStatusEnabled = isTTStatusEnabled;
        current += 85;
        stateValueOf = current % 128;
    }

    public final byte[] getTtStatusOffset() {
        // No throwing branch. stateEncode is written twice, and only (stateValueOf + 81) % 128
        // remains afterwards.
        int current = stateValueOf;
        stateEncode = (current + 49) % 128;
        byte[] offset = this.ttStatusOffset;
        stateEncode = (current + 81) % 128;
        return offset;
    }

    public final void setTtStatusOffset(byte[] ttStatusOffset) {
        // Throws ArithmeticException after storing when stateValueOf is odd. Otherwise
        // stateValueOf is even, current + 23 is odd, and the second NullPointerException check
        // does not fire.
        int current = stateValueOf;
        int i = current + 115;
        stateEncode = i % 128;
        if (i % 2 == 0) {
            this.ttStatusOffset = ttStatusOffset;
            throw new ArithmeticException();
        }
        this.ttStatusOffset = ttStatusOffset;
        current += 23;
        stateEncode = current % 128;
        if (current % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * All five arguments go straight to the inherited data file settings. Every field declared in
     * this class keeps its default until the setters are called.
     */
    public NTAG424DNATTFileSettings(MFPCard.CommunicationMode communicationMode, byte b, byte b2, byte b3, byte b4) {
        super(communicationMode, b, b2, b3, b4);
    }

    @Override
    public final String toString() {
        // Each label is built the same way. A platform call produces a number, the number is
        // turned into a length (and for decodeTable also a byte offset), the string routine writes
        // its result into a one-slot array, and that result is interned and appended before the
        // field value.
        StringBuilder sb = new StringBuilder();
        byte b = (byte) (54 - ExpandableListView.getPackedPositionType(0L));
        // Shifting a timeout right by 16 gives 0 for any value from 0 to 65535. With such a
        // timeout the length passed here is 38.
        int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        Object[] os = new Object[1];
        decodeTable(b, 38 - (longPressTimeout >> 16), "", os);
        StringBuilder append1 = sb.append(((String) os[0]).intern()).append(this.isSDMEnabled);
        int indexOf = TextUtils.indexOf("", '0', 0, 0);
        Object[] os1 = new Object[1];
        decodePairs("", indexOf + 25, os1);
        StringBuilder append2 = append1.append(((String) os1[0]).intern()).append(this.isUIDMirroringEnabled);
        byte b1 = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 53);
        int bitsPerPixel = ImageFormat.getBitsPerPixel(0);
        Object[] os2 = new Object[1];
        decodeTable(b1, 25 - bitsPerPixel, "", os2);
        StringBuilder append3 = append2.append(((String) os2[0]).intern()).append(this.isSDMReadCounterEnabled);
        byte b2 = (byte) (84 - TextUtils.getOffsetBefore("", 0));
        int keyRepeatTimeout = ViewConfiguration.getKeyRepeatTimeout();
        Object[] os3 = new Object[1];
        decodeTable(b2, (keyRepeatTimeout >> 16) + 31, "", os3);
        StringBuilder append4 = append3.append(((String) os3[0]).intern()).append(this.isSDMReadCounterLimitEnabled);
        byte b3 = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 121);
        int gidForName = android.os.Process.getGidForName("");
        Object[] os4 = new Object[1];
        decodeTable(b3, 29 - gidForName, "", os4);
        StringBuilder append5 = append4.append(((String) os4[0]).intern()).append(this.isSDMEncryptFileDataEnabled);
        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] os5 = new Object[1];
        decodePairs("", 19 - lastIndexOf, os5);
        StringBuilder append6 = append5.append(((String) os5[0]).intern()).append(this.isTTStatusEnabled);
        int mode = View.MeasureSpec.getMode(0);
        Object[] os6 = new Object[1];
        decodePairs("", mode + 18, os6);
        // Byte arrays are rendered through the shared ByteFormatter instance. The boolean flags
        // above are appended directly as true or false.
        StringBuilder append7 = append6.append(((String) os6[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmAccessRights));
        byte b4 = (byte) (110 - (android.os.Process.myTid() >> 22));
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        Object[] os7 = new Object[1];
        decodeTable(b4, 12 - (maximumFlingVelocity >> 16), "", os7);
        StringBuilder append8 = append7.append(((String) os7[0]).intern())
                .append(ByteFormatter.getInstance().format(this.uidOffset));
        int absoluteGravity = Gravity.getAbsoluteGravity(0, 0);
        Object[] os8 = new Object[1];
        decodePairs("", 23 - absoluteGravity, os8);
        StringBuilder append9 = append8.append(((String) os8[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmReadCounterOffset));
        int minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
        Object[] os9 = new Object[1];
        decodePairs("", 17 - (minimumFlingVelocity >> 16), os9);
        StringBuilder append10 = append9.append(((String) os9[0]).intern())
                .append(ByteFormatter.getInstance().format(this.piccDataOffset));
        int indexOf1 = TextUtils.indexOf("", "", 0);
        Object[] os10 = new Object[1];
        decodePairs("", indexOf1 + 17, os10);
        StringBuilder append11 = append10.append(((String) os10[0]).intern())
                .append(ByteFormatter.getInstance().format(this.ttStatusOffset));
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        Object[] os11 = new Object[1];
        decodePairs("", 20 - capsMode, os11);
        StringBuilder append12 = append11.append(((String) os11[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmMacInputOffset));
        byte b5 = (byte) (29 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        int bitsPerPixel1 = ImageFormat.getBitsPerPixel(0);
        Object[] os12 = new Object[1];
        decodeTable(b5, 21 - bitsPerPixel1, "", os12);
        StringBuilder append13 = append12.append(((String) os12[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmEncryptionOffset));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] os13 = new Object[1];
        decodePairs("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21, os13);
        StringBuilder append14 = append13.append(((String) os13[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmEncryptionLength));
        int packedPositionType = ExpandableListView.getPackedPositionType(0L);
        Object[] os14 = new Object[1];
        decodePairs("", packedPositionType + 15, os14);
        StringBuilder append15 = append14.append(((String) os14[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmMacOffset));
        int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        Object[] os15 = new Object[1];
        decodePairs("", 22 - (doubleTapTimeout >> 16), os15);
        StringBuilder append16 = append15.append(((String) os15[0]).intern())
                .append(ByteFormatter.getInstance().format(this.sdmReadCounterLimit));
        byte b6 = (byte) (Color.alpha(0) + 67);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] os16 = new Object[1];
        decodeTable(b6, 12 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), "", os16);
        // From here the inherited fields are appended: fileType, communicationMode, then the four
        // access bytes and fileSize.
        StringBuilder append17 = append16.append(((String) os16[0]).intern()).append(this.fileType);
        byte b7 = (byte) (TextUtils.getTrimmedLength("") + 80);
        int keyRepeatTimeout1 = ViewConfiguration.getKeyRepeatTimeout();
        Object[] os17 = new Object[1];
        decodeTable(b7, (keyRepeatTimeout1 >> 16) + 20, "", os17);
        StringBuilder append18 = append17.append(((String) os17[0]).intern()).append(this.communicationMode);
        int touchSlop = ViewConfiguration.getTouchSlop();
        Object[] os18 = new Object[1];
        decodePairs("", 13 - (touchSlop >> 8), os18);
        StringBuilder append19 = append18.append(((String) os18[0]).intern())
                .append(ByteFormatter.getInstance().format(new byte[]{this.readAccess}));
        byte b8 = (byte) (51 - View.resolveSizeAndState(0, 0, 0));
        int scrollBarSize = ViewConfiguration.getScrollBarSize();
        Object[] os19 = new Object[1];
        decodeTable(b8, 14 - (scrollBarSize >> 8), "", os19);
        StringBuilder append20 = append19.append(((String) os19[0]).intern())
                .append(ByteFormatter.getInstance().format(new byte[]{this.writeAccess}));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] os20 = new Object[1];
        decodePairs("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 17, os20);
        StringBuilder append21 = append20.append(((String) os20[0]).intern())
                .append(ByteFormatter.getInstance().format(new byte[]{this.readWriteAccess}));
        int keyCodeFromString = KeyEvent.keyCodeFromString("");
        Object[] os21 = new Object[1];
        decodePairs("", 15 - keyCodeFromString, os21);
        StringBuilder append22 = append21.append(((String) os21[0]).intern())
                .append(ByteFormatter.getInstance().format(new byte[]{this.changeAccess}));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        byte b9 = (byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 86);
        int keyRepeatTimeout2 = ViewConfiguration.getKeyRepeatTimeout();
        Object[] os22 = new Object[1];
        decodeTable(b9, (keyRepeatTimeout2 >> 16) + 11, "", os22);
        StringBuilder append23 = append22.append(((String) os22[0]).intern()).append(this.fileSize);
        int lastIndexOf1 = TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] os23 = new Object[1];
        decodePairs("", lastIndexOf1 + 3, os23);
        // The superclass's own toString text closes the dump, after all fields of this class.
        String str = append23.append(((String) os23[0]).intern()).append(super.toString()).toString();
        // A final counter update on stateEncode. It does not affect the returned string.
        stateEncode = (stateValueOf + 13) % 128;
        return str;
    }

    // Decodes the input two chars at a time over 16 rounds, using reflectively loaded helpers.
    private static void decodePairs(String s, int length, Object[] out) {
        try {
            // This entry check throws when stateA + 125 is even, meaning stateA is odd. It writes
            // stateB, which decodeTable's final XOR pass reads later.
            int i1 = stateA;
            int i2 = i1 + 125;
            stateB = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            Object chars;
            if (s != null) {
                i1 += 51;
                stateB = i1 % 128;
                if (i1 % 2 == 0) {
                    throw new NullPointerException();
                }
                chars = s.toCharArray();
            } else {
                // A null input is kept as null, so the cast below yields a null array.
                chars = s;
            }
            char[] cs = (char[]) chars;
            CharCipherState state = new CharCipherState();
            // The output has the same length as the input. Pairs are read from index and index +
            // 1, so an input of odd length would index past the end.
            char[] result = new char[cs.length];
            state.index = 0;
            char[] pair = new char[2];
            while (state.index < cs.length) {
                pair[0] = cs[state.index];
                pair[1] = cs[state.index + 1];
                // Each pair gets its own schedule. sum starts at 58224 and drops by 40503 after
                // every round, so it is 17721 after the first round and -22782 after the second,
                // with int wrap-around allowed.
                int sum = 58224;
                int round = 0;
                while (true) {
                    Throwable e;
                    roundLoop: {
                        if (round < 16) {
                            char c = pair[1];
                            char c1 = pair[0];
                            // The long XOR is cast to int and then to char, so only its low 16
                            // bits become the key.
                            char key1 = (char) (int) (alphabet3 ^ 0xcecfd77c07cc4b9fL);
                            char key2 = alphabet4;
                            char charValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key2;
                                args[2] = c1 >>> 5;
                                // Java's precedence groups this as ((c1 << 4) + key1) ^ (c1 +
                                // sum), because + binds tighter than ^.
                                args[1] = (c1 << 4) + key1 ^ c1 + sum;
                                args[0] = (int) c;
                                // The helper is looked up once and cached under a fixed integer
                                // id. Later rounds and later calls reuse the cached Method instead
                                // of loading the class again.
                                Object method = ReflectionCache.methodCache.get(546053387);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getKeyRepeatDelay()
                                            >> 16), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 8,
                                            ViewConfiguration.getFadingEdgeLength() >> 16))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(546053387, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break roundLoop;
                            }
                            // The new second char comes from the old pair. The first char is then
                            // updated from this new value, so the two halves of a round must run
                            // in this order.
                            pair[1] = charValue;
                            char c3 = pair[0];
                            char key3 = (char) (int) (alphabet1 ^ 0xcecfd77c07cc4b9fL);
                            char key4 = alphabet2;
                            char charValue1;
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) key4;
                                args[2] = charValue >>> 5;
                                args[1] = (charValue << 4) + key3 ^ charValue + sum;
                                args[0] = (int) c3;
                                Object method = ReflectionCache.methodCache.get(546053387);
                                if (method == null) {
                                    method = ((Class) ReflectionCache.loadClass((char) (-1
                                            - TextUtils.indexOf("", '0', 0, 0)), 8 - Drawable.resolveOpacity(0, 0),
                                            View.getDefaultSize(0, 0)))
                                            .getMethod("", int.class, int.class, int.class, int.class);
                                    ReflectionCache.methodCache.put(546053387, method);
                                }
                                charValue1 = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break roundLoop;
                            }
                            pair[0] = charValue1;
                            sum -= 40503;
                            round++;
                            continue;
                        }
                        // After 16 rounds the processed pair is copied into the output at the
                        // current position.
                        result[state.index] = pair[0];
                        result[state.index + 1] = pair[1];
                        try {
                            // state is passed as both arguments. state.index is not changed
                            // anywhere else in this method, so the outer loop only advances
                            // through this call.
                            Object[] args = {state, state};
                            Object method = ReflectionCache.methodCache.get(-223758166);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0,
                                        0), TextUtils.getCapsMode("", 0, 0) + 8, TextUtils.getOffsetAfter("", 0)))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methodCache.put(-223758166, method);
                            }
                            ((Method) method).invoke(null, args);
                            break;
                        } catch (Throwable e1) {
                            e = e1;
                        }
                    }
                    // Reflective calls wrap the callee's exception in one that has a cause. The
                    // cause is rethrown when present, otherwise the caught throwable itself.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first `length` chars of the result become the returned string, written into
            // out[0] for the caller.
            out[0] = new String(result, 0, length);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes the input pairwise against a char table, then applies a final XOR pass.
    private static void decodeTable(byte offset, int length, String s, Object[] out) {
        try {
            // A null input stays null here, and the odd-length and pair steps below index into it
            // directly.
            char[] cs = (char[]) (s != null ? s.toCharArray() : s);
            DecodeState3 state = new DecodeState3();
            char[] table = alphabet;
            Throwable e;
            decode: {
                // When a table is present, each entry is passed through a one-int helper to build
                // a new table of the same size, and that table replaces the static one. With the
                // empty starting array the loop does nothing.
                if (table != null) {
                    int i1 = stateB;
                    stateA = (i1 + 109) % 128;
                    int size = table.length;
                    char[] decodedTable = new char[size];
                    stateA = (i1 + 115) % 128;
                    for (int i2 = 0; i2 < size; i2++) {
                        char c = table[i2];
                        char charValue;
                        try {
                            Object[] args = {(int) c};
                            Object method = ReflectionCache.methodCache.get(1970897105);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) ExpandableListView.getPackedPositionType(0L),
                                        (android.os.Process.myTid() >> 22) + 8,
                                        ViewConfiguration.getJumpTapTimeout() >> 16)).getMethod("", int.class);
                                ReflectionCache.methodCache.put(1970897105, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break decode;
                        }
                        decodedTable[i2] = charValue;
                    }
                    table = decodedTable;
                }
                // The grid width comes from alphabet0, passed through the same cached one-int
                // helper that the table entries use.
                char c = alphabet0;
                char width;
                try {
                    Object[] args = {(int) c};
                    Object method = ReflectionCache.methodCache.get(1970897105);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 8,
                                ViewConfiguration.getDoubleTapTimeout() >> 16)).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1970897105, method);
                    }
                    width = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break decode;
                }
                char[] result = new char[length];
                int pairLength;
                // An odd length leaves one trailing char. That char is handled alone by
                // subtracting the offset, and the pair loop covers only the even part. For
                // example, length 5 handles index 4 alone and pairs 0 to 3.
                if (length % 2 != 0) {
                    pairLength = length - 1;
                    result[pairLength] = (char) (cs[pairLength] - offset);
                } else {
                    pairLength = length;
                }
                if (pairLength > 1) {
                    state.position = 0;
                    while (state.position < pairLength) {
                        state.first = cs[state.position];
                        state.second = cs[state.position + 1];
                        // Two equal chars are not looked up in the table. Each one just has the
                        // offset subtracted.
                        if (state.first == state.second) {
                            stateA = (stateB + 85) % 128;
                            result[state.position] = (char) (state.first - offset);
                            result[state.position + 1] = (char) (state.second - offset);
                        } else {
                            int intValue;
                            try {
                                // The helper receives the shared state object and the width in a
                                // fixed argument order. Its int result is compared with state.col2
                                // to pick one of three ways to rebuild the pair.
                                Object[] args = new Object[13];
                                args[12] = state;
                                args[11] = (int) width;
                                args[10] = state;
                                args[9] = state;
                                args[8] = (int) width;
                                args[7] = state;
                                args[6] = state;
                                args[5] = (int) width;
                                args[4] = state;
                                args[3] = state;
                                args[2] = (int) width;
                                args[1] = state;
                                args[0] = state;
                                Object method = ReflectionCache.methodCache.get(1553005573);
                                if (method == null) {
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    method = ((Class) ReflectionCache.loadClass((char) ((scrollFriction
                                            > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                            8 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                            TextUtils.lastIndexOf("", '0', 0) + 1))
                                            .getMethod("", Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(1553005573, method);
                                }
                                intValue = ((Integer) ((Method) method).invoke(null, args)).intValue();
                            } catch (Throwable e1) {
                                e = e1;
                                break decode;
                            }
                            if (intValue == state.col2) {
                                int intValue1;
                                try {
                                    Object[] args = new Object[11];
                                    args[10] = state;
                                    args[9] = (int) width;
                                    args[8] = state;
                                    args[7] = (int) width;
                                    args[6] = (int) width;
                                    args[5] = state;
                                    args[4] = state;
                                    args[3] = (int) width;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = ReflectionCache.methodCache.get(-1703976148);
                                    if (method == null) {
                                        char c1 = (char) ExpandableListView.getPackedPositionGroup(0L);
                                        float minVolume = AudioTrack.getMinVolume();
                                        method = ((Class) ReflectionCache.loadClass(c1,
                                                8 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), Color.blue(0)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        ReflectionCache.methodCache.put(-1703976148, method);
                                    }
                                    intValue1 = ((Integer) ((Method) method).invoke(null, args)).intValue();
                                } catch (Throwable e1) {
                                    e = e1;
                                    break decode;
                                }
                                // In this case the first char comes from the index the second
                                // helper returns, and the second char comes from row2 * width +
                                // col2.
                                int row2 = state.row2;
                                int col2 = state.col2;
                                result[state.position] = table[intValue1];
                                result[state.position + 1] = table[row2 * width + col2];
                            } else if (state.row1 == state.row2) {
                                // On a shared row both columns move one step left with
                                // wrap-around. With width 5, column 0 becomes (0 + 5 - 1) % 5 = 4,
                                // the last column.
                                state.col1 = (state.col1 + width - 1) % width;
                                state.col2 = (state.col2 + width - 1) % width;
                                int row1 = state.row1;
                                int col1 = state.col1;
                                int row2 = state.row2;
                                int col2 = state.col2;
                                result[state.position] = table[row1 * width + col1];
                                result[state.position + 1] = table[row2 * width + col2];
                            } else {
                                // Otherwise the columns are swapped between the two rows. For
                                // example, with width 5, row1 1, col1 0, row2 2 and col2 3, the
                                // results are table[1*5+3] = table[8] and table[2*5+0] =
                                // table[10].
                                int row1 = state.row1;
                                int col2 = state.col2;
                                int row2 = state.row2;
                                int col1 = state.col1;
                                result[state.position] = table[row1 * width + col2];
                                result[state.position + 1] = table[row2 * width + col1];
                            }
                        }
                        state.position += 2;
                    }
                }
                // stateB does not change inside this loop, so every iteration takes the same
                // branch. With the starting stateB of 1, 68 is even, and every char is XORed with
                // 0x359a.
                int i2 = 0;
                while (i2 < length) {
                    int i3 = stateB + 67;
                    stateA = i3 % 128;
                    if (i3 % 2 != 0) {
                        // When stateB is even this branch is taken instead. It XORs one char and
                        // skips 99 ahead, so for lengths up to 99 only the first char changes.
                        result[i2] ^= 0x2051;
                        i2 += 99;
                        continue;
                    }
                    result[i2] ^= 0x359a;
                    i2++;
                }
                out[0] = new String(result);
                return;
            }
            // Reached only by breaking out of the decode block after a failed reflective call. The
            // wrapped cause is unwrapped the same way as in decodePairs.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T does nothing at run time, so any Throwable,
        // checked or not, propagates as it is. The RuntimeException return type lets callers write
        // `throw rethrow(x)`, although the method never returns normally.
        throw (T) thrown;
    }
}
