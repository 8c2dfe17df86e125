/*
 * Builds and parses the NTAG424DNA file-settings byte layout, including the SDM fields.
 * generateFileSettingBitMapForNTAG424DNA takes the file option bytes. When SDM is on, it sets bit
 * 0x40 of the first byte and appends an SDM options byte, two access-right bytes and offset fields
 * whose presence depends on those flags and rights. parse reads the same layout back into an
 * NTAG424DNAFileSettings object, walking the optional fields in the same order, so a field added
 * to one must go at the same position in the other. When parse rejects its input, the exception
 * text comes from decryptString.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.security.cipher.CharShuffler;

import java.lang.reflect.Method;
import java.util.Arrays;

import internal.ByteUtils;
import runtime.InvalidDataException;
import internal.ReflectionCache;
import internal.UtilityProvider;

public final class NTAG424DNAFileSettingsHelper
{
   // Counters that only drive the obfuscated control flow.
   private static int decryptCounterA;
   
   private static int decryptCounterB = 1;
   
   /**
    * decryptString XORs this with a constant to seed CharShuffler.shuffle, and passes it unchanged
    * to the reflective call made for each character.
    */
   private static long decryptKey = 8873534344021125158L;
   
   private static int counterA = 1;
   
   private static int counterB;
   
   // Appends the SDM options and offsets to the file option bytes when SDM is enabled.
   public static byte[] generateFileSettingBitMapForNTAG424DNA(byte[] fileOption, MFPDESFireFile.FileSettings fileSettings)
   {
      counterB = (counterA + 13) % 128;
      byte debugLevel;
      // The cast throws ClassCastException unless the caller passes an NTAG424DNAFileSettings
      // instance.
      NTAG424DNAFileSettings ntag424DNAFileSettings = (NTAG424DNAFileSettings) fileSettings;
      
      if (ntag424DNAFileSettings.isSDMEnabled()) {
         // Sets bit 0x40 of the caller's own array in place, so the caller sees the change even
         // though a longer array is returned; parse reads this bit from fileSetting[1].
         fileOption[0] = (byte) (fileOption[0] | 64);
         
         // SDM options byte: 0x80 UID mirroring, 0x40 read counter, 0x20 read counter limit, 0x10
         // encrypt file data; parse decodes the same bits from fileSetting[7].
         debugLevel = (byte) (ntag424DNAFileSettings.isUIDMirroringEnabled() ? 128 : 0);
         
         if (ntag424DNAFileSettings.isSDMReadCounterEnabled()) {
            debugLevel = (byte) (debugLevel | 64);
         }
         
         if (!!ntag424DNAFileSettings.isSDMReadCounterLimitEnabled())
         {
            counterA = (counterB + 95) % 128;
            debugLevel = (byte) (debugLevel | 32);
         }
         
         if (ntag424DNAFileSettings.isSDMEncryptFileDataEnabled()) {
            debugLevel = (byte) (debugLevel | 16);
         }
         
         // Bit 0x01 is set whenever SDM is enabled. With only UID mirroring and the read counter
         // on, the byte becomes 0x80|0x40|0x01 = 0xC1.
         debugLevel = (byte) (debugLevel | 1);
         byte[] sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {fileOption,{debugLevel}});
         sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmAccessRights()});
         // The high nibble of the second access-right byte is the meta-read right. The mask
         // removes sign extension, so 0xE3 gives 14 here and 3 as the file-read right below. A
         // value of 14 gates the UID and read-counter offsets, and 0 to 4 gates the PICC data
         // offset.
         byte sdmMetaReadAccessRight = (byte) (ntag424DNAFileSettings.getSdmAccessRights()[1] >> 4 & 15);
         
         if (ntag424DNAFileSettings.isUIDMirroringEnabled() && sdmMetaReadAccessRight == 14) {
            sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getUidOffset()});
         }
         
         if (ntag424DNAFileSettings.isSDMReadCounterEnabled()) {
            counterA = (counterB + 95) % 128;
            
            if (sdmMetaReadAccessRight == 14) {
               sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmReadCounterOffset()});
            }
         }
         
         // The nibble is already in 0..15, so only values 0 to 4 add the PICC data offset.
         if (sdmMetaReadAccessRight >= 0 && sdmMetaReadAccessRight <= 4) {
            sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getPiccDataOffset()});
         }
         
         byte sdmFileReadAccessRight = (byte) (ntag424DNAFileSettings.getSdmAccessRights()[1] & 15);
         
         // A file-read right of 15 leaves out every MAC-related field: MAC input offset,
         // encryption offset and length, and MAC offset.
         if (sdmFileReadAccessRight != 15) {
            sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmMacInputOffset()});
         }
         
         if (sdmFileReadAccessRight != 15) {
            int counter = counterA + 99;
            counterB = counter % 128;
            
            if (counter % 2 != 0) {
               ntag424DNAFileSettings.isSDMEncryptFileDataEnabled();
               throw new ArithmeticException();
            }
            
            // Encryption offset and length follow the MAC input offset only when file data
            // encryption is enabled, matching parse's order.
            if (ntag424DNAFileSettings.isSDMEncryptFileDataEnabled()) {
               sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmEncryptionOffset()});
               sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmEncryptionLength()});
            }
         }
         
         if (sdmFileReadAccessRight != 15) {
            int counter = counterA + 113;
            counterB = counter % 128;
            
            if (counter % 2 != 0) {
               ByteUtils byteUtils = UtilityProvider.getByteUtils();
               byte[][] parts = new byte[3][];
               parts[0] = sdmOptions;
               parts[1] = ntag424DNAFileSettings.getSdmMacOffset();
               sdmOptions = byteUtils.concat(parts);
            }
            else
            {
               sdmOptions = UtilityProvider.getByteUtils().concat(
                     new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmMacOffset()});
            }
         }
         
         // The read counter limit is always the last field, so parse reads it after all the
         // others.
         if (ntag424DNAFileSettings.isSDMReadCounterLimitEnabled()) {
            sdmOptions = UtilityProvider.getByteUtils().concat(new byte[][] {sdmOptions,ntag424DNAFileSettings.getSdmReadCounterLimit()});
         }
         
         // With SDM off, the original array is returned as given; otherwise the caller receives
         // the newly concatenated array.
         fileOption = sdmOptions;
      }
      
      return fileOption;
   }
   
   /**
    * Decodes a file-settings response: byte 0 file type, byte 1 file option (comm mode plus SDM
    * bit 0x40), bytes 2 and 3 access rights, bytes 4 to 6 file size, SDM fields from byte 7.
    * Returns null for any type other than DATA_FILE. Throws InvalidDataException for null or fewer
    * than 7 bytes.
    */
   public static NTAG424DNAFileSettings parse(byte[] fileSetting)
   {
      if (fileSetting != null && fileSetting.length >= 7) {
         if (MFPDESFireFile.FileType.get(fileSetting[0]) == MFPDESFireFile.FileType.DATA_FILE) {
            boolean uidMirroringEnabled = false;
            boolean sdmReadCounterEnabled = false;
            boolean sdmReadCounterLimitEnabled = false;
            boolean sdmEncryptFileDataEnabled = false;
            MFPCard.CommunicationMode commMode = MFPCardHelper.getCommunicationModeForFile(fileSetting[1]);
            boolean sdmEnabled = false;
            if ((fileSetting[1] & 64) == 64) {
               counterB = (counterA + 59) % 128;
               sdmEnabled = true;
            }
            
            // Byte 3's high and low nibbles become the first two constructor arguments, then byte
            // 2's. For bytes 2..3 = 0x12, 0x34 the arguments are 3, 4, 1, 2.
            byte fileAccessRightsNibble1 = fileSetting[3];
            byte fileAccessRightsNibble2 = fileSetting[2];
            int fileSize;
            
            // Bytes 4 to 6 hold the file size; their byte order is whatever ByteUtils.toInt
            // applies.
            fileSize = UtilityProvider.getByteUtils().toInt(Arrays.copyOfRange(fileSetting, 4, 7));
            
            NTAG424DNAFileSettings ntag424DNAFileSettings = new NTAG424DNAFileSettings(commMode, (byte) (fileAccessRightsNibble1 >> 4 & 15), (byte) (fileAccessRightsNibble1 & 15),(byte) (fileAccessRightsNibble2 >> 4 & 15), (byte) (fileAccessRightsNibble2 & 15));
            ntag424DNAFileSettings.setFileSize(fileSize);
            ntag424DNAFileSettings.setSDMEnabled(sdmEnabled);
            
            // SDM fields are read only when the SDM bit is set and bytes beyond the seventh exist;
            // otherwise the object carries just the base settings and the SDM flag.
            if (sdmEnabled && fileSetting.length > 7) {
               byte sdmOptionsNibble = fileSetting[7];
               
               if ((sdmOptionsNibble & 128) == 128) {
                  uidMirroringEnabled = true;
               }
               
               if ((sdmOptionsNibble & 64) == 64) {
                  sdmReadCounterEnabled = true;
               }
               
               if ((sdmOptionsNibble & 32) == 32) {
                  sdmReadCounterLimitEnabled = true;
               }
               
               if ((sdmOptionsNibble & 16) == 16) {
                  sdmEncryptFileDataEnabled = true;
               }
               
               ntag424DNAFileSettings.setUIDMirroringEnabled(uidMirroringEnabled);
               ntag424DNAFileSettings.setSDMReadCounterEnabled(sdmReadCounterEnabled);
               ntag424DNAFileSettings.setSDMReadCounterLimitEnabled(sdmReadCounterLimitEnabled);
               ntag424DNAFileSettings.setSDMEncryptFileDataEnabled(sdmEncryptFileDataEnabled);
               // Bytes 8 and 9 are the SDM access rights. Arrays.copyOfRange zero-pads when the
               // input ends early, and throws when a start index lies past the end.
               byte[] sdmAccessRights = Arrays.copyOfRange(fileSetting, 8, 10);
               ntag424DNAFileSettings.setSdmAccessRights(sdmAccessRights);
               byte sdmMetaReadAccessRight = (byte) (sdmAccessRights[1] >> 4 & 15);
               byte sdmFileReadAccessRight = (byte) (sdmAccessRights[1] & 15);
               // sdmOffset is the read cursor, starting right after the access rights; each 3-byte
               // field present advances it by 3, in the order
               // generateFileSettingBitMapForNTAG424DNA writes them.
               int sdmOffset = 10;
               
               if (uidMirroringEnabled && sdmMetaReadAccessRight == 14) {
                  int counter = counterB + 25;
                  counterA = counter % 128;
                  if (counter % 2 == 0) {
                	  ntag424DNAFileSettings.setUidOffset(Arrays.copyOfRange(fileSetting,62, 74));
                	  sdmOffset = 90;
                  }
                  else
                  {
                	  ntag424DNAFileSettings.setUidOffset(Arrays.copyOfRange(fileSetting,10,13));
                	  sdmOffset = 13;  
                  }
                  
               }
               
               if (sdmReadCounterEnabled) {
                  int counter = counterB;
                  int next = counter + 67;
                  counterA = next % 128;
                  boolean offsetCheck = false;
                  
                  if (next % 2 == 0) {
                	  offsetCheck = sdmMetaReadAccessRight == 86;  
                  }
                  else
                  {
                	  offsetCheck = sdmMetaReadAccessRight == 14;
                  }
                  
                  if(offsetCheck) {
                	  
                	  counter += 103;
                	  counterA = counter % 128;
                	  
                	  if (counter % 2 == 0) {
                		  ntag424DNAFileSettings.setSdmReadCounterOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset % 3));
                		  sdmOffset = sdmOffset << 1;
                	  }
                	  else
                	  {
                		  ntag424DNAFileSettings.setSdmReadCounterOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                          sdmOffset += 3;
                	  }
                      
                  }
               }
               
               // The nibble is masked to 0..15, so only meta-read rights 0 to 4 carry a PICC data
               // offset.
               if (sdmMetaReadAccessRight <= 4) {
                  ntag424DNAFileSettings.setPiccDataOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                  sdmOffset += 3;
               }
               
               // A file-read right other than 15 brings the MAC input offset, optionally the
               // encryption offset and length, and then the MAC offset.
               if (sdmFileReadAccessRight != 15) {
                  ntag424DNAFileSettings.setSdmMacInputOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                  sdmOffset += 3;
                  
                  if (sdmEncryptFileDataEnabled) {
                     ntag424DNAFileSettings.setSdmEncryptionOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                     sdmOffset += 3;
                     ntag424DNAFileSettings.setSdmEncryptionLength(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                     sdmOffset += 3;
                  }
                  
                  ntag424DNAFileSettings.setSdmMacOffset(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
                  sdmOffset += 3;
               }
               
               // The limit is the final field, so the cursor is not advanced afterwards.
               if (sdmReadCounterLimitEnabled) {
                  ntag424DNAFileSettings.setSdmReadCounterLimit(Arrays.copyOfRange(fileSetting, sdmOffset, sdmOffset + 3));
               }
            }
            
            return ntag424DNAFileSettings;
         }
         return null;
      }
      else
      {
         // The mode passed to decryptString is 1 minus the sign of AudioTrack.getMinVolume(); the
         // decoded text is interned and becomes the exception message.
         float minVolume = AudioTrack.getMinVolume();
         Object[] message = new Object[1];
         decryptString("",
               1 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)), message);
         throw new InvalidDataException(((String) message[0]).intern());
      }
   }

   
   // Decodes an obfuscated string and stores the result in result[0].
   private static void decryptString(String encrypted, int mode, Object[] result)
   {
      try
      {
         Object obj = encrypted;
         int counter = decryptCounterB + 89;
         int next = counter % 128;
         decryptCounterA = next;
         if (counter % 2 != 0) {
            throw new ArithmeticException();
         }
         
         if (encrypted != null) {
            next += 121;
            decryptCounterB = next % 128;
            
            if (next % 2 == 0) {
               throw new ArithmeticException();
            }
            
            obj = encrypted.toCharArray();
         }
         
         char[] sourceChars = (char[]) obj;
         CharShuffler shuffler = new CharShuffler();
         // After shuffling, the first four characters act as a key: each later character is XORed
         // with the character at index % 4, then replaced by a reflective call that also receives
         // its position counted from 4.
         char[] arrayOfChar = CharShuffler.shuffle(decryptKey ^ 0xA1C0D13B2954EB0DL, sourceChars, mode);
         
         shuffler.index = 4;
         
         while (shuffler.index < arrayOfChar.length)
         {
            shuffler.offset = shuffler.index - 4;
            int j = shuffler.index;
            long mixed = arrayOfChar[shuffler.index] ^ arrayOfChar[shuffler.index % 4];
            long position = shuffler.offset;
            long key = decryptKey;
            try
            {
               Object[] arguments = new Object[3];
               arguments[2] = key;
               arguments[1] = position;
               arguments[0] = mixed;
               // Both reflective methods are looked up once and cached in
               // ReflectionCache.methodCache under fixed integer keys, so later calls skip class
               // loading.
               Object method = ReflectionCache.methodCache.get(-95198236);
               if (method == null)
               {
                  method = ((Class) ReflectionCache.loadClass((char) (ImageFormat.getBitsPerPixel(0) + 1),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8,
                        ViewConfiguration.getEdgeSlop() >> 16))
                        .getMethod("", long.class, long.class, long.class);
                  ReflectionCache.methodCache.put(-95198236, method);
               }
               arrayOfChar[j] = (Character) ((Method) method).invoke(null, arguments);
               
               // The loop body changes shuffler.index only through this call, so the loop ends
               // only if this call advances it.
               arguments = new Object[] { shuffler, shuffler };
               method = ReflectionCache.methodCache.get(-771478135);
               if (method == null)
               {
                  method = ((Class) ReflectionCache.loadClass((char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 8, TextUtils.getTrimmedLength("")))
                        .getMethod("", Object.class, Object.class);
                  ReflectionCache.methodCache.put(-771478135, method);
               }
               ((Method) method).invoke(null, arguments);
            }
            catch (Throwable failure)
            {
               // Unwrap reflection failures to their original cause.
               Throwable cause = failure.getCause();
               // Unwrapping the InvocationTargetException rethrows the target method's own
               // exception rather than the reflection wrapper.
               if (cause != null) {
                  throw cause;
               }
               throw failure;
            }
            decryptCounterB = (decryptCounterA + 81) % 128;
         }
         // The four key characters are dropped from the returned string.
         result[0] = new String(arrayOfChar, 4, arrayOfChar.length - 4);
      }
      catch (Throwable undeclared)
      {
         // Any checked throwable escapes without a throws clause.
         throw rethrow(undeclared);
      }
   }
   
   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The cast is unchecked, so the throwable propagates unchanged; the RuntimeException return
      // type lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
