/*
 * Inspects a MIFARE tag's UID and block 0 to decide whether the chip is genuine or a clone, and
 * fills in manufacturer, revision, Plus variant and size through TagInfo. Each helper packs its
 * arguments into an Object array and calls dispatch with two selector values. The switch on their
 * combined value picks the matching Impl method, which unpacks and casts the array in the same
 * order. identifyCard drives the main path: it calls the UID, BCC, SAK, revision-code,
 * production-date and batch helpers, then the fixed HexBytes patterns and the KeyTable signature
 * lookup. Verdicts accumulate in the shared TagInfo object through setClone and markGenuine, so a
 * later check can overturn a clone flag set by an earlier one.
 */
package mifare;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import nfc.ManufacturerLookup;
import util.HexBytes;

public class CloneDetector {

    private static final String logTag = CloneDetector.class.getName();

    // Manufacturer data (block 0, bytes 8..15) of known Fudan, HuaHong and Giantec clones
    private static final HexBytes pattern = new HexBytes(0x62, 0x63, 100, 101, 102, 103, 104, 105);

    /**
     * identifyCardImpl compares only bytes 2..7 of this pattern with block 0 bytes 10..15, so
     * block 0 bytes 8 and 9 may hold anything.
     */
    private static final HexBytes patternB = new HexBytes(0x85, 0x00, 0xAA, 0xBB, 0xCC, 0xDD, 0xEE, 0xFF);
    /**
     * An exact match of all eight manufacturer bytes with this pattern also leads identifyCardImpl
     * to the HUAHONG verdict.
     */
    private static final HexBytes patternC = new HexBytes(0x85, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00);

    /**
     * patternD, patternE and patternF are each compared against all eight manufacturer bytes, and
     * any exact match sets Manufacturer.GIANTEC and flags a clone.
     */
    private static final HexBytes patternD = new HexBytes(0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x34, 0x30);
    private static final HexBytes patternE = new HexBytes(0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x35, 0x30);
    private static final HexBytes patternF = new HexBytes(0x8F, 0x56, 0x70, 0x1A, 0x56, 0x70, 0x1A, 0x01);

    /**
     * Routes a packed argument array to one implementation: 1 random UID, 2 revision code, 3 SAK
     * per size, 4 non-unique UID, 5 isInfineon code, 6 UID against block 0, 7 BCD pair, 8 type and
     * data, 9 identify card, 10 BCC, 11 BCD year, and 0 or any other value runs
     * sakMatchesBlock0Impl. The array layout must match what the chosen Impl casts, or a
     * ClassCastException or ArrayIndexOutOfBoundsException follows.
     */
    public static Object dispatch(Object[] args, int selector, int offset, int seed) {
        int mixed = ~(~selector | offset);
        Object result;
        // the selector arithmetic always evaluates to selector + offset
        switch (selector * 71 + offset * -69 + (~(offset | seed) | mixed) * -140 + ~(selector | offset | seed) * 70
                + (~(selector | seed) | (~(~offset | selector) | mixed)) * 70) {
            case 1:
                result = isRandomUidImpl(args);
                break;
            case 2:
                result = isCodeOkImpl(args);
                break;
            case 3:
                result = checkCardImpl(args);
                break;
            case 4:
                result = isNonUniqueUidImpl(args);
                break;
            case 5:
                result = isInfineonCodeOkImpl(args);
                break;
            case 6:
                result = matchesImpl(args);
                break;
            case 7:
                result = isPairValidImpl(args);
                break;
            case 8:
                result = checkTypeAndDataImpl(args);
                break;
            case 9:
                result = identifyCardImpl(args);
                break;
            case 10:
                result = isBccValidImpl(args);
                break;
            case 11:
                result = isValidDateImpl(args);
                break;
            default:
                result = sakMatchesBlock0Impl(args);
                break;
        }
        return result;
    }

    // Compares the UID with the start of block 0
    private static Object matchesImpl(Object[] args) {
        // args holds the UID first and block 0 second; if block 0 is shorter than the compared
        // range, copyOfRange pads it with zeros and the comparison fails.
        byte[] uid = (byte[]) args[0];
        byte[] block0 = (byte[]) args[1];
        // A 7-byte UID must equal block 0 bytes 0..6 exactly and has no exemptions.
        if (uid.length == 7) {
            return Arrays.equals(uid, Arrays.copyOfRange(block0, 0, 7));
        }
        byte first = uid[0];
        // 4-byte UIDs are exempt and count as a match when they start with 0x08, have low nibble
        // 0xF, or have low nibble 5 with byte 3 at most 0x6F. E.g. UID 15 xx xx 42 is exempt, but
        // UID 15 xx xx 72 must equal block 0 bytes 0..3.
        boolean exempt = first == 0x08 || (first & 0xf) == 0xf
                || ((first & 0xf) == 0x5 && (uid[3] & 0xf0) <= 0x60);
        return exempt || Arrays.equals(uid, Arrays.copyOfRange(block0, 0, 4));
    }

    // Checks the BCC (XOR of the first four block 0 bytes) against block 0 byte 4
    private static Object isBccValidImpl(Object[] args) {
        byte[] uid = (byte[]) args[0];
        byte[] block0 = (byte[]) args[1];
        // Longer, random and non-unique UIDs pass without a check, so only a plain 4-byte UID is
        // tested.
        if (uid.length > 4 || uid[0] == 0x08 || (uid[0] & 0xf) == 0xf) {
            return true;
        }
        // XOR runs on sign-extended ints, and the result is masked to one byte before the
        // comparison. E.g. block 0 starting 01 02 03 04 gives 01^02=03, 03^03=00, 00^04=04, so
        // byte 4 must be 0x04.
        int bcc = block0[0] ^ block0[1] ^ block0[2] ^ block0[3];
        return (bcc & 0xff) == (block0[4] & 0xff);
    }

    /**
     * Decides whether a SAK value fits the card size held statically by TagInfo. For OneK, 0x88 is
     * accepted in every case. For TwoK 0x99, for FourK 0x98, and for Mini or Bytes32 0x89 are
     * accepted only when the tag allows extended SAKs. For FourK, 0x18 is accepted only when the
     * UID maps to the isInfineon vendor string. Every other combination returns false.
     */
    private static Object checkCardImpl(Object[] args) {
        TagInfo obj = (TagInfo) args[0];
        // Both callers pass a SAK value here: one read from block 0, one taken from the tag.
        byte block = (Byte) args[1];
        boolean isSearchedBlockOk = false;

        boolean extended = obj.allowsExtendedSak();
        // The vendor string comes from the tag's UID through ManufacturerLookup, and only an exact
        // string match enables the 0x18 case.
        String vendor = (String) ManufacturerLookup.dispatchMethod(new Object[]{obj.getUid(), nfc.TagInfo.TagType.MIFARE},
                1359012345, -1359012341, (int) System.currentTimeMillis());
        boolean isInfineon = "Infineon Technologies AG".equals(vendor);
        TagInfo.Size size = TagInfo.currentSize();

        if ((size == TagInfo.Size.OneK && block == (byte) 0x88)
                || (extended && size == TagInfo.Size.TwoK && block == (byte) 0x99)
                || (extended && size == TagInfo.Size.FourK && block == (byte) 0x98)
                || (isInfineon && size == TagInfo.Size.FourK && block == 0x18)
                || (extended && size == TagInfo.Size.Mini && block == (byte) 0x89)
                || (extended && size == TagInfo.Size.Bytes32 && block == (byte) 0x89)
        ) {
            isSearchedBlockOk = true;
        }

        return isSearchedBlockOk;
    }

    /**
     * Checks the SAK stored in block 0 through checkCard for the current size. It returns true
     * without checking when verification is skipped or the current type is not CLASSIC.
     */
    private static Object sakMatchesBlock0Impl(Object[] args) {
        TagInfo obj = (TagInfo) args[0];
        byte[] deviceId = (byte[]) args[1];
        if (!obj.isVerificationSkipped() && TagInfo.currentType() == TagInfo.Type.CLASSIC) {
            byte[] classicUid = obj.getUid();
            byte sak;
            // byte 7 is used for long, random and non-unique UIDs, byte 5 otherwise
            if (classicUid.length > 4 || classicUid[0] == 0x08 || (classicUid[0] & 0xf) == 0xf) {
                sak = deviceId[7];
            } else {
                sak = deviceId[5];
            }
            return checkCard(obj, sak);
        }
        return true;
    }

    /**
     * Accepts a revision code found in the fixed list, a code in 68..72 inclusive, or any code
     * when the type is PLUS. E.g. 70 passes by the range, while 73 fails with CLASSIC and passes
     * with PLUS.
     */
    private static Object isCodeOkImpl(Object[] args) {
        // The code may arrive boxed as any Number and is truncated to int.
        int code = ((Number) args[0]).intValue();
        TagInfo.Type type = (TagInfo.Type) args[1];
        switch (code) {
            case 80:
            case 100:
            case 192:
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
            case 198:
            case 199:
            case 200:
            case 201:
            case 224:
            case 225:
            case 226:
            case 227:
            case 228:
            case 229:
                return true;
            default:
                return (68 <= code && code <= 72) || type == TagInfo.Type.PLUS;
        }
    }

    /**
     * Valid only from 65 to 67 inclusive; identifyCardImpl handles codes 28 and 200 in earlier
     * branches, before this method is consulted.
     */
    private static Object isInfineonCodeOkImpl(Object[] args) {
        int code = ((Number) args[0]).intValue();
        return 65 <= code && code <= 67;
    }

    /**
     * A first byte of 0x08 marks the UID as random; null or an empty array returns false instead
     * of throwing.
     */
    private static Object isRandomUidImpl(Object[] args) {
        byte[] uid = (byte[]) args[0];
        return uid != null && uid.length != 0 && uid[0] == 0x08;
    }

    /**
     * Non-unique means the first byte has low nibble 0xF, e.g. 0x0F or 0xAF; null or an empty
     * array returns false.
     */
    private static Object isNonUniqueUidImpl(Object[] args) {
        byte[] uid = (byte[]) args[0];
        return uid != null && uid.length != 0 && (uid[0] & 0xf) == 0xf;
    }

    // Both bytes must be BCD; the first above 0 and at most 0x53, the second above 1
    private static Object isPairValidImpl(Object[] args) {
        byte first = (Byte) args[0];
        byte second = (Byte) args[1];
        // E.g. 0x21 or 0x20 with 0x19 passes. 0x00 fails because it is no week, and 0x54 fails
        // because it is above 0x53. Second bytes 0x00, 0x01 and 0x1A fail.
        boolean secondOk = (second & 0xf0) < 0xa0 && (second & 0xf) < 10 && (second & 0xff) > 1;
        boolean firstOk = (first & 0xf0) < 0x60 && (first & 0xf) < 10 && (first & 0xff) > 0
                && (first & 0xff) <= 0x53;
        return secondOk && firstOk;
    }

    // A BCD year must not lie after the current year
    private static Object isValidDateImpl(Object[] args) {
        // Each nibble must be a decimal digit. The high nibble is tested only after the low one
        // passes, and the calendar is read only when both pass.
        byte data = (Byte) args[0];
        boolean dateOk = (data & 0x0F) <= 0x09;
        if (dateOk) {
            dateOk = (((data & 0xFF) >> 4) & 0x0F) <= 0x09;
        }
        if (dateOk) {
            Calendar calendar = Calendar.getInstance();
            // E.g. 0x19 gives 1*10+9 = 19, which fails whenever the current year modulo 100 is
            // below 19.
            int year = (((data & 0xFF) >> 4) & 0x0F) * 10 + (data & 0x0F);
            int yearThisCentury = calendar.get(Calendar.YEAR) % 100;
            dateOk = year <= yearThisCentury;
        }
        return dateOk;
    }

    /**
     * Reclassifies details to an unknown manufacturer and type when the SAK does not fit the
     * vendor the data maps to, and returns true in that case. An isInfineon OneK needs SAK 136
     * (0x88). For the other vendor string tested here, OneK needs 8 or 1 and TwoK needs 25 (0x19).
     * Any other size or vendor leaves details untouched and returns false.
     */
    private static Object checkTypeAndDataImpl(Object[] args) {
        TagInfo.Details details = (TagInfo.Details) args[0];
        // The SAK is compared as a plain int, so it must be given as 0..255; a SAK of 0x88 passed
        // as a sign-extended byte arrives as -120 and fails the 136 test.
        int sak = ((Number) args[1]).intValue();
        byte[] data = (byte[]) args[2];
        // data is passed to ManufacturerLookup as the UID to resolve, and the vendor lookup is
        // repeated for the second test.
        boolean isInfineon = "Infineon Technologies AG".equals((String) ManufacturerLookup.dispatchMethod(
                new Object[]{data, nfc.TagInfo.TagType.MIFARE}, 1359012345, -1359012341, (int) System.currentTimeMillis()));
        if (isInfineon && details.size == TagInfo.Size.OneK && sak != 136) {
            details.manufacturer = TagInfo.Manufacturer.UNKNOWN;
            details.type = TagInfo.Type.UNKNOWN;
            return true;
        }
        if ("NXP Semiconductors".equals((String) ManufacturerLookup.dispatchMethod(
                new Object[]{data, nfc.TagInfo.TagType.MIFARE}, 1359012345, -1359012341, (int) System.currentTimeMillis()))) {
            if ((details.size == TagInfo.Size.OneK && sak != 8 && sak != 1)
                    || (details.size == TagInfo.Size.TwoK && sak != 25)) {
                details.manufacturer = TagInfo.Manufacturer.UNKNOWN;
                details.type = TagInfo.Type.UNKNOWN;
                return true;
            }
        }
        return false;
    }

    /**
     * Produces the full identification and clone verdict for a tag and returns null on every path;
     * its only effect is the state written into obj and TagInfo. Nothing happens when block 0 is
     * null or shorter than 16 bytes, or when verification is skipped.
     */
    private static Object identifyCardImpl(Object[] args) {
        TagInfo obj = (TagInfo) args[0];
        byte[] deviceId = (byte[]) args[1];
        if (deviceId == null || deviceId.length < 16 || obj.isVerificationSkipped()) {
            return null;
        }
        byte[] classicUid = obj.getUid();
        TagInfo.Type type = TagInfo.currentType();
        TagInfo.currentSize();

        // Plus cards use only the information byte and return before any clone check.
        if (type == TagInfo.Type.PLUS) {
            byte info;
            // With a 4-byte UID the information byte is block 0 byte 8; with a longer UID it is
            // byte 10.
            if (classicUid.length == 4) {
                info = deviceId[8];
            } else {
                info = deviceId[10];
            }
            // The whole byte is passed with obj to TagInfo.dispatch as an unsigned value from 0 to
            // 255.
            int level = info & 0xff;
            TagInfo.dispatch(new Object[]{obj, Integer.valueOf(level)}, -227506068, 227506086, level);
            // A high nibble of 0x1 selects variant X, and any other high nibble selects S. E.g.
            // 0x12 gives X with size code 2, so TwoK; 0x24 gives S and FourK.
            if ((info & 0xf0) == 0x10) {
                TagInfo.dispatch(new Object[]{obj, TagInfo.PlusVariant.X}, -1799965233, 1799965242,
                        System.identityHashCode(obj));
            } else {
                TagInfo.dispatch(new Object[]{obj, TagInfo.PlusVariant.S}, -1799965233, 1799965242,
                        System.identityHashCode(obj));
            }
            int sizeCode = info & 0xf;
            // Size codes other than 2 and 4 leave the current size unchanged.
            if (sizeCode == 2) {
                TagInfo.setSize(TagInfo.Size.TwoK);
            } else if (sizeCode == 4) {
                TagInfo.setSize(TagInfo.Size.FourK);
            }
            return null;
        }
        // Types other than CLASSIC and PRO are not examined further.
        if (type != TagInfo.Type.CLASSIC && type != TagInfo.Type.PRO) {
            return null;
        }

        // The vendor string comes from the UID, and isNXP and isInfineon gate the revision, SAK
        // and date checks below.
        String vendorName = (String) ManufacturerLookup.dispatchMethod(new Object[]{classicUid, nfc.TagInfo.TagType.MIFARE},
                1359012345, -1359012341, (int) System.currentTimeMillis());
        boolean isNXP = "NXP Semiconductors".equals(vendorName);
        boolean isInfineon = "Infineon Technologies AG".equals(vendorName);

        if (classicUid.length == 4) {
            // A UID mismatch, a bad BCC or a block 0 SAK that fails checkCard marks a clone with
            // an unknown manufacturer. Each of these helpers passes the UID forms it exempts
            // without checking them.
            if (!matches(classicUid, deviceId) || !isBccValid(classicUid, deviceId)
                    || !sakMatchesBlock0(obj, deviceId)) {
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.UNKNOWN}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "Block0 corrupt, possibly clone");
            }
            // isInfineon cards also have the tag's own SAK, cast to a byte, checked against the
            // per-size table.
            if (isInfineon && !checkCard(obj, (byte) obj.getSak())) {
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.UNKNOWN}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "SAK corrupt on IFX card, possibly clone");
            }
            // For a random UID on a card not yet flagged, block 0 byte 0 decides the manufacturer.
            // 0x04 reports NXP and marks the card genuine; 0x05 reports INFINEON without marking
            // it genuine.
            if (!obj.isClone() && classicUid[0] == 0x08) {
                if (deviceId[0] == 0x04) {
                    obj.markGenuine();
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.NXP}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                } else if (deviceId[0] == 0x05) {
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.INFINEON}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                }
            }
            // Block 0 byte 8 serves as the revision code for every check that follows, read as an
            // unsigned value from 0 to 255.
            int block = deviceId[8] & 0xff;
            boolean nonUnique = isNonUniqueUid(classicUid);
            // The revision is stored only when obj has none yet, and it is skipped for a
            // non-unique UID whose block 0 starts with 0x04.
            if (!obj.hasRevision() && (!nonUnique || deviceId[0] != 0x04)) {
                TagInfo.dispatch(new Object[]{obj, Integer.valueOf(block)}, -227506068, 227506086, block);
            }

            // These branches run after the clone flags above, so revision 200 or 28 on an
            // isInfineon CLASSIC card clears any earlier flag. Revision 200 also marks a special
            // revision and reports NXP.
            if (type == TagInfo.Type.CLASSIC && isInfineon && block == 200) {
                obj.markSpecialRevision();
                obj.setClone(false);
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.NXP}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
            } else if (type == TagInfo.Type.CLASSIC && isInfineon && block == 28) {
                obj.setClone(false);
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.INFINEON}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
            } else if (type == TagInfo.Type.CLASSIC
                    && ((isNXP && !isCodeOk(block, type)) || (isInfineon && !isInfineonCodeOk(block)))) {
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.UNKNOWN}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "Illegal revision, possible clone");
            }

            // The date check is skipped for revision 194, when ByteChecks.isEmptyRange(deviceId,
            // 12, 4) returns true, and for any card that is not isNXP.
            if (block != 194 && !ByteChecks.isEmptyRange(deviceId, 12, 4) && isNXP) {
                // Only a well-formed BCD pair in bytes 14 and 15 can fail this check. It fails
                // when byte 15, read as a two-digit year, lies after the current year modulo 100;
                // a malformed pair is ignored instead of flagged.
                if (isPairValid(deviceId[14], deviceId[15]) && !isValidDate(deviceId[15])) {
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.UNKNOWN}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                    obj.setClone(true);
                    Log.d(logTag, "Illegal production date, possible clone");
                }
            }

            // Revisions 68..71, 100, 192, 193 and 224 also get a batch check through
            // BlockFields.readBatch at offset 9. A null or rejected batch flags a clone without
            // changing the manufacturer.
            if ((block >= 68 && block < 72) || block == 192 || block == 193 || block == 100 || block == 224) {
                byte[] batch = BlockFields.readBatch(deviceId, 9);
                if (batch == null || !ByteChecks.isValidBatch(batch)) {
                    obj.setClone(true);
                    Log.d(logTag, "Illegal batch number, possible clone");
                }
            }

            // Bytes 8..15 form the manufacturer data that is compared against the fixed patterns
            // below.
            byte[] manufacturerData = Arrays.copyOfRange(deviceId, 8, 16);
            // A match with pattern returns at once, so no later check can clear this flag.
            if (pattern.matches(manufacturerData)) {
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.FUDAN}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "Fudan clone");
                return null;
            }

            // bytes 10..15 equal to the HuaHong pattern leave index at 8
            int index;
            // The first two manufacturer bytes are skipped, so a break at any position from 2 to 7
            // means the patternB tail differs.
            for (index = 2; index < 8; index++) {
                if (deviceId[8 + index] != patternB.byteAt(index)) {
                    break;
                }
            }

            // The normal path runs unless bytes 10..15 matched the patternB tail or the data
            // equals patternC; both of those cases fall through to the HUAHONG verdict below.
            if (index != 8 && !patternC.matches(manufacturerData)) {
                if (patternD.matches(manufacturerData) || patternE.matches(manufacturerData)
                        || patternF.matches(manufacturerData)) {
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.GIANTEC}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                    obj.setClone(true);
                    Log.d(logTag, "Giantec clone");
                }

                // The signature lookup runs only when nothing so far has flagged a clone. A hit
                // maps the returned name to a Manufacturer through vendorFromName and flags a
                // clone.
                if (!obj.isClone()) {
                    String name = (String) KeyTable.dispatch(new Object[]{deviceId}, 683403464, -683403462,
                            (int) System.currentTimeMillis());
                    if (name != null) {
                        TagInfo.dispatch(new Object[]{(TagInfo.Manufacturer) KeyTable.dispatch(new Object[]{name},
                                62982331, -62982330, (int) System.currentTimeMillis())}, 2033349030,
                                -2033349005, (int) System.currentTimeMillis());
                        obj.setClone(true);
                        Log.d(logTag, "Generic manufacturer clone");
                    }
                }

                // A random UID over a block 0 that starts with 0x04 overrides every earlier
                // verdict on this path, including a GIANTEC or signature hit, and ends as genuine
                // NXP.
                if (isRandomUid(classicUid) && deviceId[0] == 0x04) {
                    obj.setClone(false);
                    obj.markGenuine();
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.NXP}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                    return null;
                }
                // A non-unique UID over a block 0 that starts with 0x04 is cleared in the same
                // way. The method returns right after this in either case.
                if (nonUnique && deviceId[0] == 0x04) {
                    obj.setClone(false);
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.NXP}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                    obj.markGenuine();
                }
                return null;
            }

            // Reached when bytes 10..15 equal AA BB CC DD EE FF, whatever bytes 8 and 9 hold, or
            // when the data is 0x85 followed by seven zero bytes.
            TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.HUAHONG}, 2033349030, -2033349005,
                    (int) System.currentTimeMillis());
            obj.setClone(true);
            Log.d(logTag, "Huahong clone");
            return null;
        }

        // 7-byte UIDs skip the block 0 consistency, revision, date and pattern checks. UIDs of any
        // other length leave this method with no change.
        if (classicUid.length == 7) {
            // isKnown returns true for any non-empty UID whose first byte is not 0x04, so every
            // such UID is flagged a clone here.
            if (KeyTable.isKnown(classicUid)) {
                TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.UNKNOWN}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "Generic manufacturer clone (SDK check)");
            }

            // A UID starting with 0x08 was already flagged by the test above. If block 0 then
            // starts with 0x04, the flag is cleared and the card is reported as genuine NXP.
            if (classicUid[0] == 0x08) {
                System.currentTimeMillis();
                System.currentTimeMillis();
                if (deviceId[0] == 0x04) {
                    TagInfo.dispatch(new Object[]{TagInfo.Manufacturer.NXP}, 2033349030, -2033349005,
                            (int) System.currentTimeMillis());
                    obj.setClone(false);
                    obj.markGenuine();
                }
            }
            // The signature lookup still runs after that clearance and can flag the card again.
            String name = (String) KeyTable.dispatch(new Object[]{deviceId},
                    683403464, -683403462, (int) System.currentTimeMillis());
            if (name != null) {
                TagInfo.dispatch(new Object[]{(TagInfo.Manufacturer) KeyTable.dispatch(new Object[]{name},
                        62982331, -62982330, (int) System.currentTimeMillis())}, 2033349030, -2033349005,
                        (int) System.currentTimeMillis());
                obj.setClone(true);
                Log.d(logTag, "Generic manufacturer clone (SDK block0 check)");
            }
        }
        return null;
    }

    /**
     * Wrapper for matchesImpl; it takes the UID first and block 0 second.
     */
    public static boolean matches(byte[] first, byte[] second) {
        return (Boolean) dispatch(new Object[]{first, second}, 1292681306, -1292681300,
                (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for sakMatchesBlock0Impl; its selector pair sums to 0, so the call reaches it
     * through the default case.
     */
    public static boolean sakMatchesBlock0(TagInfo obj, byte[] deviceId) {
        return (Boolean) dispatch(new Object[]{obj, deviceId}, -1698076504, 1698076504,
                (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for isCodeOkImpl.
     */
    public static boolean isCodeOk(int code, TagInfo.Type type) {
        return (Boolean) dispatch(new Object[]{Integer.valueOf(code), type}, 1334792029, -1334792027, code);
    }

    /**
     * Wrapper for isInfineonCodeOkImpl.
     */
    private static boolean isInfineonCodeOk(int code) {
        return (Boolean) dispatch(new Object[]{Integer.valueOf(code)}, -1409809641, 1409809646, code);
    }

    public static boolean isRandomUid(byte[] uid) {
        return (Boolean) dispatch(new Object[]{uid}, 1657825360, -1657825359, (int) System.currentTimeMillis());
    }

    public static boolean isNonUniqueUid(byte[] uid) {
        return (Boolean) dispatch(new Object[]{uid}, -1376430061, 1376430065, (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for checkCardImpl; block is the SAK to check against the current size.
     */
    private static boolean checkCard(TagInfo obj, byte block) {
        return (Boolean) dispatch(new Object[]{obj, Byte.valueOf(block)}, 1103088942, -1103088939,
                (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for checkTypeAndDataImpl. details may be changed in place, and sak must be given as
     * 0..255.
     */
    public static boolean checkTypeAndData(TagInfo.Details details, int sak, byte[] data) {
        return (Boolean) dispatch(new Object[]{details, Integer.valueOf(sak), data}, 879567161, -879567153, sak);
    }

    /**
     * Wrapper for isBccValidImpl; only bytes 0..4 of block 0 are read.
     */
    public static boolean isBccValid(byte[] uid, byte[] deviceId) {
        return (Boolean) dispatch(new Object[]{uid, deviceId}, -1616110068, 1616110078,
                (int) System.currentTimeMillis());
    }

    /**
     * Entry point for the whole verdict; block 0 must hold at least 16 bytes, or nothing is done.
     */
    public static void identifyCard(TagInfo obj, byte[] deviceId) {
        dispatch(new Object[]{obj, deviceId}, -1461952070, 1461952079, (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for isValidDateImpl, with the BCD year byte boxed.
     */
    private static boolean isValidDate(byte data) {
        return (Boolean) dispatch(new Object[]{Byte.valueOf(data)}, -1291108299, 1291108310,
                (int) System.currentTimeMillis());
    }

    /**
     * Wrapper for isPairValidImpl, with the two bytes boxed in order.
     */
    private static boolean isPairValid(byte first, byte second) {
        return (Boolean) dispatch(new Object[]{Byte.valueOf(first), Byte.valueOf(second)}, 1496378580,
                -1496378573, (int) System.currentTimeMillis());
    }

    /**
     * Matches a 16-byte block 0 against known clone images. Each mask in signatures is ANDed onto
     * block 0, and the masked result is looked up by content in keyNames. The first hit gives a
     * name, which vendorFromName turns into a Manufacturer.
     */
    static final class KeyTable {
        /**
         * The keys are block 0 images whose bytes 0..4 are zero, because every mask clears the UID
         * and BCC positions.
         */
        private static Map<byte[], String> keyNames;
        /**
         * Masks are tried in insertion order, so an earlier mask wins when several would match.
         */
        private static ArrayList<byte[]> signatures;

        static {
            // Fudan
            byte[] si0 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x04, 0x00, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x69, 0x69};
            byte[] si1 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x62, 0x63, 0x64, 0x65, 0x66, 0x67, 0x68, 0x69};
            byte[] si2 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x02, 0x00, 0x46, 0x44, 0x53, 0x37, 0x30, 0x56, 0x30, 0x31};
            byte[] si3 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x1D};

            //TKS50
            byte[] si4 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0x85, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            byte[] si5 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0x85, 0x00, (byte) 0xB4, 0x2E, (byte) 0xF0, (byte) 0xBB, 0x6A, (byte) 0xA8};

            //HuaHong
            byte[] si6 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0x85, 0x00, 0x00, 0x00, 0x04, 0x13, 0x45, 0x01};
            byte[] si7 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x08, 0x04, 0x00, (byte) 0x85, 0x00, (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD, (byte) 0xEE, (byte) 0xFF};
            byte[] si33 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC0, (byte) 0x8E, 0x1E, (byte) 0x98, 0x41, 0x40, 0x52, 0x12};

            // Giantec
            byte[] si8 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x02, 0x00, (byte) 0x8F, 0x56, 0x70, 0x1A, 0x56, 0x70, 0x1A, 0x01};
            byte[] si9 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x34, 0x30};
            byte[] si10 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x69, 0x73, 0x73, 0x69, 0x35, 0x36, 0x35, 0x30};
            byte[] si28 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x46, (byte) 0x8E, 0x34, (byte) 0x94, 0x5D, 0x00, 0x22, 0x10};
            byte[] si38 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x46, (byte) 0x8E, 0x65, (byte) 0x92, 0x55, 0x40, 0x17, 0x06};

            //Quanray Electronics
            byte[] si11 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, (byte) 0x99, (byte) 0x81, (byte) 0x85, 0x65, 0x78, (byte) 0x82, 0x65, (byte) 0x89};
            byte[] si12 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x90, 0x00, 0x00};
            byte[] si13 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x30, 0x00, 0x00, (byte) 0xD3, 0x48, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
            byte[] si14 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x10, 0x01, 0x00, 0x4F, 0x48, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

            //Unknown
            byte[] si15 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x18, 0x04, 0x00, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19};
            byte[] si16 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x85, 0x2A, (byte) 0x80, (byte) 0xCD, 0x48, 0x00, 0x00, (byte) 0xE1, 0x10, 0x12, 0x00};
            byte[] si17 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x23, 0x56, 0x00, 0x00, 0x00, 0x11, (byte) 0xFF, (byte) 0xFF};
            byte[] si18 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x48, 0x00, 0x00, (byte) 0xE1, 0x10, 0x12, 0x00};
            byte[] si19 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x40, 0x06, 0x26, 0x36, 0x46, 0x56, 0x66, 0x76, (byte) 0x86};
            byte[] si20 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, (byte) 0xB9, 0x46, (byte) 0xB9, 0x20, 0x10, 0x05, 0x06, 0x00};
            byte[] si21 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x46, (byte) 0x91, 0x01, 0x3E, 0x3E, (byte) 0xED, (byte) 0xB4, (byte) 0xA6};
            byte[] si22 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC0, (byte) 0x8E, 0x1B, 0x58, 0x41, (byte) 0x90, 0x25, 0x12};
            byte[] si23 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, (byte) 0x98, 0x42, 0x44, 0x34, 0x41, 0x42, 0x4F, 0x00};
            byte[] si24 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC8, 0x10, 0x00, 0x20, 0x00, 0x00, 0x00, 0x16};
            byte[] si25 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC8, 0x12, 0x00, 0x20, 0x00, 0x00, 0x00, 0x14};
            byte[] si26 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC2, 0x06, 0x00, 0x00, 0x00, 0x00, 0x00, 0x13};
            byte[] si27 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x04, 0x00, (byte) 0xC0, (byte) 0x8E, 0x1E, (byte) 0x98, (byte) 0x41, 0x30, 0x52, 0x12};
            byte[] si29 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, (byte) 0xC0, (byte) 0x8E, 0x1C, (byte) 0x90, 0x55, 0x70, 0x29, 0x12};
            byte[] si30 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x68, (byte) 0x95, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06};
            byte[] si31 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x44, (byte) 0x28, 0x57, 0x46, 0x03, 0x50, (byte) 0xCC, 0x16, 0x4F, 0x12, 0x08};
            byte[] si32 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x48, (byte) 0x85, 0x14, (byte) 0x93, 0x41, 0x00, 0x20, 0x11};
            byte[] si34 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x47, 0x59, 0x24, (byte) 0xD9, 0x51, 0x10, 0x32, 0x08};
            byte[] si35 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x98, 0x02, 0x00, 0x64, (byte) 0x8F, 0x45, (byte) 0x91, 0x5D, 0x00, 0x02, 0x11};
            byte[] si36 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x04, 0x00, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19};
            byte[] si37 = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0x88, 0x04, 0x00, 0x46, (byte) 0x8E, 0x35, 0x14, 0x45, 0x70, 0x46, 0x03};

            // byte[] keys use identity for equals and hashCode, so get works only with the same
            // array reference; findName therefore scans the keys and compares their content.
            keyNames = new HashMap<>();
            signatures = new ArrayList<>();

            keyNames.put(si0, "Fudan");
            keyNames.put(si1, "Fudan");
            keyNames.put(si2, "Fudan");
            keyNames.put(si3, "Fudan");

            keyNames.put(si4, "TKS50");
            keyNames.put(si5, "TKS50");

            keyNames.put(si6, "HuaHong");
            keyNames.put(si7, "HuaHong");
            keyNames.put(si33, "HuaHong");

            keyNames.put(si8, "Giantec");
            keyNames.put(si9, "Giantec");
            keyNames.put(si10, "Giantec");
            keyNames.put(si28, "Giantec");
            keyNames.put(si38, "Giantec");

            keyNames.put(si11, "Quanray Electronics");
            keyNames.put(si12, "Quanray Electronics");
            keyNames.put(si13, "Quanray Electronics");
            keyNames.put(si14, "Quanray Electronics");

            keyNames.put(si15, "Unknown");
            keyNames.put(si16, "Unknown");
            keyNames.put(si17, "Unknown");
            keyNames.put(si18, "Unknown");
            keyNames.put(si19, "Unknown");
            keyNames.put(si20, "Unknown");
            keyNames.put(si21, "Unknown");
            keyNames.put(si22, "Unknown 8001K");
            keyNames.put(si23, "Unknown");
            keyNames.put(si24, "Unknown");
            keyNames.put(si25, "Unknown");
            keyNames.put(si26, "Unknown");
            keyNames.put(si27, "Unknown");
            keyNames.put(si29, "Unknown");
            keyNames.put(si30, "Unknown");
            keyNames.put(si31, "Unknown");
            keyNames.put(si32, "Unknown");
            keyNames.put(si34, "Unknown 8001K");
            keyNames.put(si35, "Unknown");
            keyNames.put(si36, "Unknown");
            keyNames.put(si37, "Unknown 8001K");

            // masks applied to block 0 before the lookup
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
            // Keeps bytes 5..8 and 15 only. E.g. block 0 with SAK 08, ATQA 04 00, byte 8 0x01 and
            // byte 15 0x1D masks to key si3, whatever bytes 9..14 hold.
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF});
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, 0x00, (byte) 0xFF, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00});
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
            signatures.add(new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00, (byte) 0xFF, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF});
        }

        /**
         * Case 1 runs vendorFromName, 2 findNameByPrefix, 3 checkFirstByte and 4 findName; 0 and
         * any other value run xorMask.
         */
        public static Object dispatch(Object[] args, int selector, int offset, int seed) {
            int inverted = ~selector;
            // the selector arithmetic always evaluates to selector + offset
            int method = selector * -381 + offset * 192 + inverted * -191 + (selector | ~(offset | seed)) * 191
                    + (~(inverted | offset) | ~(offset | ~seed)) * 191;
            switch (method) {
                case 1:
                    return vendorFromName(args);
                case 2:
                    return findNameByPrefix(args);
                case 3:
                    return checkFirstByte(args);
                case 4:
                    return findName(args);
                default:
                    return xorMask(args);
            }
        }

        /**
         * Names compare case-insensitively. null, the plain name Unknown and any unlisted name all
         * give UNKNOWN.
         */
        private static Object vendorFromName(Object[] args) {
            String name = (String) args[0];
            if (name == null) {
                return TagInfo.Manufacturer.UNKNOWN;
            }
            if (name.equalsIgnoreCase("Fudan")) {
                return TagInfo.Manufacturer.FUDAN;
            } else if (name.equalsIgnoreCase("HuaHong")) {
                return TagInfo.Manufacturer.HUAHONG;
            } else if (name.equalsIgnoreCase("TKS50")) {
                return TagInfo.Manufacturer.TKS50;
            } else if (name.equalsIgnoreCase("Giantec")) {
                return TagInfo.Manufacturer.GIANTEC;
            } else if (name.equalsIgnoreCase("Quanray Electronics")) {
                return TagInfo.Manufacturer.QUANRAY;
            } else if (name.equalsIgnoreCase("Unknown 8001K")) {
                return TagInfo.Manufacturer.K8001;
            }
            return TagInfo.Manufacturer.UNKNOWN;
        }

        // Bitwise AND of the data with the mask
        private static Object xorMask(Object[] args) {
            byte[] first = (byte[]) args[0];
            byte[] second = (byte[]) args[1];
            // The result is always 16 bytes long. The loop runs over the mask's length, so the
            // data must have at least as many bytes as the mask.
            byte[] result = new byte[16];

            for (int i = 0; i < second.length; i++) {
                result[i] = (byte) (second[i] & first[i]);
            }

            return result;
        }

        /**
         * Returns the name of the key with the same content, or an empty string when no key
         * matches; findNameByPrefix treats that empty string as a miss.
         */
        private static Object findName(Object[] args) {
            byte[] suffix = (byte[]) args[0];

            for (byte[] key : keyNames.keySet()) {
                if (Arrays.equals(suffix, key)) {
                    return keyNames.get(key);
                }
            }

            return "";
        }

        /**
         * Tries each mask in order and returns the first non-empty name, or null when no masked
         * form matches. An exception, such as block 0 being shorter than a mask, is printed and
         * also yields null.
         */
        private static Object findNameByPrefix(Object[] args) {
            byte[] prefix = (byte[]) args[0];

            try {
                for (byte[] mask : signatures) {
                    byte[] regKey = maskBytes(prefix, mask);
                    String name = (String) dispatch(new Object[]{regKey}, 520446841, -520446837,
                            (int) System.currentTimeMillis());
                    if (name != null && !name.isEmpty()) {
                        return name;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * True for a non-empty array whose first byte is not 0x04; null and an empty array give
         * false.
         */
        private static Object checkFirstByte(Object[] args) {
            byte[] byteArray = (byte[]) args[0];
            return byteArray != null && byteArray.length > 0 && byteArray[0] != 0x04;
        }

        /**
         * Wrapper for xorMask; it takes the data first and the mask second.
         */
        private static byte[] maskBytes(byte[] prefix, byte[] mask) {
            return (byte[]) dispatch(new Object[]{prefix, mask}, -2006520224, 2006520224, (int) System.currentTimeMillis());
        }

        /**
         * Wrapper for findName; it needs an exact 16-byte content match.
         */
        private static String lookupName(byte[] suffix) {
            return (String) dispatch(new Object[]{suffix}, 520446841, -520446837, (int) System.currentTimeMillis());
        }

        /**
         * Wrapper for vendorFromName.
         */
        public static TagInfo.Manufacturer vendorOf(String name) {
            return (TagInfo.Manufacturer) dispatch(new Object[]{name}, 62982331, -62982330, (int) System.currentTimeMillis());
        }

        /**
         * Wrapper for findNameByPrefix; it returns null when no signature matches.
         */
        public static String nameOf(byte[] prefix) {
            return (String) dispatch(new Object[]{prefix}, 683403464, -683403462, (int) System.currentTimeMillis());
        }

        /**
         * Wrapper for checkFirstByte; its result depends on the first byte alone.
         */
        public static boolean isKnown(byte[] mifareClassicSector0) {
            return (Boolean) dispatch(new Object[]{mifareClassicSector0}, 1485939423, -1485939420,
                    (int) System.currentTimeMillis());
        }
    }
}
