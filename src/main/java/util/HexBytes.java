/*
 * Wraps a byte array, built from bytes, from ints or from a hex string, and offers content-based
 * equality and hashing, copying, indexed reads, uppercase hex encoding and concatenation into a
 * caller's buffer. Every public member packs its inputs into an Object array and calls dispatch
 * with two selector numbers whose sum picks one private static operation. The third number never
 * changes the choice. Each operation reads and rewrites the static counters state and sequence,
 * which all instances share, and branches on the parity of the new value.
 */
package util;

import java.util.Arrays;

public final class HexBytes {
   /**
    * Holds the caller's array itself when built from a byte array, so later changes to that array
    * show through. It can be null.
    */
   private final byte[] data;
   /**
    * Uppercase digit table indexed by a nibble value from 0 to 15.
    */
   private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();
   // Counters that drive the parity checks in every operation.
   private static int state = 0;
   private static int sequence = 1;

   static {
      // ~108 is -109 and 108 << 1 is 216, so seed is 107. sequence starts at 107 and state at 0.
      int seed = ~108 + (108 << 1);
      sequence = seed % 128;
   }

   /**
    * The selector terms reduce bit by bit to op1 + op2, so op3 cancels and callers can pass a
    * timestamp or identity hash there freely. The sum wraps in int arithmetic. For example,
    * toString passes 475597594 and -475597594, which sum to 0 and reach the default case.
    */
   public static Object dispatch(Object[] args, int op1, int op2, int op3) {
      int notOp3 = ~op3;
      int mask = ~op1 | notOp3;
      Object result;
      // The selector always evaluates to op1 + op2.
      switch(op1 * 370 + op2 * 370 + (op1 | op2 | notOp3) * -369 + (~mask | op2) * -369
            + (~(op1 | op3) | ~(~op2 | op1) | ~(op2 | mask)) * 369) {
         case 1:
            result = encodeHex(args);
            return result;
         case 2:
            result = byteAt(args);
            return result;
         case 3:
            result = equalsData(args);
            return result;
         case 4:
            result = intsToBytes(args);
            return result;
         case 5:
            result = equalsWrappers(args);
            return result;
         case 6:
            result = concatArrays(args);
            return result;
         case 7:
            result = parseHexPairs(args);
            return result;
         case 8:
            result = toHex(args);
            return result;
         case 9:
            result = equalsBytes(args);
            return result;
         case 10:
            result = hashData(args);
            return result;
         case 11:
            result = copyData(args);
            return result;
         default:
            result = describe(args);
            return result;
      }
   }

   /**
    * Keeps the given reference rather than a copy. On the path that stores null, encoding later
    * reports "[null]".
    */
   public HexBytes(byte[] bytes) {
      if (bytes == null) {
         this.data = null;
         int next = state + 79;
         sequence = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
      } else {
         this.data = bytes;
         int next = sequence + 51;
         state = next % 128;
         if (next % 2 != 0) {
            throw null;
         }
      }
   }

   /**
    * Each int is narrowed to its low 8 bits, so 255 becomes -1, 256 becomes 0 and -1 stays -1.
    */
   public HexBytes(int... values) {
      if (values == null) {
         this.data = null;
         int next = sequence + 37;
         state = next % 128;
         if (next % 2 != 0) {
            throw null;
         }
      } else {
         this.data = new byte[values.length];
         sequence = (state + 107) % 128;
         int i = 0;

         while(i < values.length) {
            int next = sequence + 107;
            state = next % 128;
            if (next % 2 != 0) {
               this.data[i] = (byte) values[i];
               i += 21;
            } else {
               this.data[i] = (byte) values[i];
               i++;
            }
         }

         sequence = (state + 107) % 128;
      }

   }

   public HexBytes(String hex) {
      // Selector sum 7 parses the string into ints, which the int constructor then narrows. For
      // example, "0A ff" gives {10, 255} and then the bytes {10, -1}.
      this((int[]) dispatch(new Object[]{hex}, -1524856489, 1524856496, (int)System.currentTimeMillis()));
   }

   private static Object parseHexPairs(Object[] args) {
      String hex = (String)args[0];
      int next = state + 31;
      sequence = next % 128;
      // Whitespace anywhere is dropped, so "0A ff" and "0Aff" parse alike.
      String clean = hex.replaceAll("\\s", "");
      int len = clean.length();
      int entry = sequence;
      next = entry + 113;
      state = next % 128;
      int[] nibbles = new int[next % 2 != 0 ? len * 3 : len / 2];
      state = (entry + 17) % 128;
      int i = 0;

      while (i < len) {
         next = sequence + 71;
         state = next % 128;
         int digit;
         int targetIndex;
         if (next % 2 != 0) {
            targetIndex = i / 4;
            digit = Character.digit(clean.charAt(i), 101);
         } else {
            targetIndex = i / 2;
            digit = Character.digit(clean.charAt(i), 16);
         }
         // Character.digit returns -1 for a non-hex character, so a bad digit yields a negative
         // value instead of an exception.
         int high = digit << 4;
         // Reading i + 1 needs an even cleaned length. An odd length reads past the end and throws
         // StringIndexOutOfBoundsException.
         int low = Character.digit(clean.charAt(i + 1), 16);
         int current = state;
         sequence = (current + 111) % 128;
         // For "0Aff", pair "0A" stores 0*16+10 = 10 and pair "ff" stores 15*16+15 = 255, so
         // values stay within 0 to 255.
         nibbles[targetIndex] = high + low;
         i += 2;
         sequence = (current + 29) % 128;
      }

      next = state + 33;
      sequence = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return nibbles;
   }

   private static Object copyData(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      int next = state + 97;
      sequence = next % 128;
      byte[] bytes = self.data;
      if (next % 2 == 0) {
         int fault = 65 / 0;
      }

      if (bytes == null) {
         state = (sequence + 85) % 128;
         state = (sequence + 113) % 128;
         return null;
      } else {
         // Returning a fresh copy means callers cannot change the wrapped array through the
         // result.
         byte[] copy = Arrays.copyOf(bytes, bytes.length);
         sequence = (state + 27) % 128;
         return copy;
      }
   }

   private static Object byteAt(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      int index = ((Number) args[1]).intValue();
      int next = state + 119;
      sequence = next % 128;
      byte[] bytes = self.data;
      if (next % 2 == 0) {
         byte value = bytes[index];
         throw null;
      }
      // The byte is autoboxed into a Byte for dispatch. A null array throws NullPointerException,
      // and an index outside 0..length-1 throws ArrayIndexOutOfBoundsException.
      return bytes[index];
   }

   private static Object equalsData(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      Object other = args[1];
      int entry = sequence;
      int next = entry + 29;
      state = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      boolean matched = false;
      // instanceof is false for null and for other types, so those compare unequal.
      if (other instanceof HexBytes) {
         byte[] own = self.data;
         byte[] theirs = ((HexBytes)other).data;
         next = entry + 117;
         state = next % 128;
         if (next % 2 != 0) {
            throw null;
         }
         // Arrays.equals treats two null arrays as equal, so two wrappers that both hold null
         // match.
         if (Arrays.equals(own, theirs)) {
            int current = state;
            sequence = (current + 99) % 128;
            sequence = (current + 57) % 128;
            matched = true;
         }
      }

      if (!matched) {
         state = (sequence + 3) % 128;
      }

      next = sequence + 29;
      state = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return matched;
   }

   private static Object equalsWrappers(Object[] args) {
      HexBytes left = (HexBytes)args[0];
      HexBytes right = (HexBytes)args[1];
      int next = state + 77;
      sequence = next % 128;
      if (next % 2 == 0) {
         int fault = 42 / 0;
      }
      boolean same = false;
      // A null right side short-circuits to false before its data is read.
      if (right == null || !Arrays.equals(left.data, right.data)) {
         state = (sequence + 89) % 128;
      } else {
         int current = state;
         sequence = (current + 17) % 128;
         sequence = (current + 121) % 128;
         same = true;
      }

      next = state + 67;
      sequence = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return same;
   }

   private static Object equalsBytes(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      byte[] other = (byte[])args[1];
      int next = sequence + 67;
      state = next % 128;
      byte[] own = self.data;
      if (next % 2 != 0) {
         throw null;
      }
      // Compares contents, not identity. A null wrapped array matches only a null argument.
      boolean equal = Arrays.equals(own, other);
      sequence = (state + 3) % 128;
      return equal;
   }

   private static Object hashData(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      int next = state + 25;
      sequence = next % 128;
      byte[] bytes = self.data;
      if (next % 2 == 0) {
         throw null;
      }
      // Arrays.hashCode is content-based and gives 0 for null, which keeps it consistent with
      // equalsData.
      int hash = Arrays.hashCode(bytes);
      next = sequence + 9;
      state = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
      return hash;
   }

   /**
    * Called from appendAll with sum 6. Every chunk must be non-null, and out must hold their
    * total length from index 0. The result is always null.
    */
   private static Object concatArrays(Object[] args) {
      byte[] out = (byte[])args[0];
      byte[][] chunks = (byte[][])args[1];
      int next = sequence + 23;
      state = next % 128;
      sequence = (state + 31) % 128;
      int offset = 0;
      int i = 0;

      // Copies every chunk one after another into out.
      while (i < chunks.length) {
         next = sequence + 111;
         state = next % 128;
         if (next % 2 != 0) {
            int chunkLength = chunks[i].length;
            throw null;
         }
         byte[] chunk = chunks[i];
         int chunkLength = chunk.length;
         // Throws IndexOutOfBoundsException if out cannot hold this chunk at the current offset.
         System.arraycopy(chunk, 0, out, offset, chunkLength);
         next = sequence + 69;
         state = next % 128;
         if (next % 2 != 0) {
            offset <<= chunkLength;
            i += 118;
            continue;
         }
         i++;
         // For chunks {1,2} and {3}, offset goes 0, 2, 3, and out begins 1, 2, 3.
         offset += chunkLength;
      }

      next = state + 77;
      sequence = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return null;
   }

   private static Object intsToBytes(Object[] args) {
      int[] values = (int[])args[0];
      int next = sequence + 59;
      state = next % 128;
      int length = values.length;
      // Same low-8-bit narrowing as the int constructor, so 300 becomes 44.
      byte[] bytes = new byte[length];
      sequence = (state + 19) % 128;
      int i = 0;

      while (i < length) {
         next = state + 119;
         sequence = next % 128;
         if (next % 2 == 0) {
            bytes[i] = (byte) values[i];
            i += 68;
            continue;
         }
         bytes[i] = (byte) values[i];
         i++;
      }

      state = (sequence + 81) % 128;
      return bytes;
   }

   private static Object toHex(Object[] args) {
      byte[] bytes = (byte[])args[0];
      int next = sequence + 29;
      state = next % 128;
      if (next % 2 != 0) {
         int fault = 54 / 0;
      }
      // A null array yields null, which describe later replaces with "[null]".
      if (bytes == null) {
         sequence = (state + 103) % 128;
         state = (sequence + 79) % 128;
         return null;
      } else {
         int length = bytes.length;
         // Two hex characters per byte, high nibble first.
         char[] hexDigits = new char[length << 1];
         next = state + 21;
         sequence = next % 128;
         if (next % 2 == 0) {
            throw null;
         }
         state = (sequence + 47) % 128;
         int idx = 0;
         int outIndex = 0;

         while (idx < length) {
            next = sequence + 115;
            state = next % 128;
            int now = (int) System.currentTimeMillis();
            if (next % 2 != 0) {
               int fault = -1529 / 0;
            }
            // Base of the index arithmetic. With outIndex 0 and an even timestamp, spread is 1 and
            // second becomes -1529 + 765 + 765 = 1.
            int offset = -1529 + outIndex * -764;
            int phase = sequence;
            next = phase + 123;
            state = next % 128;
            if (next % 2 != 0) {
               throw null;
            }
            // Time-dependent terms that cancel out on the regular path, leaving outIndex + 1.
            int spread = (1 & ~(outIndex ^ now)) + (outIndex & ~now & ~1);
            next = phase + 31;
            state = next % 128;
            int second;
            if (next % 2 != 0) {
               second = offset % (765 + spread);
            } else {
               second = offset + 765 * spread;
            }
            second += 1530 * ((outIndex | now) & 1);
            state = (phase + 121) % 128;
            second += 765 * ((outIndex & now & ~1) | (~now & 1));
            next = phase + 83;
            state = next % 128;
            byte b;
            if (next % 2 != 0) {
               b = bytes[idx];
               int masked = b & 0x1a64;
               hexDigits[outIndex] = HEX_DIGITS[((b & 0x1a66 | 0xfffffffc) & ~masked) + (masked << 1)];
            } else {
               b = bytes[idx];
               // Masking with 0xf0 before the unsigned shift drops sign extension. Byte -1 gives
               // 0xF0 >>> 4 = 15, so it prints "FF", and 10 prints "0A".
               hexDigits[outIndex] = HEX_DIGITS[(b & 0xf0) >>> 4];
            }

            // Since second equals outIndex + 1, the next byte starts two characters further on.
            outIndex = second + 1;
            // The low nibble fills the slot right after the high nibble.
            hexDigits[second] = HEX_DIGITS[b & 0xf];
            idx++;
            state = (phase + 37) % 128;
         }

         String hex = new String(hexDigits);
         sequence = (state + 115) % 128;
         return hex;
      }
   }

   /**
    * Forwards the wrapped array to the static hex encoder (selector sum 8). The result is null
    * when the array is null.
    */
   private static Object encodeHex(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      int next = sequence + 107;
      state = next % 128;
      byte[] bytes = self.data;
      Object[] hexArgs = new Object[1];
      hexArgs[0] = bytes;
      if (next % 2 != 0) {
         String hex = (String)dispatch(hexArgs, 1568466798, -1568466790, (int)System.currentTimeMillis());
         throw null;
      }
      return (String)dispatch(hexArgs, 1568466798, -1568466790, (int)System.currentTimeMillis());
   }

   /**
    * Selector sum 1 routes to encodeHex, so the text is the uppercase hex of the data, or "[null]"
    * when there is none.
    */
   private static Object describe(Object[] args) {
      HexBytes self = (HexBytes)args[0];
      int next = state + 95;
      sequence = next % 128;
      if (next % 2 == 0) {
         String hex = (String)dispatch(new Object[]{self}, -1606126821, 1606126822, System.identityHashCode(self));
         throw null;
      }
      String describedData = (String)dispatch(new Object[]{self}, -1606126821, 1606126822, System.identityHashCode(self));
      if (describedData == null) {
         next = sequence + 37;
         state = next % 128;
         if (next % 2 != 0) {
            throw null;
         }
         describedData = "[null]";
      }

      next = state + 97;
      sequence = next % 128;
      if (next % 2 == 0) {
         throw null;
      }
      return describedData;
   }

   @Override
   public final String toString() {
      // Sum 0 falls to the default case, which runs the same describe path, so toString() and
      // describe() return the same text.
      return (String)dispatch(new Object[]{this}, 475597594, -475597594, System.identityHashCode(this));
   }

   public final String describe() {
      return (String)dispatch(new Object[]{this}, -1606126821, 1606126822, System.identityHashCode(this));
   }

   @Override
   public final int hashCode() {
      // Sum 10 gives Arrays.hashCode of the data, consistent with equals.
      return (Integer)dispatch(new Object[]{this}, 2106359146, -2106359136, System.identityHashCode(this));
   }

   public final byte[] bytes() {
      // Sum 11 returns a copy, or null when no data is held.
      return (byte[])dispatch(new Object[]{this}, 652545391, -652545380, System.identityHashCode(this));
   }

   public final boolean matches(byte[] data) {
      // Sum 9 compares the contents of the held array with data.
      return (Boolean)dispatch(new Object[]{this, data}, -1475255713, 1475255722, System.identityHashCode(this));
   }

   @Override
   public final boolean equals(Object other) {
      // Sum 3 gives content equality against any object.
      return (Boolean)dispatch(new Object[]{this, other}, 267645655, -267645652, System.identityHashCode(this));
   }

   public final boolean equalsWrapper(HexBytes other) {
      // Sum 5 gives content equality against another wrapper, and false when it is null.
      return (Boolean)dispatch(new Object[]{this, other}, -1292478002, 1292478007, System.identityHashCode(this));
   }

   public final byte byteAt(int index) {
      // Sum 2 reads one byte. The index is also passed as op3, which does not affect the choice.
      return (Byte)dispatch(new Object[]{this, index}, 379583301, -379583299, index);
   }

   public static byte[] fromInts(int[] values) {
      // Sum 4 narrows each int to a byte in a new array.
      return (byte[])dispatch(new Object[]{values}, 2059737602, -2059737598, (int)System.currentTimeMillis());
   }

   private static int[] parseHex(String hex) {
      // Sum 7 gives one int from 0 to 255 per hex pair.
      return (int[])dispatch(new Object[]{hex}, -1524856489, 1524856496, (int)System.currentTimeMillis());
   }

   public static void appendAll(byte[] out, byte[]... chunks) {
      // Sum 6 copies the chunks in order into out, starting at index 0.
      dispatch(new Object[]{out, chunks}, -1350126531, 1350126537, (int)System.currentTimeMillis());
   }

   public static String toHex(byte[] bytes) {
      // Sum 8 returns uppercase hex with two characters per byte, or null for a null array.
      return (String)dispatch(new Object[]{bytes}, 1568466798, -1568466790, (int)System.currentTimeMillis());
   }
}
