/*
 * Reads identity data from a contactless card over IsoDep and passes it, piece by piece, to a
 * report taken from the scan session. readCardData selects the applet named by CardApplet.aid,
 * sends the ten-byte request built by requestChuid, and parses the answer as BER-TLV: tag 83 wraps
 * the record, and its children 48, 52 and 53 are reported as FASC-N, GUID and expiration date. The
 * FASC-N bytes are unpacked five bits at a time by decodeFascn, and decodeCharacter turns each
 * group into one character. Every handler is reached through dispatch, which picks it from three
 * integer keys, and every handler reads and rewrites the two static flow fields, so the branches
 * taken in one call depend on earlier calls.
 */
package card;

import android.nfc.tech.IsoDep;
import android.text.TextUtils;

import app.IsoDepTransceiver;
import core.ReportBuilder;
import core.TextConstants;

import java.util.UUID;

import tlv.BerTlv;

public final class CardDataReader {
    // State values read and updated by the control-flow checks throughout this class.
    private static int flowIndex = 1;
    /**
     * Each update stores a remainder modulo 128, and the parity of the sum picks one of two paired
     * branches. Being private and static, both fields are shared by every call to this class in
     * the process.
     */
    private static int flowCounter;

    public static void readCard(ScanSession tag) {
        // The session is the single argument. The value dispatch returns is discarded, so anything
        // this call produces shows up only as side effects.
        dispatch(new Object[]{tag}, 1001987737, -1001987734, (int) System.currentTimeMillis());
    }

    private static String bytesToString(byte[] data) {
        // The cast only runs on a non-null result, so a null from dispatch reaches the caller as
        // null. readCardData guards the decoded text with TextUtils.isEmpty before using it.
        Object result = dispatch(new Object[]{data}, 1074087639, -1074087638, (int) System.currentTimeMillis());
        return result != null ? (String) result : null;
    }

    // Picks the handler from the three keys: 1 decodes FASC-N bytes, 2 maps bits to a character,
    // 3 reads the card, anything else requests the CHUID.
    public static Object dispatch(Object[] args, int p1, int p2, int p3) {
        int notP1 = ~p1;
        int notP2 = ~p2;
        // Any selector value other than 1, 2 or 3 ends in requestChuid, which casts args[0] to
        // IsoDepTransceiver. The arguments must therefore match the handler the keys pick, or a
        // ClassCastException follows.
        int selector = p1 * -317 + p2 * 319 + (~(p2 | (~p3 | p1)) | ~(notP1 | notP2 | p3)) * -318
                + (~(p1 | p3) | ~(notP2 | p1)) * -318 + (~(notP1 | p3) | notP2) * 318;
        Object result;
        if (selector != 1) {
            result = selector != 2 ? selector != 3 ? requestChuid(args) : readCardData(args) : decodeCharacter(args);
        } else {
            result = decodeFascn(args);
        }
        return result;
    }

    private static Object decodeFascn(Object[] args) {
        // Needs at least 25 bytes, the 200 bits the loop walks. A null or shorter array skips to
        // the null return at the end.
        byte[] data = (byte[]) args[0];
        int i6 = 2 % 2;
        int counter = flowCounter;
        int i7 = counter + 115;
        flowIndex = i7 % 128;
        int i8 = i7 % 2;
        if (data != null) {
            int i9 = counter & 0x6b;
            int i10 = (~i9 & (counter | 0x6b)) - ~(i9 << 1) - 1;
            int i11 = i10 % 128;
            flowIndex = i11;
            int i12 = i10 % 2;
            // 25 bytes hold 200 bits, which split into 40 five-bit groups, one for each slot of
            // the 40-character array below.
            if (data.length >= 25) {
                int i13 = (i11 & 0x4d) + (i11 | 0x4d);
                flowCounter = i13 % 128;
                char[] chars;
                int bits;
                int bitIndex;
                byte charIndex;
                if (i13 % 2 != 0) {
                    chars = new char[109];
                    bits = 1;
                    bitIndex = 1;
                    charIndex = 1;
                } else {
                    // Index 39 is overwritten with a NUL after the loop, so at most 39 decoded
                    // characters survive.
                    chars = new char[40];
                    bits = 0;
                    bitIndex = 0;
                    charIndex = 0;
                }
                // Counts the bits read into the current group. It is reset to 0 together with bits
                // once a group is emitted.
                int groupBits = 0;
                // Reads the data bit by bit and turns every group of five bits into one character.
                while (bitIndex < 200) {
                    int state = flowIndex;
                    int i17 = state & 0x4b;
                    int i18 = -(-(state ^ 0x4b | i17));
                    int i19 = ((i17 | i18) << 1) - (i17 ^ i18);
                    flowCounter = i19 % 128;
                    byte current;
                    int mask;
                    if (i19 % 2 != 0) {
                        current = data[bitIndex >>> 62];
                        mask = 15039;
                    } else {
                        current = data[bitIndex / 8];
                        mask = 255;
                    }
                    // bitIndex / 8 picks the byte and 128 >> bitIndex % 8 picks the bit inside it,
                    // most significant first. For example, bitIndex 10 tests byte 1 with mask
                    // 0x20.
                    if ((current & mask & 128 >> bitIndex % 8) != 0) {
                        int i21 = state & 9;
                        int i22 = state | 9;
                        int i23 = (i21 ^ i22) + ((i22 & i21) << 1);
                        flowCounter = i23 % 128;
                        int i24;
                        int i25;
                        if (i23 % 2 != 0) {
                            int i26 = -(-(bitIndex * 2));
                            int i27 = i26 & 0x67;
                            int i28 = -(-(i26 ^ 0x67 | i27));
                            int i29 = (i27 & i28) + (i28 | i27);
                            i24 = bits ^ i29;
                            i25 = bits & i29;
                        } else {
                            // 16 >> bitIndex % 5 is the weight inside the group, so the group's
                            // first bit adds 16 and its fifth adds 1. The lines that follow merge
                            // it into bits as a plain OR, so bits 1,0,1,0,1 give 16 + 4 + 1 = 21.
                            int i26 = 16 >> bitIndex % 5;
                            int i27 = ~i26 & bits | ~bits & i26;
                            int i28 = bits & i26;
                            i24 = i27 ^ i28;
                            i25 = i28 & i27;
                        }
                        bits = i25 | i24;
                    }
                    int i21 = (int) System.currentTimeMillis();
                    int counter1 = flowCounter;
                    int i22 = counter1 & 0x73;
                    int i23 = ((counter1 ^ 0x73 | i22) << 1) - ~-(~i22 & (counter1 | 0x73)) - 1;
                    flowIndex = i23 % 128;
                    int i24 = i23 % 2;
                    int i25 = -(-(groupBits * -209));
                    int i26 = ((0xffffff2f | i25) << 1) - (i25 ^ 0xffffff2f);
                    int i27 = counter1 + 13;
                    flowIndex = i27 % 128;
                    int i28;
                    int i29;
                    if (i27 % 2 == 0) {
                        i28 = ~groupBits;
                        int i30 = i28 & (~groupBits | groupBits);
                        int i31 = 0xfffffffe ^ i30;
                        int i32 = ~1 & i30;
                        i29 = i26 << (210 >> ~(i31 ^ i32 | i31 & i32));
                    } else {
                        int i30 = groupBits ^ 1 | ~groupBits & ~1;
                        int i31 = -~-(-((~i30 & (~i30 | i30)) * 210));
                        i29 = -2 - ~((i26 & i31) + (i31 | i26));
                        i28 = ~groupBits;
                    }
                    int i30 = ~i21;
                    int i31 = i28 & i30;
                    int i32 = ~i31 & (i28 | i30);
                    int i33 = ~(i32 ^ i31 | i32 & i31);
                    int i34 = ~1 & i21;
                    int i35 = ~i34 & (0xfffffffe | i21);
                    int i36 = ~i21;
                    int i37 = ~(i35 ^ i34 | i35 & i34);
                    int i38 = (i33 ^ i37 | i33 & i37) * 210;
                    int i39 = (i29 & i38) + (i38 | i29);
                    int i40 = counter1 + 103;
                    flowIndex = i40 % 128;
                    int i41 = i40 % 2;
                    int i42 = ~1 & i21 | i36 & 1;
                    int i43 = ~1 & i36;
                    int i44 = i42 & i43 | i42 ^ i43;
                    int i45 = ~(i44 & groupBits | i44 ^ groupBits);
                    int i46 = counter1 + 111;
                    flowIndex = i46 % 128;
                    if (i46 % 2 == 0) {
                        int i47 = ~groupBits;
                        int i48 = i47 & 1;
                        int i49 = (i47 | 1) & ~i48;
                        int i50 = i49 & i48 | i49 ^ i48;
                        int i51 = i50 & i36 | ~i50 & i21;
                        int i52 = i50 & i21;
                        int i53 = ~(i52 & i51 | i51 ^ i52);
                        int i54 = i45 & i53;
                        int i55 = (i53 | i45) & ~i54;
                        int i56 = -(-(i55 & i54 | i55 ^ i54));
                        int i57 = i56 & 0xd2;
                        groupBits = i39 >> ((i56 | 0xd2) & ~i57) - ~(i57 << 1) - 1;
                    } else {
                        int i47 = groupBits ^ 0xfffffffe | ~groupBits & 1;
                        int i48 = i47 ^ i21;
                        int i49 = i47 & i21;
                        int i50 = ~(i49 & i48 | i48 ^ i49);
                        int i51 = i45 ^ i50;
                        int i52 = i50 & i45;
                        int i53 = i39 - ~((i52 & i51 | i51 ^ i52) * 210);
                        groupBits = ~i53 + (i53 << 1);
                    }
                    // After the fifth bit of a group, the accumulated value becomes one character
                    // through charFor; for example, 21 becomes '5'. Then the group state is
                    // cleared for the next five bits.
                    if (groupBits == 5) {
                        counter1 += 27;
                        flowIndex = counter1 % 128;
                        byte nextIndex;
                        if (counter1 % 2 == 0) {
                            nextIndex = charIndex;
                            chars[charIndex] = charFor(bits);
                        } else {
                            nextIndex = (byte) (((charIndex ^ 1 | charIndex & 1) << 1)
                                    - ~-(charIndex & ~1 | ~charIndex & 1) - 1);
                            chars[charIndex] = charFor(bits);
                        }
                        // Reaching index 39 ends the loop early and leaves that slot for the
                        // terminating NUL.
                        if (nextIndex == 39) {
                            break;
                        }
                        int i47 = flowIndex + 23;
                        flowCounter = i47 % 128;
                        int i48 = i47 % 2;
                        charIndex = nextIndex;
                        bits = 0;
                        groupBits = 0;
                    }
                    int i47 = bitIndex & 1;
                    // Advances bitIndex by exactly one: for even b the expression is b + 1 + 0,
                    // and for odd b it is (b - 1) + 2.
                    bitIndex = ((bitIndex | 1) & ~i47) + (i47 << 1);
                    int counter2 = flowCounter;
                    int i48 = counter2 ^ 0x17;
                    int i49 = (counter2 & 0x17 | i48) << 1;
                    int i50 = -i48;
                    int i51 = (i49 ^ i50) + ((i49 & i50) << 1);
                    flowIndex = i51 % 128;
                    if (i51 % 2 == 0) {
                        int i52 = 3 / 2;
                    }
                }
                // The String keeps every array slot, so in the 40-slot case it is 40 characters
                // long and ends with the NUL. Slots never written also stay '\0'.
                chars[39] = '\0';
                String s = new String(chars);
                int counter1 = flowCounter;
                int i17 = (counter1 & 0x13) + (counter1 | 0x13);
                flowIndex = i17 % 128;
                int i18 = i17 % 2;
                return s;
            }
        }
        // Reached only for null or too-short input, and the caller receives null.
        int i9 = (counter & 9) + (counter | 9);
        flowIndex = i9 % 128;
        int i10 = i9 % 2;
        return null;
    }

    /**
     * Always returns null. Its output is the sequence of entries it passes to
     * ReportBuilder.dispatch for the report that ScanSession.dispatch returns.
     */
    private static Object readCardData(Object[] args) {
        ScanSession session = (ScanSession) args[0];
        int i = 2 % 2;
        // IsoDep.get yields null for a tag without IsoDep support, and that null is what the
        // transceiver receives.
        IsoDepTransceiver connection = new IsoDepTransceiver(IsoDep.get(session.getTag()));
        int counter = flowCounter;
        int i1 = ((counter | 0x33) << 1) - ~-(counter ^ 0x33) - 1;
        flowIndex = i1 % 128;
        ReportBuilder report;
        byte[] applicationId;
        if (i1 % 2 == 0) {
            report = (ReportBuilder) ScanSession.dispatch(new Object[]{session}, -892971981,
                    892972020, System.identityHashCode(session));
            // The same aid array is selected by name here and later passed to CardApplet.dispatch
            // to produce the report's first line.
            applicationId = CardApplet.aid;
            connection.selectByName(1, applicationId, 1);
        } else {
            report = (ReportBuilder) ScanSession.dispatch(new Object[]{session}, -892971981,
                    892972020, System.identityHashCode(session));
            applicationId = CardApplet.aid;
            connection.selectByName(0, applicationId, 0);
        }
        int index = flowIndex;
        int i2 = index | 0x4b;
        int i3 = (i2 << 1) - (~(index & 0x4b) & i2);
        flowCounter = i3 % 128;
        if (i3 % 2 != 0) {
            connection.isSuccess();
            throw null;
        }
        // Without a successful select, nothing is added to the report and the method goes to the
        // final null return.
        if (connection.isSuccess()) {
            // The -191872361 key pair is used throughout for the last piece of each entry, and the
            // 2004326035 pair for the pieces before it, such as separators, bullets and labels.
            ReportBuilder.dispatch(new Object[]{report,
                    (String) CardApplet.dispatch(new Object[]{applicationId}, -747852669, 747852669,
                    (int) System.currentTimeMillis())}, -191872361, 191872361, System.identityHashCode(report));
            // sendCommand returns the raw response without checking it. The isSuccess call
            // below decides whether that response is used.
            byte[] response = sendCommand(connection);
            int counter1 = flowCounter;
            int i4 = counter1 & 0xf;
            int i5 = ((counter1 ^ 0xf | i4) << 1) - ~-((counter1 | 0xf) & ~i4) - 1;
            flowIndex = i5 % 128;
            int i6 = i5 % 2;
            if (connection.isSuccess()) {
                // Looks up tag 83 (0x53) in the response. If it is missing, the method returns
                // null after writing only the applet line.
                BerTlv container = (BerTlv) BerTlv.dispatch(new Object[]{new BerTlv(response),
                        Integer.valueOf(83)}, 2013271990, -2013271989, 83);
                int counter2 = flowCounter;
                int i7 = counter2 & 0x23;
                int i8 = i7 - ~(counter2 ^ 0x23 | i7) - 1;
                flowIndex = i8 % 128;
                if (i8 % 2 == 0) {
                    int i9 = 50 / 0;
                    if (container == null) {
                        int i10 = flowCounter + 63;
                        flowIndex = i10 % 128;
                        int i11 = i10 % 2;
                        return null;
                    }
                } else if (container == null) {
                    int i9 = flowCounter + 63;
                    flowIndex = i9 % 128;
                    int i10 = i9 % 2;
                    return null;
                }
                byte[] chuidData = container.getValue();
                ReportBuilder.dispatch(new Object[]{report,
                        TextConstants.SEPARATOR}, 2004326035, -2004326030,
                        System.identityHashCode(report));
                ReportBuilder.dispatch(new Object[]{report,
                        "Cardholder Unique Identifier data (CHUID): "}, -191872361, 191872361,
                        System.identityHashCode(report));
                // The container's value is parsed again as TLV so that its child objects can be
                // looked up by tag.
                BerTlv chuid = new BerTlv(chuidData);
                // Tag 48 (0x30) holds the FASC-N bytes. A missing tag leaves only the labeled
                // block, so the GUID and expiration lookups still run.
                BerTlv fascn = (BerTlv) BerTlv.dispatch(new Object[]{chuid,
                        Integer.valueOf(48)}, 2013271990, -2013271989, 48);
                int i9 = flowIndex + 43;
                int i10 = i9 % 128;
                flowCounter = i10;
                fascnBlock: {
                    if (i9 % 2 != 0) {
                        int i11 = 45 / 0;
                        if (fascn == null) {
                            break fascnBlock;
                        }
                    } else if (fascn == null) {
                        break fascnBlock;
                    }
                    int i11 = ((i10 | 0x55) << 1) - (i10 ^ 0x55);
                    flowIndex = i11 % 128;
                    if (i11 % 2 == 0) {
                        TextUtils.isEmpty((String) dispatch(new Object[]{fascn.getValue()}, 1074087639,
                                -1074087638, (int) System.currentTimeMillis()));
                        throw null;
                    }
                    // Decoded through dispatch with the same keys as bytesToString. An empty or
                    // null result drops the whole FASC-N entry, bullet included, because every
                    // write for it sits inside the check.
                    String s = (String) dispatch(new Object[]{fascn.getValue()}, 1074087639, -1074087638,
                            (int) System.currentTimeMillis());
                    if (!TextUtils.isEmpty(s)) {
                        ReportBuilder.dispatch(new Object[]{report, "\t\u2022 "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        ReportBuilder.dispatch(new Object[]{report, "FASC-N: "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        int counter3 = flowCounter;
                        int i12 = counter3 & ~0x1d | ~counter3 & 0x1d;
                        int i13 = -(-((counter3 & 0x1d) << 1));
                        int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                        flowIndex = i14 % 128;
                        if (i14 % 2 == 0) {
                            ReportBuilder.dispatch(new Object[]{report, s}, -191872361, 191872361,
                                    System.identityHashCode(report));
                            ((Object) null).hashCode();
                            throw null;
                        }
                        ReportBuilder.dispatch(new Object[]{report, s}, -191872361, 191872361,
                                System.identityHashCode(report));
                        int i15 = flowIndex + 77;
                        flowCounter = i15 % 128;
                        int i16 = i15 % 2;
                    }
                }
                // Tag 52 (0x34) is reported as the GUID. UuidParser turns its value bytes into a
                // UUID, and toString prints it in the standard 36-character hyphenated form.
                BerTlv guid = (BerTlv) BerTlv.dispatch(new Object[]{chuid,
                        Integer.valueOf(52)}, 2013271990, -2013271989, 52);
                if (guid != null) {
                    int index1 = flowIndex;
                    int i11 = (index1 ^ 0x43) + ((index1 & 0x43) << 1);
                    flowCounter = i11 % 128;
                    byte[] guidData;
                    if (i11 % 2 != 0) {
                        guidData = guid.getValue();
                        ReportBuilder.dispatch(new Object[]{report, "\t\u2022 "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        int i12 = 32 / 0;
                    } else {
                        guidData = guid.getValue();
                        ReportBuilder.dispatch(new Object[]{report, "\t\u2022 "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                    }
                    ReportBuilder.dispatch(new Object[]{report, "GUID: "}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    UUID uuid = (UUID) UuidParser.dispatch(new Object[]{guidData},
                            241253529, -241253503, (int) System.currentTimeMillis());
                    int counter3 = flowCounter;
                    int i12 = counter3 & 0x47;
                    int i13 = -(-(counter3 ^ 0x47 | i12));
                    int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                    flowIndex = i14 % 128;
                    if (i14 % 2 == 0) {
                        ReportBuilder.dispatch(new Object[]{report, uuid.toString()}, -191872361,
                                191872361, System.identityHashCode(report));
                        throw null;
                    }
                    ReportBuilder.dispatch(new Object[]{report, uuid.toString()}, -191872361,
                            191872361, System.identityHashCode(report));
                }
                // Tag 53 (0x35) is printed as a date. When it is absent, nothing more is written
                // before the common exit.
                BerTlv expiration = (BerTlv) BerTlv.dispatch(new Object[]{chuid,
                        Integer.valueOf(53)}, 2013271990, -2013271989, 53);
                if (expiration != null) {
                    int counter3 = flowCounter;
                    int i11 = counter3 & 0x17;
                    int i12 = ((counter3 ^ 0x17 | i11) << 1) - ((counter3 | 0x17) & ~i11);
                    flowIndex = i12 % 128;
                    if (i12 % 2 == 0) {
                        ReportBuilder.dispatch(new Object[]{report, "\t\u2022 "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        ReportBuilder.dispatch(new Object[]{report, "Expiration date: "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        int i13 = 7 / 0;
                    } else {
                        ReportBuilder.dispatch(new Object[]{report, "\t\u2022 "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                        ReportBuilder.dispatch(new Object[]{report, "Expiration date: "}, 2004326035,
                                -2004326030, System.identityHashCode(report));
                    }
                    byte[] expirationData = expiration.getValue();
                    // The first eight value bytes are read as text in the platform default
                    // charset: four for the year, two for the month and two for the day, so bytes
                    // spelling YYYYMMDD print as YYYY/MM/DD. A value shorter than eight bytes
                    // makes the String constructor throw IndexOutOfBoundsException.
                    String year = new String(expirationData, 0, 4);
                    String month = new String(expirationData, 4, 2);
                    String day = new String(expirationData, 6, 2);
                    int counter4 = flowCounter;
                    int i13 = counter4 & 0x79;
                    int i14 = counter4 ^ 0x79 | i13;
                    int i15 = ((i13 | i14) << 1) - (i14 ^ i13);
                    flowIndex = i15 % 128;
                    if (i15 % 2 == 0) {
                        ReportBuilder.dispatch(new Object[]{report, year}, 2004326035, -2004326030,
                                System.identityHashCode(report));
                        ReportBuilder.dispatch(new Object[]{report, "/"}, 2004326035, -2004326030,
                                System.identityHashCode(report));
                        throw null;
                    }
                    ReportBuilder.dispatch(new Object[]{report, year}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    ReportBuilder.dispatch(new Object[]{report, "/"}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    ReportBuilder.dispatch(new Object[]{report, month}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    ReportBuilder.dispatch(new Object[]{report, "/"}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    ReportBuilder.dispatch(new Object[]{report, day}, -191872361, 191872361,
                            System.identityHashCode(report));
                    int index1 = flowIndex;
                    int i16 = index1 & 0x41;
                    int i17 = (index1 | 0x41) & ~i16;
                    int i18 = -(-(i16 << 1));
                    int i19 = ((i17 | i18) << 1) - (i17 ^ i18);
                    flowCounter = i19 % 128;
                    int i20 = i19 % 2;
                }
            }
        }
        // Common exit, reached after the last entry or whenever one of the checks above ended the
        // reading early.
        int i4 = flowCounter + 63;
        flowIndex = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    // Builds the fixed data request command and returns the card's response to it.
    private static Object requestChuid(Object[] args) {
        // args[0] must be the transceiver that sendCommand passes on, already pointed at the
        // selected applet.
        IsoDepTransceiver connection = (IsoDepTransceiver) args[0];
        int i = 2 % 2;
        int counter = flowCounter;
        int i1 = counter & 0x49;
        int i2 = counter ^ 0x49 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        flowIndex = i4;
        int i5 = i3 % 2;
        // Java zero-fills new arrays, so any byte not assigned below stays 0.
        byte[] command = new byte[10];
        command[0] = 0;
        int i6 = ((i4 | 0x1d) << 1) - (i4 ^ 0x1d);
        flowCounter = i6 % 128;
        int i7 = i6 % 2;
        // In the even-parity case, the length byte 5 is written at index 4 and counts the five
        // bytes at indexes 5 to 9 that follow it.
        int lengthIndex = 4;
        int length;
        if (i7 != 0) {
            command[1] = -53;
            command[4] = 118;
            command[5] = -1;
            length = 2;
            lengthIndex = 2;
        } else {
            command[1] = -53;
            command[2] = 63;
            command[3] = -1;
            length = 5;
        }
        int i10 = i4 & ~0x15 | ~i4 & 0x15;
        int i11 = (i4 & 0x15) << 1;
        int i12 = (i10 ^ i11) + ((i10 & i11) << 1);
        flowCounter = i12 % 128;
        int i13 = i12 % 2;
        command[lengthIndex] = (byte) length;
        command[5] = 92;
        command[6] = 3;
        int i14 = ((i4 | 0x63) << 1) - ~-(~i4 & 0x63 | i4 & ~0x63) - 1;
        int i15 = i14 % 128;
        flowCounter = i15;
        int i16 = i14 % 2;
        command[7] = 95;
        command[8] = -63;
        int i17 = i15 & 0x67;
        int i18 = ((i15 ^ 0x67 | i17) << 1) - ((i15 | 0x67) & ~i17);
        flowIndex = i18 % 128;
        int i19 = i18 % 2;
        command[9] = 2;
        // All ten bytes are sent. The response is returned unchecked, and readCardData checks
        // isSuccess before using it.
        byte[] response = connection.transceive(command);
        int index = flowIndex;
        int i20 = index & 0x15;
        int i21 = index ^ 0x15 | i20;
        int i22 = (i20 & i21) + (i21 | i20);
        flowCounter = i22 % 128;
        int i23 = i22 % 2;
        return response;
    }

    // Maps a five-bit value to its character; unknown values give '?'.
    private static Object decodeCharacter(Object[] args) {
        // Takes a group value built by decodeFascn, where the group's first bit is worth 16 and
        // its last bit is worth 1. It returns a boxed Character.
        int bits = ((Number) args[0]).intValue();
        int i = 2 % 2;
        int counter = flowCounter;
        int i1 = counter & 0x2b;
        int i2 = ((counter ^ 0x2b | i1) << 1) - ~-((counter | 0x2b) & ~i1) - 1;
        int i3 = i2 % 128;
        flowIndex = i3;
        int i4 = i2 % 2;
        int i5;
        // Values are tested one after another. Some tests compare against a different constant
        // depending on the parity of the flow state, and the mappings noted here hold where the
        // listed constant is compared. For example, 1 gives '0', 2 gives '8', 4 gives '4' and 16
        // gives '1'.
        if (bits != 1) {
            int i6 = i3 + 3;
            flowCounter = i6 % 128;
            if (i6 % 2 != 0 ? bits != 2 : bits != 2) {
                int i7 = i3 & 5;
                int i8 = -(-(i3 | 5));
                int i9 = ((i7 | i8) << 1) - (i7 ^ i8);
                int i10 = i9 % 128;
                flowCounter = i10;
                int i11 = i9 % 2;
                if (bits == 4) {
                    int i12 = (i10 ^ 0x23) + ((i10 & 0x23) << 1);
                    flowIndex = i12 % 128;
                    int i13 = i12 % 2;
                    return '4';
                }
                int i12 = (i3 & 0x7b) - ~(i3 | 0x7b) - 1;
                flowCounter = i12 % 128;
                if (i12 % 2 != 0 ? bits == 100 : bits == 8) {
                    int i13 = (i3 & ~0x4b | ~i3 & 0x4b) + ((i3 & 0x4b) << 1);
                    flowCounter = i13 % 128;
                    if (i13 % 2 != 0) {
                        int i14 = 80 / 0;
                        return '2';
                    }
                    return '2';
                }
                // 13, that is the first, second and fifth bits of a group, gives '6'.
                if (bits == 13) {
                    int i13 = 0x9493b3a8 | bits;
                    int i14 = (i13 | ~i13) & ~i13;
                    int i15 = (i14 & 0x42484c54 | 0x42484c54 ^ i14) * 576;
                    int i16 = (0x4479d20b & i15) - ~(i15 | 0x4479d20b) - 1;
                    int i17 = ~bits;
                    int i18 = 0x9493b3a8 & i17;
                    int i19 = (0x9493b3a8 | i17) & ~i18 | i18;
                    int i20 = i19 & 0xd2c9ce74;
                    int i21 = (i19 | 0xd2c9ce74) & ~i20;
                    int i22 = i21 & i20 | i21 ^ i20;
                    int i23 = i22 ^ 0x6f7e7ddf;
                    int i24 = ~i22 & 0x90818220;
                    int i25 = (i23 & i24 | i23 ^ i24) * 576;
                    int i26 = i16 & i25;
                    int i27 = (i16 ^ i25 | i26) << 1;
                    int i28 = -((i25 | i16) & ~i26);
                    int i29 = (i27 ^ i28) + ((i28 & i27) << 1) + 581680384;
                    int i30 = i17 & 0x206ca493;
                    int i31 = (i17 | 0x206ca493) & ~i30;
                    int i32 = i31 & i30 | i31 ^ i30;
                    int i33 = (i32 | ~i32) & ~i32;
                    int i34 = -~-(-((i33 & 0x40011968 | i33 ^ 0x40011968) * 529));
                    int i35 = (0x8f9cf2d2 ^ i34) + ((i34 & 0x8f9cf2d2) << 1);
                    int i36 = ~i35 + (i35 << 1);
                    int i37 = bits & 0x206ca493 | 0x206ca493 ^ bits;
                    int i38 = ~i37;
                    int i39 = i37 & 0x606519fa | 0x9f9ae605 & i38;
                    int i40 = i38 & 0x606519fa;
                    int i41 = -(-((i39 & i40 | i39 ^ i40) * 529));
                    if (i29 <= (i36 & i41) + (i41 | i36)) {
                        int i42 = 5 / 0;
                        return '6';
                    }
                    return '6';
                }
                int i13 = i3 + 105;
                int i14 = i13 % 128;
                flowCounter = i14;
                int i15 = i13 % 2;
                if (bits == 16) {
                    int i16 = i3 & 0x3d;
                    int i17 = (i3 | 0x3d) & ~i16;
                    int i18 = -(-(i16 << 1));
                    int i19 = (i17 ^ i18) + ((i18 & i17) << 1);
                    flowCounter = i19 % 128;
                    if (i19 % 2 != 0) {
                        int i20 = 30 / 0;
                        return '1';
                    }
                    return '1';
                }
                int i16 = i14 & 0x51;
                int i17 = -(-(i14 ^ 0x51 | i16));
                int i18 = (i16 & i17) + (i16 | i17);
                int i19 = i18 % 128;
                flowIndex = i19;
                if (i18 % 2 == 0 ? bits != 52 : bits != 19) {
                    int i20 = i14 & 0x11;
                    int i21 = i14 | 0x11;
                    int i22 = ((i20 | i21) << 1) - (i20 ^ i21);
                    int i23 = i22 % 128;
                    flowIndex = i23;
                    int i24 = i22 % 2;
                    // 28 leads to i5 = 55, which is '7', and 21 leads to i5 = 53, which is '5'.
                    // Both characters are produced by the single cast at the end.
                    if (bits != 28) {
                        int i25 = (i23 & 0x60) + (i23 | 0x60);
                        int i26 = ~i25 + (i25 << 1);
                        flowCounter = i26 % 128;
                        if (i26 % 2 != 0 ? bits == 58 : bits == 31) {
                            int i27 = i23 | 0x6f;
                            int i28 = (i27 << 1) - (i27 & ~(i23 & 0x6f));
                            flowCounter = i28 % 128;
                            if (i28 % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            // 31, all five bits set, gives ']' on the branch that compares against
                            // 31.
                            return ']';
                        }
                        int i27 = i23 + 83;
                        int i28 = i27 % 128;
                        flowCounter = i28;
                        int i29 = i27 % 2;
                        if (bits != 21) {
                            int i30 = i23 & 0x5b;
                            int i31 = i23 ^ 0x5b | i30;
                            int i32 = ((i30 | i31) << 1) - (i31 ^ i30);
                            int i33 = i32 % 128;
                            flowCounter = i33;
                            if (i32 % 2 != 0 ? bits != 29 : bits != 22) {
                                // 25 gives '3', 26 gives '[', and any value matched by none of the
                                // tests gives '?'.
                                if (bits != 25) {
                                    int i34 = i33 & 0x7b;
                                    int i35 = i34 + (i33 ^ 0x7b | i34);
                                    int i36 = i35 % 128;
                                    flowIndex = i36;
                                    int i37 = i35 % 2;
                                    if (bits != 26) {
                                        int i38 = (i33 & ~0x2d | 0x2d & ~i33) - ~-(-((i33 & 0x2d) << 1)) - 1;
                                        flowIndex = i38 % 128;
                                        int i39 = i38 % 2;
                                        int i40 = -2 - ~(((i33 | 0x7a) << 1) - (i33 ^ 0x7a));
                                        flowIndex = i40 % 128;
                                        if (i40 % 2 == 0) {
                                            int i41 = 58 / 0;
                                            return '?';
                                        }
                                        return '?';
                                    }
                                    int i38 = ((i36 | 1) << 1) - (i36 ^ 1);
                                    flowCounter = i38 % 128;
                                    int i39 = i38 % 2;
                                    return '[';
                                }
                                int i34 = (i33 | 0x5d) << 1;
                                int i35 = -(~i33 & 0x5d | i33 & ~0x5d);
                                int i36 = (i34 & i35) + (i34 | i35);
                                flowIndex = i36 % 128;
                                if (i36 % 2 == 0) {
                                    int i37 = 49 / 0;
                                    return '3';
                                }
                                return '3';
                            }
                            int i34 = -2 - ~((i33 & 0x1c) + (i33 | 0x1c));
                            flowIndex = i34 % 128;
                            int i35 = i34 % 2;
                            // 22 gives '-' on the branch that compares against 22.
                            return '-';
                        }
                        int i30 = i28 & 0x31;
                        int i31 = i30 + (i28 ^ 0x31 | i30);
                        flowIndex = i31 % 128;
                        if (i31 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        i5 = 53;
                    } else {
                        i14 += 75;
                        flowIndex = i14 % 128;
                        if (i14 % 2 == 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        i5 = 55;
                    }
                } else {
                    int i20 = i19 ^ 0x5d;
                    int i21 = ((i19 & 0x5d | i20) << 1) - i20;
                    flowCounter = i21 % 128;
                    int i22 = i21 % 2;
                    i5 = 57;
                }
            } else {
                int i7 = i3 & 0x1d;
                int i8 = (i3 ^ 0x1d | i7) << 1;
                int i9 = -(~i7 & (i3 | 0x1d));
                int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
                flowCounter = i10 % 128;
                if (i10 % 2 != 0) {
                    throw null;
                }
                i5 = 56;
            }
        } else {
            int i6 = i3 & 0xf;
            int i7 = ~i6 & (i3 | 0xf);
            int i8 = i6 << 1;
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            flowCounter = i9 % 128;
            if (i9 % 2 != 0) {
                throw null;
            }
            i5 = 48;
        }
        // Every path that does not return early stores a character code in i5. The cast gives '0'
        // for 48, '5' for 53, '7' for 55, '8' for 56 and '9' for 57.
        return (char) i5;
    }

    private static byte[] sendCommand(IsoDepTransceiver piv) {
        // readCardData calls this right after a successful select. The cast expects the handler to
        // return the raw response bytes unchanged.
        return (byte[]) dispatch(new Object[]{piv}, -2107495794, 2107495794, (int) System.currentTimeMillis());
    }

    private static char charFor(int value) {
        // The group value is boxed as the only argument and also passed as p3. The result is
        // unboxed from Character, so the handler must return a Character for this cast to succeed.
        return (Character) dispatch(new Object[]{Integer.valueOf(value)}, 1803950432, -1803950430, value);
    }
}
