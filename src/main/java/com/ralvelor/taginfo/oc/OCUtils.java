/*
 * Turns a scanned Tag (ClassicTag, MifareTag, PlusTag, DesfireTag or NtagTag) into the strings and
 * key tables a check request is built from, using values from OriginalityCheckConstants.
 * generateECCBaseUrl joins a base URL, key id, UID hex and secondary id hex into one
 * slash-separated path. generateUidSigkeyID returns the same identifiers as a list.
 * generateAesKeyDetails wraps a per-family map of key numbers, a fresh session id and the UID hex
 * in an OCAesKeyConfiguration. Each builder first branches on instanceof, then on the tag's type,
 * channel, variant or card type, and returns an empty list, a shorter list or null when nothing
 * matches. All members are static and step two shared int counters, flowState and flowCounter,
 * whose parity chooses between branches.
 */
package com.ralvelor.taginfo.oc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import internal.ClassicTag;
import internal.DesfireTag;
import internal.Formatters;
import internal.HexFormatter;
import internal.MifareTag;
import internal.NtagTag;
import internal.PlusTag;
import internal.Tag;
import internal.Variant;

/**
 * Holds only static members, so callers use the class directly and every call shares the same two
 * counters and logger.
 */
public class OCUtils {

    // Two counters kept in step by the control-flow checks below.
    private static int flowState;
    /**
     * Set once in the static initializer; calculateTimeInSeconds is its only user in this class.
     */
    private static Logger logger;
    /**
     * Paired with flowState: most methods read one counter, combine it with a small constant and
     * write the remainder mod 128 into the other. Java's % keeps the sign of its left operand, so
     * a counter stays between -127 and 127, and only the parity of the intermediate value (its %
     * 2) feeds a branch.
     */
    private static int flowCounter;

    static {
        // This starting value is replaced before the initializer ends.
        flowCounter = 1;
        logger = Logger.getLogger("OCUtils");
        int current = OCUtils.flowState;
        // ((x | c) << 1) - (x ^ c) equals x + c, because x | c is (x ^ c) + (x & c). With
        // flowState still at its default 0 and c = 0x21, i is 66 - 33 = 33, so flowCounter becomes
        // 33 % 128 = 33 and i % 2 is 1.
        int i = ((current | 0x21) << 1) - (current ^ 0x21);
        flowCounter = i % 128;
        int i1 = i % 2;
    }

    /**
     * Builds one request path from a tag: BASE_URL, then key id, UID hex and secondary id hex,
     * each followed by FORWARD_SLASH. Only a ClassicTag fills in the three parts; any other tag,
     * including a null argument, which fails the instanceof test, yields the base URL plus the
     * key-id slot and three separators with empty strings between them.
     */
    public static String generateECCBaseUrl(Tag tag) {
        int i = 2 % 2;
        int i1 = flowCounter;
        int i2 = i1 & 0x7d;
        // i2 - ~y - 1 equals i2 + y, so this is (i1 & 0x7d) + (i1 ^ 0x7d | i1 & 0x7d), which is i1
        // + 0x7d. With flowCounter at 33, i3 is 158 and flowState becomes 30.
        int i3 = i2 - ~(i1 ^ 0x7d | i2) - 1;
        int i4 = i3 % 128;
        OCUtils.flowState = i4;
        int i5 = i3 % 2;
        // The instanceof test is the only gate, so the cast below cannot fail and a null tag
        // simply takes the empty-string branch.
        boolean isClassic = tag instanceof ClassicTag;
        String keyId = "";
        String tagFamily;
        String uidHex;
        String secondaryIdHex;
        if (isClassic) {
            i4 += 75;
            flowCounter = i4 % 128;
            HexFormatter formatter;
            if (i4 % 2 == 0) {
                ClassicTag classicTag = (ClassicTag) tag;
                // The family name comes from the static ClassicTag.getStub(), not from the tag
                // passed in; it is later compared with "Classic" to decide whether a key id is
                // added.
                tagFamily = ClassicTag.getStub().toString();
                formatter = Formatters.getFormatter();
                int i6 = 9 / 0;
            } else {
                ClassicTag classicTag = (ClassicTag) tag;
                tagFamily = ClassicTag.getStub().toString();
                formatter = Formatters.getFormatter();
            }
            // Only the UID is read from the tag instance itself; the formatter converts its bytes
            // to a hex string.
            uidHex = formatter.format(tag.getUid());
            HexFormatter formatter1 = Formatters.getFormatter();
            int current = OCUtils.flowState;
            int i6 = (current & 0x41) + (current | 0x41);
            flowCounter = i6 % 128;
            if (i6 % 2 == 0) {
                formatter1.format(ClassicTag.getSecondaryId());
                ((Object) null).hashCode();
                throw null;
            }
            // Read through a static call with no tag argument, so the secondary id does not depend
            // on which ClassicTag was passed.
            secondaryIdHex = formatter1.format(ClassicTag.getSecondaryId());
            int current1 = OCUtils.flowState;
            int i7 = current1 & ~0x45 | ~current1 & 0x45;
            int i8 = (current1 & 0x45) << 1;
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            flowCounter = i9 % 128;
            int i10 = i9 % 2;
        } else {
            int i6 = ((i4 | 0x67) << 1) - (i4 ^ 0x67);
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            // Empty strings keep the later appends from producing the text "null" in the URL for
            // non-Classic tags.
            uidHex = "";
            tagFamily = "";
            secondaryIdHex = "";
        }
        // equalsIgnoreCase makes "Classic", "CLASSIC" and "classic" all select ECC_CLASSIC_KEY_ID;
        // a ClassicTag whose stub prints anything else still gets its UID and secondary id in the
        // URL but an empty key id.
        if (tagFamily.equalsIgnoreCase("Classic")) {
            int i6 = OCUtils.flowState + 54;
            // ~x + (x << 1) equals x - 1, since ~x is -x - 1; with the 54 added just above, i7 is
            // flowState + 53.
            int i7 = ~i6 + (i6 << 1);
            flowCounter = i7 % 128;
            if (i7 % 2 == 0) {
                keyId = OriginalityCheckConstants.ECC_CLASSIC_KEY_ID;
                int i8 = 24 / 0;
            } else {
                keyId = OriginalityCheckConstants.ECC_CLASSIC_KEY_ID;
            }
            int i8 = flowCounter;
            int i9 = i8 & 0x19;
            int i10 = i8 ^ 0x19 | i9;
            int i11 = (i9 & i10) + (i10 | i9);
            OCUtils.flowState = i11 % 128;
            int i12 = i11 % 2;
        }
        // Appends happen in a fixed order. Writing S for FORWARD_SLASH, key id K, UID hex 0401 and
        // secondary hex AB give BASE_URL K S 0401 S AB S, with a separator after the last part.
        StringBuilder stringBuilder = new StringBuilder();
        String baseUrl = OriginalityCheckConstants.BASE_URL;
        int current = OCUtils.flowState;
        // (x & c) + (x | c) equals x + c, so i6 is flowState + 0x11; this is the same
        // add-a-constant step written another way.
        int i6 = (current & 0x11) + (current | 0x11);
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
        stringBuilder.append(baseUrl);
        stringBuilder.append(keyId);
        if (i7 == 0) {
            throw null;
        }
        int i8 = OCUtils.flowState + 115;
        flowCounter = i8 % 128;
        int i9 = i8 % 2;
        stringBuilder.append(OriginalityCheckConstants.FORWARD_SLASH);
        stringBuilder.append(uidHex);
        int current1 = OCUtils.flowState;
        int i10 = current1 & 0xf;
        int i11 = -(-(current1 ^ 0xf | i10));
        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
        flowCounter = i12 % 128;
        int i13 = i12 % 2;
        stringBuilder.append(OriginalityCheckConstants.FORWARD_SLASH);
        if (i13 == 0) {
            int i14 = 43 / 0;
        }
        stringBuilder.append(secondaryIdHex);
        stringBuilder.append(OriginalityCheckConstants.FORWARD_SLASH);
        int current2 = OCUtils.flowState;
        // The subtracted term is current2 ^ 0x49 spelled out bit by bit, so this again reduces to
        // current2 + 0x49 before the mod 128.
        int i14 = ((current2 | 0x49) << 1) - (~current2 & 0x49 | current2 & ~0x49);
        flowCounter = i14 % 128;
        if (i14 % 2 == 0) {
            stringBuilder.toString();
            ((Object) null).hashCode();
            throw null;
        }
        return stringBuilder.toString();
    }

    /**
     * Collects up to three strings for a tag: UID hex at index 0, secondary id hex at index 1 and
     * a key id at index 2. The list is empty when the tag kind is unknown or a needed id is null,
     * and holds only the first two entries when the tag's type, channel, variant or card type has
     * no key id. The method always returns the list it created, never null.
     */
    public static ArrayList<String> generateUidSigkeyID(Tag tag) {
        int i = 2 % 2;
        ArrayList<String> arrayList = new ArrayList<>();
        // Every successful lookup leaves through break collected, so all paths share the final
        // counter update and the single return at the end.
        collected: {
            // The kinds are tested in the order ClassicTag, MifareTag, PlusTag, DesfireTag,
            // NtagTag; a tag that passes an earlier instanceof test never reaches a later branch.
            if (!(tag instanceof ClassicTag)) {
                int i1;
                int i2;
                int i3;
                if (tag instanceof MifareTag) {
                    MifareTag mifareTag = (MifareTag) tag;
                    byte[] uid = mifareTag.getUid();
                    // The MifareTag secondary id comes from a static call, while the UID and type
                    // come from the instance.
                    byte[] secondaryId = MifareTag.getSecondaryId();
                    int i4 = OCUtils.flowState + 41;
                    flowCounter = i4 % 128;
                    if (i4 % 2 == 0) {
                        MifareTag.Type type = mifareTag.type;
                        throw null;
                    }
                    MifareTag.Type type = mifareTag.type;
                    // Both ids must be non-null; if either is null nothing is added and the empty
                    // list is returned.
                    if (secondaryId != null && uid != null) {
                        int current = OCUtils.flowState;
                        int i5 = (current ^ 0x35) + ((current & 0x35) << 1);
                        flowCounter = i5 % 128;
                        if (i5 % 2 == 0) {
                            arrayList.add(convertByteArrayToHexString(uid));
                            convertByteArrayToHexString(secondaryId);
                            throw null;
                        }
                        // UID hex goes first and secondary id hex second, matching the path order
                        // used by generateECCBaseUrl.
                        arrayList.add(convertByteArrayToHexString(uid));
                        arrayList.add(convertByteArrayToHexString(secondaryId));
                        // The nested inequality tests below form the type-to-key table:
                        // ULTRALIGHT_NANO and ULTRALIGHT_EV1 get ECC_ULTRALIGHT_KEY_ID; NTAG21x,
                        // NTAG210u and NTAG213TagTamper get ECC_NTAG21X_KEY_ID;
                        // NTAG224DNAStatusDetect and NTAG224DNA get ECC_NTAG224_KEY_ID;
                        // NTAG223DNAStatusDetect and NTAG223DNA get ECC_NTAG223_KEY_ID; NTAG_I2C,
                        // NTAG213C1 and UltraLight_AES each get their own key id.
                        if (type != MifareTag.Type.ULTRALIGHT_NANO) {
                            int i6 = flowCounter;
                            int i7 = i6 & 0x65;
                            int i8 = i6 ^ 0x65 | i7;
                            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                            OCUtils.flowState = i9 % 128;
                            if (i9 % 2 != 0) {
                                MifareTag.Type type1 = MifareTag.Type.ULTRALIGHT_EV1;
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // An ULTRALIGHT_EV1 type skips this block and falls through to the
                            // ECC_ULTRALIGHT_KEY_ID add near the end of the branch.
                            if (type != MifareTag.Type.ULTRALIGHT_EV1) {
                                if (type != MifareTag.Type.NTAG21x) {
                                    int i10 = flowCounter;
                                    int i11 = i10 & 9;
                                    int i12 = i10 ^ 9 | i11;
                                    int i13 = (i11 & i12) + (i12 | i11);
                                    OCUtils.flowState = i13 % 128;
                                    int i14 = i13 % 2;
                                    // NTAG210u fails this test, so it shares the NTAG21x key;
                                    // NTAG213TagTamper takes the same route one test further in.
                                    if (type != MifareTag.Type.NTAG210u) {
                                        int i15 = flowCounter;
                                        int i16 = (i15 & 0x75) + (i15 | 0x75);
                                        OCUtils.flowState = i16 % 128;
                                        int i17 = i16 % 2;
                                        if (type != MifareTag.Type.NTAG213TagTamper) {
                                            // NTAG_I2C and NTAG213C1 are tested by equality and
                                            // leave immediately, unlike the grouped types, which
                                            // fall out of nested blocks to a shared add.
                                            if (type == MifareTag.Type.NTAG_I2C) {
                                                int current1 = OCUtils.flowState;
                                                int i18 = current1 & 0xb;
                                                int i19 = (current1 ^ 0xb | i18) << 1;
                                                int i20 = -((current1 | 0xb) & ~i18);
                                                int i21 = (i19 & i20) + (i20 | i19);
                                                flowCounter = i21 % 128;
                                                int i22 = i21 % 2;
                                                arrayList.add(OriginalityCheckConstants.ECC_NTAGI2C_KEY_ID);
                                                break collected;
                                            }
                                            if (type == MifareTag.Type.NTAG213C1) {
                                                int current1 = OCUtils.flowState;
                                                int i18 = current1 & 0x37;
                                                int i19 = current1 ^ 0x37 | i18;
                                                int i20 = ((i18 | i19) << 1) - (i19 ^ i18);
                                                flowCounter = i20 % 128;
                                                if (i20 % 2 == 0) {
                                                    arrayList.add(OriginalityCheckConstants.ECC_NTAG213C1_KEY_ID);
                                                    ((Object) null).hashCode();
                                                    throw null;
                                                }
                                                arrayList.add(OriginalityCheckConstants.ECC_NTAG213C1_KEY_ID);
                                                break collected;
                                            }
                                            // When the type is NTAG224DNAStatusDetect this block
                                            // is skipped and control drops to the
                                            // ECC_NTAG224_KEY_ID add; NTAG224DNA reaches the same
                                            // add one test later.
                                            if (type != MifareTag.Type.NTAG224DNAStatusDetect) {
                                                int i18 = flowCounter;
                                                int i19 = i18 & 0x37;
                                                int i20 = i19 + (i18 ^ 0x37 | i19);
                                                OCUtils.flowState = i20 % 128;
                                                if (i20 % 2 != 0) {
                                                    MifareTag.Type type1 = MifareTag.Type.NTAG224DNA;
                                                    ((Object) null).hashCode();
                                                    throw null;
                                                }
                                                if (type != MifareTag.Type.NTAG224DNA) {
                                                    // NTAG223DNAStatusDetect skips straight to the
                                                    // ECC_NTAG223_KEY_ID add; NTAG223DNA gets there
                                                    // after the next test fails.
                                                    if (type != MifareTag.Type.NTAG223DNAStatusDetect) {
                                                        int current1 = OCUtils.flowState;
                                                        int i21 = current1 & 0xd;
                                                        int i22 = -(-(current1 ^ 0xd | i21));
                                                        int i23 = ((i21 | i22) << 1) - (i22 ^ i21);
                                                        flowCounter = i23 % 128;
                                                        if (i23 % 2 == 0) {
                                                            MifareTag.Type type1 = MifareTag.Type.NTAG223DNA;
                                                            throw null;
                                                        }
                                                        if (type != MifareTag.Type.NTAG223DNA) {
                                                            int i24 = OCUtils.flowState + 80;
                                                            int i25 = ~i24 + (i24 << 1);
                                                            flowCounter = i25 % 128;
                                                            int i26 = i25 % 2;
                                                            // Last candidate in the chain: any MifareTag type
                                                            // not named above leaves here with only the UID and
                                                            // secondary id in the list.
                                                            if (type == MifareTag.Type.UltraLight_AES) {
                                                                int current2 = OCUtils.flowState;
                                                                int i27 = (current2 ^ 0x12) + ((current2 & 0x12) << 1) - 1;
                                                                flowCounter = i27 % 128;
                                                                if (i27 % 2 == 0) {
                                                                    arrayList.add(OriginalityCheckConstants.ECC_ULTRALIGHT_AES_KEY_ID);
                                                                    throw null;
                                                                }
                                                                arrayList.add(OriginalityCheckConstants.ECC_ULTRALIGHT_AES_KEY_ID);
                                                            }
                                                            break collected;
                                                        }
                                                    }
                                                    // Reached only by NTAG223DNAStatusDetect and
                                                    // NTAG223DNA.
                                                    arrayList.add(OriginalityCheckConstants.ECC_NTAG223_KEY_ID);
                                                    int i21 = flowCounter;
                                                    i1 = i21 & 0x7b;
                                                    i2 = i21 ^ 0x7b | i1;
                                                    i3 = i1 + i2;
                                                    OCUtils.flowState = i3 % 128;
                                                    int i22 = i3 % 2;
                                                    break collected;
                                                }
                                            }
                                            // Reached only by NTAG224DNAStatusDetect and
                                            // NTAG224DNA.
                                            arrayList.add(OriginalityCheckConstants.ECC_NTAG224_KEY_ID);
                                            int i18 = flowCounter;
                                            int i19 = i18 & 0x19;
                                            int i20 = i19 - ~(i18 ^ 0x19 | i19) - 1;
                                            OCUtils.flowState = i20 % 128;
                                            int i21 = i20 % 2;
                                            break collected;
                                        }
                                    }
                                }
                                // Reached only by NTAG21x, NTAG210u and NTAG213TagTamper.
                                arrayList.add(OriginalityCheckConstants.ECC_NTAG21X_KEY_ID);
                                int i10 = flowCounter;
                                int i11 = i10 & 0x73;
                                int i12 = i10 | 0x73;
                                int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                                OCUtils.flowState = i13 % 128;
                                int i14 = i13 % 2;
                                break collected;
                            }
                        }
                        // Reached only by ULTRALIGHT_NANO and ULTRALIGHT_EV1.
                        arrayList.add(OriginalityCheckConstants.ECC_ULTRALIGHT_KEY_ID);
                        int current1 = OCUtils.flowState;
                        int i6 = (current1 & 0x12) + (current1 | 0x12);
                        int i7 = ~i6 + (i6 << 1);
                        flowCounter = i7 % 128;
                        int i8 = i7 % 2;
                    }
                } else if (tag instanceof PlusTag) {
                    int current = OCUtils.flowState;
                    int i4 = current & 0x61;
                    int i5 = -(-(current | 0x61));
                    int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
                    flowCounter = i6 % 128;
                    int i7 = i6 % 2;
                    // The UID comes from the instance, but the secondary id is the static field
                    // secondaryIdData and the channel comes from a dispatch call that receives no
                    // tag, so neither depends on the PlusTag passed here.
                    byte[] uid = ((PlusTag) tag).getUid();
                    byte[] secondaryId = PlusTag.secondaryIdData;
                    PlusTag.Channel channel = (PlusTag.Channel) PlusTag.dispatch(new Object[0],
                            -1055920472, 1055920493, (int) System.currentTimeMillis());
                    int current1 = OCUtils.flowState;
                    int i8 = (current1 ^ 0x26) + ((current1 & 0x26) << 1) - 1;
                    int i9 = i8 % 128;
                    flowCounter = i9;
                    int i10 = i8 % 2;
                    // As with the other kinds, both ids must be non-null or the list stays empty.
                    if (secondaryId != null && uid != null) {
                        int i11 = i9 ^ 0x3d;
                        int i12 = -(-((i9 & 0x3d) << 1));
                        int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                        OCUtils.flowState = i13 % 128;
                        String secondaryIdHex;
                        if (i13 % 2 != 0) {
                            arrayList.add(convertByteArrayToHexString(uid));
                            secondaryIdHex = convertByteArrayToHexString(secondaryId);
                            int i14 = 59 / 0;
                        } else {
                            arrayList.add(convertByteArrayToHexString(uid));
                            secondaryIdHex = convertByteArrayToHexString(secondaryId);
                        }
                        int i14 = flowCounter;
                        int i15 = i14 & 0x71;
                        int i16 = -(-(i14 ^ 0x71 | i15));
                        int i17 = ((i15 | i16) << 1) - (i16 ^ i15);
                        OCUtils.flowState = i17 % 128;
                        int i18 = i17 % 2;
                        arrayList.add(secondaryIdHex);
                        // Only PLUS_EV1 and PLUS_EV2 add a key id; any other channel, such as
                        // PLUS_SE, PLUS_X or PLUS_S, leaves two entries. generateAesKeyDetails, by
                        // contrast, gives those channels the PlusEV0 key map.
                        if (channel == PlusTag.Channel.PLUS_EV1) {
                            int current2 = OCUtils.flowState;
                            // Bitwise, the first term is current2 ^ 0x75 and the second uses
                            // ~-(-y) - 1 = -y - 2, so the expression works out to current2 + 0x75
                            // before the mod 128.
                            int i19 = (current2 & ~0x75 | ~current2 & 0x75) - ~-(-((current2 & 0x75) << 1)) - 1;
                            flowCounter = i19 % 128;
                            int i20 = i19 % 2;
                            arrayList.add(OriginalityCheckConstants.ECC_PLUSEV1_KEY_ID);
                            int i21 = flowCounter;
                            int i22 = (i21 & ~0x3f | ~i21 & 0x3f) + ((i21 & 0x3f) << 1);
                            OCUtils.flowState = i22 % 128;
                            int i23 = i22 % 2;
                        } else if (channel == PlusTag.Channel.PLUS_EV2) {
                            int i19 = flowCounter;
                            int i20 = (i19 & 0x2c) + (i19 | 0x2c) - 1;
                            OCUtils.flowState = i20 % 128;
                            if (i20 % 2 != 0) {
                                arrayList.add(OriginalityCheckConstants.ECC_PLUSEV2_KEY_ID);
                                int i21 = 50 / 0;
                            } else {
                                arrayList.add(OriginalityCheckConstants.ECC_PLUSEV2_KEY_ID);
                            }
                        }
                    }
                } else if (!(tag instanceof DesfireTag)) {
                    if (tag instanceof NtagTag) {
                        int current = OCUtils.flowState;
                        int i4 = (current ^ 0x2b) + ((current & 0x2b) << 1);
                        flowCounter = i4 % 128;
                        int i5 = i4 % 2;
                        NtagTag ntagTag = (NtagTag) tag;
                        // NtagTag reads both the UID and the secondary id from the instance, and
                        // its Variant comes from a dispatch call that does receive this tag.
                        byte[] uid = ntagTag.getUid();
                        int current1 = OCUtils.flowState;
                        int i6 = current1 & 0x17;
                        int i7 = ((current1 | 0x17) & ~i6) - ~-(-(i6 << 1)) - 1;
                        flowCounter = i7 % 128;
                        int i8 = i7 % 2;
                        byte[] secondaryId = ntagTag.getSecondaryId();
                        Variant variant = (Variant) NtagTag.dispatch(new Object[]{ntagTag},
                                -1272565015, 1272565029, System.identityHashCode(ntagTag));
                        // A null UID ends this branch with an empty list; the secondary id is
                        // checked separately just below.
                        if (uid != null) {
                            int i9 = flowCounter;
                            int i10 = i9 & 0x3d;
                            int i11 = -(-(i9 | 0x3d));
                            int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                            OCUtils.flowState = i12 % 128;
                            if (i12 % 2 != 0) {
                                throw null;
                            }
                            if (secondaryId != null) {
                                arrayList.add(convertByteArrayToHexString(uid));
                                String secondaryIdHex = convertByteArrayToHexString(secondaryId);
                                int i13 = flowCounter;
                                int i14 = (i13 ^ 0x3d | i13 & 0x3d) << 1;
                                int i15 = -(~i13 & 0x3d | i13 & ~0x3d);
                                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                                OCUtils.flowState = i16 % 128;
                                int i17 = i16 % 2;
                                arrayList.add(secondaryIdHex);
                                // Variant.DNA and Variant.SLIX2 both map to ECC_ICODE_KEY_ID;
                                // every other variant leaves the list with two entries.
                                if (variant != Variant.DNA) {
                                    int current2 = OCUtils.flowState;
                                    int i18 = current2 & 0x79;
                                    int i19 = ((current2 | 0x79) & ~i18) - ~(i18 << 1) - 1;
                                    flowCounter = i19 % 128;
                                    if (i19 % 2 == 0) {
                                        Variant variant1 = Variant.SLIX2;
                                        throw null;
                                    }
                                    if (variant == Variant.SLIX2) {
                                        arrayList.add(OriginalityCheckConstants.ECC_ICODE_KEY_ID);
                                    }
                                } else {
                                    arrayList.add(OriginalityCheckConstants.ECC_ICODE_KEY_ID);
                                }
                            }
                        }
                    }
                } else {
                    int i4 = flowCounter + 69;
                    OCUtils.flowState = i4 % 128;
                    if (i4 % 2 != 0) {
                        ((DesfireTag) tag).getUid();
                        byte[] secret = DesfireTag.secret;
                        throw null;
                    }
                    DesfireTag desfireTag = (DesfireTag) tag;
                    byte[] uid = desfireTag.getUid();
                    // The second identifier for DesfireTag is the static field secret, not a
                    // per-instance value; the card type is read from the instance.
                    byte[] secret = DesfireTag.secret;
                    DesfireTag.CardType cardType = desfireTag.getCardType();
                    // Both the UID and secret must be non-null before anything is added.
                    if (uid != null) {
                        int current = OCUtils.flowState;
                        int i5 = current + 53;
                        flowCounter = i5 % 128;
                        int i6 = i5 % 2;
                        if (secret != null) {
                            int i7 = current & 0x63;
                            int i8 = ((current | 0x63) & ~i7) + (i7 << 1);
                            flowCounter = i8 % 128;
                            if (i8 % 2 == 0) {
                                arrayList.add(convertByteArrayToHexString(uid));
                                int i9 = 64 / 0;
                            } else {
                                arrayList.add(convertByteArrayToHexString(uid));
                            }
                            int i9 = (int) System.currentTimeMillis();
                            int i10 = ~i9;
                            int i11 = 0x9d6d4fcd & i9 | 0x6292b032 & i10;
                            int i12 = 0x9d6d4fcd & i10;
                            int i13 = i12 & i11 | i11 ^ i12;
                            int i14 = (i13 | ~i13) & ~i13;
                            int i15 = i14 & 0x95244949 | i14 ^ 0x95244949;
                            int i16 = 0x6adab432 & i9;
                            int i17 = ~i16 & (0x6adab432 | i9);
                            int i18 = ~(i17 ^ i16 | i16 & i17);
                            int i19 = i15 & i18;
                            int i20 = ~i19 & (i15 | i18);
                            int i21 = -~-(-((i20 & i19 | i20 ^ i19) * -68));
                            int i22 = (0x9a9201f8 ^ i21) + ((i21 & 0x9a9201f8) << 1) - 1;
                            int i23 = ~i9;
                            int i24 = (i10 | i9) & i23;
                            int i25 = 0x9d6c4d49 & i24 | (0x9d6c4d49 & ~i24 | i24 & 0x6293b2b6);
                            int i26 = i25 & 0x6adab432 | i25 ^ 0x6adab432;
                            int i27 = -~(((~i26 | i26) & ~i26) * -68);
                            int i28 = i9 ^ 0x6adab432 | 0x95254bcd & i23;
                            int i29 = ~i28;
                            int i30 = 0x9d6c4d49 & i28 | i29 & 0x6293b2b6;
                            int i31 = 0x9d6c4d49 & i29;
                            int i32 = (int) System.currentTimeMillis();
                            int i33 = 0x6acfe7fd & i32;
                            int i34 = (0x6acfe7fd | i32) & ~i33;
                            int i35 = ~i32;
                            int i36 = ~(i34 & i33 | i34 ^ i33);
                            int i37 = 0x494170 & i36;
                            int i38 = ((i36 | 0x494170) & ~i37 | i37) * 449 - 1070532566;
                            int i39 = 0x4b4570 & i35;
                            int i40 = ~i39 & (i35 | 0x4b4570);
                            int i41 = (~(i40 & i39 | i40 ^ i39 | 0x6acde3fd) | 0x494170) * 449;
                            if ((i22 ^ i27) + ((i27 & i22) << 1) - 1 - ~((i30 & i31 | i30 ^ i31) * 68) - 1
                                    > (i38 & i41) + (i41 | i38)) {
                                arrayList.add(convertByteArrayToHexString(secret));
                                DesfireTag.CardType cardType1 = DesfireTag.CardType.DESFIRE_EV2;
                                throw null;
                            }
                            // The secret's hex sits at index 1, where other kinds keep their
                            // secondary id, so callers read the list positionally the same way for
                            // every kind.
                            arrayList.add(convertByteArrayToHexString(secret));
                            // DESFIRE_EV2 splits on mode: only Mode.XL gets
                            // ECC_DESFIREV2_XL_KEY_ID, and every other mode, including SixteenK,
                            // gets ECC_DESFIREV2_KEY_ID. generateAesKeyDetails groups SixteenK
                            // with XL instead.
                            if (cardType == DesfireTag.CardType.DESFIRE_EV2) {
                                int i42 = flowCounter;
                                int i43 = (i42 & 0x57) + (i42 | 0x57);
                                OCUtils.flowState = i43 % 128;
                                standardEv2: {
                                    if (i43 % 2 != 0) {
                                        DesfireTag.Mode mode = (DesfireTag.Mode) DesfireTag.getMode(new Object[]{desfireTag},
                                                1847605213, -1847605194, System.identityHashCode(desfireTag));
                                        DesfireTag.Mode xl = DesfireTag.Mode.XL;
                                        int i44 = 79 / 0;
                                        if (mode != xl) {
                                            break standardEv2;
                                        }
                                    } else if ((DesfireTag.Mode) DesfireTag.getMode(new Object[]{desfireTag},
                                            1847605213, -1847605194, System.identityHashCode(desfireTag))
                                            != DesfireTag.Mode.XL) {
                                        break standardEv2;
                                    }
                                    // Only an XL-mode EV2 card reaches this add; breaking out of
                                    // collected keeps the plain EV2 key from also being added.
                                    arrayList.add(OriginalityCheckConstants.ECC_DESFIREV2_XL_KEY_ID);
                                    int current1 = OCUtils.flowState;
                                    int i44 = ((current1 | 0x75) << 1) - (current1 ^ 0x75);
                                    flowCounter = i44 % 128;
                                    if (i44 % 2 == 0) {
                                        int i45 = 5 / 5;
                                    }
                                    break collected;
                                }
                                // Reached when the standardEv2 block is left early, which happens
                                // for any EV2 mode other than XL.
                                arrayList.add(OriginalityCheckConstants.ECC_DESFIREV2_KEY_ID);
                                int i44 = flowCounter;
                                int i45 = (i44 & 0x28) + (i44 | 0x28) - 1;
                                OCUtils.flowState = i45 % 128;
                                int i46 = i45 % 2;
                            } else if (cardType != DesfireTag.CardType.DESFIRE_EV3) {
                                // DESFIRE_EV3C, DESFIRE_LIGHT and NTAG413DNA each add their own
                                // key id. NTAG413DNA uses a string literal rather than a named
                                // constant.
                                if (cardType == DesfireTag.CardType.DESFIRE_EV3C) {
                                    int i42 = flowCounter;
                                    int i43 = (i42 ^ 0x1c) + ((i42 & 0x1c) << 1) - 1;
                                    OCUtils.flowState = i43 % 128;
                                    int i44 = i43 % 2;
                                    arrayList.add(OriginalityCheckConstants.ECC_DESFIREV3C_KEY_ID);
                                    int i45 = OCUtils.flowState + 123;
                                    flowCounter = i45 % 128;
                                    int i46 = i45 % 2;
                                } else if (cardType == DesfireTag.CardType.DESFIRE_LIGHT) {
                                    int i42 = OCUtils.flowState + 121;
                                    flowCounter = i42 % 128;
                                    int i43 = i42 % 2;
                                    arrayList.add(OriginalityCheckConstants.ECC_DESFIRELIGHT_KEY_ID);
                                    int i44 = flowCounter;
                                    int i45 = ((i44 | 0x7d) << 1) - (i44 ^ 0x7d);
                                    OCUtils.flowState = i45 % 128;
                                    int i46 = i45 % 2;
                                } else if (cardType == DesfireTag.CardType.NTAG413DNA) {
                                    int i42 = flowCounter;
                                    int i43 = i42 ^ 0x3f;
                                    int i44 = -(-((i42 & 0x3f) << 1));
                                    int i45 = (i43 & i44) + (i44 | i43);
                                    OCUtils.flowState = i45 % 128;
                                    int i46 = i45 % 2;
                                    arrayList.add("1147105");
                                    int current1 = OCUtils.flowState;
                                    int i47 = current1 & 0x39;
                                    int i48 = ((current1 ^ 0x39 | i47) << 1) - ~-((current1 | 0x39) & ~i47) - 1;
                                    flowCounter = i48 % 128;
                                    int i49 = i48 % 2;
                                } else {
                                    // NTAG_424 and NTAG_424TT share one literal key id; any card
                                    // type not tested in this chain leaves the list with only the
                                    // UID and secret.
                                    if (cardType != DesfireTag.CardType.NTAG_424) {
                                        System.currentTimeMillis();
                                        System.currentTimeMillis();
                                        if (cardType != DesfireTag.CardType.NTAG_424TT) {
                                            break collected;
                                        }
                                    }
                                    arrayList.add("2660327");
                                    int i42 = OCUtils.flowState + 1;
                                    flowCounter = i42 % 128;
                                    int i43 = i42 % 2;
                                }
                            } else {
                                // DESFIRE_EV3 is handled in the else of the "not EV3" test, so it
                                // is decided before EV3C and the later types.
                                arrayList.add(OriginalityCheckConstants.ECC_DESFIREV3_KEY_ID);
                                int i42 = flowCounter;
                                i1 = i42 ^ 0x49;
                                i2 = (i42 & 0x49) << 1;
                                i3 = i1 + i2;
                                OCUtils.flowState = i3 % 128;
                                int i43 = i3 % 2;
                            }
                        }
                    }
                }
            } else {
                int i1 = flowCounter;
                int i2 = i1 & 0x4d;
                int i3 = -(-(i1 | 0x4d));
                int i4 = (i2 & i3) + (i3 | i2);
                OCUtils.flowState = i4 % 128;
                int i5 = i4 % 2;
                // The ClassicTag branch mirrors generateECCBaseUrl: the UID comes from the
                // instance, while the secondary id and the stub come from static calls.
                byte[] uid = ((ClassicTag) tag).getUid();
                byte[] secondaryId = ClassicTag.getSecondaryId();
                ClassicTag.Stub stub = ClassicTag.getStub();
                int i6 = flowCounter;
                int i7 = (i6 ^ 0x29) + ((i6 & 0x29) << 1);
                OCUtils.flowState = i7 % 128;
                int i8 = i7 % 2;
                String tagFamily = stub.toString();
                // The secondary id is tested before the UID, but both must be non-null for any
                // entry to be added.
                if (secondaryId != null) {
                    int i9 = flowCounter;
                    int i10 = (i9 ^ 0x63 | i9 & 0x63) << 1;
                    int i11 = -(~i9 & 0x63 | i9 & ~0x63);
                    int i12 = (i10 & i11) + (i11 | i10);
                    int i13 = i12 % 128;
                    OCUtils.flowState = i13;
                    int i14 = i12 % 2;
                    if (uid != null) {
                        i13 += 89;
                        flowCounter = i13 % 128;
                        int i15 = i13 % 2;
                        arrayList.add(convertByteArrayToHexString(uid));
                        String secondaryIdHex = convertByteArrayToHexString(secondaryId);
                        int current = OCUtils.flowState;
                        int i16 = current & 0xf;
                        int i17 = i16 - ~-(-(current ^ 0xf | i16)) - 1;
                        flowCounter = i17 % 128;
                        if (i17 % 2 == 0) {
                            arrayList.add(secondaryIdHex);
                            boolean isClassic = tagFamily.equalsIgnoreCase("Classic");
                            int i18 = 7 / 0;
                            if (!isClassic) {
                                break collected;
                            }
                        } else {
                            arrayList.add(secondaryIdHex);
                            // Uses the same case-insensitive "Classic" test as generateECCBaseUrl,
                            // so both methods agree on whether ECC_CLASSIC_KEY_ID applies; a
                            // non-matching stub leaves two entries.
                            if (!tagFamily.equalsIgnoreCase("Classic")) {
                                break collected;
                            }
                        }
                        arrayList.add(OriginalityCheckConstants.ECC_CLASSIC_KEY_ID);
                        int current1 = OCUtils.flowState;
                        int i18 = current1 ^ 0x2d;
                        int i19 = (current1 & 0x2d | i18) << 1;
                        int i20 = -i18;
                        int i21 = ((i19 | i20) << 1) - (i19 ^ i20);
                        flowCounter = i21 % 128;
                        int i22 = i21 % 2;
                    }
                }
            }
        }
        int i1 = flowCounter;
        int i2 = i1 & 0x29;
        // Every exit from collected, including the empty-list cases, passes through this single
        // counter update before the return.
        int i3 = ((i1 ^ 0x29 | i2) << 1) - ~-((i1 | 0x29) & ~i2) - 1;
        OCUtils.flowState = i3 % 128;
        int i4 = i3 % 2;
        return arrayList;
    }

    /**
     * Hex conversion is delegated to the shared formatter from Formatters.getFormatter(); what it
     * does with a null array is up to that formatter.
     */
    private static String convertByteArrayToHexString(byte[] bytes) {
        int i = 2 % 2;
        int i1 = flowCounter;
        // -2 - ~y equals y - 1, and the inner sum is i1 + 0x6a, so i2 is flowCounter + 105; with
        // flowCounter 33 that is 138, and flowState becomes 10.
        int i2 = -2 - ~((i1 ^ 0x6a) + ((i1 & 0x6a) << 1));
        flowState = i2 % 128;
        int i3 = i2 % 2;
        HexFormatter formatter = Formatters.getFormatter();
        if (i3 != 0) {
            formatter.format(bytes);
            ((Object) null).hashCode();
            throw null;
        }
        return formatter.format(bytes);
    }

    /**
     * Builds a new LinkedHashMap on each call, so iteration follows insertion order KEYID_ONE,
     * TWO, THREE, FOUR and callers can change the result without touching other maps. KEYID_ONE
     * gets false and the rest true in the OCAesKeyDetails flag, each paired with its DESFIRE_EV2
     * key number.
     */
    private static Map<String, OCAesKeyDetails> getEV2OCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.DESFIRE_EV2_KEYNUMBER_OF_KEYID_ONE));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_TWO,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV2_KEYNUMBER_OF_KEYID_TWO));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV2_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.DESFIRE_EV2_KEYNUMBER_OF_KEYID_FOUR);
        int i1 = flowCounter;
        int i2 = (i1 & ~0x43 | ~i1 & 0x43) + ((i1 & 0x43) << 1);
        OCUtils.flowState = i2 % 128;
        int i3 = i2 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int current = OCUtils.flowState;
        int i4 = current ^ 0x37;
        int i5 = -(-((current & 0x37) << 1));
        int i6 = (i4 & i5) + (i5 | i4);
        flowCounter = i6 % 128;
        if (i6 % 2 == 0) {
            int i7 = 6 / 0;
        }
        return linkedHashMap;
    }

    /**
     * Same four key ids and the same false/true/true/true flags as the EV2 map, but with the
     * DESFIRE_EV2XL key numbers. generateAesKeyDetails uses it for EV2 cards in XL or SixteenK
     * mode and for EV3C cards that isBasedOnP71 accepts.
     */
    private static Map<String, OCAesKeyDetails> getEV2XLOCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_ONE));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_TWO,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_TWO));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.DESFIRE_EV2XL_KEYNUMBER_OF_KEYID_FOUR);
        int i1 = flowCounter;
        int i2 = i1 & 0x31;
        int i3 = (i1 | 0x31) & ~i2;
        int i4 = i2 << 1;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        OCUtils.flowState = i5 % 128;
        int i6 = i5 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i6 != 0) {
            int i7 = 72 / 0;
        }
        int current = OCUtils.flowState;
        int i7 = (current & ~0x4f | ~current & 0x4f) - ~-(-((current & 0x4f) << 1)) - 1;
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        return linkedHashMap;
    }

    /**
     * Holds a single entry, KEYID_THREE with flag true, for EV2 cards whose mode is neither XL nor
     * SixteenK and that report isSupported.
     */
    private static Map<String, OCAesKeyDetails> getEV2JOCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.DESFIRE_EV2J_KEYNUMBER_OF_KEYID_THREE);
        int i1 = flowCounter;
        int i2 = (i1 ^ 0x65) + ((i1 & 0x65) << 1);
        flowState = i2 % 128;
        int i3 = i2 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * Four entries in KEYID_ONE to FOUR order with flags false, true, true, true and the
     * DESFIRE_EV3 key numbers; also serves EV3C cards through getEV3COCAesKeyConfiguration.
     */
    private static Map<String, OCAesKeyDetails> getEV3OCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.DESFIRE_EV3_KEYNUMBER_OF_KEYID_ONE));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_TWO,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV3_KEYNUMBER_OF_KEYID_TWO));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.DESFIRE_EV3_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.DESFIRE_EV3_KEYNUMBER_OF_KEYID_FOUR);
        int i1 = flowCounter;
        int i2 = (i1 & ~0x15 | ~i1 & 0x15) - ~-(-((i1 & 0x15) << 1)) - 1;
        flowState = i2 % 128;
        int i3 = i2 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i3 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i4 = (int) System.currentTimeMillis();
        int i5 = ~i4;
        int i6 = 0x8d6fda7a & i4 | i5 & 0x72902585;
        int i7 = 0x8d6fda7a & i5;
        int i8 = i6 & i7 | i6 ^ i7;
        int i9 = i8 ^ 0xe161fc00;
        int i10 = i8 & 0xe161fc00;
        int i11 = i10 & i9 | i9 ^ i10;
        int i12 = (i11 | ~i11) & ~i11;
        int i13 = ~i4;
        int i14 = ~(0xf3f1fd85 & i4 | (0xf3f1fd85 & i13 | 0xc0e027a & i4));
        int i15 = i12 & i14;
        int i16 = -(-(((i12 | i14) & ~i15 | i15) * 988));
        int i17 = 0x5c9e439 ^ i16;
        int i18 = ((i16 & 0x5c9e439 | i17) << 1) - i17;
        int i19 = i18 ^ 0xa3c5e128;
        int i20 = ((i18 & 0xa3c5e128 | i19) << 1) - i19;
        int i21 = i13 & 0x8d6fda7a | i4 & 0x72902585;
        int i22 = 0x8d6fda7a & i4;
        int i23 = i22 & i21 | i21 ^ i22;
        int i24 = (i23 | ~i23) & ~i23;
        int i25 = i24 & 0x60002400 | 0x60002400 ^ i24;
        int i26 = i4 & 0xe161fc00 | 0x1e9e03ff & i5;
        int i27 = i5 & 0xe161fc00;
        int i28 = i27 & i26 | i26 ^ i27;
        int i29 = i28 & 0x72902585;
        int i30 = (i28 | 0x72902585) & ~i29 | i29;
        int i31 = (i30 | ~i30) & ~i30;
        int i32 = ~i31 & i25 | ~i25 & i31;
        int i33 = i31 & i25;
        int i34 = -(-((i33 & i32 | i32 ^ i33) * 988));
        int i35 = (i20 ^ i34 | i20 & i34) << 1;
        int i36 = -(i34 & ~i20 | ~i34 & i20);
        int i37 = (i35 & i36) + (i36 | i35);
        int i38 = (int) System.currentTimeMillis();
        int i39 = 0x62e11d75 & i38;
        int i40 = ~i39 & (0x62e11d75 | i38);
        int i41 = i40 & i39 | i40 ^ i39;
        int i42 = (i41 | ~i41) & ~i41;
        int i43 = (i42 & 0x268941f5 | 0x268941f5 ^ i42) * -658;
        int i44 = (0xf9a96faf & i43) - ~(i43 | 0xf9a96faf) - 1;
        int i45 = i44 & 0x5d35c900;
        int i46 = (0x5d35c900 | i44) & ~i45;
        int i47 = i45 << 1;
        int i48 = ((i46 | i47) << 1) - (i46 ^ i47);
        int i49 = 0x62e11d75 & ~i38 | i38 & 0x9d1ee28a | i39;
        int i50 = -(-((i49 ^ 0xfbf7bf7f | ~i49 & 0x4084080) * 658));
        int i51 = i48 & i50;
        int i52 = (i48 ^ i50 | i51) << 1;
        int i53 = -((i50 | i48) & ~i51);
        if (i37 <= (i52 & i53) + (i53 | i52)) {
            ((Object) null).hashCode();
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * Returns exactly what getEV3OCAesKeyConfiguration builds, a fresh map, so EV3C cards that are
     * not P71-based use the EV3 key numbers.
     */
    private static Map<String, OCAesKeyDetails> getEV3COCAesKeyConfiguration() {
        int i = 2 % 2;
        int i1 = OCUtils.flowState + 53;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        Map<String, OCAesKeyDetails> eV3OCAesKeyConfiguration = getEV3OCAesKeyConfiguration();
        int current = OCUtils.flowState;
        int i3 = current & 0x17;
        int i4 = i3 + (current ^ 0x17 | i3);
        flowCounter = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 34 / 0;
        }
        return eV3OCAesKeyConfiguration;
    }

    /**
     * Two entries, KEYID_ONE with flag false and KEYID_THREE with flag true, with PLUS_EV0 key
     * numbers; generateAesKeyDetails picks it for the PLUS_SE, PLUS_X, PLUS_S and PLUS_S_OR_SE
     * channels.
     */
    private static Map<String, OCAesKeyDetails> getPlusEV0OCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV0_KEYNUMBER_OF_KEYID_ONE));
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true, OriginalityCheckConstants.PLUS_EV0_KEYNUMBER_OF_KEYID_THREE);
        int current = OCUtils.flowState;
        int i1 = (current ^ 0x3d | current & 0x3d) << 1;
        int i2 = -(~current & 0x3d | current & ~0x3d);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int i5 = flowCounter;
        int i6 = (i5 ^ 0x23 | i5 & 0x23) << 1;
        int i7 = -(~i5 & 0x23 | i5 & ~0x23);
        int i8 = (i6 & i7) + (i7 | i6);
        OCUtils.flowState = i8 % 128;
        int i9 = i8 % 2;
        return linkedHashMap;
    }

    /**
     * Two entries in insertion order KEYID_THREE (flag true) then KEYID_FOUR (flag false), with
     * PLUS_EV1 key numbers; this is the only map here whose first key is not KEYID_ONE while it
     * also holds KEYID_FOUR.
     */
    private static Map<String, OCAesKeyDetails> getPlusEV1OCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.PLUS_EV1_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV1_KEYNUMBER_OF_KEYID_FOUR);
        int i1 = (int) System.currentTimeMillis();
        int i2 = 0xee4aff5f & i1;
        int i3 = (0xee4aff5f | i1) & ~i2;
        int i4 = ~i1;
        int i5 = ~(i3 & i2 | i3 ^ i2);
        int i6 = ~i1 & (i4 | i1) | 0xe20acd47;
        int i7 = i6 & 0x8e40bf5a | ~i6 & 0x71bf40a5;
        int i8 = i6 & 0x71bf40a5;
        int i9 = ~(i8 & i7 | i7 ^ i8);
        int i10 = i5 & i9;
        int i11 = (i5 | i9) & ~i10;
        int i12 = -(-((i11 & i10 | i11 ^ i10) * 497));
        int i13 = ((0xf2c6b270 ^ i12 | 0xf2c6b270 & i12) << 1) - ~-(i12 & 0xd394d8f | 0xf2c6b270 & ~i12) - 1;
        int i14 = ~(~i1 & 0x8e40bf5a | i1 ^ 0x71bf40a5);
        int i15 = i14 & 0x600a4005;
        int i16 = (i14 | 0x600a4005) & ~i15;
        int i17 = i16 & i15 | i16 ^ i15;
        int i18 = i4 & 0xf3bfcde7 | 0xc403218 & i1;
        int i19 = i1 & 0xf3bfcde7;
        int i20 = ~(i19 & i18 | i18 ^ i19);
        int i21 = i17 ^ i20;
        int i22 = i20 & i17;
        int i23 = (i22 & i21 | i21 ^ i22) * 497;
        int i24 = i13 & i23;
        int i25 = -(-(i23 ^ i13 | i24));
        int i26 = (i24 ^ i25) + ((i25 & i24) << 1);
        int i27 = (int) System.currentTimeMillis();
        int i28 = ~i27 & 0x6ef8e8c7 | i27 & 0x91071738;
        int i29 = 0x6ef8e8c7 & i27;
        int i30 = i28 & i29 | i28 ^ i29;
        int i31 = (i30 | ~i30) & ~i30;
        int i32 = ~i27;
        int i33 = i32 & 0x21a244be | 0xde5dbb41 & i27 | i32 & 0xde5dbb41;
        int i34 = i33 & 0x91071738;
        int i35 = (i33 | 0x91071738) & ~i34 | i34;
        int i36 = (i35 | ~i35) & ~i35;
        int i37 = (i31 & i36 | i31 ^ i36) * -406;
        int i38 = (0xc7fcac33 ^ i37) + ((i37 & 0xc7fcac33) << 1);
        int i39 = 0x6ef8e8c7 & i32;
        int i40 = ~i39 & (0x6ef8e8c7 | i32);
        int i41 = i39 & i40 | i40 ^ i39;
        int i42 = i41 & 0xde5dbb41 | (i41 & 0x21a244be | ~i41 & 0xde5dbb41);
        int i43 = -(-(((i42 | ~i42) & ~i42) * -406));
        int i44 = ~i43 & i38 | ~i38 & i43;
        int i45 = -(-((i43 & i38) << 1));
        int i46 = 0x21a244be ^ i27;
        int i47 = 0x21a244be & i27;
        int i48 = i46 & i47 | i46 ^ i47;
        int i49 = (i48 | ~i48) & ~i48;
        int i50 = ~(i27 & 0x91071738 | 0x6ef8e8c7 & i32 | i32 & 0x91071738);
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i26 > (i44 ^ i45) + ((i45 & i44) << 1) - ~-(-((i50 & i49 | i49 ^ i50) * 406)) - 1) {
            ((Object) null).hashCode();
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * Four entries with flags false, false, true, false and PLUS_EV2 key numbers; picked for the
     * PLUS_EV2 channel.
     */
    private static Map<String, OCAesKeyDetails> getPlusEV2OCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV2_KEYNUMBER_OF_KEYID_ONE));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_TWO,
                new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV2_KEYNUMBER_OF_KEYID_TWO));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.PLUS_EV2_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV2_KEYNUMBER_OF_KEYID_FOUR);
        int i1 = flowCounter;
        int i2 = i1 & 0x4d;
        int i3 = (i1 ^ 0x4d | i2) << 1;
        int i4 = -((i1 | 0x4d) & ~i2);
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        flowState = i5 % 128;
        int i6 = i5 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i6 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int i7 = flowState + 17;
        flowCounter = i7 % 128;
        if (i7 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * Package-private, unlike the other map builders. It has the same key ids and flags as the
     * PlusEV2 map but uses the PLUS_EV2_RIO_CARD key numbers.
     */
    static Map<String, OCAesKeyDetails> getPlusEV2RioCardOCAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(OriginalityCheckConstants.KEYID_ONE,
                new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_ONE));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_TWO,
                new OCAesKeyDetails(false, OriginalityCheckConstants.PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_TWO));
        linkedHashMap.put(OriginalityCheckConstants.KEYID_THREE,
                new OCAesKeyDetails(true, OriginalityCheckConstants.PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_THREE));
        String str = OriginalityCheckConstants.KEYID_FOUR;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(false,
                OriginalityCheckConstants.PLUS_EV2_RIO_CARD_KEYNUMBER_OF_KEYID_FOUR);
        int current = OCUtils.flowState;
        // -2 - ~y equals y - 1 and (x & c) + (x | c) equals x + c, so i1 is flowState + 0x3a - 1,
        // that is flowState + 57.
        int i1 = -2 - ~((current & 0x3a) + (current | 0x3a));
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int current1 = OCUtils.flowState;
        int i3 = current1 & 0x59;
        int i4 = (current1 | 0x59) & ~i3;
        int i5 = i3 << 1;
        int i6 = (i4 ^ i5) + ((i4 & i5) << 1);
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
        return linkedHashMap;
    }

    /**
     * One entry, KEYID_THREE with flag true and NTAG_224_KEYNUMBER_OF_KEY_ID;
     * generateAesKeyDetails uses it for both NTAG224DNA and NTAG224DNAStatusDetect and tells them
     * apart only by card type.
     */
    private static Map<String, OCAesKeyDetails> getNTAG224SDAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true, OriginalityCheckConstants.NTAG_224_KEYNUMBER_OF_KEY_ID);
        int i1 = flowCounter;
        int i2 = i1 & 0x33;
        int i3 = ((i1 ^ 0x33 | i2) << 1) - ((i1 | 0x33) & ~i2);
        OCUtils.flowState = i3 % 128;
        int i4 = i3 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int current = OCUtils.flowState;
        int i5 = (current & 3) + (current | 3);
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return linkedHashMap;
    }

    /**
     * One entry, KEYID_THREE with flag true, used for MifareTag type UltraLight_AES.
     */
    private static Map<String, OCAesKeyDetails> getULTRALIGHTAESAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.ULTRALIGHT_AES_KEYNUMBER_OF_KEYID_THREE);
        int i1 = flowCounter + 69;
        OCUtils.flowState = i1 % 128;
        int i2 = i1 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        if (i2 != 0) {
            throw null;
        }
        int current = OCUtils.flowState;
        int i3 = current & 0x51;
        int i4 = -(-(current ^ 0x51 | i3));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 75 / 0;
        }
        return linkedHashMap;
    }

    /**
     * One entry, KEYID_THREE with flag true, shared by NTAG_424 and NTAG_424TT, which differ only
     * in the card-type string passed alongside.
     */
    private static Map<String, OCAesKeyDetails> getNTAG42xAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true, OriginalityCheckConstants.NTAG424_KEYNUMBER_OF_KEYID_THREE);
        int i1 = flowCounter;
        int i2 = -2 - ~((i1 & 0x60) + (i1 | 0x60));
        flowState = i2 % 128;
        int i3 = i2 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int i4 = flowCounter;
        int i5 = i4 & ~0x49 | ~i4 & 0x49;
        int i6 = -(-((i4 & 0x49) << 1));
        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
        flowState = i7 % 128;
        int i8 = i7 % 2;
        return linkedHashMap;
    }

    /**
     * One entry, KEYID_THREE with flag true and the DESFIRELIGHT key number, used for
     * DESFIRE_LIGHT cards.
     */
    private static Map<String, OCAesKeyDetails> getDESFireLightAesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true,
                OriginalityCheckConstants.DESFIRELIGHT_KEYNUMBER_OF_KEYID_THREE);
        System.currentTimeMillis();
        System.currentTimeMillis();
        linkedHashMap.put(str, oCAesKeyDetails);
        int i1 = flowCounter;
        int i2 = i1 & 0x33;
        int i3 = ((i1 | 0x33) & ~i2) - ~-(-(i2 << 1)) - 1;
        flowState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 97 / 0;
        }
        return linkedHashMap;
    }

    /**
     * One entry, KEYID_THREE with flag true and the NTAG413 key number, used for NTAG413DNA cards.
     */
    private static Map<String, OCAesKeyDetails> getNTAG413AesKeyConfiguration() {
        int i = 2 % 2;
        Map<String, OCAesKeyDetails> linkedHashMap = new LinkedHashMap<>();
        String str = OriginalityCheckConstants.KEYID_THREE;
        OCAesKeyDetails oCAesKeyDetails = new OCAesKeyDetails(true, OriginalityCheckConstants.NTAG413_KEYNUMBER_OF_KEYID_THREE);
        int current = OCUtils.flowState;
        int i1 = (current ^ 7 | current & 7) << 1;
        int i2 = -(~current & 7 | current & ~7);
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        linkedHashMap.put(str, oCAesKeyDetails);
        int i5 = flowCounter;
        int i6 = i5 ^ 0x5f;
        int i7 = (i5 & 0x5f) << 1;
        int i8 = (i6 & i7) + (i7 | i6);
        OCUtils.flowState = i8 % 128;
        int i9 = i8 % 2;
        return linkedHashMap;
    }

    /**
     * Logs label plus the elapsed time at INFO level. Note the argument order: the end time comes
     * first and the start time second.
     */
    public static void calculateTimeInSeconds(long endTime, long startTime, String label) {
        int i = 2 % 2;
        int i1 = flowCounter;
        int i2 = i1 & 0x5f;
        int i3 = (i1 | 0x5f) & ~i2;
        int i4 = -(-(i2 << 1));
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        OCUtils.flowState = i5 % 128;
        int i6 = i5 % 2;
        // The long difference is taken before the conversion to double, so it is exact up to the
        // range of long; swapping the arguments gives a negative time.
        double elapsed = endTime - startTime;
        Double.isNaN(elapsed);
        Logger logger = OCUtils.logger;
        Level level = Level.INFO;
        StringBuilder stringBuilder = new StringBuilder().append(label);
        int current = OCUtils.flowState;
        int i7 = ((current ^ 0x31 | current & 0x31) << 1) - (~current & 0x31 | current & ~0x31);
        flowCounter = i7 % 128;
        int i8 = i7 % 2;
        // Dividing by 1E09 treats the inputs as nanoseconds, the scale System.nanoTime uses. With
        // endTime 3,500,000,000 and startTime 1,000,000,000 the label "Scan" logs "Scan execution
        // time in seconds :- 2.5".
        StringBuilder stringBuilder1 = stringBuilder.append(" execution time in seconds :- ").append(elapsed / 1E09);
        int i9 = flowCounter;
        int i10 = (i9 & 0x21) - ~(i9 | 0x21) - 1;
        OCUtils.flowState = i10 % 128;
        int i11 = i10 % 2;
        logger.log(level, stringBuilder1.toString());
        int i12 = OCUtils.flowState + 3;
        flowCounter = i12 % 128;
        if (i12 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Chooses a key map, auth method and card type for the tag and wraps them with a new session
     * id and the UID hex in an OCAesKeyConfiguration. DesfireTag is tested first, then PlusTag,
     * then MifareTag; any other tag kind, or a card type or channel with no mapping, returns null,
     * so callers must handle null.
     */
    public static OCAesKeyConfiguration generateAesKeyDetails(Tag tag) {
        int i = 2 % 2;
        int i1 = flowCounter;
        int i2 = i1 & 0xb;
        int i3 = (~i2 & (i1 | 0xb)) + (i2 << 1);
        OCUtils.flowState = i3 % 128;
        int i4 = i3 % 2;
        OCAesKeyConfiguration oCAesKeyConfiguration;
        // Two labelled blocks give two exits: break built runs one more counter update before the
        // shared tail, while break finished skips it. Null results and the MifareTag
        // configurations use finished.
        finished: {
            built: {
                if (tag instanceof DesfireTag) {
                    int i5 = i1 ^ 0x21;
                    int i6 = (i1 & 0x21 | i5) << 1;
                    int i7 = -i5;
                    int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                    OCUtils.flowState = i8 % 128;
                    int i9 = i8 % 2;
                    DesfireTag desfireTag = (DesfireTag) tag;
                    // The UID is converted before the card type is read; a null hex string returns
                    // null at once without looking at the card type.
                    String uidHex = convertByteArrayToHexString(desfireTag.getUid());
                    int current = OCUtils.flowState;
                    int i10 = current ^ 3;
                    int i11 = (current & 3) << 1;
                    int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                    flowCounter = i12 % 128;
                    int i13 = i12 % 2;
                    DesfireTag.CardType cardType = desfireTag.getCardType();
                    if (uidHex == null) {
                        oCAesKeyConfiguration = null;
                        break finished;
                    }
                    int current1 = OCUtils.flowState;
                    int i14 = current1 ^ 9;
                    int i15 = (current1 & 9 | i14) << 1;
                    int i16 = -i14;
                    int i17 = (i15 & i16) + (i15 | i16);
                    flowCounter = i17 % 128;
                    int i18 = i17 % 2;
                    int i19;
                    int i20;
                    int i21;
                    int i22;
                    // DESFIRE_EV2 reads the mode up to twice. XL goes to the EV2XL map. A mode
                    // other than XL and SixteenK goes to EV2J when isSupported is true and to EV2
                    // otherwise. SixteenK falls out of both tests into the EV2XL map, the same as
                    // XL.
                    if (cardType == DesfireTag.CardType.DESFIRE_EV2) {
                        int current2 = OCUtils.flowState;
                        int i23 = current2 & 0x39;
                        int i24 = (current2 | 0x39) & ~i23;
                        int i25 = -(-(i23 << 1));
                        int i26 = ((i24 | i25) << 1) - (i24 ^ i25);
                        flowCounter = i26 % 128;
                        useXl: {
                            if (i26 % 2 == 0) {
                                DesfireTag.Mode mode = (DesfireTag.Mode) DesfireTag.getMode(new Object[]{desfireTag},
                                        1847605213, -1847605194, System.identityHashCode(desfireTag));
                                DesfireTag.Mode xl = DesfireTag.Mode.XL;
                                int i27 = 68 / 0;
                                if (mode == xl) {
                                    break useXl;
                                }
                            } else if ((DesfireTag.Mode) DesfireTag.getMode(new Object[]{desfireTag},
                                    1847605213, -1847605194, System.identityHashCode(desfireTag))
                                    == DesfireTag.Mode.XL) {
                                break useXl;
                            }
                            // Reached only when the mode is not XL; SixteenK fails this test and
                            // drops through to the EV2XL configuration after the useXl block.
                            if ((DesfireTag.Mode) DesfireTag.getMode(new Object[]{desfireTag}, 1847605213,
                                    -1847605194, System.identityHashCode(desfireTag)) != DesfireTag.Mode.SixteenK) {
                                int i27 = flowCounter + 71;
                                OCUtils.flowState = i27 % 128;
                                int i28 = i27 % 2;
                                if (desfireTag.isSupported()) {
                                    // Every configuration takes its session id from getSessionID
                                    // at build time, so two calls a few milliseconds apart can
                                    // carry different ids.
                                    oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV2JOCAesKeyConfiguration(),
                                            OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                            OriginalityCheckConstants.CARD_TYPE);
                                    int i29 = flowCounter;
                                    int i30 = ((i29 ^ 0x17 | i29 & 0x17) << 1) - ~-(i29 & ~0x17 | ~i29 & 0x17) - 1;
                                    OCUtils.flowState = i30 % 128;
                                    int i31 = i30 % 2;
                                    int i32 = i29 & 5;
                                    int i33 = -(-(i29 ^ 5 | i32));
                                    int i34 = (i32 & i33) + (i33 | i32);
                                    OCUtils.flowState = i34 % 128;
                                    int i35 = i34 % 2;
                                    break built;
                                }
                                oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV2OCAesKeyConfiguration(),
                                        OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                        OriginalityCheckConstants.CARD_TYPE);
                                int current3 = OCUtils.flowState;
                                int i29 = current3 & 0x1b;
                                int i30 = (current3 | 0x1b) & ~i29;
                                int i31 = i29 << 1;
                                int i32 = ((i30 | i31) << 1) - (i30 ^ i31);
                                int i33 = i32 % 128;
                                flowCounter = i33;
                                int i34 = i32 % 2;
                                int i35 = i33 & 0x23;
                                int i36 = i33 | 0x23;
                                int i37 = ((i35 | i36) << 1) - (i36 ^ i35);
                                OCUtils.flowState = i37 % 128;
                                int i38 = i37 % 2;
                                break built;
                            }
                        }
                        // Reached for EV2 mode XL (break useXl) and for mode SixteenK
                        // (fall-through), so both share the EV2XL key numbers.
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV2XLOCAesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                OriginalityCheckConstants.CARD_TYPE);
                        int current3 = OCUtils.flowState;
                        int i27 = ((current3 ^ 0x65 | current3 & 0x65) << 1) - (~current3 & 0x65 | current3 & ~0x65);
                        int i28 = i27 % 128;
                        flowCounter = i28;
                        int i29 = i27 % 2;
                        int i30 = i28 & 0x7d;
                        i19 = (i28 ^ 0x7d | i30) << 1;
                        i20 = ~i30;
                        i21 = i28 | 0x7d;
                        i22 = i19 - (i21 & i20);
                        OCUtils.flowState = i22 % 128;
                        int i31 = i22 % 2;
                    } else if (cardType == DesfireTag.CardType.DESFIRE_EV3) {
                        // DESFIRE_EV3 always uses the plain EV3 map with the shared AUTH_METHOD
                        // and CARD_TYPE, the same auth method and card type as the EV2 variants.
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV3OCAesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                OriginalityCheckConstants.CARD_TYPE);
                        int i23 = flowCounter + 79;
                        int i24 = i23 % 128;
                        OCUtils.flowState = i24;
                        int i25 = i23 % 2;
                        int i26 = (i24 ^ 0x35) + ((i24 & 0x35) << 1);
                        flowCounter = i26 % 128;
                        int i27 = i26 % 2;
                    } else if (cardType == DesfireTag.CardType.DESFIRE_EV3C) {
                        int i23 = flowCounter + 69;
                        OCUtils.flowState = i23 % 128;
                        if (i23 % 2 != 0) {
                            isBasedOnP71(desfireTag);
                            throw null;
                        }
                        // For EV3C the version bytes decide: P71-based cards reuse the EV2XL map,
                        // others get the EV3C map, which equals the EV3 map. isBasedOnP71 reads
                        // versionBytes, so that array must be present.
                        if (isBasedOnP71(desfireTag)) {
                            oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV2XLOCAesKeyConfiguration(),
                                    OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                    OriginalityCheckConstants.CARD_TYPE);
                            int i24 = flowCounter;
                            int i25 = i24 & 7;
                            int i26 = -(-(i24 ^ 7 | i25));
                            int i27 = ((i25 | i26) << 1) - (i26 ^ i25);
                            OCUtils.flowState = i27 % 128;
                            if (i27 % 2 != 0) {
                                int i28 = 58 / 0;
                            }
                        } else {
                            oCAesKeyConfiguration = new OCAesKeyConfiguration(getEV3COCAesKeyConfiguration(),
                                    OriginalityCheckConstants.AUTH_METHOD, getSessionID(), uidHex,
                                    OriginalityCheckConstants.CARD_TYPE);
                            int i24 = flowCounter;
                            int i25 = ((i24 | 0x3a) << 1) - (i24 ^ 0x3a);
                            int i26 = ~i25 + (i25 << 1);
                            OCUtils.flowState = i26 % 128;
                            if (i26 % 2 != 0) {
                                throw null;
                            }
                        }
                    } else if (cardType == DesfireTag.CardType.DESFIRE_LIGHT) {
                        // DESFIRE_LIGHT is the one DesfireTag card type with its own auth method
                        // and card-type constants; the EV2 and EV3 families share AUTH_METHOD and
                        // CARD_TYPE.
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getDESFireLightAesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD_DESFIRELIGHT, getSessionID(), uidHex,
                                OriginalityCheckConstants.CARD_TYPE_DESFIRELIGHT);
                        int current2 = OCUtils.flowState;
                        int i23 = current2 & 5;
                        int i24 = (current2 | 5) & ~i23;
                        int i25 = -(-(i23 << 1));
                        int i26 = (i24 ^ i25) + ((i24 & i25) << 1);
                        flowCounter = i26 % 128;
                        if (i26 % 2 == 0) {
                            throw null;
                        }
                    } else if (cardType == DesfireTag.CardType.NTAG_424) {
                        // NTAG_424 and NTAG_424TT share the key map and AUTH_METHOD_NTAG42X and
                        // differ only in the card-type constant.
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getNTAG42xAesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD_NTAG42X, getSessionID(), uidHex,
                                OriginalityCheckConstants.NTAG424_CARD_TYPE);
                        int i23 = flowCounter;
                        int i24 = (i23 & 0x43) + (i23 | 0x43);
                        OCUtils.flowState = i24 % 128;
                        if (i24 % 2 != 0) {
                            int i25 = 58 / 0;
                        }
                    } else if (cardType == DesfireTag.CardType.NTAG_424TT) {
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getNTAG42xAesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD_NTAG42X, getSessionID(), uidHex,
                                OriginalityCheckConstants.NTAG424TT_CARD_TYPE);
                        int i23 = flowCounter;
                        int i24 = i23 & ~0x33 | ~i23 & 0x33;
                        int i25 = (i23 & 0x33) << 1;
                        int i26 = (i24 ^ i25) + ((i24 & i25) << 1);
                        OCUtils.flowState = i26 % 128;
                        int i27 = i26 % 2;
                        int i28 = i23 + 7;
                        OCUtils.flowState = i28 % 128;
                        int i29 = i28 % 2;
                    } else {
                        // NTAG413DNA is the last mapped card type; any other DesfireTag card type
                        // returns null.
                        if (cardType != DesfireTag.CardType.NTAG413DNA) {
                            oCAesKeyConfiguration = null;
                            break finished;
                        }
                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getNTAG413AesKeyConfiguration(),
                                OriginalityCheckConstants.AUTH_METHOD_NTAG413, getSessionID(), uidHex,
                                OriginalityCheckConstants.CARD_TYPE_NTAG413);
                        int i23 = flowCounter;
                        int i24 = ((i23 | 0x47) << 1) - (i23 ^ 0x47);
                        OCUtils.flowState = i24 % 128;
                        int i25 = i24 % 2;
                        int i26 = i23 & 0x6f;
                        i19 = (i23 ^ 0x6f | i26) << 1;
                        i20 = ~i26;
                        i21 = i23 | 0x6f;
                        i22 = i19 - (i21 & i20);
                        OCUtils.flowState = i22 % 128;
                        int i27 = i22 % 2;
                    }
                } else {
                    if (!(tag instanceof PlusTag)) {
                        if (tag instanceof MifareTag) {
                            int i5 = i1 & 0x43;
                            int i6 = i5 + (i1 ^ 0x43 | i5);
                            OCUtils.flowState = i6 % 128;
                            if (i6 % 2 != 0) {
                                convertByteArrayToHexString(((MifareTag) tag).getUid());
                                ((Object) null).hashCode();
                                throw null;
                            }
                            MifareTag mifareTag = (MifareTag) tag;
                            // The MifareTag UID is converted before the type is read; unlike the
                            // DesfireTag branch there is no null check on the hex string.
                            String uidHex = convertByteArrayToHexString(mifareTag.getUid());
                            int i7 = flowCounter + 43;
                            OCUtils.flowState = i7 % 128;
                            if (i7 % 2 != 0) {
                                mifareTag.getType();
                                MifareTag.Type type1 = MifareTag.Type.NTAG224DNAStatusDetect;
                                ((Object) null).hashCode();
                                throw null;
                            }
                            MifareTag.Type type = mifareTag.getType();
                            // Both NTAG224 types use the same key map and AUTH_METHOD_224; only
                            // the card-type constant, CARD_TYPE_224DNASD here and CARD_TYPE_224DNA
                            // below, tells them apart.
                            if (type == MifareTag.Type.NTAG224DNAStatusDetect) {
                                oCAesKeyConfiguration = new OCAesKeyConfiguration(getNTAG224SDAesKeyConfiguration(),
                                        OriginalityCheckConstants.AUTH_METHOD_224, getSessionID(), uidHex,
                                        OriginalityCheckConstants.CARD_TYPE_224DNASD);
                                int current = OCUtils.flowState;
                                int i8 = current + 13;
                                flowCounter = i8 % 128;
                                int i9 = i8 % 2;
                                int i10 = current & 0x6b;
                                int i11 = current ^ 0x6b | i10;
                                int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
                                flowCounter = i12 % 128;
                                int i13 = i12 % 2;
                                break finished;
                            }
                            // UltraLight_AES has its own auth method and card type; every
                            // MifareTag type other than these three returns null.
                            if (type == MifareTag.Type.UltraLight_AES) {
                                oCAesKeyConfiguration = new OCAesKeyConfiguration(getULTRALIGHTAESAesKeyConfiguration(),
                                        OriginalityCheckConstants.ULTRALIGHT_AES_AUTH_METHOD, getSessionID(), uidHex,
                                        OriginalityCheckConstants.ULTRALIGHT_AES_CARD_TYPE);
                                int i8 = flowCounter;
                                int i9 = ((i8 | 0x7a) << 1) - (i8 ^ 0x7a);
                                int i10 = ~i9 + (i9 << 1);
                                OCUtils.flowState = i10 % 128;
                                if (i10 % 2 != 0) {
                                    throw null;
                                }
                                break finished;
                            }
                            if (type == MifareTag.Type.NTAG224DNA) {
                                oCAesKeyConfiguration = new OCAesKeyConfiguration(getNTAG224SDAesKeyConfiguration(),
                                        OriginalityCheckConstants.AUTH_METHOD_224, getSessionID(), uidHex,
                                        OriginalityCheckConstants.CARD_TYPE_224DNA);
                                int current = OCUtils.flowState;
                                int i8 = current & 0x77;
                                int i9 = i8 - ~-(-(current ^ 0x77 | i8)) - 1;
                                flowCounter = i9 % 128;
                                int i10 = i9 % 2;
                                int i11 = current & 0x43;
                                int i12 = -(-(current | 0x43));
                                int i13 = (i11 & i12) + (i12 | i11);
                                flowCounter = i13 % 128;
                                int i14 = i13 % 2;
                                break finished;
                            }
                            oCAesKeyConfiguration = null;
                            break finished;
                        }
                        // Reached for a tag that is none of DesfireTag, PlusTag or MifareTag,
                        // including a ClassicTag unless it also passes one of those tests.
                        oCAesKeyConfiguration = null;
                        break finished;
                    }
                    int i5 = (i1 ^ 0x2f) + ((i1 & 0x2f) << 1);
                    OCUtils.flowState = i5 % 128;
                    if (i5 % 2 != 0) {
                        convertByteArrayToHexString(((PlusTag) tag).getUid());
                        ((Object) null).hashCode();
                        throw null;
                    }
                    String uidHex = convertByteArrayToHexString(((PlusTag) tag).getUid());
                    // As in generateUidSigkeyID, the channel comes from a dispatch call that
                    // receives no tag, so it does not vary with the PlusTag argument.
                    PlusTag.Channel channel = (PlusTag.Channel) PlusTag.dispatch(new Object[0],
                            -1055920472, 1055920493, (int) System.currentTimeMillis());
                    // PLUS_SE, PLUS_X, PLUS_S and PLUS_S_OR_SE each fail one of these nested
                    // inequality tests and drop to the PlusEV0 configuration at the end of the
                    // branch; only PLUS_EV1 and PLUS_EV2 get their own maps.
                    if (channel != PlusTag.Channel.PLUS_SE) {
                        int i6 = flowCounter + 52;
                        int i7 = ~i6 + (i6 << 1);
                        OCUtils.flowState = i7 % 128;
                        int i8 = i7 % 2;
                        if (channel != PlusTag.Channel.PLUS_X) {
                            int current = OCUtils.flowState;
                            int i9 = (current & 0x3a) + (current | 0x3a);
                            int i10 = ~i9 + (i9 << 1);
                            flowCounter = i10 % 128;
                            int i11 = i10 % 2;
                            if (channel != PlusTag.Channel.PLUS_S) {
                                int i12 = flowCounter;
                                int i13 = ((i12 | 0x19) << 1) - (i12 ^ 0x19);
                                OCUtils.flowState = i13 % 128;
                                if (i13 % 2 != 0) {
                                    PlusTag.Channel channel1 = PlusTag.Channel.PLUS_S_OR_SE;
                                    throw null;
                                }
                                if (channel != PlusTag.Channel.PLUS_S_OR_SE) {
                                    int i14 = flowCounter;
                                    int i15 = i14 ^ 0x63;
                                    int i16 = -(-((i14 & 0x63) << 1));
                                    int i17 = (i15 ^ i16) + ((i16 & i15) << 1);
                                    OCUtils.flowState = i17 % 128;
                                    if (i17 % 2 != 0) {
                                        PlusTag.Channel channel1 = PlusTag.Channel.PLUS_EV1;
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    // PLUS_EV1 and PLUS_EV2 share AUTH_METHOD_PLUS and
                                    // CARD_TYPE_PLUS with the EV0 case, so only the key map
                                    // differs between channels.
                                    if (channel == PlusTag.Channel.PLUS_EV1) {
                                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getPlusEV1OCAesKeyConfiguration(),
                                                OriginalityCheckConstants.AUTH_METHOD_PLUS, getSessionID(), uidHex,
                                                OriginalityCheckConstants.CARD_TYPE_PLUS);
                                        int i18 = flowCounter;
                                        int i19 = i18 ^ 0x6b;
                                        int i20 = ((i18 & 0x6b | i19) << 1) - ~-i19 - 1;
                                        int i21 = i20 % 128;
                                        OCUtils.flowState = i21;
                                        int i22 = i20 % 2;
                                        int i23 = i21 ^ 0x35;
                                        int i24 = (i21 & 0x35 | i23) << 1;
                                        int i25 = -i23;
                                        int i26 = ((i24 | i25) << 1) - (i25 ^ i24);
                                        flowCounter = i26 % 128;
                                        int i27 = i26 % 2;
                                        break built;
                                    }
                                    if (channel == PlusTag.Channel.PLUS_EV2) {
                                        oCAesKeyConfiguration = new OCAesKeyConfiguration(getPlusEV2OCAesKeyConfiguration(),
                                                OriginalityCheckConstants.AUTH_METHOD_PLUS, getSessionID(), uidHex,
                                                OriginalityCheckConstants.CARD_TYPE_PLUS);
                                        int i18 = flowCounter;
                                        int i19 = i18 | 0x75;
                                        int i20 = (i19 << 1) - (~(i18 & 0x75) & i19);
                                        int i21 = OCUtils.flowState = i20 % 128;
                                        int i22 = i20 % 2;
                                        int i23 = i21 + 90;
                                        int i24 = ~i23 + (i23 << 1);
                                        flowCounter = i24 % 128;
                                        int i25 = i24 % 2;
                                        break built;
                                    }
                                    // A channel outside the six tested values returns null rather
                                    // than the EV0 map.
                                    oCAesKeyConfiguration = null;
                                    break finished;
                                }
                            }
                        }
                    }
                    // Shared by the four channels that leave the nested tests early.
                    oCAesKeyConfiguration = new OCAesKeyConfiguration(getPlusEV0OCAesKeyConfiguration(),
                            OriginalityCheckConstants.AUTH_METHOD_PLUS, getSessionID(), uidHex,
                            OriginalityCheckConstants.CARD_TYPE_PLUS);
                    int i6 = flowCounter;
                    int i7 = (i6 ^ 9 | i6 & 9) << 1;
                    int i8 = -(~i6 & 9 | i6 & ~9);
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    OCUtils.flowState = i9 % 128;
                    if (i9 % 2 != 0) {
                        throw null;
                    }
                }
            }
            // Only configurations that left through break built pass this extra counter step
            // before the common tail.
            int i5 = flowCounter;
            int i6 = i5 & 0x21;
            int i7 = i5 ^ 0x21 | i6;
            int i8 = (i6 & i7) + (i7 | i6);
            OCUtils.flowState = i8 % 128;
            if (i8 % 2 != 0) {
                int i9 = 2 / 4;
            }
        }
        // Every path, null or not, joins here before the single return.
        int i5 = flowCounter;
        int i6 = i5 & ~0x13 | ~i5 & 0x13;
        int i7 = -(-((i5 & 0x13) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        OCUtils.flowState = i8 % 128;
        if (i8 % 2 != 0) {
            throw null;
        }
        return oCAesKeyConfiguration;
    }

    /**
     * Decides from the tag's versionBytes whether the EV3C card counts as P71-based. The array
     * must be non-null and, on the path that reads it, long enough for that index, or the read
     * throws.
     */
    private static boolean isBasedOnP71(DesfireTag desfireTag) {
        int i = 2 % 2;
        int current = OCUtils.flowState;
        int i1 = current & 0x3f;
        int i2 = i1 + (current ^ 0x3f | i1);
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        byte[] versionBytes = desfireTag.versionBytes;
        boolean basedOnP71;
        // The parity of i2 selects which byte is tested: index 4 against 54 when even, index 2
        // against -127 when odd. Java bytes are signed, so -127 matches the unsigned value 0x81.
        if (i3 == 0 ? versionBytes[4] == 54 : versionBytes[2] == -127) {
            int i4 = flowCounter + 93;
            int i5 = OCUtils.flowState = i4 % 128;
            int i6 = i4 % 2;
            int i7 = i5 + 125;
            flowCounter = i7 % 128;
            int i8 = i7 % 2;
            basedOnP71 = true;
        } else {
            int i4 = OCUtils.flowState + 123;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            basedOnP71 = false;
        }
        int current1 = OCUtils.flowState;
        int i4 = current1 & 0x75;
        int i5 = -(-(current1 ^ 0x75 | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        flowCounter = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return basedOnP71;
    }

    /**
     * Formats the current time with DATE_FORMAT, replaces every occurrence of DOT_CHAR with BLANK,
     * and keeps everything from the third character on. If the formatted text is shorter than two
     * characters after the replacement, substring(2) throws; exactly two characters gives an empty
     * id.
     */
    static String getSessionID() {
        int i = 2 % 2;
        // A new SimpleDateFormat is created on each call, so no formatter instance is shared
        // between calls.
        DateFormat simpleDateFormat = new SimpleDateFormat(OriginalityCheckConstants.DATE_FORMAT);
        // Timestamp extends java.util.Date, so DateFormat.format accepts it and any millisecond
        // field in DATE_FORMAT is filled from System.currentTimeMillis.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        int i1 = flowCounter;
        int i2 = (i1 ^ 5) + ((i1 & 5) << 1);
        flowState = i2 % 128;
        int i3 = i2 % 2;
        String replace = simpleDateFormat.format(timestamp).replace(OriginalityCheckConstants.DOT_CHAR, OriginalityCheckConstants.BLANK);
        int i4 = flowCounter;
        int i5 = i4 & 7;
        int i6 = i4 | 7;
        int i7 = (i5 & i6) + (i6 | i5);
        flowState = i7 % 128;
        int i8 = i7 % 2;
        return replace.substring(2);
    }

    /**
     * Wraps the caller's data in a new OCResponse with fixed leading arguments 0 and 1; the data
     * string is passed through unchanged.
     */
    public static OCResponse generateData(String data) {
        int i = 2 % 2;
        OCResponse oCResponse = new OCResponse(0, 1, data);
        int current = OCUtils.flowState;
        int i1 = ((current | 0x3e) << 1) - (current ^ 0x3e) - 1;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 24 / 0;
        }
        return oCResponse;
    }

    /**
     * Returns true only when the ConnectivityManager reports an active network that is connected
     * or connecting. A missing active network or one in any other state gives false. A null
     * context throws before any check.
     */
    public static boolean isNetworkAvailable(Context context) {
        int i = 2 % 2;
        int current = OCUtils.flowState;
        int i1 = current & ~0x33 | ~current & 0x33;
        // Starts as true and is cleared on the one path that falls out of the checked block
        // without a connected network.
        boolean available = true;
        int i2 = (current & 0x33) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        flowCounter = i3 % 128;
        NetworkInfo activeNetworkInfo;
        if (i3 % 2 == 0) {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            int i4 = 82 / 0;
        } else {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        }
        checked: {
            // A null NetworkInfo, meaning no active network, skips the connection test and reaches
            // the code that sets available to false.
            if (activeNetworkInfo != null) {
                int current1 = OCUtils.flowState;
                int i4 = (current1 ^ 0x63 | current1 & 0x63) << 1;
                int i5 = -(~current1 & 0x63 | current1 & ~0x63);
                int i6 = (i4 & i5) + (i5 | i4);
                flowCounter = i6 % 128;
                int i7 = i6 % 2;
                // Both the connected and the connecting states count as available, so a network
                // still being set up returns true.
                if (activeNetworkInfo.isConnectedOrConnecting()) {
                    int i8 = flowCounter;
                    int i9 = (i8 ^ 0x75) + ((i8 & 0x75) << 1);
                    OCUtils.flowState = i9 % 128;
                    int i10 = i9 % 2;
                    int i11 = i8 + 83;
                    OCUtils.flowState = i11 % 128;
                    int i12 = i11 % 2;
                    break checked;
                }
            }
            int current1 = OCUtils.flowState;
            int i4 = (current1 & 0x2f) + (current1 | 0x2f);
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            available = false;
        }
        int i4 = flowCounter;
        int i5 = (i4 & 0x69) + (i4 | 0x69);
        OCUtils.flowState = i5 % 128;
        int i6 = i5 % 2;
        return available;
    }

    /**
     * Returns the UID hex of a MifareTag. The argument is cast without a type test, so any other
     * Tag kind throws ClassCastException.
     */
    public static String getUID(Tag tag) {
        int i = 2 % 2;
        int i1 = flowCounter;
        int i2 = i1 & ~0x7b | ~i1 & 0x7b;
        int i3 = (i1 & 0x7b) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        flowState = i4 % 128;
        if (i4 % 2 != 0) {
            convertByteArrayToHexString(((MifareTag) tag).getUid());
            throw null;
        }
        return convertByteArrayToHexString(((MifareTag) tag).getUid());
    }

    /**
     * Maps a MifareTag's type to a tag-type string: NTAG224DNAStatusDetect and NTAG224DNA both
     * give TAG_TYPE_NTAG224DNA_AND_SD, UltraLight_AES gives TAG_TYPE_UAES, and any other type
     * gives null. The cast is unchecked, so a non-MifareTag argument throws.
     */
    public static String getTagType(Tag tag) {
        int i = 2 % 2;
        int current = OCUtils.flowState;
        int i1 = current ^ 0x3d;
        int i2 = (current & 0x3d | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 & i3) + (i2 | i3);
        flowCounter = i4 % 128;
        String str;
        finished: {
            ntag224: {
                MifareTag.Type type;
                if (i4 % 2 == 0) {
                    type = ((MifareTag) tag).getType();
                    MifareTag.Type type1 = MifareTag.Type.NTAG224DNAStatusDetect;
                    int i5 = 5 / 0;
                    if (type == type1) {
                        break ntag224;
                    }
                } else {
                    type = ((MifareTag) tag).getType();
                    if (type == MifareTag.Type.NTAG224DNAStatusDetect) {
                        break ntag224;
                    }
                }
                int i5 = flowCounter;
                int i6 = i5 & 9;
                int i7 = -(-(i5 | 9));
                int i8 = (i6 & i7) + (i7 | i6);
                OCUtils.flowState = i8 % 128;
                int i9 = i8 % 2;
                // NTAG224DNA fails this test and leaves the ntag224 block, so it reaches the same
                // TAG_TYPE_NTAG224DNA_AND_SD result as the StatusDetect type.
                if (type != MifareTag.Type.NTAG224DNA) {
                    int i10 = flowCounter;
                    int i11 = (i10 & 0x41) + (i10 | 0x41);
                    OCUtils.flowState = i11 % 128;
                    int i12 = i11 % 2;
                    if (type == MifareTag.Type.UltraLight_AES) {
                        int i13 = flowCounter;
                        int i14 = ((i13 ^ 0x29 | i13 & 0x29) << 1) - (~i13 & 0x29 | i13 & ~0x29);
                        OCUtils.flowState = i14 % 128;
                        if (i14 % 2 != 0) {
                            str = OriginalityCheckConstants.TAG_TYPE_UAES;
                            int i15 = 42 / 0;
                            break finished;
                        }
                        str = OriginalityCheckConstants.TAG_TYPE_UAES;
                        break finished;
                    }
                    int i13 = flowCounter;
                    int i14 = (i13 | 0x4b) << 1;
                    int i15 = -(i13 ^ 0x4b);
                    int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                    OCUtils.flowState = i16 % 128;
                    int i17 = i16 % 2;
                    // A null result means the type has no tag-type string here; callers must check
                    // for it.
                    str = null;
                    break finished;
                }
            }
            // Reached only by the two NTAG224 types, through break ntag224 or by falling out of
            // the ntag224 block.
            str = OriginalityCheckConstants.TAG_TYPE_NTAG224DNA_AND_SD;
            int current1 = OCUtils.flowState;
            int i5 = (current1 ^ 0x31) + ((current1 & 0x31) << 1);
            flowCounter = i5 % 128;
            int i6 = i5 % 2;
        }
        int current1 = OCUtils.flowState;
        int i5 = (current1 ^ 0xd) - ~((current1 & 0xd) << 1) - 1;
        flowCounter = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 40 / 0;
        }
        return str;
    }

    /**
     * Builds a NewTag from the UID and tag type, passing the UID as both the first and third
     * constructor arguments.
     */
    public static NewTag getNewTag(String uid, String tagType) {
        int i = 2 % 2;
        NewTag newTag = new NewTag(uid, tagType, uid);
        int i1 = flowState + 43;
        flowCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return newTag;
    }
}
