/*
 * Fills a table, indexed by ChipInfo.ChipType ordinal, that gives thirty-seven named constants the
 * numbers 1 through 37 in the order they are listed, and leaves 0 for any other constant. All of
 * the work runs once, in the static initializer, when the class is first initialised. Between the
 * writes, the two static counters pending and state are handed back and forth through additions
 * with constants, each reduced modulo 128, so each counter step depends on the values that earlier
 * steps left. Two blocks throw if the value they compute is odd.
 */
package app;

final class ChipTypeSwitchMap {
   /**
    * Indexed by ordinal(). A slot holds its case number, or 0 when the constant is not listed
    * below or its lookup failed. Because the array is sized from values().length, every ordinal of
    * the loaded enum is in range.
    */
   static final int[] $SwitchMap$app$ChipInfo$ChipType;
   // Counters stirred by the filler arithmetic below; they carry no data.
   private static int pending = 0;
   /**
    * Starts at 1. Each counter update below keeps only the value modulo 128, so along the traced
    * path both counters stay between 0 and 127.
    */
   private static int state = 1;

   static {
      // The array has to exist before any block writes to it, because every try block below
      // indexes into it.
      $SwitchMap$app$ChipInfo$ChipType = new int[ChipInfo.ChipType.values().length];
      int initial = state;
      // (x ^ k) + ((x & k) << 1) equals x + k: the xor adds without carries and the shifted
      // and-term supplies them. From state 1 this gives 1 + 75 = 76, so pending becomes 76.
      int initialNext = (initial ^ 0x4b) + ((initial & 0x4b) << 1);
      pending = initialNext % 128;
      int initialParity = initialNext % 2;

      // Each try block fills one slot. A NoSuchFieldError, raised when the named constant is
      // absent from the ChipType loaded at run time, is swallowed, so later slots still fill and
      // the absent one stays 0.
      try {
         // The slot position comes from ordinal(), so the numbers follow the order of this list,
         // not the enum's declaration order.
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD036_P5CT072.ordinal()] = 1;
         int counter = state;
         // (a & b) + (a | b) equals a + b, so from state 1 this is 126.
         int next = (counter & 0x7d) + (counter | 0x7d);
         pending = next % 128;
         if (next % 2 == 0) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD072_P5CT072.ordinal()] = 2;
         int next = state + 97;
         pending = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CN072_P5CT072.ordinal()] = 3;
         int next = state + 35;
         pending = next % 128;
         if (next % 2 == 0) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD040_P5CD080.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD041_P5CD081.ordinal()] = 5;
         int counter = state;
         // Traced from state 1, (c | 0xb) << 1 is 22 and the xor term is 10. Then 22 - ~(-10) - 1
         // = 22 - 9 - 1 = 12, which is 1 + 11.
         int next = ((counter ^ 0xb | counter & 0xb) << 1) - ~-(~counter & 0xb | counter & ~0xb) - 1;
         pending = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD144_P5CD081.ordinal()] = 6;
         // This block reads pending and writes state, the reverse of the blocks above it. With
         // pending 12 from the previous block, 12 + 115 = 127, so state becomes 127.
         int next = pending + 115;
         state = next % 128;
         if (next % 2 == 0) {
            int spare = 3 % 2;
         } else {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD040_P5CD080_P5CD081.ordinal()] = 7;
         int counter = state;
         int both = counter & 0x71;
         // only is the xor of counter and 0x71 and carry is their shared bits doubled, so their
         // sum is counter + 113. From 127 that is 240, leaving pending 112.
         int only = (counter | 0x71) & ~both;
         int carry = both << 1;
         int next = (only & carry) + (only | carry);
         pending = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD041_P5CD081_P5CD145.ordinal()] = 8;
         int counter = pending;
         int left = counter & ~0xf | ~counter & 0xf;
         // -(-x) is just x. The sum on the next line is 112 + 15 = 127, so state becomes 127.
         int carry = -(-((counter & 0xf) << 1));
         int next = (left ^ carry) + ((carry & left) << 1);
         state = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // The ordinal is fetched first, so a missing constant skips the counter steps as well as
         // the write.
         int ordinal = ChipInfo.ChipType.MFPX_P8RF6004.ordinal();
         int counter = state;
         int doubled = (counter | 0x69) << 1;
         int negated = -(~counter & 0x69 | counter & ~0x69);
         // ((d | n) << 1) - (n ^ d) equals d + n, and d + n here is 2(c | k) - (c ^ k) = c + k.
         // From 127 the result is 232, so pending becomes 104.
         int next = ((doubled | negated) << 1) - (negated ^ doubled);
         int low = next % 128;
         pending = low;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 9;
         int both = low & 0x2b;
         // This adds 0x2b to low, giving 104 + 43 = 147, so state becomes 19.
         int nextAgain = (~both & (low | 0x2b)) - ~(both << 1) - 1;
         state = nextAgain % 128;
         int parityAgain = nextAgain % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFPX_P8RF6005.ordinal()] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFP_MF2ICD80.ordinal()] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFP_MF2ICD81.ordinal()] = 12;
         int counter = pending;
         int diff = counter ^ 0x45;
         // ((c & k | c ^ k) << 1) - (c ^ k) is 2(c | k) - (c ^ k), which is c + k. From pending
         // 104 that is 173, so state becomes 45.
         int next = ((counter & 0x45 | diff) << 1) - diff;
         state = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFP_MF2ICD84.ordinal()] = 13;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFPX_P8RF5008.ordinal()] = 14;
         int counter = pending;
         // From pending 104 this is 104 + 17 = 121, so state becomes 121. It stays 121 through the
         // next several blocks.
         int next = (counter & ~0x11 | ~counter & 0x11) - ~((counter & 0x11) << 1) - 1;
         state = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFPX_P8RF6008.ordinal()] = 15;
         // Time-based filler; the comparison result is never used.
         int now = (int) System.currentTimeMillis();
         int mixA = ~now & 0x596f9f59 | now ^ 0xa69060a6;
         int notMixA = ~mixA;
         int mixB = mixA & 0xa6800082 | 0x597fff7d & notMixA;
         int mixC = notMixA & 0xa6800082;
         int unionBC = mixB & mixC | mixB ^ mixC;
         int xorKey = 0xe7dc7eaf ^ now;
         int andKey = 0xe7dc7eaf & now;
         int unionKey = xorKey & andKey | xorKey ^ andKey;
         int notUnionKey = ~unionKey;
         int mixD = unionKey & unionBC | ~unionBC & notUnionKey;
         int mixE = unionBC & notUnionKey;
         int scaledDE = (mixE & mixD | mixD ^ mixE) * -252;
         int offsetOnce = (~scaledDE & 0xb169b36d | 0x4e964c92 & scaledDE) - ~((scaledDE & 0xb169b36d) << 1) - 1;
         int offsetTwice = ((offsetOnce ^ 0xc2f34bbc | offsetOnce & 0xc2f34bbc) << 1) - ~-(0xc2f34bbc & ~offsetOnce | 0x3d0cb443 & offsetOnce) - 1;
         int notNow = ~now;
         int mixF = 0xa69060a6 & notNow | 0x596f9f59 & now;
         int mixG = notNow & 0x596f9f59;
         int unionFG = mixG & mixF | mixF ^ mixG;
         int widened = unionFG & 0xe7cc1e8b | unionFG ^ 0xe7cc1e8b;
         int clearedWidened = (widened | ~widened) & ~widened;
         int keyBits = 0xe7dc7eaf & now;
         int keyRest = (now | 0xe7dc7eaf) & ~keyBits;
         int notKeyUnion = ~(keyRest & keyBits | keyRest ^ keyBits);
         int scaledBack = (clearedWidened & notKeyUnion | clearedWidened ^ notKeyUnion) * 252;
         int sharedBits = offsetTwice & scaledBack;
         int anyBits = scaledBack ^ offsetTwice | sharedBits;
         int leftSide = (sharedBits & anyBits) + (anyBits | sharedBits);
         // The second clock read can differ from the first, so the comparison can come out
         // differently from run to run. It only decides whether an unused assignment runs.
         int later = (int) System.currentTimeMillis();
         int notLater = ~later;
         int laterLow = notLater & 0xd88d8b3d;
         int laterRest = ~laterLow & (notLater | 0xd88d8b3d);
         int notLaterUnion = ~(laterRest & laterLow | laterRest ^ laterLow);
         int maskBits = 0x2105480 & notLaterUnion;
         int maskRest = (notLaterUnion | 0x2105480) & ~maskBits;
         int scaledMask = -(-((maskRest & maskBits | maskRest ^ maskBits) * -712));
         int scaledLow = 0x22a08326 & scaledMask;
         int notLaterAgain = ~later;
         int notLaterOnly = notLater & (notLaterAgain | later);
         int spreadA = notLaterOnly & 0x65672376 | 0x65672376 ^ notLaterOnly;
         int spreadB = spreadA & 0xd88d8b3d | spreadA ^ 0xd88d8b3d;
         int clearedSpread = (spreadB | ~spreadB) & ~spreadB;
         int mixH = notLaterAgain & 0xda9ddfbd | 0x25622042 & later;
         int laterKey = 0xda9ddfbd & later;
         int notMixHUnion = ~(laterKey & mixH | mixH ^ laterKey);
         int diffSpread = clearedSpread ^ notMixHUnion;
         int bothSpread = clearedSpread & notMixHUnion;
         int rightBase = ((scaledMask | 0x22a08326) & ~scaledLow) + (scaledLow << 1) - ~-(-((bothSpread & diffSpread | diffSpread ^ bothSpread) * -712)) - 1;
         int mixI = 0x277274c2 ^ later | laterLow;
         int clearedI = (mixI | ~mixI) & ~mixI;
         int iBits = 0x65672376 & clearedI;
         int iRest = (clearedI | 0x65672376) & ~iBits;
         int rightScaled = (iRest & iBits | iRest ^ iBits) * 712;
         if (leftSide <= (rightBase & rightScaled) - ~(rightScaled | rightBase) - 1) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5SD009.ordinal()] = 16;
         // From state 121, 121 + 65 = 186, so pending becomes 58.
         int next = state + 65;
         pending = next % 128;
         if (next % 2 != 0) {
            int spare = 2 / 4;
         } else {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD009.ordinal()] = 17;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD021.ordinal()] = 18;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFPX_P8RF5016.ordinal()] = 19;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // The ordinal is fetched before the counter step, so a missing constant leaves pending
         // unchanged as well as the slot empty.
         int ordinal = ChipInfo.ChipType.MFPX_P8RF5017.ordinal();
         int next = state + 79;
         pending = next % 128;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 20;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int ordinal = ChipInfo.ChipType.MFPX_P8RF6016.ordinal();
         int counter = state;
         int left = counter & ~0x3d | ~counter & 0x3d;
         int carry = -(-((counter & 0x3d) << 1));
         // This sums to counter + 0x3d. From state 121 that is 182, so pending is 54 and parity is
         // 0.
         int next = (left ^ carry) + ((left & carry) << 1);
         pending = next % 128;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 21;
         // When every earlier constant resolves, parity is 0 here and the throw is skipped. A
         // NoSuchFieldError in an earlier block skips that block's counter update, so the counters
         // can arrive with other values. The NullPointerException is not a NoSuchFieldError, so
         // the handler below does not absorb it.
         if (parity != 0) {
            // An odd counter here aborts the class initialisation.
            ((Object) null).hashCode();
            throw null;
         }
         int leftAgain = counter & ~0x53 | ~counter & 0x53;
         int carryAgain = -(-((counter & 0x53) << 1));
         // From 121 this is 121 + 83 = 204, so pending becomes 76.
         int nextAgain = (leftAgain & carryAgain) + (leftAgain | carryAgain);
         pending = nextAgain % 128;
         if (nextAgain % 2 == 0) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.MFPX_P8RF6017.ordinal()] = 22;
         // From state 121 this is 226, so pending becomes 98.
         int next = state + 105;
         pending = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD036.ordinal()] = 23;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CN036.ordinal()] = 24;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int ordinal = ChipInfo.ChipType.SMX_P5CD040.ordinal();
         int counter = pending;
         // From pending 98 this is 98 + 71 = 169, so state becomes 41.
         int next = (counter ^ 0x47) + ((counter & 0x47) << 1);
         state = next % 128;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 25;
         // This recomputes from the same counter and overwrites the previous result: 98 + 95 =
         // 193, so state becomes 65.
         int nextAgain = (counter & 0x5f) + (counter | 0x5f);
         state = nextAgain % 128;
         int parityAgain = nextAgain % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD041.ordinal()] = 26;
         int counter = state;
         int diff = counter ^ 0x4b;
         int carry = -(-((counter & 0x4b) << 1));
         // From state 65 this is 65 + 75 = 140, so pending becomes 12.
         int next = (diff & carry) + (carry | diff);
         pending = next % 128;
         if (next % 2 == 0) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CT064.ordinal()] = 27;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CT072.ordinal()] = 28;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int ordinal = ChipInfo.ChipType.SMX_P5CD072.ordinal();
         int counter = state;
         int both = counter & 0x77;
         // From state 65 this is 65 + 119 = 184, so pending becomes 56.
         int next = ((counter | 0x77) & ~both) + (both << 1);
         pending = next % 128;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 29;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CN072.ordinal()] = 30;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD080.ordinal()] = 31;
         int counter = state;
         int diff = counter ^ 0x6b;
         int carry = (counter & 0x6b) << 1;
         // From state 65 this is 65 + 107 = 172, so pending becomes 44.
         int next = (diff ^ carry) + ((carry & diff) << 1);
         pending = next % 128;
         if (next % 2 == 0) {
            int spare = 2 % 2;
         }
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD081.ordinal()] = 32;
         // From state 65 this is 132, so pending becomes 4.
         int next = state + 67;
         pending = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CN080.ordinal()] = 33;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD128.ordinal()] = 34;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CD145.ordinal()] = 35;
         int counter = pending;
         // With pending 4, 4 & 0x2b is 0, so the carry term vanishes and next is 4 ^ 43 = 47,
         // which becomes state.
         int next = (counter ^ 0x2b) - ~-(-((counter & 0x2b) << 1)) - 1;
         state = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         $SwitchMap$app$ChipInfo$ChipType[ChipInfo.ChipType.SMX_P5CT000.ordinal()] = 36;
         int counter = pending;
         int either = counter | 0x19;
         int doubled = either << 1;
         int negated = -(~(0x19 & counter) & either);
         // either is 29, doubled is 58 and negated is -29. Their sum is 29, which is 4 + 25, so
         // state becomes 29.
         int next = (doubled ^ negated) + ((negated & doubled) << 1);
         state = next % 128;
         int parity = next % 2;
         int spare = 2 % 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         int ordinal = ChipInfo.ChipType.UNKNOWN.ordinal();
         int counter = state;
         // From state 29 this is 29 + 106 - 1 = 134, so pending is 6 and parity is 0.
         int next = (counter ^ 0x6a) + ((counter & 0x6a) << 1) - 1;
         pending = next % 128;
         int parity = next % 2;
         $SwitchMap$app$ChipInfo$ChipType[ordinal] = 37;
         // Along the path where every constant resolves, parity is 0 and this branch is skipped.
         // If it were taken, its NullPointerException would escape the NoSuchFieldError handler.
         if (parity != 0) {
            // An odd counter here aborts the class initialisation.
            ((Object) null).hashCode();
            throw null;
         }
      } catch (NoSuchFieldError ignored) {
      }
   }
}
