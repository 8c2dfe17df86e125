/*
 * Declares the same tag operations as the plain variant, with its file settings exchanged as
 * NTAG424DNATTFileSettings instead. It adds two members for tamper handling: one reads a TagTamper
 * status and one sets the tamper configuration. The interface extends ICard and ITag and exposes
 * the IReader used for communication, while communication modes and hardware options come from
 * nested types of MFPCard.
 */
package com.ralvelor.nfclib.desfire;

import support.IReader;
import internal.ICard;
import internal.ITag;
import support.AuthenticationKey;

public abstract interface INTAG424DNATT
  extends ICard, ITag
{
  public abstract IReader getReader();
  
  public abstract byte[] getVersion();
  
  public abstract void isoSelectPICC();
  
  public abstract byte[] isoSelectApplicationByDFName(byte[] dfName);
  
  public abstract byte[] isoSelectApplicationByFileID(byte[] fileID);
  
  public abstract byte[] isoReadBinary(byte[] fileId, int offset, int le);
  
  public abstract void isoUpdateBinary(byte[] fileId, int offset, byte[] dataBuf);
  
  /**
   * Overload without a file identifier, taking only an offset and an expected length.
   */
  public abstract byte[] isoReadBinary(int offset, int le);
  
  public abstract void authenticateLRPFirst(int keyNo, byte[] key, byte[] rndA);
  
  public abstract void authenticateLRPNonFirst(int keyNo, byte[] key);
  
  public abstract void changeFileSettings(int fileNo, NTAG424DNATTFileSettings fileSettings);
  
  public abstract void authenticateEV2First(int keyNo, AuthenticationKey keyData, byte[] rndA);
  
  public abstract void authenticateEV2NonFirst(int keyNo, AuthenticationKey keyData);
  
  public abstract void changeKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVersion);
  
  public abstract byte getKeyVersion(int keyNo);
  
  public abstract NTAG424DNATTFileSettings getFileSettings(int fileNo);
  
  /**
   * Three readData overloads describe access as an explicit mode with read and decryption key
   * numbers, as an NTAG424DNATTFileSettings object, or not at all.
   */
  public abstract byte[] readData(int fileNo, int offset, int length, MFPCard.CommunicationMode commMode, byte readKeyNo, byte decKeyNo);
  
  public abstract byte[] readData(int fileNo, int offset, int length, NTAG424DNATTFileSettings fileSettings);
  
  public abstract byte[] readData(int fileNo, int offset, int length);
  
  /**
   * writeData mirrors readData: an explicit mode with write and encryption key numbers, a settings
   * object, or only file, offset and data.
   */
  public abstract void writeData(int fileNo, int offset, byte[] data, MFPCard.CommunicationMode commMode, byte writeKeyNo, byte encKeyNo);
  
  public abstract void writeData(int fileNo, int offset, byte[] data);
  
  public abstract void writeData(int fileNo, int offset, byte[] data, NTAG424DNATTFileSettings fileSettings);
  
  public abstract byte[] getCardUID();
  
  public abstract byte[] getFileCounters(int fileNo);
  
  public abstract void setCapabilityData(boolean enable, byte[] capabilityData);
  
  public abstract void setFailedAuthenticationCounterConfiguration(boolean enable, int limit, int decrement);
  
  public abstract void setHardwareConfiguration(MFPCard.HardwareOption option);
  
  public abstract void setPICCConfiguration(boolean enable);
  
  public abstract void setSecureMessagingConfig(boolean enable);
  
  /**
   * The AES and LRP variants share one parameter list and return whether the supplied MAC matches.
   */
  public abstract boolean verifySecureDynamicMessagingMacWithAESMode(byte[] key, byte[] uid, byte[] counter, byte[] data, byte[] mac);
  
  public abstract boolean verifySecureDynamicMessagingMacWithLRPMode(byte[] key, byte[] uid, byte[] counter, byte[] data, byte[] mac);
  
  public abstract byte[] readSignature();
  
  /**
   * Returns the tamper status as a TagTamper value; this and the setter below are the members this
   * interface adds.
   */
  public abstract TagTamper getTTStatus();
  
  /**
   * Takes an enable switch and a single option byte.
   */
  public abstract void setTagTamperConfiguration(boolean enable, byte option);
}
