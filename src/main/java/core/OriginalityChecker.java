/*
 * Builds a text report on whether a chip's ECDSA signature verifies against any candidate public
 * key. The public checkOriginality call goes through dispatch, which picks a routine from the sum
 * of its first two integers and so reaches checkSignature. That routine asks collectKeys for
 * candidates: the given key text, then the enabled rows read through the cursor from
 * queryEnabledKeys. It tries SignatureVerifier on each candidate in turn, and for a match asks
 * lookupKeyName for a label, first from the knownKeys table and then from the same content
 * provider. Every routine also reads and rewrites the static flowCounter and flowState pair, so
 * calls share that state. The report always ends with the signature's r and s parts in hex between
 * hexoutput markers.
 */
package core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import analytics.AnalyticsTracker;
import app.Entry;

import com.ralvelor.taginfo.TagInfoApp;
import com.ralvelor.taginfo.database.provider.UserKeys;

import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import util.ByteUtils;
import util.HexBytes;

public final class OriginalityChecker {
    // Counters that drive the opaque branch predicates
    private static int flowCounter;
    /**
     * Maps an uppercase hex string to a label. lookupKeyName consults it before the database,
     * using the string HexBytes.dispatch yields for a key's value as the lookup key. A key whose
     * string is not spelled exactly like an entry here falls through to the query. The static
     * block fills in seven entries once.
     */
    private static final HashMap<String, String> knownKeys;
    /**
     * Paired with flowCounter. Most updates read one of the two, add a small constant written as
     * masked bit arithmetic, reduce the sum modulo 128 and store it in the other. The parity of
     * the unreduced value then picks a branch arm. Java's % keeps the sign, so the 0..127 range
     * holds only while the sums stay non-negative.
     */
    private static int flowState;

    static {
        flowState = 1;
        // The double-brace form creates an anonymous HashMap subclass whose instance initializer
        // performs the puts, so the map is filled before the static field is assigned.
        knownKeys = new HashMap<String, String>() {
            {
                put("0490933BDCD6E99B4E255E3DA55389A827564E11718E017292FAF23226A96614B8", "Acme public key");
                put("04494E1A386D3D3CFE3DC10E5DE68A499B1C202DB5B132393E89ED19FE5BE8BC61", "Acme public key");
                put("044F6D3F294DEA5737F0F46FFEE88A356EED95695DD7E0C27A591E6F6F65962BAF", "Acme public key");
                put("048878A2A2D3EEC336B4F261A082BD71F9BE11C4E2E896648B32EFA59CEA6E59F0", "Acme public key");
                put("046F70AC557F5461CE5052C8E4A7838C11C7A236797E8A0730A101837C004039C2", "manufacturer public key");
                put("04A748B6A632FBEE2C0897702B33BEA1C074998E17B84ACA04FF267E5D2C91F6DC", "Acme public key");
                put("044409ADC42F91A8394066BA83D872FB1D16803734E911170412DDF8BAD1A4DADFD0416291AFE1C748253925DA39A5F39A1C557FFACD34C62E",
                        "Acme public key");
            }
        };
        // Worked value: flowCounter still holds its default 0 here, so (0 ^ 0x47) + ((0 & 0x47) <<
        // 1) = 71 and flowState becomes 71. In general the expression equals counter + 0x47,
        // because xor gives the sum without carries and the shifted and supplies the carries.
        int counter = flowCounter;
        int next = (counter ^ 0x47) + ((counter & 0x47) << 1);
        flowState = next % 128;
        int parity = next % 2;
    }

    // Routes to the implementation selected by the three integer arguments
    public static Object dispatch(Object[] args, int first, int second, int third) {
        // Checked over all eight bit combinations of first, second and third, the weighted terms
        // below reduce to selector = first + second. third never affects the choice, and the
        // identity holds under int wrap-around as well.
        int notSecond = ~second;
        int notThird = ~third;
        int shared = ~(notSecond | first) | ~(notSecond | notThird) | ~(notThird | first);
        int notFirst = ~first;
        int selector = first * -589 + second * 591 + (~(third | (notFirst | second)) | shared) * 590 + shared * -1180
                + (~(notFirst | notThird) | ~(second | notThird)) * 590;
        // Example: checkOriginality passes -2045214073 and 2045214076, which sum to 3 and select
        // checkSignature. A sum of 1 picks queryEnabledKeys, 2 picks lookupKeyName, and anything
        // else, such as 0, picks collectKeys. Each routine casts args by position, so a wrong
        // packing ends in a ClassCastException.
        return selector != 1 ? selector != 2 ? selector != 3 ? collectKeys(args) : checkSignature(args)
                : lookupKeyName(args) : queryEnabledKeys(args);
    }

    private static Object checkSignature(Object[] args) {
        // Expects the four values in the order checkOriginality packs them: chip type, key text,
        // signature bytes, UID bytes.
        String chipType = (String) args[0];
        String defaultKey = (String) args[1];
        byte[] signature = (byte[]) args[2];
        byte[] uid = (byte[]) args[3];
        int zero = 2 % 2;
        ReportBuilder report = new ReportBuilder();
        // -799880708 + 799880708 = 0, which dispatch sends to collectKeys, so the candidate list
        // begins with the entry built from defaultKey.
        List keys = (List) dispatch(new Object[]{defaultKey}, -799880708, 799880708, (int) System.currentTimeMillis());
        boolean verified = false;
        Entry matchedKey = null;
        int supported;
        try {
            Iterator iterator = keys.iterator();
            int counter = flowCounter;
            // The expression equals counter + 0x5d, since twice (counter | 0x5d) minus (counter ^
            // 0x5d) is the sum. With counter 71 it gives 164, and flowState becomes 164 % 128 =
            // 36.
            int step = ((counter ^ 0x5d | counter & 0x5d) << 1) - ~-(~counter & 0x5d | counter & ~0x5d) - 1;
            flowState = step % 128;
            int parity = step % 2;
            System.currentTimeMillis();
            System.currentTimeMillis();
            verified = false;
            // Keys are tried in list order and the loop stops at the first that verifies, so an
            // earlier key shadows any later key that would also match.
            while (iterator.hasNext()) {
                Entry key = (Entry) iterator.next();
                StringBuilder builder = new StringBuilder();
                int state = flowState;
                // mixed equals state + 0x1d, and its parity chooses which arm runs. The even arm
                // writes the key's hex text to the debug log under the tag Originality.
                int mixed = (state & ~0x1d | 0x1d & ~state) - ~((state & 0x1d) << 1) - 1;
                flowCounter = mixed % 128;
                int mixedParity = mixed % 2;
                if (mixedParity == 0) {
                    StringBuilder message = builder.append("Checking key ");
                    HexBytes keyValue = (HexBytes) Entry.dispatch(new Object[]{key}, -896088350, 896088350,
                            System.identityHashCode(key));
                    Log.d("Originality", message.append((String) HexBytes.dispatch(new Object[]{keyValue},
                            -1606126821, 1606126822, System.identityHashCode(keyValue))).toString());
                } else {
                    builder.append("Checking key ");
                    HexBytes keyValue = (HexBytes) Entry.dispatch(new Object[]{key}, -896088350, 896088350,
                            System.identityHashCode(key));
                    HexBytes.dispatch(new Object[]{keyValue}, -1606126821, 1606126822,
                            System.identityHashCode(keyValue));
                    throw null;
                }
                int afterLog = flowCounter + 117;
                flowState = afterLog % 128;
                int afterLogParity = afterLog % 2;
                // 76526 is "MP1".hashCode() (77·961 + 80·31 + 49), so the cheap int comparison
                // rejects other chip types and equals settles any hash collision.
                boolean sameHash = chipType.hashCode() == 76526;
                if (sameHash && chipType.equals("MP1")) {
                    int mpState = flowState;
                    int plus = mpState + 27;
                    flowCounter = plus % 128;
                    int plusParity = plus % 2;
                    int both = mpState & 0x3b;
                    int doubled = (mpState ^ 0x3b | both) << 1;
                    int negated = -((mpState | 0x3b) & ~both);
                    // total reduces to mpState + 0x3b: doubled is 2·(mpState | 0x3b) and negated
                    // is -(mpState ^ 0x3b), and the final expression adds the two.
                    int total = ((doubled | negated) << 1) - (negated ^ doubled);
                    flowCounter = total % 128;
                    int totalParity = total % 2;
                    // For MP1 the verifier gets a fresh Entry holding the same HexBytes value with
                    // null as its second constructor argument, not the listed entry itself.
                    Entry mp1Key = new Entry((HexBytes) Entry.dispatch(new Object[]{key}, -896088350,
                            896088350, System.identityHashCode(key)), null);
                    int counterNow = flowCounter;
                    int overlap = counterNow & 0x51;
                    int union = counterNow ^ 0x51 | overlap;
                    int result = (overlap ^ union) + ((union & overlap) << 1);
                    flowState = result % 128;
                    int resultParity = result % 2;
                    if (resultParity != 0) {
                        // verify may throw NoSuchAlgorithmException, which leaves the loop at once
                        // through the catch below.
                        verified = SignatureVerifier.verify(mp1Key, signature, uid);
                    } else {
                        SignatureVerifier.verify(mp1Key, signature, uid);
                        ((Object) null).hashCode();
                        throw null;
                    }
                } else {
                    if (!sameHash) {
                        int current = flowCounter;
                        int sum = (current & 0x28) + (current | 0x28);
                        int adjusted = ~sum + (sum << 1);
                        flowState = adjusted % 128;
                        int adjustedParity = adjusted % 2;
                    }
                    int counterNow = flowCounter;
                    int plus = counterNow + 13;
                    flowState = plus % 128;
                    if (plus % 2 == 0) {
                        int remainder = 3 % 3;
                    }
                    counterNow += 15;
                    flowState = counterNow % 128;
                    int regularParity = counterNow % 2;
                    if (regularParity != 0) {
                        // Other chip types pass the listed entry to the verifier unchanged.
                        verified = SignatureVerifier.verify(key, signature, uid);
                    } else {
                        SignatureVerifier.verify(key, signature, uid);
                        ((Object) null).hashCode();
                        throw null;
                    }
                    int done = flowState + 91;
                    flowCounter = done % 128;
                    int doneParity = done % 2;
                }
                // verified is reassigned on every pass, so without this break a later failing key
                // would reset it to false. matchedKey keeps the winner for the name lookup.
                if (verified) {
                    matchedKey = key;
                    break;
                }
            }
            int finish = flowCounter + 81;
            flowState = finish % 128;
            int finishParity = finish % 2;
            // This point is reached only when no verifier call threw, so supported = 1 records
            // that ECDSA was available.
            supported = 1;
        } catch (NoSuchAlgorithmException e) {
            // Any NoSuchAlgorithmException abandons the remaining keys. verified is still false
            // here, since a true result would already have broken out of the loop. supported = 0
            // later selects the missing-ECDSA message.
            Log.e("AcmeOriginality", "check: ", e);
            int state = flowState;
            int both = state & 0x2b;
            int union = -(-(state ^ 0x2b | both));
            int sum = (both ^ union) + ((both & union) << 1);
            flowCounter = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            int overlap = state & 0x7b;
            int doubled = (state ^ 0x7b | overlap) << 1;
            int negated = -((state | 0x7b) & ~overlap);
            int total = ((doubled | negated) << 1) - (negated ^ doubled);
            flowCounter = total % 128;
            int totalParity = total % 2;
            supported = 0;
            matchedKey = null;
        }
        // The analytics call receives the boolean outcome on every path, including after the
        // catch.
        AnalyticsTracker.dispatch(new Object[]{Boolean.valueOf(verified)}, -146481195, 146481202,
                (int) System.currentTimeMillis());
        if (verified) {
            int state = flowState;
            int both = state & 0x1f;
            int either = (state | 0x1f) & ~both;
            int doubled = -(-(both << 1));
            int sum = (either ^ doubled) + ((either & doubled) << 1);
            flowCounter = sum % 128;
            int sumParity = sum % 2;
            // -1393486413 + 1393486415 = 2 routes to lookupKeyName, which returns null when
            // neither the table nor the database knows the key.
            String keyName = (String) dispatch(new Object[]{matchedKey}, -1393486413, 1393486415,
                    (int) System.currentTimeMillis());
            ReportBuilder.dispatch(new Object[]{report, "Signature verified with "}, 2004326035, -2004326030,
                    System.identityHashCode(report));
            int current = flowState;
            int flipped = current ^ 0xf;
            int shifted = -(-((0xf & current) << 1));
            int total = ((flipped | shifted) << 1) - (shifted ^ flipped);
            flowCounter = total % 128;
            int totalParity = total % 2;
            // TextUtils.isEmpty is true for both null and "", so either case reports "unknown key"
            // after the prefix.
            if (TextUtils.isEmpty(keyName)) {
                ReportBuilder.dispatch(new Object[]{report, "unknown key"}, 2004326035, -2004326030,
                        System.identityHashCode(report));
                int now = flowState;
                int union = now | 0x13;
                int doubledUnion = union << 1;
                int negated = -(~(now & 0x13) & union);
                int next = (doubledUnion ^ negated) + ((negated & doubledUnion) << 1);
                flowCounter = next % 128;
                int nextParity = next % 2;
            } else {
                int now = flowState;
                int next = -2 - ~((now ^ 0x76) + ((now & 0x76) << 1));
                flowCounter = next % 128;
                int nextParity = next % 2;
                ReportBuilder.dispatch(new Object[]{report, keyName}, 2004326035, -2004326030,
                        System.identityHashCode(report));
                int counterNow = flowCounter;
                int after = (counterNow & ~0x67 | ~counterNow & 0x67) - ~-(-((counterNow & 0x67) << 1)) - 1;
                flowState = after % 128;
                int afterParity = after % 2;
            }
        } else {
            // Failure text comes first, then optional notes about the UID and about ECDSA support.
            ReportBuilder.dispatch(new Object[]{report, "Signature cannot be verified"}, 2004326035, -2004326030,
                    System.identityHashCode(report));
            // Only a UID exactly 4 bytes long gets the extra note, and any other length skips it.
            // A null uid would throw here.
            if (uid.length == 4) {
                int state = flowState;
                int flipped = state & ~0x61 | ~state & 0x61;
                int carry = (state & 0x61) << 1;
                int sum = (flipped ^ carry) + ((carry & flipped) << 1);
                int counterNow = sum % 128;
                flowCounter = counterNow;
                int sumParity = sum % 2;
                byte firstByte = uid[0];
                // uidIncomplete starts true, so a first byte of 0x08 keeps it. Otherwise it holds
                // only when the low nibble is 0xF. Examples: 0x08 and 0x3F give true, 0x04 gives
                // false, and (byte) 0xFF gives true because & 0xf yields 15 after sign extension.
                boolean uidIncomplete = true;
                if (firstByte != 8) {
                    int next = ((counterNow | 0x62) << 1) - (counterNow ^ 0x62) - 1;
                    flowState = next % 128;
                    int nextParity = next % 2;
                    uidIncomplete = (firstByte & 0xf) == 15;
                }
                if (uidIncomplete) {
                    // This call passes only the report, unlike the text-bearing calls around it.
                    ReportBuilder.dispatch(new Object[]{report}, 681798024, -681798020,
                            System.identityHashCode(report));
                    ReportBuilder.dispatch(new Object[]{report, TextConstants.SEPARATOR}, 2004326035, -2004326030,
                            System.identityHashCode(report));
                    int step = flowCounter + 57;
                    flowState = step % 128;
                    int stepParity = step % 2;
                    ReportBuilder.dispatch(new Object[]{report, "7-byte UID not available"}, 2004326035,
                            -2004326030, System.identityHashCode(report));
                    int current = flowState;
                    int overlap = current & 0x19;
                    int total = overlap + (current ^ 0x19 | overlap);
                    flowCounter = total % 128;
                    int totalParity = total % 2;
                }
            }
            // supported differs from 1 only after the catch. In that case verified is false, so
            // this message can appear only in the unverified branch.
            if (supported != 1) {
                int state = flowState;
                int flipped = state ^ 0x3f;
                int next = ((state & 0x3f | flipped) << 1) - ~-flipped - 1;
                flowCounter = next % 128;
                if (next % 2 != 0) {
                    ReportBuilder.dispatch(new Object[]{report,
                            "Cannot verify signature: this Android device has no ECDSA support"}, -191872361,
                            191872361, System.identityHashCode(report));
                    ((Object) null).hashCode();
                    throw null;
                }
                // This uses the same selector pair as the later r and s lines, not the pair used
                // for the plain verdict text.
                ReportBuilder.dispatch(new Object[]{report,
                        "Cannot verify signature: this Android device has no ECDSA support"}, -191872361, 191872361,
                        System.identityHashCode(report));
            }
        }
        // The hex section follows on every path, whether or not the signature verified.
        ReportBuilder.dispatch(new Object[]{report, "<hexoutput>"}, 2004326035, -2004326030,
                System.identityHashCode(report));
        ReportBuilder.dispatch(new Object[]{report, " "}, -191872361, 191872361, System.identityHashCode(report));
        ReportBuilder.dispatch(new Object[]{report, "ECDSA signature:"}, -191872361, 191872361,
                System.identityHashCode(report));
        StringBuilder rLine = new StringBuilder();
        String separator = TextConstants.SEPARATOR;
        int counterNow = flowCounter;
        int union = counterNow | 0x17;
        int doubled = union << 1;
        int negated = -(~(counterNow & 0x17) & union);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = next % 128;
        int nextParity = next % 2;
        // The r line is the separator, then "r: ", then the string ByteUtils.dispatch returns for
        // the signature with integer arguments 0 and 16.
        StringBuilder rPrefix = rLine.append(separator).append("r: ");
        System.currentTimeMillis();
        System.currentTimeMillis();
        ReportBuilder.dispatch(new Object[]{report,
                rPrefix.append((String) ByteUtils.dispatch(new Object[]{signature, Integer.valueOf(0),
                        Integer.valueOf(16)}, 865118633, -865118614, 0)).toString()}, -191872361, 191872361,
                System.identityHashCode(report));
        StringBuilder sLine = new StringBuilder();
        sLine.append(TextConstants.SEPARATOR);
        System.currentTimeMillis();
        System.currentTimeMillis();
        sLine.append("s: ");
        // The s line repeats the pattern with 16 and 16 in place of 0 and 16, and passes 16 rather
        // than 0 as the last dispatch argument.
        String sHex = (String) ByteUtils.dispatch(new Object[]{signature, Integer.valueOf(16),
                Integer.valueOf(16)}, 865118633, -865118614, 16);
        int counterAgain = flowCounter;
        int sum = (counterAgain ^ 0x51) + ((counterAgain & 0x51) << 1);
        flowState = sum % 128;
        if (sum % 2 == 0) {
            ReportBuilder.dispatch(new Object[]{report, sLine.append(sHex).toString()}, 2004326035, -2004326030,
                    System.identityHashCode(report));
            throw null;
        }
        ReportBuilder.dispatch(new Object[]{report, sLine.append(sHex).toString()}, 2004326035, -2004326030,
                System.identityHashCode(report));
        int state = flowState;
        int step = (state ^ 0x23) - ~((state & 0x23) << 1) - 1;
        flowCounter = step % 128;
        int stepParity = step % 2;
        ReportBuilder.dispatch(new Object[]{report, "</hexoutput>"}, 2004326035, -2004326030,
                System.identityHashCode(report));
        // report is local, so each call produces a fresh text; its toString value is the method's
        // result.
        String output = report.toString();
        int last = flowCounter;
        int overlap = last & 0x1d;
        int either = last ^ 0x1d | overlap;
        int total = ((overlap | either) << 1) - (either ^ overlap);
        flowState = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        return output;
    }

    private static Object lookupKeyName(Object[] args) {
        // The single argument is the matched Entry. The result is a label String or null.
        Entry key = (Entry) args[0];
        int zero = 2 % 2;
        int next = flowCounter + 95;
        int state = next % 128;
        flowState = state;
        int parity = next % 2;
        // A null key leads to a null result. The arithmetic on two clock readings in this branch
        // only compares derived values and never feeds what is returned.
        if (key == null) {
            int low = state & 0x75;
            int high = state | 0x75;
            int sum = (low & high) + (low | high);
            flowCounter = sum % 128;
            int sumParity = sum % 2;
            int now = (int) System.currentTimeMillis();
            int notNow = ~now;
            int inverted = ~(now ^ 0x56d94709 | 0xa926b8f6 & notNow);
            int masked = 0xba45d7d2 & inverted;
            int remaining = (inverted | 0xba45d7d2) & ~masked;
            int scaled = (remaining & masked | remaining ^ masked) * -865;
            int doubled = (0x76bab492 ^ scaled | 0x76bab492 & scaled) << 1;
            int negated = -(scaled & 0x89454b6d | 0x76bab492 & ~scaled);
            int partial = (doubled ^ negated) + ((negated & doubled) << 1);
            int flipped = 0x56d94709 ^ now;
            int common = 0x56d94709 & now;
            int term = -(-(~(flipped & common | flipped ^ common) * 865));
            int overlap = partial & term;
            int union = term ^ partial | overlap;
            int total = (overlap & union) + (union | overlap);
            int lowMask = 0xba45d7d2 & notNow;
            int highMask = (notNow | 0xba45d7d2) & ~lowMask;
            int cleared = ~(highMask & lowMask | highMask ^ lowMask);
            int residue = ~(now ^ 0xa926b8f6 | 0x56d94709 & ~now);
            int adjustment = -~-(-((residue & cleared | cleared ^ residue) * 865));
            int left = (total & adjustment) + (adjustment | total) - 1;
            int later = (int) System.currentTimeMillis();
            int laterFlip = 0xec7419a6 ^ later;
            int laterCommon = 0xec7419a6 & later;
            int joined = laterFlip & laterCommon | laterFlip ^ laterCommon;
            int notJoined = ~joined;
            int swapped = joined & 0x11028411 | 0xeefd7bee & notJoined;
            int kept = notJoined & 0x11028411;
            int merged = swapped & kept | swapped ^ kept;
            int notLater = ~later;
            int laterXor = later ^ 0x22cd7b4c;
            int notLaterMask = notLater & 0xdd3284b3;
            int combined = laterXor & notLaterMask | laterXor ^ notLaterMask;
            int bitsLow = combined & 0x138be659;
            int bitsHigh = (combined | 0x138be659) & ~bitsLow;
            int notBits = ~(bitsHigh & bitsLow | bitsHigh ^ bitsLow);
            int both = merged & notBits;
            int either = (merged | notBits) & ~both;
            int weighted = (either & both | either ^ both) * 886;
            int offsetMask = 0x643dba0a & weighted;
            int offsetUnion = weighted ^ 0x643dba0a | offsetMask;
            int offsetSum = ((offsetMask | offsetUnion) << 1) - (offsetUnion ^ offsetMask);
            int selfMask = ~later & (notLater | later);
            int chosen = 0xec7419a6 & selfMask | ~selfMask & 0x138be659;
            int chosenMask = selfMask & 0x138be659;
            int notChosen = ~(chosen & chosenMask | chosen ^ chosenMask);
            int tailMask = 0xdd3284b3 & notChosen;
            int tail = (notChosen | 0xdd3284b3) & ~tailMask;
            int tailWeighted = (tail & tailMask | tail ^ tailMask) * -1772;
            int sumMask = offsetSum & tailWeighted;
            int sumUnion = -(-(tailWeighted ^ offsetSum | sumMask));
            int sumTotal = (sumMask & sumUnion) + (sumUnion | sumMask);
            int extra = ~(later & 0xdd3284b3 | notLater & 0x22cd7b4c | notLater & 0xdd3284b3) * 886;
            if (left > (sumTotal & extra) + (extra | sumTotal)) {
                int crash = 29 / 0;
            }
            return null;
        }
        // The built-in table is consulted first, so a key listed there never costs a database
        // query.
        AbstractMap keyNames = knownKeys;
        HexBytes keyValue = (HexBytes) Entry.dispatch(new Object[]{key}, -896088350, 896088350,
                System.identityHashCode(key));
        // The lookup is by exact string. HashMap.get returns null for an absent string, and that
        // null falls through to the isEmpty test.
        Object name = keyNames.get((String) HexBytes.dispatch(new Object[]{keyValue}, -1606126821, 1606126822,
                System.identityHashCode(keyValue)));
        int adjusted = -2 - ~(flowState + 16);
        flowCounter = adjusted % 128;
        int adjustedParity = adjusted % 2;
        String keyName = (String) name;
        // An empty-string label is treated like a missing one, and the lookup moves on to the
        // database.
        if (!TextUtils.isEmpty(keyName)) {
            int plus = flowState + 23;
            int counterNow = plus % 128;
            flowCounter = counterNow;
            int plusParity = plus % 2;
            int step = ((counterNow | 0x60) << 1) - (counterNow ^ 0x60) - 1;
            flowState = step % 128;
            if (step % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return keyName;
        }
        // The resolver comes from TagInfoApp.dispatch. When it is null nothing can be queried, so
        // null is returned.
        ContentResolver resolver = (ContentResolver) TagInfoApp.dispatch(new Object[0], 212674196, -212674196,
                (int) System.currentTimeMillis());
        if (resolver == null) {
            int current = flowState;
            int step = ((current | 0x3f) << 1) - ~-(~current & 0x3f | current & ~0x3f) - 1;
            int counterNow = step % 128;
            flowCounter = counterNow;
            int stepParity = step % 2;
            int after = (counterNow ^ 0x28) + ((counterNow & 0x28) << 1) - 1;
            flowState = after % 128;
            int afterParity = after % 2;
            return null;
        }
        String[] columns = {"title"};
        // The selection is built piece by piece. For blob bytes {0x04, 0xA7} and enabled value V
        // it reads: key_value= x'04a7' AND chip = 'ORI' AND enabled = 'V'.
        StringBuilder builder = new StringBuilder("key_value= x'");
        int current = flowState;
        int both = current & 0x69;
        int either = (current | 0x69) & ~both;
        int doubled = -(-(both << 1));
        int sum = (either & doubled) + (either | doubled);
        flowCounter = sum % 128;
        int sumParity = sum % 2;
        // A null blob skips the loop and leaves the literal empty, as x''.
        byte[] bytes = key.getBlob();
        if (bytes != null) {
            int counterNow = flowCounter;
            int flipped = counterNow & ~0x5d | ~counterNow & 0x5d;
            int carry = -(-((counterNow & 0x5d) << 1));
            int total = (flipped & carry) + (carry | flipped);
            int stateNow = total % 128;
            flowState = stateNow;
            int length;
            int index;
            // total equals counter + 0x5d. Even parity starts the byte loop at index 1 and odd
            // parity at index 0.
            if (total % 2 == 0) {
                length = bytes.length;
                index = 1;
            } else {
                length = bytes.length;
                index = 0;
            }
            int shifted = (stateNow | 7) << 1;
            int negated = -(stateNow ^ 7);
            int mixed = (shifted & negated) + (negated | shifted);
            flowCounter = mixed % 128;
            int mixedParity = mixed % 2;
            // Each pass appends one byte. The even-parity arm advances index by 58, because the
            // masked expression equals index + 0x3a. The odd arm advances it by 1.
            while (index < length) {
                int loopState = flowState;
                int overlap = loopState & 0x57;
                int step = overlap + (loopState ^ 0x57 | overlap);
                flowCounter = step % 128;
                int stepParity = step % 2;
                byte value = bytes[index];
                Object[] formatArgs = new Object[1];
                Byte boxed = value;
                int plus = flowCounter + 8;
                int check = ~plus + (plus << 1);
                flowState = check % 128;
                if (check % 2 == 0) {
                    formatArgs[0] = boxed;
                    // %02x on a Byte prints two lowercase hex digits and maps negative values into
                    // 0..255, so (byte) -1 gives "ff" and 10 gives "0a".
                    builder.append(String.format("%02x", formatArgs));
                    int jump = index ^ 0x3a;
                    index = ((index & 0x3a | jump) << 1) - ~-jump - 1;
                    continue;
                }
                formatArgs[0] = boxed;
                builder.append(String.format("%02x", formatArgs));
                int low = index & 1;
                int high = index | 1;
                index = (low & high) + (low | high);
            }
        }
        builder.append("' AND chip = 'ORI' AND enabled = '");
        String enabled = UserKeys.ENABLED_VALUE;
        int beforeQuery = flowState;
        int toggled = (beforeQuery & ~0x7d | ~beforeQuery & 0x7d) - ~((beforeQuery & 0x7d) << 1) - 1;
        flowCounter = toggled % 128;
        if (toggled % 2 != 0) {
            builder.append(enabled).append("'");
            throw null;
        }
        StringBuilder selectionBuilder = builder.append(enabled).append("'");
        Uri uri = UserKeys.CONTENT_URI;
        String selection = selectionBuilder.toString();
        int queryState = flowState;
        int flip = queryState ^ 0x11;
        int carryBits = -(-((queryState & 0x11) << 1));
        int queryStep = (flip & carryBits) + (carryBits | flip);
        flowCounter = queryStep % 128;
        Cursor cursor;
        if (queryStep % 2 != 0) {
            // Only the title column is requested. No selection arguments are bound, because every
            // value is already inside the selection text.
            cursor = resolver.query(uri, columns, selection, null, null);
            int crash = 33 / 0;
        } else {
            cursor = resolver.query(uri, columns, selection, null, null);
        }
        // A non-null cursor with at least one row is required. Only the first row's title is
        // returned, even when several rows match.
        if (cursor != null && cursor.getCount() != 0) {
            int counterNow = flowCounter;
            int moved = (counterNow & ~0x1b | ~counterNow & 0x1b) - ~-(-((counterNow & 0x1b) << 1)) - 1;
            flowState = moved % 128;
            int movedParity = moved % 2;
            if (cursor.moveToFirst()) {
                int readState = flowCounter;
                int overlap = readState & 0x57;
                int readStep = overlap - ~(readState ^ 0x57 | overlap) - 1;
                flowState = readStep % 128;
                if (readStep % 2 == 0) {
                    cursor.getString(cursor.getColumnIndex("title"));
                    ((Object) null).hashCode();
                    throw null;
                }
                String title = cursor.getString(cursor.getColumnIndex("title"));
                // The cursor is closed after the title is read and before the title is returned.
                cursor.close();
                int closeState = flowCounter;
                int closeStep = -2 - ~((closeState & 0x10) + (closeState | 0x10));
                flowState = closeStep % 128;
                if (closeStep % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return title;
            }
        }
        // Reached when the query matched nothing or moveToFirst failed. The cursor is closed and
        // the method ends with null.
        if (cursor != null) {
            int counterNow = flowCounter;
            int flipped = counterNow ^ 0x75;
            int closeStep = ((counterNow & 0x75 | flipped) << 1) - flipped;
            flowState = closeStep % 128;
            int closeParity = closeStep % 2;
            cursor.close();
            int stateNow = flowState;
            int overlap = stateNow & 0x69;
            int shifted = (stateNow ^ 0x69 | overlap) << 1;
            int negated = -((stateNow | 0x69) & ~overlap);
            int after = (shifted & negated) + (negated | shifted);
            flowCounter = after % 128;
            int afterParity = after % 2;
        }
        int finalCounter = flowCounter;
        int overlap = finalCounter & 0x43;
        int union = -(-(finalCounter | 0x43));
        int finalStep = (overlap ^ union) + ((union & overlap) << 1);
        flowState = finalStep % 128;
        if (finalStep % 2 == 0) {
            int crash = 96 / 0;
        }
        return null;
    }

    /**
     * Builds the candidate list: the key given as text first, then the stored enabled keys. The
     * combined list is passed through Entry before it is returned.
     */
    private static Object collectKeys(Object[] args) {
        String keyText = (String) args[0];
        int zero = 2 % 2;
        List keys = new ArrayList<>();
        // The key text given by the caller is wrapped first and added before any stored key.
        Entry defaultEntry = new Entry(new HexBytes(keyText), null);
        int state = flowState;
        int overlap = state & 0x15;
        int union = -(-(state ^ 0x15 | overlap));
        int step = (overlap ^ union) + ((union & overlap) << 1);
        flowCounter = step % 128;
        int stepParity = step % 2;
        keys.add(defaultEntry);
        // 933568762 + -933568761 = 1 routes to queryEnabledKeys, which hands back an open cursor
        // or null.
        Cursor cursor = (Cursor) dispatch(new Object[0], 933568762, -933568761, (int) System.currentTimeMillis());
        int counterNow = flowCounter;
        int loadStep = ((counterNow | 0x22) << 1) - (counterNow ^ 0x22) - 1;
        flowState = loadStep % 128;
        List stored;
        if (loadStep % 2 == 0) {
            // The stored keys are read from the cursor here, so this must happen before the cursor
            // is closed further down.
            stored = (List) Entry.dispatch(new Object[]{cursor}, 871030442, -871030436,
                    (int) System.currentTimeMillis());
            int crash = 20 / 0;
        } else {
            stored = (List) Entry.dispatch(new Object[]{cursor}, 871030442, -871030436,
                    (int) System.currentTimeMillis());
        }
        // A null list from that call leaves only the entry built from the key text.
        if (stored != null) {
            keys.addAll(stored);
            int addState = flowCounter;
            int flipped = addState ^ 0x2f;
            int addStep = ((addState & 0x2f | flipped) << 1) - flipped;
            flowState = addStep % 128;
            int addParity = addStep % 2;
        }
        // checkSignature iterates whatever Entry.dispatch returns for the combined list, not the
        // raw list.
        List result = (List) Entry.dispatch(new Object[]{keys}, 1785201171, -1785201166,
                (int) System.currentTimeMillis());
        // collectKeys owns the cursor it obtained and closes it once both Entry calls are done. A
        // null cursor is skipped.
        if (cursor != null) {
            int closeStep = flowState + 19;
            flowCounter = closeStep % 128;
            int closeParity = closeStep % 2;
            cursor.close();
            int closeState = flowCounter;
            int flipped = closeState ^ 0x67;
            int carry = -(-((closeState & 0x67) << 1));
            int after = ((flipped | carry) << 1) - (carry ^ flipped);
            flowState = after % 128;
            int afterParity = after % 2;
        }
        int finalCounter = flowCounter;
        int both = finalCounter & 0x51;
        int either = (finalCounter | 0x51) & ~both;
        int doubled = -(-(both << 1));
        int finalStep = ((either | doubled) << 1) - (either ^ doubled);
        flowState = finalStep % 128;
        if (finalStep % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object queryEnabledKeys(Object[] args) {
        int zero = 2 % 2;
        int state = flowState;
        int union = state | 0x4b;
        int doubled = union << 1;
        int negated = -(~(state & 0x4b) & union);
        int step = (doubled & negated) + (negated | doubled);
        flowCounter = step % 128;
        int stepParity = step % 2;
        // The resolver comes from the same TagInfoApp.dispatch call that lookupKeyName uses.
        ContentResolver resolver = (ContentResolver) TagInfoApp.dispatch(new Object[0], 212674196, -212674196,
                (int) System.currentTimeMillis());
        // Without a resolver the result is a null cursor, which collectKeys then passes on and
        // skips when closing.
        if (resolver == null) {
            int current = flowState;
            int flipped = current ^ 0x11;
            int shifted = (current & 0x11 | flipped) << 1;
            int negatedFlip = -flipped;
            int sum = (shifted ^ negatedFlip) + ((shifted & negatedFlip) << 1);
            int counterNow = flowCounter = sum % 128;
            int sumParity = sum % 2;
            int after = counterNow + 29;
            flowState = after % 128;
            if (after % 2 == 0) {
                int crash = 87 / 0;
            }
            return null;
        }
        // Both the key bytes and their type are fetched for each matching row.
        String[] columns = {"key_value", "key_type"};
        StringBuilder builder = new StringBuilder("enabled = '");
        String enabled = UserKeys.ENABLED_VALUE;
        int current = flowState;
        int overlap = current & 0x35;
        int either = current ^ 0x35 | overlap;
        int selectStep = ((overlap | either) << 1) - (either ^ overlap);
        flowCounter = selectStep % 128;
        String selection;
        if (selectStep % 2 != 0) {
            // For enabled value V the selection reads: enabled = 'V' AND chip = 'ORI'.
            selection = builder.append(enabled).append("' AND chip = 'ORI'").toString();
            int crash = 69 / 0;
        } else {
            selection = builder.append(enabled).append("' AND chip = 'ORI'").toString();
        }
        int queryState = flowState;
        int queryStep = (queryState & 0x79) + (queryState | 0x79);
        flowCounter = queryStep % 128;
        int queryParity = queryStep % 2;
        // The cursor is returned still open, so the caller must close it, as collectKeys does.
        Cursor cursor = resolver.query(UserKeys.CONTENT_URI, columns, selection, null, null);
        int finalCounter = flowCounter;
        int finalStep = ((finalCounter | 0x6d) << 1) - (finalCounter ^ 0x6d);
        flowState = finalStep % 128;
        if (finalStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cursor;
    }

    private static Cursor openKeyCursor() {
        // 933568762 + -933568761 = 1, the same queryEnabledKeys route that collectKeys takes.
        return (Cursor) dispatch(new Object[0], 933568762, -933568761, (int) System.currentTimeMillis());
    }

    private static List<Entry> getKeys(String keyText) {
        // The pair sums to 0 and routes to collectKeys, the same request checkSignature makes for
        // its candidate list.
        return (List) dispatch(new Object[]{keyText}, -799880708, 799880708, (int) System.currentTimeMillis());
    }

    private static String getKeyName(Entry key) {
        // The pair sums to 2 and routes to lookupKeyName, so the result may be null for an unknown
        // key.
        return (String) dispatch(new Object[]{key}, -1393486413, 1393486415, (int) System.currentTimeMillis());
    }

    public static String checkOriginality(String chipType, String defaultKey, byte[] signature, byte[] uid) {
        // The pair sums to 3 and routes to checkSignature, which casts the four values by
        // position. The clock value passed as the last argument has no effect on routing.
        return (String) dispatch(new Object[]{chipType, defaultKey, signature, uid}, -2045214073, 2045214076,
                (int) System.currentTimeMillis());
    }
}
