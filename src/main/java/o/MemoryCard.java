/*
 * Implements a card of 512 blocks of 4 bytes over a CardConnection, answering UID, block-read and
 * memory-size queries through UidReader and the superclass. Log text is built at run time by
 * decryptString, which maps a character table and a key through methods loaded reflectively and
 * cached in ReflectionCache, then decodes its input two characters at a time. The static
 * initializer has to call initTables before any decoding, because the constructor already decodes
 * its log tag and message.
 */
package o;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

public final class MemoryCard extends BaseCard {
   private final CardProvider provider;
   /**
    * Set to 4 in the constructor, alongside the block count of 512.
    */
   private final int blockSize;
   private final int blocks;
   private byte padValue;
   private int padCount;
   private int activeBlocks;
   private int activeBlockSize;
   /**
    * Set to 2048, which equals activeBlocks 512 times activeBlockSize 4, and returned as-is by
    * getTotalMemory.
    */
   private int flags;

   // Counters stepped through by every method to scramble control flow.
   private static int msgNumber;
   private static int msgOffset;
   private static int decodeRound;
   private static int decodeStep;
   private static char decodeKey;
   private static char[] decodeTable;
    
    static {
        msgOffset = 1;
        decodeStep = 1;
        // Must run before any decryptString call, because that method reads decodeTable and
        // decodeKey, which are set here.
        initTables();
    	// msgNumber is still 0 at this point, so msgOffset becomes 39.
    	msgOffset = (msgNumber + 39) % 128;
    }

   /**
    * Builds the card over the given connection and logs two decoded strings at INFO before
    * recording the active geometry; any exception during decoding or logging is logged with its
    * message and rethrown as CardException.
    */
   MemoryCard(CardConnection trustedCard) {
      super(trustedCard);
      this.blocks = 512;
      this.blockSize = 4;
      this.padValue = 32;
      this.padCount = 0;
      this.provider = new CardProvider(trustedCard);

      try {
         Object[] tag = new Object[1];
         // The shift and the length come from platform call results, so changing these expressions
         // changes the decoded text.
         decryptString((byte) (98 - (ViewConfiguration.getTapTimeout() >> 16)), "", Color.blue(0) + 9, tag);
         String tagText = ((String) tag[0]).intern();
         long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
         Object[] message = new Object[1];
         // The sign of the packed position, as -1, 0 or 1, is added to 82 to form the shift.
         decryptString((byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 82), "", MotionEvent.axisFromString("") + 23, message);
         this.logger.log(CardLog.Level.INFO, tagText, ((String) message[0]).intern());
         this.activeBlocks = 512;
         this.activeBlockSize = 4;
         this.flags = 2048;
      } catch (Exception decodeException) {
         float length = PointF.length(0.0F, 0.0F);
         float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         Object[] tag = new Object[1];
         // The signs of the two float results, as -1, 0 or 1, are added to 98 and 9, the same
         // bases the tag decode uses.
         decryptString((byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 98), "", (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 9, tag);
         this.logger.log(CardLog.Level.INFO, ((String) tag[0]).intern(), decodeException.getMessage());
         // The message is logged first, so it is recorded even though callers only receive the
         // CardException.
         throw new CardException(decodeException.getMessage());
      }
   }

   /**
    * Sets the table and key that decryptString reads on every call; the static initializer runs it
    * once.
    */
   static void initTables() {
	   decodeTable = new char[]{};
	   decodeKey = '\u2fb0';
   }
   
   /**
    * Decodes an obfuscated string pairwise through a character table and stores it in out[0].
    */
   private static void decryptString(byte shift, String input, int length, Object[] out) {
	       try {
	    	   // These counter updates never feed into the decoded text.
	    	   decodeRound = (decodeStep + 19) % 128;
			   char[] source = input.toCharArray();
			   decodeStep = (decodeRound + 17) % 128;
			   DecodeState3 state = new DecodeState3();
			   char[] table = decodeTable;
			   // This is the cache key for the char-mapping method: a lookup tries
			   // ReflectionCache.methods first, and on a miss it loads the class, gets the method
			   // and stores it under the same key.
			   Integer charMethodKey = 1970897105;
			   Throwable failure;
			   decode: {
				     // Each table entry is passed through the reflected method, and the translated
				     // copy replaces the local table for this call only, so decodeTable keeps its
				     // original contents.
				     if (table != null) {
				        int tableLength = table.length;
				        char[] translated = new char[tableLength];
				        for (int position = 0; position < tableLength; position++) {
				           char entry = table[position];
				           char mapped;
				           try {
				              Object[] args = {(int) entry};
				              Object method = ReflectionCache.methods.get(charMethodKey);
				              if (method == null) {
				                 char classKey = (char) (ViewConfiguration.getWindowTouchSlop() >> 8);
				                 float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				                 method = ((Class) ReflectionCache.loadClass(classKey,
				                         8 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
				                         ViewConfiguration.getKeyRepeatTimeout() >> 16)).getMethod("", int.class);
				                 ReflectionCache.methods.put(charMethodKey, method);
				              }
				              mapped = (Character) ((Method) method).invoke(null, args);
				           } catch (Throwable thrown) {
				              failure = thrown;
				              // Any failure in a reflective call leaves the labelled block with
				              // the throwable kept in failure, which is unwrapped after the block.
				              break decode;
				           }
				           translated[position] = mapped;
				        }
				        table = translated;
				     }

				     // The key goes through the same mapping and then acts as the row width of the
				     // table, so a cell sits at row * key + column.
				     char rawKey = decodeKey;
				     char key;
				     try {
				        Object[] args = {(int) rawKey};
				        Object method = ReflectionCache.methods.get(charMethodKey);
				        if (method == null) {
				           method = ((Class) ReflectionCache.loadClass((char) KeyEvent.normalizeMetaState(0),
				                   8 - View.MeasureSpec.makeMeasureSpec(0, 0),
				                   ExpandableListView.getPackedPositionGroup(0L))).getMethod("", int.class);
				           ReflectionCache.methods.put(charMethodKey, method);
				        }
				        key = (Character) ((Method) method).invoke(null, args);
				     } catch (Throwable thrown) {
				        failure = thrown;
				        break decode;
				     }

				     char[] returned2 = new char[length];
				     int pairLength;
				     // For an odd length the last character is decoded alone by subtracting the
				     // shift, and the pairs cover the rest; for example, a length of 9 gives pairs
				     // over indices 0 to 7, and index 8 becomes source[8] - shift.
				     if (length % 2 != 0) {
				        decodeRound = (decodeStep + 59) % 128;
				        pairLength = length - 1;
				        returned2[pairLength] = (char) (source[pairLength] - shift);
				     } else {
				        pairLength = length;
				     }

				     if (pairLength > 1) {
				        state.index = 0;

				        while (state.index < pairLength) {
				           decodeStep = (decodeRound + 111) % 128;
				           state.firstChar = source[state.index];
				           state.secondChar = source[state.index + 1];
				           // A pair of equal characters has both characters shifted down, with no
				           // table lookup.
				           if (state.firstChar == state.secondChar) {
				              returned2[state.index] = (char) (state.firstChar - shift);
				              returned2[state.index + 1] = (char) (state.secondChar - shift);
				           } else {
				              int lookupColumn;
				              try {
				                 Object[] args = {state, state, (int) key, state, state, (int) key,
				                         state, state, (int) key, state, state, (int) key, state};
				                 Object method = ReflectionCache.methods.get(1553005573);
				                 if (method == null) {
				                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
				                    method = ((Class) ReflectionCache.loadClass((char) (1
				                            - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
				                            8 - TextUtils.getTrimmedLength(""), Gravity.getAbsoluteGravity(0, 0)))
				                            .getMethod("", Object.class, Object.class, int.class, Object.class,
				                            Object.class, int.class, Object.class, Object.class, int.class,
				                            Object.class, Object.class, int.class, Object.class);
				                    ReflectionCache.methods.put(1553005573, method);
				                 }
				                 // The returned column is compared with state.secondColumn to
				                 // choose one of three table mappings below.
				                 lookupColumn = ((Integer) ((Method) method).invoke(null, args)).intValue();
				              } catch (Throwable thrown) {
				                 failure = thrown;
				                 break decode;
				              }

				              // In this case the first character comes from a position computed by
				              // a second reflected call, and the second character is read at
				              // secondRow * key + secondColumn.
				              if (lookupColumn == state.secondColumn) {
				                 int tablePosition;
				                 try {
				                    Object[] args = {state, state, (int) key, (int) key, state, state,
				                            (int) key, (int) key, state, (int) key, state};
				                    Object method = ReflectionCache.methods.get(-1703976148);
				                    if (method == null) {
				                       long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				                       method = ((Class) ReflectionCache.loadClass((char) (1
				                               - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
				                               (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8,
				                               -16777216 - Color.rgb(0, 0, 0)))
				                               .getMethod("", Object.class, Object.class, int.class, int.class,
				                               Object.class, Object.class, int.class, int.class, Object.class,
				                               int.class, Object.class);
				                       ReflectionCache.methods.put(-1703976148, method);
				                    }
				                    tablePosition = ((Integer) ((Method) method).invoke(null, args)).intValue();
				                 } catch (Throwable thrown) {
				                    failure = thrown;
				                    break decode;
				                 }
				                 int secondRow = state.secondRow;
				                 int secondColumn = state.secondColumn;
				                 returned2[state.index] = table[tablePosition];
				                 returned2[state.index + 1] = table[secondRow * key + secondColumn];
				              } else if (state.firstRow == state.secondRow) {
				                 decodeStep = (decodeRound + 73) % 128;
				                 state.firstColumn = (state.firstColumn + key - 1) % key;
				                 state.secondColumn = (state.secondColumn + key - 1) % key;
				                 int firstRow = state.firstRow;
				                 int firstColumn = state.firstColumn;
				                 int secondRow = state.secondRow;
				                 int secondColumn = state.secondColumn;
				                 returned2[state.index] = table[firstRow * key + firstColumn];
				                 returned2[state.index + 1] = table[secondRow * key + secondColumn];
				              } else {
				                 int firstRow = state.firstRow;
				                 int secondColumn = state.secondColumn;
				                 int secondRow = state.secondRow;
				                 int firstColumn = state.firstColumn;
				                 returned2[state.index] = table[firstRow * key + secondColumn];
				                 returned2[state.index + 1] = table[secondRow * key + firstColumn];
				              }
				           }

				           state.index += 2;
				        }
				     }
				     // The XOR runs over every output character after the pair step, including a
				     // lone last character from an odd length.
				     for (int bIndex = 0; bIndex < length; bIndex++)
				    	 returned2[bIndex] ^= 0x359a;
				     String decoded = new String(returned2);
				     decodeStep = (decodeRound + 113) % 128;
				     // out[0] is the only way the result is passed back; the method returns
				     // nothing.
				     out[0] = decoded;
				     return;
			   }
	           // Method.invoke wraps exceptions from the target in InvocationTargetException, so
	           // the cause is thrown when present, which exposes the original exception.
	           Throwable cause = failure.getCause();
	           if (cause != null) {
	              throw cause;
	           }
			   throw failure;
			} catch (Throwable undeclared) {
				// rethrow lets checked throwables leave this method even though it declares none.
				throw rethrow(undeclared);
			}
		}

   /**
    * Returns the bytes from UidReader.read; the counter updates around the call do not change
    * them.
    */
   @Override
   public final byte[] getUID() {
      msgOffset = (msgNumber + 63) % 128;
      byte[] temp = UidReader.read();
      msgNumber = (msgOffset + 25) % 128;
      return temp;
   }

   /**
    * Gets its bytes from the same UidReader.read call that getUID uses.
    */
   @Override
   public final byte[] getManufacturerUID() {
      msgOffset = (msgNumber + 109) % 128;
      byte[] temp = UidReader.read();
      int step = msgNumber + 47;
      msgOffset = step % 128;
      if (step % 2 == 0) {
         throw new NullPointerException();
      }
      return temp;
   }

   /**
    * Reports true when byte 6 of getUID equals 4; a UID shorter than seven bytes throws
    * ArrayIndexOutOfBoundsException.
    */
   @Override
   public final boolean isNXP() {
      if (this.getUID()[6] == 4) {
         msgNumber = (msgOffset + 13) % 128;
         return true;
      } else {
         msgNumber = (msgOffset + 25) % 128;
         return false;
      }
   }

   /**
    * Returns whatever the superclass readBlock gives for keyNo.
    */
   @Override
   public final byte[] readBlock(byte keyNo) {
      int step = msgOffset + 119;
      msgNumber = step % 128;
      if (step % 2 != 0) {
    	  super.readBlock(keyNo);
    	  throw new NullPointerException();
      }
      return super.readBlock(keyNo);
   }

   /**
    * Hands back flags, which the constructor set to 2048.
    */
   @Override
   public final int getTotalMemory() {
      int step = msgOffset + 9;
      int next = step % 128;
      msgNumber = next;
      if (step % 2 != 0) {
    	  throw new ArithmeticException();
      }
      int total = this.flags;
      next += 37;
      msgOffset = next % 128;
      if (next % 2 == 0) {
    	  throw new NullPointerException();
      }
      return total;
   }

   // Throws a checked throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable propagates unchanged and no
      // RuntimeException is ever returned; callers write throw rethrow(...) so the statement still
      // ends in a throw.
      throw (T) thrown;
   }
   
}
