/*
 * Captures the NDEF state of an NFC tag delivered in an Android intent and exposes it through
 * getters and setters. Every public method packs its receiver and argument into an Object array
 * and calls invoke, whose switch selector works out to the sum of its first two int arguments and
 * picks one private static worker. processIntent runs parseIntent, which first resets every
 * per-tag field. It then takes the Ndef and NdefFormatable views of the intent's Tag and gathers
 * messages from the intent extra before KitKat or from the cached message afterwards. If none are
 * found it falls back to connecting and reading the tag, and finally records total message length,
 * capacity, writability and a status string. The static stateA and stateB counters are shared by
 * all instances and reassigned by every worker, while the remaining getters and setters each touch
 * a single field.
 */
package nfc;

import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;

/**
 * Holds the NDEF details read from an NFC tag intent.
 */
public final class TagInfo {
    /** The tag families that the manufacturer lookup tells apart. */
    public enum TagType { UNKNOWN, ISO14443_A, MIFARE, DESFIRE, ISO15693, FELICA, BARCODE }

    // Counters driving the parity checks spread through the methods.
    private static int stateA = 1;
    /**
     * Static, so every TagInfo instance and every call shares this pair. Each worker sets one from
     * the other plus a constant and reduces it with % 128, so values stay between -127 and 127;
     * stateB starts at 0 and stateA at 1.
     */
    private static int stateB;
    private static final String TAG = "TagInfo_NDEF";
    /**
     * Reset by parseIntent and set to true in only one place: a FormatException while reading the
     * NDEF message during the connect fallback. An IOException from connect or read leaves it at
     * its reset value.
     */
    private boolean connectFailed;
    private boolean hasNdef = false;
    private int totalLength = 0;
    /**
     * -1 means no positive maximum size was reported, or there was no Ndef view; parseIntent
     * overwrites it with getMaxSize() only when that is above zero.
     */
    private int capacity = -1;
    private boolean writable = false;
    /**
     * Null until the first parseIntent, which resets this and uriValue to the empty string; only
     * setTextValue and setUriValue give them other values.
     */
    private String textValue = null;
    private String uriValue = null;
    private String statusText = null;
    /**
     * Both handles are replaced on every parseIntent and stay null when the intent has no Tag or
     * the tag lacks that technology.
     */
    private Ndef ndef = null;
    private NdefFormatable formatable = null;
    /**
     * Null when no messages were found; otherwise one element per message, or zero elements when a
     * pre-KitKat intent carried an empty extra array.
     */
    private NdefMessage[] messages = null;

    /**
     * Routes a call to the implementation chosen by the selector arguments.
     */
    public static Object invoke(Object[] args, int i, int i1, int i2) {
        // The masks below feed a selector that reduces, bit by bit, to i + i1. The three bracketed
        // terms are majority(i, i1, i2), a second mix of the bits and a third mix, and with
        // weights -1136, -568 and 568 they cancel every i2 contribution, so i2 never changes the
        // case.
        int i3 = ~i;
        int i4 = ~i1;
        int i5 = i3 | i4;
        int i6 = ~i2;
        int i7 = i | i6;
        Object result;
        // Worked example: setUriValue passes 280361071 and -280361064, and 569 times their sum of
        // 7, minus 568 times 7 from the mask terms, leaves 7, which selects storeUriValue.
        switch (i * 569 + i1 * 569 + (~i5 | ~(i3 | i6) | ~(i4 | i6)) * -1136
                + (~(i3 | i2) | ~(i4 | i2) | ~(i7 | i1)) * -568 + (~i7 | ~(i1 | i6) | ~(i5 | i2)) * 568) {
            // Each case number is the sum of the two constants the matching public method passes.
            // Changing either constant in a caller sends that call to a different worker.
            case 1:
                result = readUriValue(args);
                break;
            case 2:
                result = storeTextValue(args);
                break;
            case 3:
                result = readTextValue(args);
                break;
            case 4:
                result = readStatusText(args);
                break;
            case 5:
                result = readNdef(args);
                break;
            case 6:
                result = parseIntent(args);
                break;
            case 7:
                result = storeUriValue(args);
                break;
            case 8:
                result = readHasNdef(args);
                break;
            case 9:
                result = readFormatable(args);
                break;
            case 10:
                result = readConnectFailed(args);
                break;
            case 11:
                result = readTotalLength(args);
                break;
            case 12:
                result = readCapacity(args);
                break;
            case 13:
                result = readMessages(args);
                break;
            case 14:
                result = newTextTask(args);
                break;
            // Reached by isWritable, whose constants 706717529 and -706717529 sum to 0, and by any
            // sum outside 1 to 14.
            default:
                result = readWritable(args);
                break;
        }
        return result;
    }

    /**
     * Workers all take args[0] as the TagInfo; args is never length-checked, so callers must
     * supply it.
     */
    private static Object readHasNdef(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        // The local copies shadow the static fields, so later assignments through the bare name
        // write the other counter, not this one.
        int stateB = TagInfo.stateB;
        // i2 is stateB XOR 0x47 and i3 is twice stateB AND 0x47, so i4 = stateB + 71. For stateB =
        // 0 that gives stateA = 71.
        int i1 = stateB & 0x47;
        int i2 = ~i1 & (stateB | 0x47);
        int i3 = -(-(i1 << 1));
        int i4 = (i2 & i3) + (i3 | i2);
        stateA = i4 % 128;
        int i5 = i4 % 2;
        boolean hasNdef = info.hasNdef;
        if (i5 == 0) {
            throw null;
        }
        // (x AND k) + (x OR k) equals x + k, so i6 = stateB + 53.
        int i6 = (stateB & 0x35) + (stateB | 0x35);
        stateA = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 87 / 0;
            return hasNdef;
        }
        return hasNdef;
    }

    /**
     * i2 is (x AND k) + (x OR k), which equals stateA + 109; stateB becomes that value modulo 128.
     */
    private static Object readTotalLength(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = stateA & 0x6d;
        int i2 = i1 + (stateA ^ 0x6d | i1);
        stateB = i2 % 128;
        int i3 = i2 % 2;
        int totalLength = info.totalLength;
        if (i3 != 0) {
            throw null;
        }
        return totalLength;
    }

    /**
     * stateA becomes (stateB + 7) % 128. Then i4 = i2 + 50 - 1, so stateB = (stateA + 49) % 128.
     */
    private static Object readCapacity(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int i1 = stateB + 7;
        int i2 = i1 % 128;
        stateA = i2;
        int i3 = i1 % 2;
        int capacity = info.capacity;
        int i4 = (i2 ^ 0x32) + ((i2 & 0x32) << 1) - 1;
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 14 / 0;
            return capacity;
        }
        return capacity;
    }

    /**
     * stateB is first set to (stateA + 43) % 128 and then overwritten. The second formula is 2·(x
     * OR k) − (x XOR k), which equals x + k, so it becomes (stateA + 49) % 128.
     */
    private static Object readWritable(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = stateA + 43;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        boolean writable = info.writable;
        int i3 = stateA ^ 0x31;
        int i4 = ((stateA & 0x31 | i3) << 1) - ~-i3 - 1;
        stateB = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return writable;
    }

    /**
     * i2 is stateB OR 0x79 and i3 = i1 + i2 = stateB + 121. The later i6 = i4 + 31, so stateB ends
     * as (stateA + 31) % 128.
     */
    private static Object readTextValue(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateB = TagInfo.stateB;
        int i1 = stateB & 0x79;
        int i2 = stateB ^ 0x79 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        stateA = i4;
        int i5 = i3 % 2;
        String textValue = info.textValue;
        if (i5 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i6 = (i4 & ~0x1f | ~i4 & 0x1f) + ((i4 & 0x1f) << 1);
        TagInfo.stateB = i6 % 128;
        int i7 = i6 % 2;
        return textValue;
    }

    /**
     * args[1] is stored as given, including null, with no trimming or check. Counter effect:
     * stateB is (stateA + 55) % 128, then (stateA + 49) % 128.
     */
    private static Object storeTextValue(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        String value = (String) args[1];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = stateA & 0x37;
        int i2 = stateA ^ 0x37 | i1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        stateB = i3 % 128;
        int i4 = i3 % 2;
        info.textValue = value;
        int i5 = ((stateA ^ 0x31 | stateA & 0x31) << 1) - (stateA & ~0x31 | ~stateA & 0x31);
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * stateA becomes (stateB + 47) % 128; the stored URI string is returned as is.
     */
    private static Object readUriValue(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int i1 = stateB + 47;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        String uriValue = info.uriValue;
        if (i2 == 0) {
            throw null;
        }
        return uriValue;
    }

    /**
     * Like storeTextValue, the value is stored unchecked. i1 = stateB + 29 and i4 = stateA + 26 −
     * 1, so the counters end at stateA = (stateB + 29) % 128 and stateB = (stateA + 25) % 128.
     */
    private static Object storeUriValue(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        String value = (String) args[1];
        int i = 2 % 2;
        int stateB = TagInfo.stateB;
        int i1 = ((stateB | 0x1d) << 1) - (stateB ^ 0x1d);
        int i2 = i1 % 128;
        stateA = i2;
        int i3 = i1 % 2;
        info.uriValue = value;
        int i4 = ((i2 | 0x1a) << 1) - (i2 ^ 0x1a) - 1;
        TagInfo.stateB = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Returns whatever the last parseIntent stored: null before any call, "Read-Only", or the
     * TextDispatcher result for a writable tag.
     */
    private static Object readStatusText(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int i1 = stateA + 109;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        String statusText = info.statusText;
        if (i2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return statusText;
    }

    /**
     * Returns the Ndef view kept from the last intent, possibly null. stateB is set from stateA +
     * 57 and then from stateA + 61.
     */
    private static Object readNdef(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = ((stateA | 0x39) << 1) - (stateA ^ 0x39);
        stateB = i1 % 128;
        int i2 = i1 % 2;
        Ndef ndef = info.ndef;
        int i3 = ((stateA | 0x3d) << 1) - (~stateA & 0x3d | stateA & ~0x3d);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return ndef;
    }

    /**
     * i1 = stateA + 12 − 1 = stateA + 11, and i5 = stateA + 51.
     */
    private static Object readFormatable(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = (stateA & 0xc) + (stateA | 0xc) - 1;
        stateB = i1 % 128;
        int i2 = i1 % 2;
        NdefFormatable formatable = info.formatable;
        if (i2 != 0) {
            int i3 = 29 / 0;
        }
        int i3 = stateA & 0x33;
        int i4 = stateA ^ 0x33 | i3;
        int i5 = (i3 & i4) + (i3 | i4);
        stateB = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return formatable;
    }

    /**
     * Returns the stored array reference itself, so a caller that writes into it changes what
     * later calls see. The arithmetic on the identity hash does not feed the returned value.
     */
    private static Object readMessages(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateB = TagInfo.stateB;
        int i1 = (stateB & 0x45) + (stateB | 0x45);
        stateA = i1 % 128;
        int i2 = i1 % 2;
        NdefMessage[] messages = info.messages;
        int identityHashCode = System.identityHashCode(info);
        int i3 = identityHashCode | 0x41002200;
        int i4 = 0xc1f46ece & i3 | ~i3 & 0x3e0b9131;
        int i5 = i3 & 0x3e0b9131;
        int i6 = -(-((i5 & i4 | i4 ^ i5) * 614));
        int i7 = (0x975f0443 | i6) << 1;
        int i8 = -(i6 ^ 0x975f0443);
        int i9 = ~identityHashCode;
        int i10 = (~identityHashCode | identityHashCode) & i9;
        int i11 = ~(0x3e1fddb3 | i10);
        int i12 = i11 & 0x41002200;
        int i13 = (0x41002200 | i11) & ~i12;
        int i14 = i13 & i12 | i13 ^ i12;
        int i15 = 0x41146e82 ^ identityHashCode | i9 & 0xbeeb917d;
        int i16 = ~i15;
        int i17 = i15 & i14 | ~i14 & i16;
        int i18 = i14 & i16;
        int i19 = ((i7 | i8) << 1) - (i8 ^ i7) - ~-~-(-((i18 & i17 | i17 ^ i18) * -1228)) - 1;
        int i20 = ~i19 + (i19 << 1);
        int i21 = ~(identityHashCode ^ 0x80e0004c | i9 & 0x7f1fffb3);
        int i22 = i10 & 0x3e1fddb3 | ~i10 & 0xc1e0224c;
        int i23 = i10 & 0xc1e0224c;
        int i24 = i22 & i23 | i22 ^ i23;
        int i25 = ~(i24 & 0xbeeb917d | i24 ^ 0xbeeb917d);
        int i26 = i21 & i25;
        int i27 = (i21 | i25) & ~i26;
        int i28 = -(-((i27 & i26 | i27 ^ i26) * 614));
        int i29 = (i20 & i28) + (i28 | i20);
        int identityHashCode2 = System.identityHashCode(info);
        int i30 = ~identityHashCode2;
        int i31 = 0x26dd058d & i30 | identityHashCode2 & 0xd922fa72;
        int i32 = 0x26dd058d & identityHashCode2;
        int i33 = i31 & i32 | i31 ^ i32;
        int i34 = -(-((i33 ^ 0xfb3afaff | ~i33 & 0x4c50500) * -502));
        int i35 = 0xe7d48793 & i34;
        int i36 = i34 ^ 0xe7d48793 | i35;
        int i37 = ((i35 | i36) << 1) - (i36 ^ i35);
        int i38 = 0x26dd058d & i30;
        int i39 = (i30 | 0x26dd058d) & ~i38;
        int i40 = i39 & i38 | i39 ^ i38;
        int i41 = i40 & 0xe23a32df;
        int i42 = ~((i40 | 0xe23a32df) & ~i41 | i41) * -502;
        int i43 = (i37 ^ i42 | i37 & i42) << 1;
        int i44 = -(i42 & ~i37 | ~i42 & i37);
        int i45 = 0x1dc5cd20 & identityHashCode2;
        int i46 = (identityHashCode2 | 0x1dc5cd20) & ~i45;
        int i47 = i46 & i45 | i46 ^ i45;
        int i48 = ~i47;
        if (i29 > (i43 ^ i44) + ((i44 & i43) << 1) + (i47 & 0x26dd058d | i48 & 0xd922fa72 | i48 & 0x26dd058d) * 502) {
            int i49 = 81 / 0;
        }
        return messages;
    }

    /**
     * i2 = 2·(x OR k) − (x XOR k) = stateA + 111.
     */
    private static Object readConnectFailed(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = stateA & 0x6f;
        int i2 = ((stateA ^ 0x6f | i1) << 1) - ((stateA | 0x6f) & ~i1);
        stateB = i2 % 128;
        int i3 = i2 % 2;
        boolean connectFailed = info.connectFailed;
        if (i3 != 0) {
            throw null;
        }
        return connectFailed;
    }

    /**
     * args[1] is the Intent and may be null. The method resets every per-tag field, then fills
     * them from the intent in this order: tag handles, then messages, then total length, then
     * capacity and writability. Each later step reads what the earlier ones stored. It returns
     * null on every path.
     */
    private static Object parseIntent(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        Intent intent = (Intent) args[1];
        int i = 2 % 2;
        int stateA = TagInfo.stateA;
        int i1 = stateA & 0x33;
        // i2 works out to stateA + 51, because (x XOR k) + 2·(x AND k) = x + k.
        int i2 = (~i1 & (stateA | 0x33)) + (i1 << 1);
        TagInfo.stateB = i2 % 128;
        if (i2 % 2 != 0) {
            info.textValue = "";
            info.uriValue = "";
            ((Object) null).hashCode();
            throw null;
        }
        // Resetting before reading the intent means a null intent, a missing Tag or a failed read
        // leaves defaults in place rather than the previous tag's values.
        info.textValue = "";
        info.uriValue = "";
        int i3 = (stateA & 0x7a) + (stateA | 0x7a) - 1;
        TagInfo.stateB = i3 % 128;
        int i4 = i3 % 2;
        info.statusText = null;
        info.writable = false;
        // The local stays -1 and is written back as the capacity whenever getMaxSize() is not
        // positive.
        int capacity = -1;
        info.capacity = -1;
        // i6 = stateA + 90, and ~x + 2x equals x − 1, so i7 = stateA + 89. Both arms clear hasNdef
        // and differ only in connectFailed.
        int i6 = (stateA & 0x5a) + (stateA | 0x5a);
        int i7 = ~i6 + (i6 << 1);
        int i8 = i7 % 128;
        TagInfo.stateB = i8;
        if (i7 % 2 != 0) {
            info.hasNdef = false;
            info.connectFailed = true;
        } else {
            info.hasNdef = false;
            info.connectFailed = false;
        }
        info.ndef = null;
        info.formatable = null;
        int i9 = i8 + 77;
        TagInfo.stateA = i9 % 128;
        int i10 = i9 % 2;
        // totalLength is rebuilt below from the messages, so it must start at 0 here.
        info.messages = null;
        info.totalLength = 0;
        // With a null intent the method skips everything below and returns with the reset values.
        if (intent != null) {
            // i14 = 2·(i8 OR 0x17) − (i8 XOR 0x17) = i8 + 23.
            int i11 = i8 | 0x17;
            int i12 = i11 << 1;
            int i13 = -(i11 & ~(i8 & 0x17));
            int i14 = (i12 & i13) + (i13 | i12);
            TagInfo.stateA = i14 % 128;
            if (i14 % 2 == 0) {
                Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                ((Object) null).hashCode();
                throw null;
            }
            Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // Ndef.get and NdefFormatable.get return null for a tag without that technology, so
            // either handle can still be null after this block.
            if (tag != null) {
                int i15 = TagInfo.stateB + 55;
                TagInfo.stateA = i15 % 128;
                if (i15 % 2 == 0) {
                    info.ndef = Ndef.get(tag);
                    int i16 = 64 / 0;
                } else {
                    info.ndef = Ndef.get(tag);
                }
                info.formatable = NdefFormatable.get(tag);
                int stateB = TagInfo.stateB;
                int i16 = stateB & 0xf;
                int i17 = -(-(stateB ^ 0xf | i16));
                int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
                TagInfo.stateA = i18 % 128;
                if (i18 % 2 == 0) {
                    int i19 = 4 % 2;
                }
            }
            l1: {
                // Before KitKat the messages come from the EXTRA_NDEF_MESSAGES array in the
                // intent. From KitKat on they come from the Ndef view's cached message, which
                // needs no connection.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    int stateB = TagInfo.stateB;
                    int i15 = (stateB & ~0x4b | ~stateB & 0x4b) - ~((stateB & 0x4b) << 1) - 1;
                    TagInfo.stateA = i15 % 128;
                    int i16 = i15 % 2;
                    Parcelable[] rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
                    // hasNdef is set whenever the extra array exists, even with zero entries. In
                    // that case messages is an empty array and the total length stays 0.
                    if (rawMessages != null) {
                        int stateBInner = TagInfo.stateB;
                        int i17 = stateBInner & 0x27;
                        int i18 = i17 - ~-(-(stateBInner ^ 0x27 | i17)) - 1;
                        TagInfo.stateA = i18 % 128;
                        int i19 = i18 % 2;
                        info.hasNdef = true;
                        info.messages = new NdefMessage[rawMessages.length];
                        int i20 = stateBInner + 61;
                        TagInfo.stateA = i20 % 128;
                        if (i20 % 2 == 0) {
                            int length = rawMessages.length;
                            int i21 = 27 / 0;
                            if (length <= 0) {
                                break l1;
                            }
                        } else if (rawMessages.length <= 0) {
                            break l1;
                        }
                        int i21 = (stateBInner & 0x5b) + (stateBInner | 0x5b);
                        TagInfo.stateA = i21 % 128;
                        int i22 = i21 % 2;
                        int i23 = stateBInner & 5;
                        int i24 = i23 + (stateBInner ^ 5 | i23);
                        TagInfo.stateA = i24 % 128;
                        int i25 = i24 % 2;
                        int index = 0;
                        // Copies each Parcelable into the typed array by cast; an element that is
                        // not an NdefMessage would raise ClassCastException here.
                        while (index < rawMessages.length) {
                            int i27 = TagInfo.stateB + 41;
                            TagInfo.stateA = i27 % 128;
                            if (i27 % 2 == 0) {
                                info.messages[index] = (NdefMessage) rawMessages[index];
                                int i28 = index & ~0x68 | ~index & 0x68;
                                int i29 = (index & 0x68) << 1;
                                int i30 = (i28 & i29) + (i29 | i28);
                                int i31 = i30 | 0xffffffe6;
                                int i32 = i31 << 1;
                                int i33 = -(i31 & ~(i30 & ~0x19));
                                index = (i32 ^ i33) + ((i33 & i32) << 1);
                                continue;
                            }
                            info.messages[index] = (NdefMessage) rawMessages[index];
                            // (x AND 1 OR x OR 1) is x OR 1, and 2·(x OR 1) − (x XOR 1) = x + 1,
                            // so this advances by one.
                            int i28 = index & 1;
                            int i29 = index | 1;
                            index = ((i28 | i29) << 1) - (i29 ^ i28);
                        }
                    }
                } else {
                    Ndef ndef = info.ndef;
                    // With no Ndef view there is no cached message, and the fallback below is
                    // skipped too.
                    if (ndef != null) {
                        int stateB = TagInfo.stateB;
                        int i15 = (stateB | 0x15) << 1;
                        int i16 = -(~stateB & 0x15 | stateB & ~0x15);
                        int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                        TagInfo.stateA = i17 % 128;
                        int i18 = i17 % 2;
                        NdefMessage cachedNdefMessage = ndef.getCachedNdefMessage();
                        // A null cached message leaves hasNdef false, which sends control to the
                        // connect-and-read fallback.
                        if (cachedNdefMessage != null) {
                            int stateAInner = TagInfo.stateA;
                            int i19 = (stateAInner & 0x6c) + (stateAInner | 0x6c);
                            int i20 = ~i19 + (i19 << 1);
                            TagInfo.stateB = i20 % 128;
                            if (i20 % 2 != 0) {
                                info.messages = new NdefMessage[]{cachedNdefMessage};
                            } else {
                                info.messages = new NdefMessage[]{cachedNdefMessage};
                            }
                            int i21 = -2 - ~((stateAInner ^ 0x5a) + ((stateAInner & 0x5a) << 1));
                            TagInfo.stateB = i21 % 128;
                            int i22 = i21 % 2;
                            info.hasNdef = true;
                            int i23 = stateAInner & ~0x23 | ~stateAInner & 0x23;
                            int i24 = (stateAInner & 0x23) << 1;
                            int i25 = (i23 ^ i24) + ((i23 & i24) << 1);
                            TagInfo.stateB = i25 % 128;
                            if (i25 % 2 != 0) {
                                int i26 = 5 / 5;
                            }
                        }
                    }
                }
            }
            l3: {
                // The fallback runs only when neither source produced messages and an Ndef view
                // exists.
                if (!info.hasNdef) {
                    int stateB = TagInfo.stateB;
                    int i15 = stateB & 0x43;
                    int i16 = (stateB | 0x43) & ~i15;
                    int i17 = i15 << 1;
                    int i18 = ((i16 | i17) << 1) - (i16 ^ i17);
                    int i19 = i18 % 128;
                    TagInfo.stateA = i19;
                    Ndef ndef;
                    if (i18 % 2 == 0) {
                        ndef = info.ndef;
                        int i20 = 61 / 0;
                        if (ndef == null) {
                            break l3;
                        }
                    } else {
                        ndef = info.ndef;
                        if (ndef == null) {
                            break l3;
                        }
                    }
                    int i20 = (i19 ^ 0x4a) + ((i19 & 0x4a) << 1);
                    int i21 = ~i20 + (i20 << 1);
                    TagInfo.stateB = i21 % 128;
                    int i22 = i21 % 2;
                    NdefMessage message;
                    l4: {
                        l5: {
                            l6: {
                                IOException ioError;
                                FormatException formatError;
                                // The unreachable throw only lets the FormatException catch
                                // compile alongside connect().
                                try {
                                    // Lets the FormatException handler compile; connect() only declares IOException.
                                    if (false) {
                                        throw (FormatException) null;
                                    }
                                    ndef.connect();
                                } catch (FormatException e) {
                                    formatError = e;
                                    break l6;
                                } catch (IOException e) {
                                    ioError = e;
                                    message = null;
                                    break l4;
                                }
                                int i23 = TagInfo.stateB + 67;
                                TagInfo.stateA = i23 % 128;
                                int i24 = i23 % 2;
                                l7: {
                                    try {
                                        if (i24 != 0) {
                                            // getNdefMessage can return null for a formatted but
                                            // empty tag; message then stays null and no array is
                                            // built.
                                            message = info.ndef.getNdefMessage();
                                            break l7;
                                        }
                                        message = info.ndef.getNdefMessage();
                                    } catch (FormatException e) {
                                        closeQuietly(info.ndef);
                                        formatError = e;
                                        break l6;
                                    } catch (IOException e) {
                                        closeQuietly(info.ndef);
                                        ioError = e;
                                        message = null;
                                        break l4;
                                    }
                                    int i25 = 88 / 0;
                                }
                                try {
                                    if (false) {
                                        throw (FormatException) null;
                                    }
                                    // Failure to close after a successful read still breaks out of
                                    // l4 with message intact, so the read result is kept.
                                    info.ndef.close();
                                } catch (FormatException e) {
                                    break l5;
                                } catch (IOException e) {
                                    break l4;
                                }
                                int stateBInner = TagInfo.stateB;
                                int i25 = stateBInner & 3;
                                int i26 = stateBInner ^ 3 | i25;
                                int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                                TagInfo.stateA = i27 % 128;
                                if (i27 % 2 == 0) {
                                    int i28 = 2 / 4;
                                }
                                break l4;
                            }
                            // Reached only from l6 and l5; this is the only path that sets
                            // connectFailed.
                            message = null;
                        }
                        info.connectFailed = true;
                    }
                    // A successful fallback read is wrapped in a one-element array and marks
                    // hasNdef, exactly like the cached-message path.
                    if (message != null) {
                        int i23 = TagInfo.stateB + 39;
                        TagInfo.stateA = i23 % 128;
                        int i24 = i23 % 2;
                        Log.e(TAG, "This should never happen! Weird...");
                        NdefMessage[] messages = new NdefMessage[1];
                        int stateAInner = TagInfo.stateA;
                        int i25 = stateAInner & ~0x11 | ~stateAInner & 0x11;
                        int i26 = -(-((stateAInner & 0x11) << 1));
                        int i27 = ((i25 | i26) << 1) - (i26 ^ i25);
                        TagInfo.stateB = i27 % 128;
                        if (i27 % 2 != 0) {
                            messages[0] = message;
                        } else {
                            messages[0] = message;
                        }
                        info.messages = messages;
                        info.hasNdef = true;
                    }
                }
            }
            // Sums the serialized size of every stored message. Example: two messages of 20 and 35
            // bytes give totalLength 55.
            if (!!info.hasNdef) {
                int stateAInner = TagInfo.stateA;
                int i15 = stateAInner & 0x13;
                // i18 = 2·(x OR 0x13) − (x XOR 0x13) = stateA + 19. The loop starts at index 1
                // when that is odd and at 0 when even.
                int i16 = (stateAInner ^ 0x13 | i15) << 1;
                int i17 = -(~i15 & (stateAInner | 0x13));
                int i18 = (i16 ^ i17) + ((i16 & i17) << 1);
                TagInfo.stateB = i18 % 128;
                NdefMessage[] messageArray;
                int length;
                int index;
                if (i18 % 2 != 0) {
                    messageArray = info.messages;
                    length = messageArray.length;
                    index = 1;
                } else {
                    messageArray = info.messages;
                    length = messageArray.length;
                    index = 0;
                }
                int i20 = stateAInner & 0x3b;
                int i21 = -(-(stateAInner | 0x3b));
                int i22 = (i20 ^ i21) + ((i21 & i20) << 1);
                TagInfo.stateB = i22 % 128;
                int i23 = i22 % 2;
                while (index < length) {
                    int stateALoop = TagInfo.stateA;
                    int i24 = (stateALoop ^ 0x2d) + ((stateALoop & 0x2d) << 1);
                    TagInfo.stateB = i24 % 128;
                    if (i24 % 2 != 0) {
                        NdefMessage message = messageArray[index];
                        int i25 = info.totalLength;
                        throw null;
                    }
                    NdefMessage message = messageArray[index];
                    int i25 = info.totalLength;
                    int byteLength = message.toByteArray().length;
                    // (a AND b) + (a OR b) equals a + b, so this is a plain addition of the byte
                    // length.
                    info.totalLength = (i25 & byteLength) + (byteLength | i25);
                    // 0xffffffc4 is ~0x3b, so i26 = index − 60 and the next line adds 61,
                    // advancing index by one.
                    int i26 = (index ^ 0xffffffc4) + ((index & ~0x3b) << 1);
                    index = (i26 & 0x3d) + (i26 | 0x3d);
                    int i27 = TagInfo.stateB + 72;
                    int i28 = ~i27 + (i27 << 1);
                    TagInfo.stateA = i28 % 128;
                    if (i28 % 2 == 0) {
                        int i29 = 2 / 4;
                    }
                }
            }
            // Without an Ndef view, capacity stays -1, writable false and statusText null.
            Ndef ndef = info.ndef;
            if (ndef != null) {
                int stateB = TagInfo.stateB;
                int i15 = stateB & ~0x69 | ~stateB & 0x69;
                int i16 = (stateB & 0x69) << 1;
                int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
                TagInfo.stateA = i17 % 128;
                if (i17 % 2 == 0) {
                    ndef.getMaxSize();
                    throw null;
                }
                int maxSize = ndef.getMaxSize();
                // Example: getMaxSize() 137 gives capacity 137, while 0 leaves the -1 default.
                if (maxSize > 0) {
                    int stateBInner = TagInfo.stateB;
                    int i18 = ((stateBInner | 0x7c) << 1) - (stateBInner ^ 0x7c) - 1;
                    int i19 = i18 % 128;
                    TagInfo.stateA = i19;
                    int i20 = i18 % 2;
                    int i21 = i19 & 0x57;
                    int i22 = (i19 | 0x57) & ~i21;
                    int i23 = i21 << 1;
                    int i24 = ((i22 | i23) << 1) - (i22 ^ i23);
                    TagInfo.stateB = i24 % 128;
                    int i25 = i24 % 2;
                    capacity = maxSize;
                }
                info.capacity = capacity;
                // A writable tag gets its status from TextDispatcher.resolve and writable = true.
                // A read-only tag gets the fixed "Read-Only" text.
                if (!!info.ndef.isWritable()) {
                    int stateBInner = TagInfo.stateB;
                    int i18 = ((stateBInner | 0x5e) << 1) - (stateBInner ^ 0x5e) - 1;
                    TagInfo.stateA = i18 % 128;
                    Throwable error;
                    l8: {
                        boolean canMakeReadOnly;
                        if (i18 % 2 == 0) {
                            info.statusText = (String) TextDispatcher.resolve(new Object[]{"Read & Write"},
                                    -194685651, 194685683, (int) System.currentTimeMillis());
                            try {
                                try {
                                    canMakeReadOnly = info.ndef.canMakeReadOnly();
                                } catch (SecurityException e) {
                                    error = e;
                                    break l8;
                                }
                            } catch (IllegalArgumentException e) {
                                throw e;
                            } catch (NullPointerException e) {
                                throw e;
                            }
                            try {
                                try {
                                    int i19 = 52 / 0;
                                } catch (SecurityException e) {
                                    error = e;
                                    break l8;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            // statusText takes whatever TextDispatcher.resolve returns for these
                            // arguments, cast to String, and is set before the canMakeReadOnly
                            // call, so it survives a SecurityException.
                            info.statusText = (String) TextDispatcher.resolve(new Object[]{"Read & Write"},
                                    -194685651, 194685683, (int) System.currentTimeMillis());
                            try {
                                // The result of canMakeReadOnly is held only in this local; a
                                // SecurityException here jumps to the logging below before
                                // writable is set.
                                canMakeReadOnly = info.ndef.canMakeReadOnly();
                            } catch (SecurityException e) {
                                error = e;
                                break l8;
                            }
                        }
                        int stateBLatest = TagInfo.stateB;
                        int i19 = (stateBLatest & 0x4d) + (stateBLatest | 0x4d);
                        TagInfo.stateA = i19 % 128;
                        int i20 = i19 % 2;
                        l9: {
                            try {
                                if (i20 != 0) {
                                    info.writable = true;
                                    break l9;
                                }
                                // On the normal path writable is set and the method returns at the
                                // end of l8, before the read-only branch.
                                info.writable = true;
                            } catch (SecurityException e) {
                                error = e;
                                break l8;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (SecurityException e) {
                                    error = e;
                                    break l8;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int i21 = stateBLatest & 0x27;
                        int i22 = (~i21 & (stateBLatest | 0x27)) + (i21 << 1);
                        TagInfo.stateA = i22 % 128;
                        if (i22 % 2 == 0) {
                            int i23 = 50 / 0;
                        }
                        return null;
                    }
                    // Only a SecurityException reaches here. The status text set above stays,
                    // writable remains false, and the exception message is logged.
                    Log.e(TAG, error.getMessage());
                    return null;
                }
                // Read-only tags get this fixed text, and writable is cleared again.
                info.statusText = "Read-Only";
                info.writable = false;
                int stateBInner = TagInfo.stateB;
                int i18 = stateBInner & 0x57;
                int i19 = stateBInner ^ 0x57 | i18;
                int i20 = (i18 ^ i19) + ((i19 & i18) << 1);
                TagInfo.stateA = i20 % 128;
                int i21 = i20 % 2;
            }
        }
        System.identityHashCode(info);
        System.identityHashCode(info);
        return null;
    }

    /**
     * Builds a TagTextTask from this TagInfo and the given string. stateA becomes (stateB + 93) %
     * 128 because (x AND k) + (x OR k) = x + k.
     */
    private static Object newTextTask(Object[] args) {
        TagInfo info = (TagInfo) args[0];
        String value = (String) args[1];
        int i = 2 % 2;
        TagTextTask task = new TagTextTask(info, value);
        int stateB = TagInfo.stateB;
        int i1 = stateB & 0x5d;
        int i2 = stateB ^ 0x5d | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return task;
    }

    /**
     * Used after a failed read so the open connection is released; a second IOException from close
     * is swallowed so the original failure keeps its path.
     */
    private static void closeQuietly(Ndef ndef) {
        try {
            ndef.close();
        } catch (IOException e) {
            // Nothing more can be released here.
        }
    }

    /**
     * Constants sum to 7, which selects storeUriValue. The identity hash passed as i2 does not
     * affect the case.
     */
    public final void setUriValue(String value) {
        invoke(new Object[]{this, value}, 280361071, -280361064, System.identityHashCode(this));
    }

    /**
     * Constants sum to 2, which selects storeTextValue.
     */
    public final void setTextValue(String value) {
        invoke(new Object[]{this, value}, -442953770, 442953772, System.identityHashCode(this));
    }

    /**
     * Constants sum to 6, which selects parseIntent. Call this before the getters, because until
     * then they return defaults or nulls.
     */
    public final void processIntent(Intent intent) {
        invoke(new Object[]{this, intent}, 417817753, -417817747, System.identityHashCode(this));
    }

    /**
     * Constants sum to 8, which selects readHasNdef; the boxed result is unboxed here.
     */
    public final boolean hasNdef() {
        return (Boolean) invoke(new Object[]{this}, -1016283403, 1016283411,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 10, which selects readConnectFailed.
     */
    public final boolean isConnectFailed() {
        return (Boolean) invoke(new Object[]{this}, -1090788365, 1090788375,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 4, which selects readStatusText.
     */
    public final String getStatusText() {
        return (String) invoke(new Object[]{this}, 1960183632, -1960183628,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 1, which selects readUriValue.
     */
    public final String getUriValue() {
        return (String) invoke(new Object[]{this}, 1110205736, -1110205735,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 3, which selects readTextValue.
     */
    public final String getTextValue() {
        return (String) invoke(new Object[]{this}, 753629312, -753629309,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 14, which selects newTextTask; each call builds a new task.
     */
    public final TagTextTask createTextFuture(String value) {
        return (TagTextTask) invoke(new Object[]{this, value}, 85790623, -85790609,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 5, which selects readNdef.
     */
    public final Ndef getNdefValue() {
        return (Ndef) invoke(new Object[]{this}, -1542417485, 1542417490,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 9, which selects readFormatable.
     */
    public final NdefFormatable getFormatableValue() {
        return (NdefFormatable) invoke(new Object[]{this}, -1340778350, 1340778359,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 13, which selects readMessages; the result may be null.
     */
    public final NdefMessage[] getMessageArray() {
        return (NdefMessage[]) invoke(new Object[]{this}, 1641895767, -1641895754,
                System.identityHashCode(this));
    }

    /**
     * Constants sum to 12, which selects readCapacity; -1 means no positive size was read.
     */
    public final int getCapacity() {
        return ((Integer) invoke(new Object[]{this}, -524601467, 524601479,
                System.identityHashCode(this))).intValue();
    }

    /**
     * Constants sum to 11, which selects readTotalLength.
     */
    public final int getTotalLength() {
        return ((Integer) invoke(new Object[]{this}, -795891867, 795891878,
                System.identityHashCode(this))).intValue();
    }

    /**
     * Constants sum to 0, which falls to the default branch and readWritable.
     */
    public final boolean isWritable() {
        return (Boolean) invoke(new Object[]{this}, 706717529, -706717529,
                System.identityHashCode(this));
    }
}
