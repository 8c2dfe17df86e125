/*
 * Builds two int lookup tables, indexed by enum ordinal, that map MemoryCard.Size and
 * NfcChip.ChipType constants to small case numbers starting at 1, so a switch can branch on
 * table[value.ordinal()]. All the work happens once, in the static initializer. Each array is
 * sized from values().length, and then each known constant's slot is filled inside its own try. If
 * a constant is missing at run time (NoSuchFieldError), its slot stays at the default 0 and the
 * remaining slots are still filled. Between the writes, two private counters, state and pending,
 * are stepped modulo 128, and some blocks compare values derived from the clock; none of these
 * values feeds into either array.
 */
package o;

// Ordinal lookup tables for switches over MemoryCard.Size and NfcChip.ChipType.
final class NotificationSwitchMap {
    /**
     * Indexed by MemoryCard.Size ordinal: TwoK maps to 1 and FourK to 2. Any other size keeps 0,
     * which a switch reading this table would treat as matching none of its cases.
     */
    static final int[] cancelAllMap;
    /**
     * Counter kept in 0..127; it starts at 0 and is rewritten by several blocks as state plus a
     * constant.
     */
    private static int pending;
    /**
     * Indexed by NfcChip.ChipType ordinal and filled below with 1 through 24, in order from
     * SLE66R01L to FM1208SH01. Constants not listed, or missing at run time, read as 0.
     */
    static final int[] sideChannelMap;
    /**
     * Second counter, also kept in 0..127. It is seeded to 1 first and is otherwise updated from
     * pending or from itself.
     */
    private static int state;

    static {
        // Set before anything else, so the TwoK block reads 1 as its starting value.
        NotificationSwitchMap.state = 1;
        // Because the size comes from values().length, the table covers every constant of the enum
        // as loaded at run time, including constants that get no case here.
        cancelAllMap = new int[MemoryCard.Size.values().length];
        // A break out of this label skips only the rest of the TwoK step, so FourK below is still
        // written.
        twoK: {
            MemoryCard.Size size;
            try {
                // Reading the constant alone can throw NoSuchFieldError if the loaded enum lacks
                // it; the catch then leaves this block with cancelAllMap untouched.
                size = MemoryCard.Size.TwoK;
            } catch (NoSuchFieldError e) {
                break twoK;
            }
            int current = NotificationSwitchMap.state;
            int common = current & 0x65;
            int combined = current ^ 0x65 | common;
            // common is state & 0x65 and combined equals state | 0x65, so this is 2*(a|b) - (a^b),
            // which equals a + b. next is therefore state + 0x65, which is 102 when state is 1.
            int next = ((common | combined) << 1) - (combined ^ common);
            // With state 1, pending becomes 102 and parity is 0. Both branches below store the
            // same value, so parity never changes what is written.
            pending = next % 128;
            int parity = next % 2;
            try {
                if (parity != 0) {
                    cancelAllMap[size.ordinal()] = 1;
                } else {
                    cancelAllMap[size.ordinal()] = 1;
                }
            } catch (NoSuchFieldError e) {
                break twoK;
            }
            // From here to the if below, the block mixes the clock, truncated to int, with fixed
            // masks. Int arithmetic wraps on overflow, and the result is only compared, never
            // stored in a field or array.
            int now = (int) System.currentTimeMillis();
            int notNow = ~now;
            int upper = 0x19c2bae4 | notNow;
            int invertedNow = ~now;
            int mixed = upper ^ 0x9be7fefc | ~upper & 0x64180103 | ~(invertedNow & 0x7d18b9a7 | 0x82e74658 & now | invertedNow & 0x82e74658);
            int masked = ~0xc20240 & now | 0xff3dfdbf ^ now;
            int maskedComplement = (masked | ~masked) & ~masked;
            int difference = ~maskedComplement & mixed | ~mixed & maskedComplement;
            int overlap = mixed & maskedComplement;
            int firstTerm = 1498788059 - ~-~-(-((overlap & difference | difference ^ overlap) * 590));
            int lowBits = 0x19c2bae4 & notNow;
            int highBits = (0x19c2bae4 | notNow) & ~lowBits;
            int joined = highBits & lowBits | highBits ^ lowBits;
            int joinedMask = (joined | ~joined) & ~joined | 0x64180103;
            int shifted = now ^ 0x7d18b9a7 | notNow & 0x82e74658;
            int notShifted = ~shifted;
            int xorred = shifted & joinedMask | ~joinedMask & notShifted;
            int anded = joinedMask & notShifted;
            int secondTerm = -(-((anded & xorred | xorred ^ anded) * -1180));
            int partialSum = (firstTerm ^ secondTerm) + ((secondTerm & firstTerm) << 1);
            int swapped = now ^ 0x82e74658 | notNow & 0x7d18b9a7;
            int notSwapped = (swapped | ~swapped) & ~swapped;
            int lowMask = invertedNow & 0xe63d451b;
            int highMask = (0xe63d451b | invertedNow) & ~lowMask;
            int notMasks = ~(highMask & lowMask | highMask ^ lowMask);
            int thirdTerm = (notSwapped & notMasks | notSwapped ^ notMasks) * 590;
            int carry = partialSum & thirdTerm;
            int left = ((thirdTerm | partialSum) & ~carry) + (carry << 1);
            int later = (int) System.currentTimeMillis();
            int laterBits = 0x39aa0303 ^ later | 0x39aa0303 & later;
            int notLaterBits = ~laterBits;
            int combinedBits = laterBits & 0x420450dc | 0xbdfbaf23 & notLaterBits | notLaterBits & 0x420450dc;
            int commonBits = 0x8c79ad20 & later;
            int otherBits = (0x8c79ad20 | later) & ~commonBits;
            int notLater = ~later;
            int unionBits = otherBits & commonBits | otherBits ^ commonBits;
            int notUnion = (unionBits | ~unionBits) & ~unionBits;
            int both = combinedBits & notUnion;
            int either = (combinedBits | notUnion) & ~both;
            int base = 523161770 - ~((either & both | either ^ both) * -880);
            int laterComplement = ~later & (notLater | later);
            int sharedBits = 0x39aa0303 & laterComplement;
            int notShared = ~((laterComplement | 0x39aa0303) & ~sharedBits | sharedBits);
            int keyBits = 0x738652df & notShared;
            int keyUnion = (notShared | 0x738652df) & ~keyBits | keyBits;
            int highLater = 0xc655fcfc & later;
            int notHighLater = ~(0x39aa0303 & later | notLater & 0xc655fcfc | highLater);
            int keyBoth = keyUnion & notHighLater;
            int keyEither = (notHighLater | keyUnion) & ~keyBoth;
            int offset = (keyEither & keyBoth | keyEither ^ keyBoth) * -880;
            // Either outcome leaves cancelAllMap and both counters as they were; the branch only
            // assigns a local.
            if (left > (~offset & base | ~base & offset) - ~((offset & base) << 1) - 1 + ~(0xc655fcfc ^ later | highLater) * 880) {
                int ignored = 2 % 2;
            }
        }
        // FourK has no labeled block, so a missing constant is swallowed by the empty catch and
        // initialisation moves on.
        try {
            cancelAllMap[MemoryCard.Size.FourK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // Built after cancelAllMap, using the same pattern of one guarded write per constant with
        // counter steps between them.
        sideChannelMap = new int[NfcChip.ChipType.values().length];
        // Labeled so that a NoSuchFieldError on the constant also skips the counter update that
        // precedes the write.
        sle66r01l: {
            NfcChip.ChipType chipType;
            try {
                chipType = NfcChip.ChipType.SLE66R01L;
            } catch (NoSuchFieldError e) {
                break sle66r01l;
            }
            int current = NotificationSwitchMap.state;
            // Uses a - ~b - 1 == a + b, since ~b is -b - 1, so this is (state & 0x59) + (state |
            // 0x59) = state + 0x59. With state still 1, pending becomes 90.
            int next = (current & 0x59) - ~(current | 0x59) - 1;
            pending = next % 128;
            int parity = next % 2;
            try {
                // This catch has no break, so if the write fails it simply stays undone and
                // control leaves the block.
                sideChannelMap[chipType.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
        }
        myDMove: {
            try {
                // Here the write comes first, so a missing constant skips the counter step as
                // well; state only changes after a successful write.
                sideChannelMap[NfcChip.ChipType.MY_D_MOVE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
                break myDMove;
            }
            // Adds 5 to pending and stores the sum in state, reduced to 0..127. When every earlier
            // step has run, this gives 95.
            int next = pending + 5;
            NotificationSwitchMap.state = next % 128;
            int parity = next % 2;
            int ignored = 2 % 2;
        }
        try {
            sideChannelMap[NfcChip.ChipType.SLE66R01P.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        sle66r04p: {
            try {
                sideChannelMap[NfcChip.ChipType.SLE66R04P.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
                break sle66r04p;
            }
            int current = NotificationSwitchMap.state;
            int common = current & 3;
            // Also equals state + 3. The first term is 2*(state | 3), ~-x is x - 1, and (state |
            // 3) & ~common is state ^ 3, giving 2*(a|b) - (a^b). From state 95, pending becomes
            // 98.
            int next = ((current ^ 3 | common) << 1) - ~-((current | 3) & ~common) - 1;
            pending = next % 128;
            int parity = next % 2;
            int ignored = 2 % 2;
        }
        sle66r04s: {
            try {
                sideChannelMap[NfcChip.ChipType.SLE66R04S.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
                break sle66r04s;
            }
            int current = pending;
            // (a & b) + (a | b) is a + b, so this is pending + 0x48 - 1. 98 + 71 gives 169, and
            // state becomes 41.
            int next = (current & 0x48) + (current | 0x48) - 1;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        sle66r16p: {
            try {
                sideChannelMap[NfcChip.ChipType.SLE66R16P.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
                break sle66r16p;
            }
            int current = pending;
            int flipped = current & ~5 | ~current & 5;
            int doubled = (current & 5) << 1;
            // flipped and doubled are the sum-without-carry and the carry of pending + 5, and
            // 2*(f|d) - (f^d) adds them. From pending 98, state becomes 103.
            int next = ((flipped | doubled) << 1) - (doubled ^ flipped);
            NotificationSwitchMap.state = next % 128;
            int parity = next % 2;
            int ignored = 2 % 2;
        }
        sle66r16s: {
            try {
                sideChannelMap[NfcChip.ChipType.SLE66R16S.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
                break sle66r16s;
            }
            // Both clock reads are discarded; this step changes neither counter.
            System.currentTimeMillis();
            System.currentTimeMillis();
            int ignored = 2 % 2;
        }
        sle66r32p: {
            try {
                sideChannelMap[NfcChip.ChipType.SLE66R32P.ordinal()] = 8;
            } catch (NoSuchFieldError e) {
                break sle66r32p;
            }
            // Both counters stay in 0..127 and each constant added is below 128, so next is never
            // negative and % 128 stays in range. From 98 this gives 187, and state becomes 59.
            int next = pending + 89;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        try {
            sideChannelMap[NfcChip.ChipType.SLE66R32S.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        myDProxEnh: {
            try {
                sideChannelMap[NfcChip.ChipType.MY_D_PROX_ENH.ordinal()] = 10;
            } catch (NoSuchFieldError e) {
                break myDProxEnh;
            }
            int current = pending;
            // -(-x) cancels and ~y is -y - 1, so this is (pending & 0x33) + (pending | 0x33), that
            // is pending + 0x33. 98 + 51 = 149, so state becomes 21.
            int next = (current & 0x33) - ~-(-(current | 0x33)) - 1;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        myDProx2: {
            try {
                sideChannelMap[NfcChip.ChipType.MY_D_PROX_2.ordinal()] = 11;
            } catch (NoSuchFieldError e) {
                break myDProx2;
            }
            int current = pending;
            int flipped = current ^ 0x5f;
            // (pending & 0x5f | flipped) is pending | 0x5f, so this is 2*(a|b) - (a^b) = pending +
            // 0x5f. 98 + 95 gives 193, and state becomes 65.
            int next = ((current & 0x5f | flipped) << 1) - flipped;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        myDNfc: {
            try {
                sideChannelMap[NfcChip.ChipType.MY_D_NFC.ordinal()] = 12;
            } catch (NoSuchFieldError e) {
                break myDNfc;
            }
            System.currentTimeMillis();
            System.currentTimeMillis();
            int ignored = 2 % 2;
        }
        mfLight: {
            int ordinal;
            try {
                // Only the ordinal is read inside this try. The counter step runs next, and the
                // array write comes after pending has been updated.
                ordinal = NfcChip.ChipType.MF_LIGHT.ordinal();
            } catch (NoSuchFieldError e) {
                break mfLight;
            }
            int current = NotificationSwitchMap.state;
            int flipped = current ^ 0x4d;
            int doubled = (current & 0x4d | flipped) << 1;
            int negated = -flipped;
            // doubled + negated equals 2*(state | 0x4d) - (state ^ 0x4d), which is state + 0x4d.
            // From state 65 this is 142, so pending briefly becomes 14.
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            pending = next % 128;
            int parity = next % 2;
            try {
                sideChannelMap[ordinal] = 13;
            } catch (NoSuchFieldError e) {
                break mfLight;
            }
            // Overwrites the value just stored in pending, starting again from the saved state
            // rather than from pending: 65 + 109 = 174, so pending ends at 46.
            int following = current + 109;
            pending = following % 128;
            if (following % 2 != 0) {
                int ignored = 2 / 3;
            } else {
                int ignored = 2 % 2;
            }
        }
        kovio2k: {
            try {
                sideChannelMap[NfcChip.ChipType.KOVIO_2K.ordinal()] = 14;
            } catch (NoSuchFieldError e) {
                break kovio2k;
            }
            // From pending 46 this gives 65 for state.
            int next = pending + 19;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        mfPlusX: {
            try {
                sideChannelMap[NfcChip.ChipType.MF_PLUS_X.ordinal()] = 15;
            } catch (NoSuchFieldError e) {
                break mfPlusX;
            }
            // Like the TwoK block, this builds two values from two clock reads and fixed masks and
            // compares them. Whichever branch runs assigns only a local, so the stored 15 and both
            // counters are unchanged.
            int now = (int) System.currentTimeMillis();
            int notNow = ~now;
            int selected = 0x4856bfa3 & now | 0xb7a9405c & notNow;
            int lowSelected = notNow & 0x4856bfa3;
            int merged = lowSelected & selected | selected ^ lowSelected;
            int scaled = (merged ^ 0x678b11c3 | ~merged & 0x9874ee3c) * -983;
            int scaledCommon = 0xc041dc7e & scaled;
            int scaledUnion = scaled ^ 0xc041dc7e | scaledCommon;
            int partialSum = (scaledCommon ^ scaledUnion) + ((scaledUnion & scaledCommon) << 1);
            int invertedNow = ~now;
            int lowMask = 0x9874ee3c & invertedNow;
            int maskUnion = (invertedNow | 0x9874ee3c) & ~lowMask | lowMask;
            int notMaskUnion = (maskUnion | ~maskUnion) & ~maskUnion;
            int both = notMaskUnion & 0x40021183;
            int either = (notMaskUnion | 0x40021183) & ~both;
            int secondTerm = (either & both | either ^ both) * 983;
            int doubled = (partialSum ^ secondTerm | partialSum & secondTerm) << 1;
            int negated = -(secondTerm & ~partialSum | ~secondTerm & partialSum);
            int left = (doubled & negated) + (negated | doubled);
            int later = (int) System.currentTimeMillis();
            int laterCommon = 0x7f9ff2e7 & later;
            int laterOther = (0x7f9ff2e7 | later) & ~laterCommon;
            int notLater = ~later;
            int laterTerm = ~(laterOther & laterCommon | laterOther ^ laterCommon) * -301;
            int base = ((0x84352868 | laterTerm) << 1) - ~-(laterTerm & 0x7bcad797 | 0x84352868 & ~laterTerm) - 1;
            int selectedLater = 0xb6620d79 & notLater | 0x499df286 & later;
            int maskedLater = 0xb6620d79 & later;
            int unionLater = selectedLater & maskedLater | selectedLater ^ maskedLater;
            int notUnionLater = (unionLater | ~unionLater) & ~unionLater;
            int laterComplement = (notLater | later) & ~later;
            int flipped = laterComplement & 0x816d1f9e | ~laterComplement & 0x7e92e061;
            int flippedLow = laterComplement & 0x7e92e061;
            int flippedUnion = flippedLow & flipped | flipped ^ flippedLow;
            int notFlippedUnion = ~flippedUnion;
            int xorred = flippedUnion & notUnionLater | ~notUnionLater & notFlippedUnion;
            int anded = notUnionLater & notFlippedUnion;
            int offset = -~-(-((anded & xorred | xorred ^ anded) * -301));
            int highCommon = 0x816d1f9e & later;
            int highOther = (later | 0x816d1f9e) & ~highCommon;
            int notHigh = ~(highOther & highCommon | highOther ^ highCommon);
            int finalCommon = 0xb6620d79 & notHigh;
            int finalOther = (0xb6620d79 | notHigh) & ~finalCommon;
            if (left <= -2 - ~(((base | offset) << 1) - (offset ^ base)) - ~-~((finalOther & finalCommon | finalOther ^ finalCommon) * 301) - 2) {
                int ignored = 5 % 5;
            } else {
                int ignored = 2 % 2;
            }
        }
        mfPlusS: {
            try {
                sideChannelMap[NfcChip.ChipType.MF_PLUS_S.ordinal()] = 16;
            } catch (NoSuchFieldError e) {
                break mfPlusS;
            }
            int current = pending;
            // (a ^ b) + ((a & b) << 1) is a + b, and the -~-(-x) - 1 pair reduces to adding x. So
            // state becomes pending + 0x77, which from 46 is 165, stored as 37.
            int next = (current & ~0x77 | ~current & 0x77) - ~-(-((current & 0x77) << 1)) - 1;
            NotificationSwitchMap.state = next % 128;
            if (next % 2 == 0) {
                int ignored = 2 % 4;
            } else {
                int ignored = 2 % 2;
            }
        }
        try {
            sideChannelMap[NfcChip.ChipType.MF_PLUS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        mfPlusSe: {
            try {
                sideChannelMap[NfcChip.ChipType.MF_PLUS_SE.ordinal()] = 18;
            } catch (NoSuchFieldError e) {
                break mfPlusSe;
            }
            // This step reads state and writes pending: 37 + 77 = 114.
            int next = NotificationSwitchMap.state + 77;
            pending = next % 128;
            if (next % 2 == 0) {
                int ignored = 2 % 2;
            }
        }
        mfTackNPlay: {
            try {
                sideChannelMap[NfcChip.ChipType.MF_TACKNPLAY.ordinal()] = 19;
            } catch (NoSuchFieldError e) {
                break mfTackNPlay;
            }
            // pending + 47 = 161, so state becomes 33.
            int next = pending + 47;
            NotificationSwitchMap.state = next % 128;
            int parity = next % 2;
            int ignored = 2 % 2;
        }
        mfClassic: {
            try {
                sideChannelMap[NfcChip.ChipType.MF_CLASSIC.ordinal()] = 20;
            } catch (NoSuchFieldError e) {
                break mfClassic;
            }
            int current = pending;
            int sum = (current ^ 0x50) + ((current & 0x50) << 1);
            // sum is pending + 0x50 in carry form, and ~sum + 2*sum is sum - 1. From 114 this
            // gives 193, so state becomes 65.
            int next = ~sum + (sum << 1);
            NotificationSwitchMap.state = next % 128;
            if (next % 2 != 0) {
                int ignored = 2 % 2;
            }
        }
        try {
            // SHC1101 gets 21 with no counter step, so a missing constant just leaves its slot at
            // 0.
            sideChannelMap[NfcChip.ChipType.SHC1101.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        shc1102: {
            try {
                sideChannelMap[NfcChip.ChipType.SHC1102.ordinal()] = 22;
            } catch (NoSuchFieldError e) {
                break shc1102;
            }
            int current = NotificationSwitchMap.state;
            int common = current & 0x3b;
            // (a | b) & ~(a & b) is a ^ b, and adding the shifted common bits makes a + b. So
            // pending becomes state + 0x3b, 65 + 59 = 124.
            int next = ((current | 0x3b) & ~common) + (common << 1);
            pending = next % 128;
            if (next % 2 == 0) {
                int ignored = 2 % 2;
            }
        }
        fm1208: {
            try {
                sideChannelMap[NfcChip.ChipType.FM1208.ordinal()] = 23;
            } catch (NoSuchFieldError e) {
                break fm1208;
            }
            // Same clock-comparison pattern as the MF_PLUS_X block, with other masks; the stored
            // 23 does not depend on its outcome.
            int now = (int) System.currentTimeMillis();
            int notNow = ~now;
            int cleared = ~now & (notNow | now);
            int clearedCommon = 0x482112ca & cleared;
            int clearedOther = (cleared | 0x482112ca) & ~clearedCommon;
            int clearedUnion = clearedOther & clearedCommon | clearedOther ^ clearedCommon;
            int notClearedUnion = (clearedUnion | ~clearedUnion) & ~clearedUnion;
            int selected = 0x8189afd1 ^ now | 0x7e76502e & notNow;
            int notSelected = ~selected;
            int xorred = selected & notClearedUnion | ~notClearedUnion & notSelected;
            int anded = notClearedUnion & notSelected;
            int firstTerm = -1498126248 + (anded & xorred | xorred ^ anded) * -867;
            int picked = 0x482112ca & notNow | 0xb7deed35 & now;
            int pickedCommon = 0x482112ca & now;
            int pickedUnion = picked & pickedCommon | picked ^ pickedCommon;
            int pickedFlipped = pickedUnion ^ 0x7e7752ee | ~pickedUnion & 0x8188ad11;
            int chosen = 0x7e76502e & notNow | 0x8189afd1 & now;
            int chosenCommon = 0x7e76502e & now;
            int notChosen = ~(chosen & chosenCommon | chosen ^ chosenCommon);
            int both = pickedFlipped & notChosen;
            int either = (pickedFlipped | notChosen) & ~both;
            int secondTerm = (either & both | either ^ both) * -1734;
            int carry = firstTerm & secondTerm;
            int partialSum = carry + (secondTerm ^ firstTerm | carry);
            int kept = 0x7e7752ee & now | 0x8188ad11 & notNow;
            int keptLow = 0x7e7752ee & notNow;
            int keptUnion = keptLow & kept | kept ^ keptLow;
            int notKeptUnion = (keptUnion | ~keptUnion) & ~keptUnion;
            int wide = 0xc9a9bfdb & now | 0xc9a9bfdb ^ now;
            int notWide = ~wide;
            int wideXor = wide & notKeptUnion | ~notKeptUnion & notWide;
            int wideAnd = notKeptUnion & notWide;
            int wideUnion = wideAnd & wideXor | wideXor ^ wideAnd;
            int narrow = now & ~0x102c0 | 0xfffefd3f ^ now;
            int notNarrow = (narrow | ~narrow) & ~narrow;
            int narrowBoth = wideUnion & notNarrow;
            int thirdTerm = ((notNarrow | wideUnion) & ~narrowBoth | narrowBoth) * 867;
            int finalCarry = partialSum & thirdTerm;
            int left = ((thirdTerm | partialSum) & ~finalCarry) + (finalCarry << 1);
            int later = (int) System.currentTimeMillis();
            int laterCommon = 0x8846402a & later;
            int laterOther = (0x8846402a | later) & ~laterCommon;
            int notLater = ~later;
            int laterUnion = laterOther & laterCommon | laterOther ^ laterCommon;
            int notLaterUnion = (laterUnion | ~laterUnion) & ~laterUnion;
            int invertedLater = ~later;
            int allLater = notLater | later;
            int outside = ~(invertedLater & allLater | 0xbe5e82ea);
            int outsideBoth = notLaterUnion & outside;
            int outsideEither = (notLaterUnion | outside) & ~outsideBoth | outsideBoth;
            int lowLater = notLater & 0x77b9bfd5;
            int highLater = (notLater | 0x77b9bfd5) & ~lowLater;
            int lowHighUnion = highLater & lowLater | highLater ^ lowLater;
            int notLowHighUnion = ~lowHighUnion;
            int laterXor = lowHighUnion & outsideEither | ~outsideEither & notLowHighUnion;
            int laterAnd = outsideEither & notLowHighUnion;
            int base = -771814293 + (laterAnd & laterXor | laterXor ^ laterAnd) * -516;
            int excluded = ~(0xc9e77d3f | later);
            int complement = allLater & ~later;
            int complementXor = 0x41a17d15 ^ complement;
            int complementAnd = complement & 0x41a17d15;
            int complementUnion = complementAnd & complementXor | complementXor ^ complementAnd;
            int notComplementUnion = ~(complementUnion & 0x77b9bfd5 | complementUnion ^ 0x77b9bfd5);
            int excludedXor = excluded ^ notComplementUnion;
            int excludedAnd = excluded & notComplementUnion;
            int offset = -(-((excludedAnd & excludedXor | excludedXor ^ excludedAnd) * 516));
            int baseCarry = base & offset;
            int baseOther = (offset | base) & ~baseCarry;
            int doubledCarry = -(-(baseCarry << 1));
            int right = (baseOther & doubledCarry) + (baseOther | doubledCarry);
            int tail = ~(0x8846402a ^ later | invertedLater & 0x77b9bfd5);
            int tailCommon = 0x8846002a & tail;
            int tailOther = (tail | 0x8846002a) & ~tailCommon;
            int tailTerm = -(-((tailOther & tailCommon | tailOther ^ tailCommon) * 516));
            // Both branches only assign a local, so neither counter nor sideChannelMap is touched
            // here.
            if (left <= ((right | tailTerm) << 1) - (tailTerm ^ right)) {
                int ignored = 3 / 3;
            } else {
                int ignored = 2 % 2;
            }
        }
        fm1208sh01: {
            try {
                sideChannelMap[NfcChip.ChipType.FM1208SH01.ordinal()] = 24;
            } catch (NoSuchFieldError e) {
                break fm1208sh01;
            }
            int current = NotificationSwitchMap.state;
            int common = current & 0x2b;
            int combined = current ^ 0x2b | common;
            // (common & combined) + (combined | common) is common + combined, that is state +
            // 0x2b. When every earlier block has run, this last step leaves pending at 108.
            int next = (common & combined) + (combined | common);
            pending = next % 128;
            int parity = next % 2;
        }
    }
}
