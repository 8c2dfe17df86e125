/*
 * Reads a data file through MFPReadDataCommand, splitting large or zero-length requests into two
 * commands. The chunk size depends on whether MFPSecureMessagingManager reports an authenticated
 * session (239 bytes) or not (247 bytes). Both methods share this logic and differ only in whether
 * the command gets a FileSettings object or an explicit communication mode and access rights.
 * Commands run through MIFAREPrimeCommandController.INS, and the results are concatenated in read
 * order.
 */
package com.ralvelor.nfclib.desfire;

import internal.UtilityProvider;

class NTAG424DNAHelper
{
   private static final String TAG = "";
   
   private final int MAX_READ_LENGTH_WITH_AUTH = 239;
   
   private final int MAX_READ_LENGTH_WITHOUT_AUTH = 247;
   
   /**
    * The constructor ignores its argument, and instances hold no state.
    */
   NTAG424DNAHelper(support.CustomModules param) {}
   
   // Reads in two chunks when the length exceeds one frame or is 0.
   public byte[] readDataHelper(int fileNo, int length, int offset, MFPDESFireFile.FileSettings fileSettings)
   {
      byte[] readBytes = null;
      boolean isAuthenticate = MFPSecureMessagingManager.getIns().isAuthenticated();
      
      // For example, authenticated with length 300: the first read takes 239 bytes at offset and
      // the second 61 bytes at offset+239. With length 0 the reads are 239 and 16 bytes, 255 in
      // all.
      if ((isAuthenticate) && (length > 239 || length == 0)) {
         int readLengthLocal = 239;
         
         for (int i = 0; i < 2; i++) {
            byte[] byteTmp = (byte[]) MIFAREPrimeCommandController.INS
                  .executeCommand(new MFPReadDataCommand((byte) fileNo, offset, readLengthLocal, fileSettings));
            readBytes = UtilityProvider.getByteUtils().concat(new byte[][] {readBytes,byteTmp});
            readLengthLocal = length != 0 ? length - 239 : 16;
            offset += 239;
         }
      }
      else if ((!isAuthenticate) && (length > 247 || length == 0)) {
         // Unauthenticated, length 0 reads 247 then 8 bytes (255 in all), and length 250 reads 247
         // then 3.
         int readLengthLocal = 247;
         
         for (int i = 0; i < 2; i++) {
            byte[] byteTmp = (byte[]) MIFAREPrimeCommandController.INS
                  .executeCommand(new MFPReadDataCommand((byte) fileNo, offset, readLengthLocal, fileSettings));
            readBytes = UtilityProvider.getByteUtils().concat(new byte[][] {readBytes,byteTmp});
            readLengthLocal = length != 0 ? length - 247 : 8;
            offset += 247;
         }
      }
      else {
         // Requests that fit one frame are sent once with the length unchanged.
         readBytes = (byte[]) MIFAREPrimeCommandController.INS
               .executeCommand(new MFPReadDataCommand((byte) fileNo, offset, length, fileSettings));
      }
      
      return readBytes;
   }
   
   /**
    * Same two-chunk splitting as readDataHelper, but the command gets the communication mode and
    * the three access-right values directly instead of a FileSettings object.
    */
   public byte[] readDataWithCommModeAndAccessRightsHelper(int fileNo, int length, int offset, MFPCard.CommunicationMode readCommunicationMode, byte readAccessRightA, byte readAccessRightB, int readAccessRightC)
   {
      byte[] readBytes = null;
      boolean isAuthenticate = MFPSecureMessagingManager.getIns().isAuthenticated();
      
      if ((isAuthenticate) && (length > 239 || length == 0)) {
         int readLengthLocal = 239;
         
         for (int i = 0; i < 2; i++) {
            byte[] byteTmp = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, readLengthLocal, readCommunicationMode, readAccessRightA, readAccessRightB, readAccessRightC));
            readBytes = UtilityProvider.getByteUtils().concat(new byte[][] {readBytes,byteTmp});
            readLengthLocal = length != 0 ? length - 239 : 16;
            offset += 239;
         }
      }
      else if ((!isAuthenticate) && (length > 247 || length == 0)) {
         int readLengthLocal = 247;
         
         for (int i = 0; i < 2; i++) {
            byte[] byteTmp = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, readLengthLocal, readCommunicationMode, readAccessRightA, readAccessRightB, readAccessRightC));
            
            readBytes = UtilityProvider.getByteUtils().concat(new byte[][] {readBytes,byteTmp});
            readLengthLocal = length != 0 ? length - 247 : 8;
            offset += 247;
         }
      } else {
         readBytes = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, length, readCommunicationMode, readAccessRightA, readAccessRightB, readAccessRightC));
      }
      
      return readBytes;
   }
}
