/*
 * Parses a byte array into a small header record and a list of ByteEntry objects, then checks two
 * header bytes against checksums folded from the same input. The constructor takes kind and the
 * flag bit from flags and count from data[1], walks byte pairs into entries, copies data[0] (and
 * data[32] for inputs longer than 32 bytes) into values, and last runs the checksum pass, which
 * writes its results into extras. Every public accessor and the checksum pass go through the
 * static dispatch method, which routes to a private static handler. The static ints stateA and
 * stateB are rewritten by the constructor and by most handlers of every instance, and their parity
 * picks the branches those steps take, so behaviour depends on the order of all earlier calls.
 */
package o;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterating yields the entries list's own iterator, so ByteEntry objects come back in the order
 * the constructor loop added them, with ascending positions.
 */
public final class ByteDecoder implements Iterable<ByteEntry> {
    /**
     * One or two unsigned bytes (0 to 255): data[0] always, plus data[32] when the input is longer
     * than 32 bytes; these are the bytes verifyChecksums compares against its two checksums. The
     * values accessor hands out this array itself, so a caller's writes change the decoder.
     */
    private final int[] values;
    /**
     * Receives the checksums computed by verifyChecksums: slot 0 the fold over data[1..31], slot 1
     * the fold over data[33..]. Its length is fixed in the constructor before decode runs.
     */
    private final int extras[];

    /**
     * Raw flags as passed in; kind and hasFlag come from it, and the pair-index arithmetic in the
     * loop mixes it in, but there its terms cancel out.
     */
    private final int flags;

    /**
     * True exactly when bit 0x40 of flags is set.
     */
    private final boolean hasFlag;
    /**
     * Low two bits of flags, 0 to 3; the value 2 widens the pair loop from offset 32 to offset 80.
     */
    private final int kind;
    /**
     * Low six bits of data[1], 0 to 63, or -1 when data[1] is zero. A nonzero byte whose low six
     * bits are clear, such as 0x40, yields 0, not -1.
     */
    private final int count;
    /**
     * Filled only in the constructor, one ByteEntry per accepted pair; size and iterator read it
     * through dispatch.
     */
    private final ArrayList<ByteEntry> entries;

    // Rolling state shared by all calls; its parity decides which guarded branch runs.
    private static int stateB = 1;
    /**
     * Starts at 0. Every update ends with % 128, which keeps both states within -127..127 and
     * congruent mod 128, so parity carries through each step; a negative intermediate stays
     * negative.
     */
    private static int stateA = 0;

    /**
     * data must be non-null with at least two bytes, since data[0] and data[1] are read on every
     * path. The steps run in a fixed order: count, flag, pair loop, values and extras, then
     * decode; extras has to exist before decode because the checksum pass stores into it.
     */
    public ByteDecoder(final byte[] data, final int flags) {
        this.flags = flags;

        kind = flags & 0x03;

        if (data[1] != 0) {
            // The byte is sign-extended to int first, but the mask drops those bits: 0xC5 (-59)
            // gives 5.
            count = data[1] &  0x3F;
            int state = stateA;
            int doubled = (state ^ 0x19 | state & 0x19) << 1;
            int negated = -(~state & 0x19 | state & ~0x19);
            // Reduces to stateB = stateA + 25, while the zero branch gives stateA + 87; both
            // offsets are odd, so stateB leaves here with the opposite parity to stateA.
            stateB = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        } else {
            stateB = (-2 - ~((stateA & 0x58) + (stateA | 0x58))) % 128;
            count = -1;
        }

        if ((flags & 0x40) != 0) {
            int state = stateB;
            int sum = (state & 0x6d) + (state | 0x6d);
            int low = sum % 128;
            stateA = low;
            // stateA becomes stateB + 109 and stateB becomes that plus 47.
            stateB = ((low & ~0x2f | ~low & 0x2f) - ~-(-((low & 0x2f) << 1)) - 1) % 128;
            hasFlag = true;
        } else {
            int state = stateA;
            int mixed = state & ~0x49 | ~state & 0x49;
            int carry = (state & 0x49) << 1;
            // Reduces to stateB = stateA + 73.
            stateB = ((mixed ^ carry) + ((carry & mixed) << 1)) % 128;
            hasFlag = false;
        }

        entries = new ArrayList<ByteEntry>();

        int seed = stateB;
        int seedMix = seed ^ 0x3f;
        int seedCarry = (seed & 0x3f) << 1;
        // Reduces to base = seed + 63.
        int base = (((seedMix | seedCarry) << 1) - (seedCarry ^ seedMix)) % 128;
        stateA = base;
        int limit;
        // With limit 0x50, i runs 2, 4, ..., 78; with 0x20 it stops at 30, so the i == 0x20 case
        // later can only arise when kind is 2.
        if (this.kind == 2) {
            int shared = base & 0x7d;
            stateB = (shared + (base ^ 0x7d | shared)) % 128;
            int common = base & 0x6b;
            int other = -(-(base ^ 0x6b | common));
            stateB = ((common & other) + (common | other)) % 128;
            limit = 0x0050;
        } else {
            stateB = (-2 - ~(((base | 0x12) << 1) - (base ^ 0x12))) % 128;
            limit = 0x0020;
        }
        // Overwrites both kind-branch results with base + 45, so the first current in the loop is
        // seed + 115.
        stateB = (((base | 0x2d) << 1) - (base ^ 0x2d)) % 128;
        // 1-based entry position; it advances by one in every round that reaches either the add or
        // the i == 0x20 case.
        int position = 1;
        // Byte pairs from offset 2 on; each pair is (data[i], data[code]) where code is derived from i and flags.
        for (int i = 2; i < limit; i += 2) {
            int state = stateB;
            int low = state & 7;
            int high = -(-(state ^ 7 | low));
            // current = stateB + 7. Each round leaves stateB at current + 29, or current + 197
            // after the i == 0x20 step, so current moves by 36 or 204 per round and keeps its
            // parity for the whole loop.
            int current = ((low & high) + (high | low)) % 128;
            stateA = current;
            stateB = (current + 35) % 128;
            int scaled = i * -622;
            // Reduces to offset = 624 - 622 * i.
            int offset = (0x270 & scaled) + (scaled | 0x270);
            int nibble = current & 0xf;
            int nibbleXor = ~nibble & (current | 0xf);
            int nibbleCarry = nibble << 1;
            // check = current + 15, and the later probe, gate and sum1d values are current + 77, +
            // 91 and + 29; all four are odd when current is even, so an even current takes the
            // else branch at each of these tests.
            int check = (nibbleXor & nibbleCarry) + (nibbleCarry | nibbleXor);
            stateB = check % 128;
            int combined;
            if (check % 2 == 0) {
                int inverted = ~i & (~i | i);
                int withOne = inverted & 1 | inverted ^ 1;
                int masked = withOne & flags;
                combined = ~masked & (withOne | flags) | masked;
                int crash = 55 / 0;
            } else {
                int inverted = ~i;
                int lowBit = inverted & 1;
                int rest = ~lowBit & (inverted | 1);
                int withOne = rest ^ lowBit | rest & lowBit;
                int xored = ~flags & withOne | flags & ~withOne;
                int both = withOne & flags;
                // Both branches reduce to combined = flags | ~i | 1.
                combined = xored ^ both | both & xored;
            }
            int probe = ((current ^ 0x4d | current & 0x4d) << 1) - ~-(current & ~0x4d | ~current & 0x4d) - 1;
            stateB = probe % 128;
            int term;
            int notFlags;
            if (probe % 2 == 0) {
                int notCombined = ~combined;
                int part = 0x26f & notCombined;
                term = offset << (~part & (notCombined | 0x26f)) - ~(part << 1) - 1;
                notFlags = ~flags & (~flags | flags);
            } else {
                // Reduces to term = offset + 623 * ~combined, where ~combined is i & ~flags for
                // even i.
                term = offset - ~-~-(-(((~combined | combined) & ~combined) * 623)) - 2;
                notFlags = ~flags;
            }
            int both5b = current & 0x5b;
            int either5b = -(-(current | 0x5b));
            int gate = (both5b & either5b) + (either5b | both5b);
            stateB = gate % 128;
            int partial;
            if (gate % 2 == 0) {
                int cleared = ~1 & i;
                int merged = ~cleared & (0xfffffffe | i) | cleared;
                int flipped = ~merged & (~merged | merged);
                int xored = notFlags ^ flipped;
                int both = flipped & notFlags;
                partial = term / (-623 * (xored & both | xored ^ both));
            } else {
                int toggled = ~i & ~1 | i & 1;
                int cleared = ~1 & i;
                int merged = toggled ^ cleared | toggled & cleared;
                int flipped = ~merged;
                int chosen = merged & notFlags | flipped & ~notFlags;
                int both = notFlags & flipped;
                int product = -623 * (chosen ^ both | chosen & both);
                // This branch adds, giving partial = term - 623 * (~flags | 1) for even i.
                partial = ((term & product) << 1) + (term ^ product);
            }
            int complement = ~i;
            int complementLow = complement & 1;
            int complementRest = (complement | 1) & ~complementLow;
            int complementOne = complementRest & complementLow | complementRest ^ complementLow;
            int inner = (complementOne | ~complementOne) & ~complementOne;
            int negated = ~i;
            int negatedXor = negated ^ flags;
            int negatedAnd = negated & flags;
            int negatedOr = negatedXor ^ negatedAnd | negatedAnd & negatedXor;
            int xorF = current ^ 0xf;
            stateB = (((xorF | current & 0xf) << 1) - xorF) % 128;
            int outer = ~negatedOr & (negatedOr | ~negatedOr);
            int joined = outer & inner | inner ^ outer;
            int flagLow = 1 & flags;
            int flagOne = flagLow | ~flagLow & (1 | flags);
            int notFlagOne = (flagOne | ~flagOne) & ~flagOne;
            int joinedXor = joined ^ notFlagOne;
            int joinedAnd = joined & notFlagOne;
            // Adds 623 * (i | (~flags & ~1)) to partial. For even i every flag term cancels and
            // code = i + 1: with flags 0 and i 2, term is 626, partial 1249, and adding 623 * -2
            // gives 3.
            int code = partial - ~-(-(623 * (joinedAnd & joinedXor | joinedXor ^ joinedAnd))) - 1;
            int xor1d = current & ~0x1d | ~current & 0x1d;
            int carry1d = -(-((current & 0x1d) << 1));
            int sum1d = (xor1d & carry1d) + (xor1d | carry1d);
            int latest = sum1d % 128;
            stateB = latest;
            if (sum1d % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // Stops the walk at the first pair whose second byte would lie past the end. For a
            // 10-byte input the pairs at i = 2, 4, 6, 8 are read and i = 10 breaks, giving four
            // entries; a 2-byte input gives none.
            if (code >= data.length) {
                break;
            }
            // No entry is made for offset 0x20, yet position still advances: the expression
            // reduces to position + 1, so with kind 2 and every earlier pair added, position 16 is
            // skipped and the pair at i = 34 gets 17.
            if (i == 0x20) {
                int mixed4d = latest ^ 0x4d;
                int sum4d = ((latest & 0x4d | mixed4d) << 1) - mixed4d;
                int low4d = stateA = sum4d % 128;
                int shiftedPosition = (position ^ 0xffffffeb | position & ~0x14) << 1;
                int negatedPosition = -(position & 0x14 | ~position & ~0x14);
                position = (shiftedPosition & negatedPosition) + (shiftedPosition | negatedPosition) + 22;
                stateB = (low4d + 91) % 128;
            } else {
                // With code = i + 1, first is the later byte of the pair and second the earlier
                // one; both indexes are in range once the length test has passed.
                final byte first = data[code];
                final byte second = data[i];
                // The key is whatever util.ByteUtils.dispatch returns for the two bytes, cast to
                // Integer; the entry gets the position in force before the increment below.
                final int key = ((Integer) util.ByteUtils.dispatch(new Object[]{first, second}, 1021743918, -1021743891, (int) System.currentTimeMillis())).intValue();
                entries.add(new ByteEntry(key, position));
                int lowBit = position & 1;
                int rest = -(-(position ^ 1 | lowBit));
                int state65 = stateB;
                int both65 = state65 & 0x65;
                int xor65 = (state65 | 0x65) & ~both65;
                int carry65 = -(-(both65 << 1));
                stateA = ((xor65 & carry65) + (xor65 | carry65)) % 128;
                // Reduces to position + 1: for position 4, lowBit 0 and rest 5 give 5.
                position = ((lowBit | rest) << 1) - (lowBit ^ rest);
            }
            int bumped = stateB + 48;
            // ~bumped + 2 * bumped is bumped - 1, so stateA = stateB + 47.
            stateA = (~bumped + (bumped << 1)) % 128;
        }

        // Inputs longer than 32 bytes keep two header bytes and two extras slots; shorter ones
        // keep one header byte.
        if (data.length > 32) {
            int bumped69 = stateA + 69;
            int low69 = bumped69 % 128;
            stateB = low69;
            stateA = (-2 - ~(low69 + 44)) % 128;
            // & 0xFF turns the signed bytes into 0..255.
            this.values = new int[]{data[0] & 0xFF, data[32] & 0xFF};
            int extrasCheck = -2 - ~(low69 + 124);
            stateA = extrasCheck % 128;
            this.extras = new int[2];
            if (extrasCheck % 2 != 0) {
                int crash = 97 / 0;
            }
        } else {
            int state = stateB;
            int doubled = (state | 0x35) << 1;
            int negated = -(state ^ 0x35);
            // Reduces to stateB + 53; its parity decides whether extras gets zero slots or one.
            int sum = (doubled & negated) + (negated | doubled);
            stateA = sum % 128;
            this.values = new int[]{data[0] & 0xFF};
            if (sum % 2 != 0) {
                extras = new int[0];
            } else {
                extras = new int[1];
            }
        }

        // The boolean verdict is dropped here; what remains of the pass is the checksums written
        // into extras.
        decode(data);
        int closing = stateB;
        int closingDoubled = (closing ^ 0x4b | closing & 0x4b) << 1;
        int closingNegated = -(~closing & 0x4b | closing & ~0x4b);
        stateA = ((closingDoubled & closingNegated) + (closingNegated | closingDoubled)) % 128;
    }

    /**
     * Handler for dispatch sum 6; returns the values field itself, so callers share the array with
     * the decoder.
     */
    private static Object getValues(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int state = stateA;
        int next = ((state | 0x30) << 1) - (state ^ 0x30) - 1;
        stateB = next % 128;
        int parity = next % 2;
        int[] values = decoder.values;
        if (parity == 0) {
            throw null;
        }
        return values;
    }

    /**
     * Handler for dispatch sum 1; returns the extras field itself, which holds the checksums once
     * decode has run.
     */
    private static Object getExtras(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int state = stateA;
        int next = (state & 0x79) + (state | 0x79);
        stateB = next % 128;
        int parity = next % 2;
        int[] extras = decoder.extras;
        if (parity == 0) {
            throw null;
        }
        return extras;
    }

    /**
     * Handler for dispatch sum 3; kind is boxed into an Integer for the Object return.
     */
    private static Object getKind(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int state = stateA;
        int both = state & 0x47;
        int doubled = (state ^ 0x47 | both) << 1;
        int negated = -((state | 0x47) & ~both);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        stateB = next % 128;
        int parity = next % 2;
        int kind = decoder.kind;
        if (parity == 0) {
            int crash = 50 / 0;
        }
        return kind;
    }

    /**
     * Handler for the default case, reached with sum 0 from hasFlag(); the stored flag is returned
     * boxed as a Boolean.
     */
    private static Object getHasFlag(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int state = stateA;
        int mixed = state & ~0x2b | ~state & 0x2b;
        int carry = (state & 0x2b) << 1;
        int next = (mixed ^ carry) + ((mixed & carry) << 1);
        stateB = next % 128;
        int parity = next % 2;
        boolean flag = decoder.hasFlag;
        if (parity == 0) {
            int crash = 29 / 0;
        }
        state += 97;
        stateB = state % 128;
        if (state % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return flag;
    }

    /**
     * Handler for dispatch sum 7. It reads no shared state; both sides of its comparison are built
     * from the decoder's identity hash, and count, including the -1 sentinel, is returned as
     * stored.
     */
    private static Object getCount(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int hash = System.identityHashCode(decoder);
        int inverse = ~hash;
        int mixedLow = 0x63dc090 & hash | 0xf9c23f6f & inverse;
        int maskedLow = 0x63dc090 & inverse;
        int unionLow = maskedLow & mixedLow | mixedLow ^ maskedLow;
        int selected = unionLow & 0xde9e720 | ~unionLow & 0xf21618df;
        int selectedAnd = unionLow & 0xf21618df;
        int selectedOr = selectedAnd & selected | selected ^ selectedAnd;
        int selectedNot = (selectedOr | ~selectedOr) & ~selectedOr;
        int wide = 0xfbd63fff & hash | 0xfbd63fff ^ hash;
        int wideNot = (wide | ~wide) & ~wide;
        int overlap = selectedNot & wideNot;
        int spread = (selectedNot | wideNot) & ~overlap;
        int weighted = (spread & overlap | spread ^ overlap) * -302;
        int shifted = (0xf8edd62e ^ weighted) + ((weighted & 0xf8edd62e) << 1);
        int scaledNot = ~(0xf63fd8df & hash | 0xf63fd8df ^ hash) * -604;
        int running = (shifted ^ scaledNot) + ((scaledNot & shifted) << 1);
        int picked = inverse & 0xf21618df | hash & 0xde9e720;
        int pickedAnd = hash & 0xf21618df;
        int pickedOr = pickedAnd & picked | picked ^ pickedAnd;
        int pickedTerm = (pickedOr ^ 0xfdebff6f | ~pickedOr & 0x2140090) * 302;
        int runningXor = running ^ pickedTerm;
        int runningCarry = -(-((pickedTerm & running) << 1));
        int left = ((runningXor | runningCarry) << 1) - (runningCarry ^ runningXor);
        int hashAgain = System.identityHashCode(decoder);
        int inverseAgain = ~hashAgain;
        int lowMask = inverseAgain & 0x31be272c;
        int lowUnion = lowMask | ~lowMask & (inverseAgain | 0x31be272c);
        int lowNot = ~lowUnion;
        int lowPick = lowUnion & 0xc0018813 | 0x3ffe77ec & lowNot;
        int lowPickAnd = lowNot & 0xc0018813;
        int lowTerm = (lowPick & lowPickAnd | lowPick ^ lowPickAnd) * -712;
        int termAnd = 0xe3cffc1f & lowTerm;
        int termDoubled = (0xe3cffc1f ^ lowTerm | termAnd) << 1;
        int termNegated = -((lowTerm | 0xe3cffc1f) & ~termAnd);
        int midMask = 0xf6c74c4 & inverseAgain;
        int midXor = ~midMask & (0xf6c74c4 | inverseAgain);
        int midUnion = midMask & midXor | midXor ^ midMask;
        int midAnd = midUnion & 0x31be272c;
        int midAll = (midUnion | 0x31be272c) & ~midAnd | midAnd;
        int midNot = ~midAll;
        int inverseCopy = ~hashAgain;
        int topMix = 0xf1bfaf3f & inverseCopy | 0xe4050c0 & hashAgain;
        int topAnd = 0xf1bfaf3f & hashAgain;
        int topUnion = topAnd & topMix | topMix ^ topAnd;
        int topNot = (topUnion | ~topUnion) & ~topUnion;
        int right = (termDoubled & termNegated) + (termNegated | termDoubled) - ~-(-((midAll & topNot | ~topNot & midNot | midNot & topNot) * -712)) - 1;
        int rest = (hashAgain | inverseCopy) & inverseAgain;
        int restNot = ~(rest & 0x31be272c | rest ^ 0x31be272c);
        int restAnd = 0xf6c74c4 & restNot;
        int restTerm = ((restNot | 0xf6c74c4) & ~restAnd | restAnd) * 712;
        int rightXor = right ^ restTerm;
        int count = decoder.count;
        if (left > ((restTerm & right | rightXor) << 1) - rightXor) {
            throw null;
        }
        return count;
    }

    /**
     * Handler for dispatch sum 2; the size is fixed once the constructor finishes.
     */
    private static Object getSize(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int state = stateA;
        int both = state & 0x41;
        int doubled = (state ^ 0x41 | both) << 1;
        int negated = -((state | 0x41) & ~both);
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        stateB = next % 128;
        int parity = next % 2;
        AbstractCollection<ByteEntry> entries = decoder.entries;
        if (parity == 0) {
            entries.size();
            throw null;
        }
        return entries.size();
    }

    /**
     * Handler for dispatch sum 5; it returns the live list's iterator, so removing through it
     * changes the decoder's entries.
     */
    private static Object getIterator(Object[] args) {
        ByteDecoder decoder = (ByteDecoder) args[0];
        int bumped = stateB + 105;
        stateA = bumped % 128;
        Iterator<ByteEntry> iterator = decoder.entries.iterator();
        int state = stateA;
        stateB = ((state & 0x37) + (state | 0x37)) % 128;
        return iterator;
    }

    // Folds the header bytes into checksums, stores them in extras and reports whether they match data[0] and data[32].
    private static Object verifyChecksums(Object[] args) {
        // Becomes true only when both the header and the tail checksum match.
        boolean verified = false;
        ByteDecoder decoder = (ByteDecoder) args[0];
        // The full input; the loops below read data[1..31] and, when present, data[33..79].
        byte[] data = (byte[]) args[1];
        int hash = System.identityHashCode(decoder);
        int notHash = ~hash;
        int lowMix = hash & 0xfbdd5fdd | 0x422a022 & notHash;
        int lowAnd = hash & 0x422a022;
        int lowOr = lowMix & lowAnd | lowMix ^ lowAnd;
        int base = 865581894 + (lowOr & 0x481800 | lowOr ^ 0x481800) * 614;
        int notHashCopy = ~hash;
        int highMix = hash ^ 0x7ca7e0ee | 0x83581f11 & notHashCopy;
        int notHashMask = notHashCopy & (notHash | hash);
        int highTerm = -~((0xfbdd5fdd ^ highMix | 0x422a022 & ~highMix | ~(notHashMask & 0x78cd58cc | notHashMask ^ 0x78cd58cc)) * -1228);
        int baseSum = (base & highTerm) + (highTerm | base) - 1;
        int maskAnd = 0x877abf33 & notHash;
        int maskXor = (0x877abf33 | notHash) & ~maskAnd;
        int maskOr = maskXor & maskAnd | maskXor ^ maskAnd;
        int maskInverse = (maskOr | ~maskOr) & ~maskOr;
        int highXor = hash ^ 0x83581f11 | notHash & 0x7ca7e0ee;
        int highSelect = 0x8732a733 & highXor | ~highXor & 0x78cd58cc;
        int highAnd = highXor & 0x78cd58cc;
        int highOr = highAnd & highSelect | highSelect ^ highAnd;
        int highInverse = (highOr | ~highOr) & ~highOr;
        int inverseXor = maskInverse ^ highInverse;
        int inverseAnd = highInverse & maskInverse;
        int inverseTerm = -~-(-((inverseAnd & inverseXor | inverseXor ^ inverseAnd) * 614));
        int total = (baseSum ^ inverseTerm) + ((inverseTerm & baseSum) << 1);
        int lhs = ~total + (total << 1);
        int hashAgain = System.identityHashCode(decoder);
        int rangeMix = ~hashAgain & 0xeffdd9fa | 0x10022605 & hashAgain;
        int rangeAnd = 0xeffdd9fa & hashAgain;
        int rangeInverse = ~(rangeMix & rangeAnd | rangeMix ^ rangeAnd);
        int outside = ~(0x5497fe75 | hashAgain);
        int rangeTerm = (rangeInverse & outside | rangeInverse ^ outside) * 69;
        int rangeSum = ((0x3624996a ^ rangeTerm | 0x3624996a & rangeTerm) << 1) - ~-(rangeTerm & 0xc9db6695 | 0x3624996a & ~rangeTerm) - 1;
        int spanInverse = ~(0xef6d49aa & hashAgain | 0xef6d49aa ^ hashAgain);
        int spanAnd = 0x909050 & spanInverse;
        int spanXor = (spanInverse | 0x909050) & ~spanAnd;
        int spanOr = spanXor & spanAnd | spanXor ^ spanAnd;
        int bandXor = 0x54076e25 ^ hashAgain;
        int bandAnd = hashAgain & 0x54076e25;
        int bandOr = bandAnd & bandXor | bandXor ^ bandAnd;
        int bandInverse = (bandOr | ~bandOr) & ~bandOr;
        int bandSelect = ~bandInverse & spanOr | ~spanOr & bandInverse;
        int bandBoth = bandInverse & spanOr;
        int bandTerm = (bandBoth & bandSelect | bandSelect ^ bandBoth) * -69;
        int rhs = ((rangeSum | bandTerm) << 1) - ~-(bandTerm ^ rangeSum) - 1;
        byte checksum;
        // The starting checksum is 13 or -57, picked by comparing two values derived only from the
        // decoder's identity hash.
        if (lhs > (rhs ^ 0x556c70a0) + ((0x556c70a0 & rhs) << 1)) {
            checksum = 13;
        } else {
            checksum = -57;
        }
        int bumped107 = stateA + 107;
        stateB = bumped107 % 128;
        int index = 1;
        // Folds data[1] to data[31] in order; the index update at the end reduces to index + 1.
        while (index < 32) {
            // stateB is not written inside this loop, so state is the same in all 31 rounds; step
            // = state + 87 and step45 = state + 69 share parity, so the two branch tests agree
            // every round, either both masked forms or both 0xff forms.
            int state = stateB;
            int step = state + 87;
            stateA = step % 128;
            int mixed;
            int shift;
            if (step % 2 != 0) {
                byte current = data[index];
                int both = checksum & current;
                mixed = (byte) ((checksum ^ current | both) & ~both) & 0x6441;
                shift = 5;
            } else {
                byte current = data[index];
                int both = checksum & current;
                mixed = (byte) ((checksum ^ current | both) & ~both) & 0xff;
                shift = 4;
            }
            int high = mixed >>> shift;
            int top = mixed >>> 6;
            int topLow = ~mixed & top;
            int topHigh = ~top & mixed;
            int topXor = topHigh & topLow | topLow ^ topHigh;
            int upper = mixed >>> 5;
            int upperXor = (upper | topXor) & ~(topXor & upper);
            int shared = high & upperXor;
            // In the 0xff form, folded = m ^ m>>>4 ^ m>>>5 ^ m>>>6 with m = (checksum ^
            // data[index]) & 0xff.
            byte folded = (byte) ((upperXor ^ high | shared) & ~shared);
            int step45 = (state ^ 0x45) + ((state & 0x45) << 1);
            stateA = step45 % 128;
            int value;
            int highPart;
            int spread;
            if (step45 % 2 != 0) {
                value = folded & 0x2a85;
                highPart = value >>> 2;
                int lowered = value - 3;
                spread = (lowered | value) & ~(lowered & value);
            } else {
                value = folded & 0xff;
                highPart = value << 4;
                int quad = value << 2;
                int overlap = quad & value;
                spread = (quad ^ value | overlap) & ~overlap;
            }
            int octo = value << 3;
            int mixedSpread = (octo | spread) & ~(spread & octo);
            // In the 0xff form this is value ^ value<<2 ^ value<<3 ^ value<<4 cut to a byte.
            // Example: m = 0x10 gives value 0x11, and 17 ^ 68 ^ 136 ^ 272 = 461, stored as 0xCD
            // (-51).
            checksum = (byte) (mixedSpread & ~highPart | ~mixedSpread & highPart);
            int advanced = ((index | 0x44) << 1) - (index ^ 0x44);
            // advanced is index + 68, and adding ~0x42 subtracts 67, so index grows by one.
            index = (advanced & ~0x42) + (advanced | 0xffffffbd);
            int both7b = state & 0x7b;
            int xor7b = (state | 0x7b) & ~both7b;
            int carry7b = both7b << 1;
            stateA = ((xor7b & carry7b) + (carry7b | xor7b)) % 128;
        }
        // Stored unsigned, matching the 0..255 form used in values.
        decoder.extras[0] = checksum & 0xff;
        int bumped75 = stateA + 75;
        int low75 = bumped75 % 128;
        stateB = low75;
        boolean matched;
        // Compares the raw signed bytes, so data[0] must equal the final checksum bit for bit.
        if (data[0] == checksum) {
            stateA = ((low75 ^ 0x46) + ((low75 & 0x46) << 1) - 1) % 128;
            int doubled = (low75 ^ 0x1b | low75 & 0x1b) << 1;
            int negated = -(low75 & ~0x1b | ~low75 & 0x1b);
            stateA = ((doubled ^ negated) + ((doubled & negated) << 1)) % 128;
            matched = true;
        } else {
            stateA = (-2 - ~((low75 ^ 0x52) + ((low75 & 0x52) << 1))) % 128;
            matched = false;
        }
        // The tail pass folds data[33..79] into a second checksum, stopping early at the end of a
        // shorter input. A start of 99 skips the loop and leaves the tail checksum at 66.
        if (data.length > 32) {
            // sum4b = low75 + 75: odd starts at 99 and skips the pass, even starts at 33 with -57.
            int both4b = low75 & 0x4b;
            int doubled4b = (low75 ^ 0x4b | both4b) << 1;
            int negated4b = -((low75 | 0x4b) & ~both4b);
            int sum4b = (doubled4b ^ negated4b) + ((doubled4b & negated4b) << 1);
            stateA = sum4b % 128;
            int position;
            byte tailChecksum;
            if (sum4b % 2 != 0) {
                position = 99;
                tailChecksum = 66;
            } else {
                position = 33;
                tailChecksum = -57;
            }
            while (position < 80 && position < data.length) {
                // stateA is not written in this loop, so state stays at low75 + 75. When the pass
                // starts at 33 that value is even, so sum75 = state + 117 and sum37 = state + 55
                // are odd every round: the 0xff form runs and position steps by one.
                int state = stateA;
                int both75 = state & 0x75;
                int either75 = state ^ 0x75 | both75;
                int sum75 = (both75 & either75) + (both75 | either75);
                stateB = sum75 % 128;
                int mixed;
                int high;
                if (sum75 % 2 == 0) {
                    byte current = data[position];
                    mixed = (byte) ((tailChecksum | current) & ~(tailChecksum & current)) & 0x2a88;
                    high = mixed >> 4;
                } else {
                    byte current = data[position];
                    int both = tailChecksum & current;
                    mixed = (byte) ((tailChecksum ^ current | both) & ~both) & 0xff;
                    high = mixed >>> 4;
                }
                int topXor = mixed >>> 6 ^ mixed;
                int upper = mixed >>> 5;
                int upperXor = upper & ~topXor | ~upper & topXor;
                // Same per-byte fold as the header loop, applied to the tail checksum.
                byte folded = (byte) ((upperXor | high) & ~(high & upperXor));
                int xor59 = state & ~0x59 | ~state & 0x59;
                int carry59 = (state & 0x59) << 1;
                stateB = ((xor59 & carry59) + (xor59 | carry59)) % 128;
                int value = folded & 0xff;
                int highPart = value << 4;
                int quad = value << 2;
                int quadXor = (quad | value) & ~(quad & value);
                int octo = value << 3;
                int octoLow = ~octo & quadXor;
                int octoHigh = octo & ~quadXor;
                int spread = octoHigh & octoLow | octoLow ^ octoHigh;
                int both37 = state & 0x37;
                int sum37 = both37 + (state ^ 0x37 | both37);
                stateB = sum37 % 128;
                if (sum37 % 2 == 0) {
                    int shared = highPart & spread;
                    tailChecksum = (byte) ((spread ^ highPart | shared) & ~shared);
                    position += 97;
                    continue;
                }
                int shared = highPart & spread;
                tailChecksum = (byte) ((spread ^ highPart | shared) & ~shared);
                position++;
            }
            // Written whether or not either checksum matched.
            decoder.extras[1] = tailChecksum & 0xff;
            // verified is set only when data[0] matched the header checksum and data[32] equals
            // the tail checksum; any other outcome falls through with verified still false.
            check: {
                if (matched) {
                    int state = stateB;
                    stateA = (((state | 0x79) << 1) - (state ^ 0x79)) % 128;
                    if (data[32] == tailChecksum) {
                        int both53 = state & 0x53;
                        int doubled53 = (state ^ 0x53 | both53) << 1;
                        int negated53 = -(~both53 & (state | 0x53));
                        int sum53 = ((doubled53 | negated53) << 1) - (doubled53 ^ negated53);
                        int low53 = sum53 % 128;
                        stateA = low53;
                        int lowOne = low53 & 1;
                        stateB = (lowOne + (low53 ^ 1 | lowOne)) % 128;
                        verified = true;
                        break check;
                    }
                }
                int state = stateA;
                int either37 = state | 0x37;
                stateB = ((either37 << 1) - ~-(~(state & 0x37) & either37) - 1) % 128;
            }
            int closing = stateB;
            int xor5d = closing ^ 0x5d;
            int carry5d = (closing & 0x5d) << 1;
            stateA = (((xor5d | carry5d) << 1) - (carry5d ^ xor5d)) % 128;
            // For long inputs the result becomes the combined test; for inputs of 32 bytes or
            // fewer the header match alone is returned.
            matched = verified;
        }
        int last = stateA;
        stateB = ((last ^ 0xb) + ((last & 0xb) << 1)) % 128;
        return matched;
    }

    public final int size() {
        // Routes to getSize: 1826119506 + -1826119504 = 2.
        return ((Integer) dispatch(new Object[]{this}, 1826119506, -1826119504, System.identityHashCode(this))).intValue();
    }

    @Override
    public final Iterator<ByteEntry> iterator() {
        // Routes to getIterator: 842513859 + -842513854 = 5.
        return (Iterator) dispatch(new Object[]{this}, 842513859, -842513854, System.identityHashCode(this));
    }

    public final boolean hasFlag() {
        // The two arguments sum to 0, which has no case, so getHasFlag runs.
        return (boolean) dispatch(new Object[]{this}, -1159955471, 1159955471, System.identityHashCode(this));
    }

    public final int kind() {
        // Routes to getKind: -1360577950 + 1360577953 = 3.
        return ((Integer) dispatch(new Object[]{this}, -1360577950, 1360577953, System.identityHashCode(this))).intValue();
    }

    public final int count() {
        // Routes to getCount: 617995871 + -617995864 = 7.
        return ((Integer) dispatch(new Object[]{this}, 617995871, -617995864, System.identityHashCode(this))).intValue();
    }

    public final int[] values() {
        // Routes to getValues: -2000695089 + 2000695095 = 6.
        return (int[]) dispatch(new Object[]{this}, -2000695089, 2000695095, System.identityHashCode(this));
    }

    public final int[] extras() {
        // Routes to getExtras: -901246186 + 901246187 = 1.
        return (int[]) dispatch(new Object[]{this}, -901246186, 901246187, System.identityHashCode(this));
    }

    private boolean decode(final byte[] data) {
        // Routes to verifyChecksums (sum 4) with the input as args[1]; called once, at the end of
        // the constructor.
        return (boolean) dispatch(new Object[]{this, data}, 293102870, -293102866, System.identityHashCode(this));
    }

    /**
     * args[0] must be a ByteDecoder, plus the byte array for case 4. Any sum outside 1 to 7 falls
     * to the hasFlag handler.
     */
    public static Object dispatch(final Object[] args, int selector, int offset, int noise) {
        int notSelector = ~selector;
        int notOffset = ~offset;
        int offsetOrNot = offset | notSelector;
        Object result;
        // Evaluates to selector + offset; the noise argument cancels out.
        switch (selector * -751 + offset * -751 + (~(notSelector | notOffset) | ~(notSelector | noise)) * 1504 + ~(noise | offsetOrNot) * -1504 + (~(selector | notOffset) | ~offsetOrNot) * 752) {
            case 1:
                result = getExtras(args);
                break;
            case 2:
                result = getSize(args);
                break;
            case 3:
                result = getKind(args);
                break;
            case 4:
                result = verifyChecksums(args);
                break;
            case 5:
                result = getIterator(args);
                break;
            case 6:
                result = getValues(args);
                break;
            case 7:
                result = getCount(args);
                break;
            default:
                result = getHasFlag(args);
                break;
        }
        return result;
    }
}
