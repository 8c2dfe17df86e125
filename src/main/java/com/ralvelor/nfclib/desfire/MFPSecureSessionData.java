/*
 * Holds the state of one secure messaging session: a key number, a transaction identifier, an
 * optional LRP master key, a command counter, and ENC and MAC session keys, each kept both as a
 * byte array and as a KeyData built by a KeyDataFactory. The constructor takes the key number and
 * identifier, setSecureSessionKeys adds the session keys later, and incrementCommandCounter
 * advances the counter. Every accessor also updates the shared static counters flowIndex and
 * flowState, and their parity decides whether the accessor throws. decodeString builds the
 * exception message and the labels that toString prints.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.IntHolder;

import java.lang.reflect.Method;

import internal.ByteUtils;
import internal.KeyData;
import internal.KeyDataFactory;
import internal.ReflectionCache;
import internal.UsageException;

class MFPSecureSessionData {
   // Counters used only by decodeString; their parity selects its branches.
   private static int decodeIndex;
   private static int decodeState = 1;
   // Counters updated by the accessors; their parity decides whether an accessor throws.
   private static int flowIndex;
   private static int flowState = 1;
   private static char[] charTable = new char[]{};
   /**
    * Built by setSecureSessionKeys from the cloned sessionENCKey bytes, so it stays null until
    * that method has run.
    */
   private KeyData sessionENCKeyKeyData;
   private KeyData sessionMACKeyKeyData;
   /**
    * A clone of the caller's MAC key, taken in setSecureSessionKeys; toString prints only "****"
    * for it once it is set.
    */
   private byte[] sessionMACKey;
   private byte[] sessionENCKey;
   /**
    * Holds the caller's array itself, not a copy, so changes the caller makes to that array show
    * up here and in getTransactionIdentifier.
    */
   private final byte[] transactionIdentifier;
   /**
    * Null when the first constructor is used; it can be replaced later through
    * setSecureSessionMasterKeyLRP.
    */
   private byte[] secureSessionMasterKeyLRP;
   /**
    * Starts at 0 in both constructors and changes only through incrementCommandCounter.
    */
   private int commandCounter;
   private final int keyNumber;

   /**
    * Starts a session with no LRP master key; it rejects a null or empty transaction identifier
    * with a UsageException whose message comes from decodeString.
    */
   MFPSecureSessionData(int keyNumber, byte[] transactionIdentifier) {
      // The check runs before any field is assigned, so a rejected identifier leaves no partly
      // built object.
      if(transactionIdentifier == null || transactionIdentifier.length == 0) {
         int[] params = {};
         Object[] out = new Object[1];
         decodeString(true, params, "", out);
         throw new UsageException(((String)out[0]).intern());
      } else {
         this.transactionIdentifier = transactionIdentifier;
         this.commandCounter = 0;
         this.secureSessionMasterKeyLRP = null;
         this.keyNumber = keyNumber;
      }
   }

   /**
    * Same check and counter start as the two-argument constructor, but it also keeps the given LRP
    * master key by reference.
    */
   MFPSecureSessionData(int keyNumber, byte[] transactionIdentifier, byte[] secureSessionMasterKeyLRP) {
      if(transactionIdentifier == null || transactionIdentifier.length == 0) {
         int[] params = {};
         Object[] out = new Object[1];
         decodeString(true, params, "", out);
         throw new UsageException(((String)out[0]).intern());
      } else {
         this.transactionIdentifier = transactionIdentifier;
         this.commandCounter = 0;
         this.secureSessionMasterKeyLRP = secureSessionMasterKeyLRP;
         this.keyNumber = keyNumber;
      }
   }

   // Builds a string from charTable and the given parameters and stores it in out[0].
   private static void decodeString(boolean reverse, int[] params, String mask, Object[] out) {
      // Any Throwable raised here, checked or not, leaves through sneakyThrow at the bottom, so
      // callers see it undeclared and unwrapped.
      try {
         // Every call in this file passes an empty params array, so it takes this early return and
         // never reaches the table decoding below.
         if (params.length < 4) {
            // The string table is blank in this tree: nothing to read.
            out[0] = "";
            return;
         }
         byte[] maskBytes = mask != null ? mask.getBytes("") : null;
         IntHolder index = new IntHolder();
         // params holds four values in order: start offset into the table, output length, a
         // per-char subtraction amount, and a rotation count.
         int offset = params[0];
         int length = params[1];
         int shift = params[2];
         int rotation = params[3];
         char[] table = charTable;
         Throwable failure;
         decoding: {
            // Each table char is passed through a one-argument static method found by reflection.
            // A failure breaks out of the decoding block and is rethrown below.
            if(table != null) {
               int tableLength = table.length;
               char[] decodedTable = new char[tableLength];
               for(int i = 0; i < tableLength; i++) {
                  char c = table[i];
                  char result;
                  try {
                     Object[] args = {(int) c};
                     // The reflected Method is looked up once under a fixed int key and then
                     // reused from ReflectionCache.methodCache on later calls.
                     Object method = ReflectionCache.methodCache.get(1969586301);
                     if(method == null) {
                        char classKey = (char)(ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class)ReflectionCache.loadClass(classKey,
                              (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 7,
                              Color.alpha(0))).getMethod("", int.class);
                        ReflectionCache.methodCache.put(1969586301, method);
                     }
                     result = (Character)((Method)method).invoke(null, args);
                  } catch(Throwable e) {
                     failure = e;
                     break decoding;
                  }
                  decodedTable[i] = result;
               }
               table = decodedTable;
            }
            // Takes length chars starting at offset; an offset plus length beyond the table end
            // makes arraycopy throw.
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if(maskBytes != null) {
               char[] masked = new char[length];
               index.value = 0;
               char previous = '\0';
               while(index.value < length) {
                  // A mask byte of 1 sends the current char to one reflected two-argument method,
                  // and any other value sends it to a second one. Both also receive the previous
                  // output char.
                  if(maskBytes[index.value] == 1) {
                     int position = index.value;
                     char current = chars[index.value];
                     char result;
                     try {
                        Object[] args = new Object[2];
                        args[1] = (int) previous;
                        args[0] = (int) current;
                        Object method = ReflectionCache.methodCache.get(1508332103);
                        if(method == null) {
                           char classKey = (char)View.resolveSize(0, 0);
                           long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                           long elapsedRealtime = SystemClock.elapsedRealtime();
                           method = ((Class)ReflectionCache.loadClass(classKey,
                                 9 - (currentThreadTimeMillis < -1L ? -1
                                 : currentThreadTimeMillis == -1L ? 0 : 1),
                                 (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1))
                                 .getMethod("", int.class, int.class);
                           ReflectionCache.methodCache.put(1508332103, method);
                        }
                        result = (Character)((Method)method).invoke(null, args);
                     } catch(Throwable e) {
                        failure = e;
                        break decoding;
                     }
                     masked[position] = result;
                  } else {
                     int position = index.value;
                     char current = chars[index.value];
                     char result;
                     try {
                        Object[] args = new Object[2];
                        args[1] = (int) previous;
                        args[0] = (int) current;
                        Object method = ReflectionCache.methodCache.get(-124124150);
                        if(method == null) {
                           float minVolume = AudioTrack.getMinVolume();
                           method = ((Class)ReflectionCache.loadClass((char)(minVolume > 0.0F ? 1
                                 : minVolume == 0.0F ? 0 : -1),
                                 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                 ViewConfiguration.getLongPressTimeout() >> 16))
                                 .getMethod("", int.class, int.class);
                           ReflectionCache.methodCache.put(-124124150, method);
                        }
                        result = (Character)((Method)method).invoke(null, args);
                     } catch(Throwable e) {
                        failure = e;
                        break decoding;
                     }
                     masked[position] = result;
                  }
                  // The char just produced is fed into the next position, so each output char
                  // depends on the one before it.
                  previous = masked[index.value];
                  // index.value is not changed anywhere else in this loop, so the loop advances
                  // only through this reflected call on the IntHolder.
                  try {
                     Object[] args = {index, index};
                     Object method = ReflectionCache.methodCache.get(-347831413);
                     if(method == null) {
                        method = ((Class)ReflectionCache.loadClass((char)View.resolveSize(0, 0),
                              8 - (ViewConfiguration.getEdgeSlop() >> 16), KeyEvent.normalizeMetaState(0)))
                              .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-347831413, method);
                     }
                     ((Method)method).invoke(null, args);
                  } catch(Throwable e) {
                     failure = e;
                     break decoding;
                  }
               }
               chars = masked;
            }
            // Rotates left by rotation places. For example, with "abcde" and rotation 2, split is
            // 3: copy[0..1] goes to positions 3..4 and copy[2..4] goes to 0..2, giving "cdeab".
            if(rotation > 0) {
               decodeState = (decodeIndex + 75) % 128;
               char[] copy = new char[length];
               System.arraycopy(chars, 0, copy, 0, length);
               int split = length - rotation;
               System.arraycopy(copy, 0, chars, split, rotation);
               System.arraycopy(copy, rotation, chars, 0, split);
            }
            // On the branch that reads chars[length - index - 1], position i takes the char
            // mirrored from the end, so "abc" becomes "cba".
            if(reverse) {
               decodeIndex = (decodeState + 83) % 128;
               char[] reversed = new char[length];
               index.value = 0;
               decodeState = (decodeIndex + 69) % 128;
               while(index.value < length) {
                  int next = decodeState + 85;
                  decodeIndex = next % 128;
                  int position;
                  if(next % 2 != 0) {
                     reversed[index.value] = chars[index.value + length];
                     position = index.value;
                  } else {
                     reversed[index.value] = chars[length - index.value - 1];
                     position = index.value + 1;
                  }
                  index.value = position;
               }
               chars = reversed;
            }
            // Subtracts params[2] from every char. For example, 'd' with a shift of 3 becomes 'a'.
            if(shift > 0) {
               index.value = 0;
               while(index.value < length) {
                  decodeState = (decodeIndex + 25) % 128;
                  chars[index.value] = (char)(chars[index.value] - params[2]);
                  index.value++;
               }
            }
            out[0] = new String(chars);
            return;
         }
         // A failure that wraps a cause is unwrapped first, such as an invoked method's exception
         // inside InvocationTargetException, so the caller sees the underlying exception.
         Throwable cause = failure.getCause();
         if(cause != null) {
            throw cause;
         }
         throw failure;
      } catch(Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Casts the throwable to the inferred type T so a checked exception can be thrown without a
    * throws clause. The declared return type lets callers write "throw sneakyThrow(...)".
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * The key is stored on both paths before the parity checks, so the field is updated even when
    * ArithmeticException is thrown.
    */
   public void setSecureSessionMasterKeyLRP(byte[] secureSessionMasterKeyLRP) {
      int next = flowState + 17;
      int index = next % 128;
      flowIndex = index;
      if(next % 2 != 0) {
         this.secureSessionMasterKeyLRP = secureSessionMasterKeyLRP;
         throw new ArithmeticException();
      }
      this.secureSessionMasterKeyLRP = secureSessionMasterKeyLRP;
      index += 49;
      flowState = index % 128;
      if(index % 2 == 0) {
         throw new ArithmeticException();
      }
   }

   /**
    * Returns the stored KeyData as is, null before setSecureSessionKeys, and changes only
    * flowIndex.
    */
   KeyData getSessionENCKeyData() {
      int state = flowState;
      flowIndex = (state + 13) % 128;
      KeyData sessionENCKeyKeyData = this.sessionENCKeyKeyData;
      flowIndex = (state + 9) % 128;
      return sessionENCKeyKeyData;
   }

   KeyData getSessionMACKeyData() {
      int state = flowState = (flowIndex + 73) % 128;
      KeyData sessionMACKeyKeyData = this.sessionMACKeyKeyData;
      flowIndex = (state + 27) % 128;
      return sessionMACKeyKeyData;
   }

   /**
    * Both arrays are cloned before use, so later changes to the caller's arrays do not reach the
    * stored keys. A null encKey or macKey throws NullPointerException at clone.
    */
   void setSecureSessionKeys(KeyDataFactory factory, byte[] encKey, byte[] macKey) {
      flowState = (flowIndex + 99) % 128;
      this.sessionENCKey = encKey.clone();
      this.sessionMACKey = macKey.clone();
      // The factory gets the stored clones, not the caller's arrays, so the KeyData and byte
      // fields come from the same bytes.
      this.sessionENCKeyKeyData = factory.createKeyData(this.sessionENCKey);
      this.sessionMACKeyKeyData = factory.createKeyData(this.sessionMACKey);
      int next = flowState + 85;
      flowIndex = next % 128;
      if(next % 2 != 0) {
         throw new ArithmeticException();
      }
   }

   /**
    * Returns the constructor's array itself, not a copy.
    */
   byte[] getTransactionIdentifier() {
      int next = flowIndex + 105;
      flowState = next % 128;
      if(next % 2 == 0) {
         throw new NullPointerException();
      }
      return this.transactionIdentifier;
   }

   @Override
   public String toString() {
      // Key material never reaches the output: each key array shows as "****" once set and as
      // nothing while null. KeyData values are appended through their own toString.
      StringBuilder builder = new StringBuilder();
      int[] params = {};
      Object[] out = new Object[1];
      decodeString(true, params, "", out);
      StringBuilder builder1 = builder.append(((String)out[0]).intern())
            .append(ByteUtils.getInstance().bytesToString(this.transactionIdentifier));
      int[] params1 = {};
      Object[] out1 = new Object[1];
      decodeString(false, params1, "", out1);
      StringBuilder builder2 = builder1.append(((String)out1[0]).intern())
            .append(this.secureSessionMasterKeyLRP == null ? "" : "****");
      int[] params2 = {};
      Object[] out2 = new Object[1];
      decodeString(true, params2, "", out2);
      StringBuilder builder3 = builder2.append(((String)out2[0]).intern()).append(this.commandCounter);
      int[] params3 = {};
      Object[] out3 = new Object[1];
      decodeString(true, params3, "", out3);
      StringBuilder builder4 = builder3.append(((String)out3[0]).intern())
            .append(this.sessionENCKey == null ? "" : "****");
      int[] params4 = {};
      Object[] out4 = new Object[1];
      decodeString(false, params4, "", out4);
      StringBuilder builder5 = builder4.append(((String)out4[0]).intern()).append(this.sessionENCKeyKeyData);
      int[] params5 = {};
      Object[] out5 = new Object[1];
      decodeString(false, params5, "", out5);
      StringBuilder builder6 = builder5.append(((String)out5[0]).intern())
            .append(this.sessionMACKey == null ? "" : "****");
      int[] params6 = {};
      Object[] out6 = new Object[1];
      decodeString(false, params6, "", out6);
      // The closing brace is appended last, after the MAC KeyData.
      String result = builder6.append(((String)out6[0]).intern()).append(this.sessionMACKeyKeyData).append('}').toString();
      int next = flowState + 83;
      flowIndex = next % 128;
      if(next % 2 != 0) {
         throw new NullPointerException();
      }
      return result;
   }

   /**
    * The counter is read before the parity check, so a throw here leaves commandCounter unchanged.
    */
   int getCommandCounter() {
      int state = flowState = (flowIndex + 37) % 128;
      int commandCounter = this.commandCounter;
      int next = state + 35;
      flowIndex = next % 128;
      if(next % 2 != 0) {
         throw new ArithmeticException();
      }
      return commandCounter;
   }

   /**
    * The counter is incremented before the parity check, so it has already advanced even when
    * NullPointerException is thrown.
    */
   void incrementCommandCounter() {
      int state = flowState = (flowIndex + 9) % 128;
      ++this.commandCounter;
      int next = state + 35;
      flowIndex = next % 128;
      if(next % 2 != 0) {
         throw new NullPointerException();
      }
   }

   /**
    * Returns the stored LRP master key by reference, or null if none was given.
    */
   byte[] getSecureSessionMasterKeyLRP() {
      int state = flowState;
      flowIndex = (state + 103) % 128;
      byte[] secureSessionMasterKeyLRP = this.secureSessionMasterKeyLRP;
      flowIndex = (state + 95) % 128;
      return secureSessionMasterKeyLRP;
   }

   public int getKeyNumber() {
      int index = flowIndex = (flowState + 33) % 128;
      int keyNumber = this.keyNumber;
      int next = index + 57;
      flowState = next % 128;
      if(next % 2 == 0) {
         // "throw null" raises a NullPointerException.
         throw null;
      }
      return keyNumber;
   }
}
