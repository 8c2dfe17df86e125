/*
 * Builds a command that creates a file from a file number, TransactionMACFileSettings and key
 * bytes. The header holds the number, the serialized settings and a key-type byte, and the data
 * holds the key bytes followed by the key version. It requires authentication, sends the command
 * Encrypted and expects a Plain reply, whose data handleResponse stores for returnResponse after
 * the status check.
 */
package com.ralvelor.nfclib.desfire;

import support.ByteUtils;

class MFPCreateTransactionMacFileCommand
  extends AbstractMIFAREPrimeCommand
{
  private final byte mFileNumber;
  private final MFPDESFireFile.TransactionMACFileSettings mFileSettings;
  private byte[] createTmacResponse;
  private final byte[] mKeyData;
  
  MFPCreateTransactionMacFileCommand(int fileNumber, MFPDESFireFile.TransactionMACFileSettings tmacSettings, byte[] keyData)
  {
    // Narrowed to a byte, so only the low 8 bits of fileNumber are kept.
    mFileNumber = ((byte)fileNumber);
    mKeyData = keyData;
    mFileSettings = tmacSettings;
  }

  @Override
  public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat)
  {
    MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU((byte)-112, (byte)-50, (byte)0, (byte)0);
    byte[] settings = MFPDESFireFile.FileSettings.toByteArray(mFileSettings);
    byte[] fileNumber = new byte[1];
    fileNumber[0] = mFileNumber;
    byte[][] chEntities = { fileNumber, settings };
    byte[] commandData = ByteUtils.getInstance().concat(chEntities);
    byte keyTypeByte;
    // AES puts 2 in the header's last byte; every other key type puts 0.
    if (mFileSettings.getKeyType() == MFPCard.KeyType.AES) {
      keyTypeByte = (byte)2;
    } else {
      keyTypeByte = (byte)0;
    }
    apdu.setCommandHeader(ByteUtils.getInstance().append(commandData, keyTypeByte));
    byte[] keyBytesToExchange = mKeyData;
    byte tmVersion = mFileSettings.getTmKeyVersion();
    apdu.setCommandData(ByteUtils.getInstance().append(keyBytesToExchange, tmVersion));
    return apdu;
  }
  
  @Override
  public boolean isAuthenticationRequired()
  {
    return true;
  }
  
  @Override
  public MFPCard.CommunicationMode getCommandCommunicationMode(boolean isISO7816CommandSpecified)
  {
    return MFPCard.CommunicationMode.Encrypted;
  }
  
  @Override
  public MFPCard.CommunicationMode getResponseCommunicationMode(boolean isISO7816CommandSpecified)
  {
    return MFPCard.CommunicationMode.Plain;
  }
  
  @Override
  public void handleResponse(ResponseAPDU responseAPDU)
  {
    Error.checkForISO7816Error(responseAPDU.getResponseCode());
    createTmacResponse = responseAPDU.getResponseData();
    setExecutionOver(true);
  }
  
  @Override
  public Object returnResponse()
  {
    return createTmacResponse;
  }
}
