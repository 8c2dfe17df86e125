package common;

import java.util.Random;

public abstract class RandomBase extends kotlin.random.Random {
   /**
    * Takes the upper bitCount bits of a random int; 0 when bitCount is 0.
    */
   @Override
   public final int nextBits(int bitCount) {
      // The mask is zero for bitCount 0, where Java would shift by 32 mod 32, that is not at all.
      return -bitCount >> 31 & this.random().nextInt() >>> 32 - bitCount;
   }

   @Override
   public final int nextInt() {
      return this.random().nextInt();
   }

   public abstract Random random();
}
