/*
 * Parses an FCI response. The constructor copies the bytes and accepts them only when byte 2
 * equals 0xC1; decodeFCIData then fills a token size, two key versions and a set of feature flags
 * from bytes 4 to 8, and the getters return those fields. Any other byte 2 ends in a CardException
 * whose message, like the identity type text, comes from decryptString, a pair-wise table
 * substitution followed by an XOR. The static counters lastIndex and lastOffset are shared by all
 * instances. decodeFCIData and every getter advance them, and several getters throw depending on
 * their parity.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.security.cipher.DecodeState3;

import java.lang.reflect.Method;

import internal.CardException;
import internal.ReflectionCache;

public class IdentityFCIInfoForC1Type
{
  /**
   * Filled from fciData[4], a signed byte, so 0x90 becomes -112 rather than 144.
   */
  private int mstTokenSize = 0;
  private byte mstAccessKeyVersion = 0;
  private byte offlineTransactionKeyVersion = 0;
  private boolean isSecureMessagingSupported = false;
  private boolean isStaticKeyBasedDynamicEncryptionSupported = false;
  private boolean isMSTStaticallySigned = false;
  private boolean isECCDynamicAuthenticationSupported = false;
  private boolean isOfflineTransactionKeyIsDiversified = false;
  private boolean isMSTAccessKeyIsDiversified = false;
  /**
   * Stays empty unless decodeFCIData finds bits 0x3C of byte 7 all clear.
   */
  private String identityType = "";
  private boolean isOfflineTransactionIsAllowed = false;
  
  /**
   * Private copy of the constructor argument, so later changes to the caller's array do not alter
   * what is decoded.
   */
  private final byte[] fciData;
  
  public IdentityFCIInfoForC1Type(byte[] data)
  {
    // The input needs at least three bytes for the check below and nine for decodeFCIData, which
    // reads up to index 8; shorter input throws ArrayIndexOutOfBoundsException.
    this.fciData = new byte[data.length];
    System.arraycopy(data, 0, this.fciData, 0, data.length);
    // Masking with 0xFF reads byte 2 as unsigned: 0xC1 gives 193 and passes, whereas the raw
    // signed byte would be -63.
    if ((data[2] & 0xFF) == 193) {
      decodeFCIData();
    } else {
      // The shift and length passed to decryptString are derived from platform calls, and the
      // decoded text becomes the exception message.
      byte b = (byte)(18 - (ViewConfiguration.getWindowTouchSlop() >> 8));
      long uptimeMillis = SystemClock.uptimeMillis();
      Object[] result = new Object[1];
      decryptString(b, "", 16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), result);
      throw new CardException(((String) result[0]).intern());
    }
  }
  
  private void decodeFCIData()
  {
    // Only the shared counters are touched here; none of the fields set below depend on them.
    int i = (lastIndex + 13) % 128;
    lastOffset = i;
    this.mstTokenSize = this.fciData[4];
    this.mstAccessKeyVersion = this.fciData[5];
    this.offlineTransactionKeyVersion = this.fciData[6];
    // Byte 8 holds capability bits: 0x01 sets isSecureMessagingSupported, 0x02
    // isStaticKeyBasedDynamicEncryptionSupported, 0x10 isMSTStaticallySigned and 0x20
    // isECCDynamicAuthenticationSupported; for example 0x21 sets the first and last and leaves the
    // other two false.
    byte b1 = this.fciData[8];
    if ((b1 & 0x1) == 1) {
      i += 113;
      lastIndex = i % 128;
      this.isSecureMessagingSupported = true;
    }
    if ((b1 & 0x2) == 2) {
      lastOffset = (lastIndex + 97) % 128;
      this.isStaticKeyBasedDynamicEncryptionSupported = true;
    }
    if ((b1 & 0x10) == 16) {
      this.isMSTStaticallySigned = true;
    }
    if ((b1 & 0x20) == 32) {
      this.isECCDynamicAuthenticationSupported = true;
    }
    // Byte 7 mixes two diversification bits (0x01 and 0x02), the identity type test on bits 0x3C
    // and the offline transaction bit 0x80.
    byte b2 = this.fciData[7];
    if ((b2 & 0x1) == 1) {
      this.isOfflineTransactionKeyIsDiversified = true;
    }
    if ((b2 & 0x2) == 2) {
      this.isMSTAccessKeyIsDiversified = true;
      lastIndex = (lastOffset + 81) % 128;
    }
    // The identity type is decoded only when bits 2 to 5 are all zero; 0x03 passes this test,
    // while 0x04 fails it and leaves the empty string.
    if ((b2 & 0x3C) == 0)
    {
      byte b = (byte)(124 - TextUtils.indexOf("", '0'));
      Object[] result = new Object[1];
      decryptString(b, "", 19 + (ViewConfiguration.getLongPressTimeout() >> 16), result);
      this.identityType = ((String) result[0]).intern();
    }
    if ((this.fciData[7] & 0x80) == 128) {
      this.isOfflineTransactionIsAllowed = true;
      lastOffset = (lastIndex + 99) % 128;
    }
    lastIndex = (lastOffset + 33) % 128;
  }
  
  public int getMstTokenSize()
  {
    // Advances both counters without any check, then returns the stored size.
    int i = lastOffset = (lastIndex + 75) % 128;
    lastIndex = (i + 93) % 128;
    return this.mstTokenSize;
  }
  
  public byte getMstAccessKeyVersion()
  {
    // Throws a NullPointerException via throw null when lastOffset + 15 is even; the remainder of
    // that sum is stored in lastIndex first.
    int i = lastOffset + 15;
    lastIndex = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return this.mstAccessKeyVersion;
  }
  
  public byte getOfflineTransactionKeyVersion()
  {
    // Throws when lastIndex + 55 is odd, or when that remainder plus 95 is even; only otherwise is
    // the version returned.
    int i = lastIndex + 55;
    int j = i % 128;
    lastOffset = j;
    if (i % 2 != 0) {
      throw new NullPointerException();
    }
    j += 95;
    lastIndex = j % 128;
    if (j % 2 == 0) {
      throw new ArithmeticException();
    }
    return this.offlineTransactionKeyVersion;
  }
  
  public boolean isSecureMessagingSupported()
  {
    // Both sums must be even for the flag to be returned: an odd lastIndex + 47 throws
    // ArithmeticException and an odd lastIndex + 9 throws NullPointerException.
    int i = lastIndex;
    int j = i + 47;
    lastOffset = j % 128;
    if (j % 2 != 0) {
      throw new ArithmeticException();
    }
    i += 9;
    lastOffset = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return this.isSecureMessagingSupported;
  }
  
  public boolean isStaticKeyBasedDynamicEncryptionSupported() 
  {
    int i = lastIndex;
    int j = i + 117;
    lastOffset = j % 128;
    if (j % 2 != 0) {
      throw new ArithmeticException();
    }
    i += 67;
    lastOffset = i % 128;
    return this.isStaticKeyBasedDynamicEncryptionSupported;
  }
  
  public boolean isMSTStaticallySigned()
  {
    // Throws ArithmeticException when lastIndex + 31 is odd.
    int i = lastIndex + 31;
    lastOffset = i % 128;
    if (i % 2 != 0) {
      throw new ArithmeticException();
    }
    return this.isMSTStaticallySigned;
  }
  
  public boolean isECCDynamicAuthenticationSupported()
  {
    int i = lastOffset = (lastIndex + 115) % 128;
    lastIndex = (i + 35) % 128;
    return this.isECCDynamicAuthenticationSupported;
  }
  
  public boolean isOfflineTransactionKeyIsDiversified()
  {
    // Reads lastOffset rather than lastIndex and throws when the sum is even.
    int i = lastOffset + 55;
    lastIndex = i % 128;
    if (i % 2 == 0) {
      throw new NullPointerException();
    }
    return this.isOfflineTransactionKeyIsDiversified;
  }
  
  public boolean isMSTAccessKeyIsDiversified()
  {
    int i = lastIndex = (lastOffset + 5) % 128;
    int j = i + 89;
    lastOffset = j % 128;
    if (j % 2 != 0) {
      throw new NullPointerException();
    }
    return this.isMSTAccessKeyIsDiversified;
  }
  
  public String getIdentityType()
  {
    // lastIndex is written twice; only the second value, from lastOffset + 41, survives and
    // decides whether a NullPointerException is thrown.
    int i = lastOffset;
    lastIndex = (i + 77) % 128;
    int j = i + 41;
    lastIndex = j % 128;
    if (j % 2 == 0) {
      throw new NullPointerException();
    }
    return this.identityType;
  }
  
  public boolean isOfflineTransactionIsAllowed()
  {
    int i = lastOffset + 75;
    int j = i % 128;
    lastIndex = j;
    if (i % 2 == 0) {
      throw new ArithmeticException();
    }
    j += 35;
    lastOffset = j % 128;
    if (j % 2 != 0) {
      throw null;
    }
    return this.isOfflineTransactionIsAllowed;
  }
  
  
  // Decodes an obfuscated string with a digraph substitution table; the result is stored in result[0].
  private static void decryptString(byte shift, String encoded, int length, Object[] result) {
      try {
          char[] chars = encoded != null ? encoded.toCharArray() : null;
          DecodeState3 state = new DecodeState3();
          // Each table character is mapped through a reflectively loaded method; it is kept in
          // ReflectionCache.methodCache under 1970897105, so later calls reuse it.
          char[] table = alphabet;
          if (table != null)
          {
              char[] converted = new char[table.length];
              for (int i2 = 0;i2 < table.length;i2++) {
                  Object method = ReflectionCache.methodCache.get(1970897105);
                  if (method == null) {
                      method = ((Class) ReflectionCache.loadClass((char)(TextUtils.indexOf("", '0', 0) + 1), View.resolveSizeAndState(0, 0, 0) + 8, AndroidCharacter.getMirror('0') - 48)).getMethod("", int.class);
                      ReflectionCache.methodCache.put(1970897105, method);
                  }
                  converted[i2] = (Character) ((Method) method).invoke(null, new Object[] { (int) table[i2] });
              }
              table = converted;
          }
          // Row width of the table, derived from the key character
          Object widthMethod = ReflectionCache.methodCache.get(1970897105);
          // This lookup shares cache key 1970897105 with the per-character one above, so whichever
          // method is cached first serves both.
          if (widthMethod == null) {
              char c = (char)(-16777216 - Color.rgb(0, 0, 0));
              long uptimeMillis = SystemClock.uptimeMillis();
              float maxVolume = AudioTrack.getMaxVolume();
              widthMethod = ((Class) ReflectionCache.loadClass(c, 9 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).getMethod("", int.class);
              ReflectionCache.methodCache.put(1970897105, widthMethod);
          }
          char width = (Character) ((Method) widthMethod).invoke(null, new Object[] { (int) keyChar });
          char[] decoded = new char[length];
          int end;
          // An odd length leaves one unpaired final character that is only shifted; for length 7,
          // index 6 is shifted and pairs cover indices 0 to 5.
          if (length % 2 != 0)
          {
              end = length - 1;
              decoded[end] = ((char)(chars[end] - shift));
          }
          else
          {
              end = length;
          }
          if (end > 1) {
              // counterOffset is never assigned in this class and stays 1, so 1 + 45 = 46 is even
              // and pairing starts at index 0.
              int i2 = counterOffset + 45;
              counterIndex = i2 % 128;
              if (i2 % 2 != 0) {
                  state.index = 1;
              } else {
                  state.index = 0;
              }
              while (state.index < end) {
                  // Likewise 1 + 107 = 108 is even, so each step takes two adjacent characters
                  // rather than the same character twice.
                  int i3 = counterOffset + 107;
                  counterIndex = i3 % 128;
                  if (i3 % 2 != 0)
                  {
                      state.first = chars[state.index];
                      state.second = chars[state.index];
                  }
                  else
                  {
                      state.first = chars[state.index];
                      state.second = chars[(state.index + 1)];
                  }
                  // Identical pairs bypass the table and are only shifted down by shift.
                  if (state.first == state.second)
                  {
                      decoded[state.index] = ((char)(state.first - shift));
                      decoded[(state.index + 1)] = ((char)(state.second - shift));
                  }
                  else
                  {
                      Object positionMethod = ReflectionCache.methodCache.get(1553005573);
                      if (positionMethod == null) {
                          positionMethod = ((Class) ReflectionCache.loadClass((char)(ViewConfiguration.getWindowTouchSlop() >> 8), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 8, View.combineMeasuredStates(0, 0)))
                                  .getMethod("", Object.class, Object.class, int.class, Object.class,
                                  Object.class, int.class, Object.class, Object.class, int.class,
                                  Object.class, Object.class, int.class, Object.class);
                          ReflectionCache.methodCache.put(1553005573, positionMethod);
                      }
                      int m = ((Integer) ((Method) positionMethod).invoke(null, new Object[]{
                              state, state, (int) width, state, state, (int) width,
                              state, state, (int) width, state, state, (int) width, state})).intValue();
                      // When the reflective result equals secondColumn, the first character comes
                      // from an index computed by another cached method and the second from row
                      // secondRow, column secondColumn of the table.
                      if (m == state.secondColumn)
                      {
                          Object indexMethod = ReflectionCache.methodCache.get(-1703976148);
                          if (indexMethod == null) {
                              char c = (char) KeyEvent.normalizeMetaState(0);
                              float scrollFriction = ViewConfiguration.getScrollFriction();
                              indexMethod = ((Class) ReflectionCache.loadClass(c, 9 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), TextUtils.lastIndexOf("", '0', 0, 0) + 1))
                                      .getMethod("", Object.class, Object.class, int.class, int.class,
                                      Object.class, Object.class, int.class, int.class, Object.class,
                                      int.class, Object.class);
                              ReflectionCache.methodCache.put(-1703976148, indexMethod);
                          }
                          int k = ((Integer) ((Method) indexMethod).invoke(null, new Object[]{state, state, (int) width, (int) width, state, state, (int) width, (int) width, state, (int) width, state})).intValue();
                          decoded[state.index] = table[k];
                          decoded[(state.index + 1)] = table[(state.secondRow * width + state.secondColumn)];
                      }
                      else
                      {
                          // Same row: both columns move one place left, wrapping around; with
                          // width 5, column 0 becomes 4 and column 3 becomes 2.
                          if (state.firstRow == state.secondRow)
                          {
                              counterIndex = (counterOffset + 89) % 128;
                              state.firstColumn = ((state.firstColumn + width - 1) % width);
                              state.secondColumn = ((state.secondColumn + width - 1) % width);

                              decoded[state.index] = table[(state.firstRow * width + state.firstColumn)];
                              decoded[(state.index + 1)] = table[(state.secondRow * width + state.secondColumn)];
                          }
                          else
                          {
                              // Different rows and columns: each character takes the other's
                              // column within its own row, the opposite corners of the rectangle
                              // they span.
                              decoded[state.index] = table[(state.firstRow * width + state.secondColumn)];
                              decoded[(state.index + 1)] = table[(state.secondRow * width + state.firstColumn)];
                          }
                      }
                  }
                  state.index += 2;
              }
          }
          // Every decoded character, including an unpaired last one, is then XORed with the fixed
          // constant.
          for (int j = 0; j < length; j++)
          {
              counterIndex = (counterOffset + 99) % 128;
              decoded[j] ^= 0x359a;
          }
          result[0] = new String(decoded);
      }
      catch (Throwable thrown) {
          // Failures from reflective calls arrive wrapped, so the cause is rethrown when present,
          // otherwise the throwable itself.
          Throwable cause = thrown.getCause();
          if (cause != null) {
              throw sneakyThrow(cause);
          }
          throw sneakyThrow(thrown);
      }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so checked exceptions pass without a throws clause;
      // the RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T) thrown;
  }

  private static char[] alphabet = {};

  /**
   * Argument given to the width lookup in decryptString.
   */
  private static char keyChar = '\u2fb2';

  // Counters whose parity checks above never fail.
  private static int counterOffset = 1;
  private static int counterIndex;
  /**
   * Shared by all instances and advanced by decodeFCIData and every getter; its parity, together
   * with that of lastOffset, decides whether a getter throws.
   */
  private static int lastIndex = 1;
  private static int lastOffset;
}
