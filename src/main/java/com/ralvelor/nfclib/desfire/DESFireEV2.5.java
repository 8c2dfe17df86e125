package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

class DESFireEV2
  extends DESFireEV1
  implements IDESFireEV2
{
    // Counters stepped by the control-flow checks spread over the class.
    private static int stateIndex;
    private static int readerState;
    boolean mIsEv2Authenticated = false;
    protected int iSAI = 0;

    /** Holds the output of the {@code retrieveAdditionalAccessRightsInfo()} method. */
static class AdditionalAccessRightsInfo {

    final byte numberOfAdditionalAccessRights;
    final byte[] additionalAccessRights;

    AdditionalAccessRightsInfo(byte numberOfAdditionalAccessRights, byte[] additionalAccessRights) {
        this.numberOfAdditionalAccessRights = numberOfAdditionalAccessRights;
        this.additionalAccessRights = additionalAccessRights;
    }
}

    /**
     * Computes a MAC over data without the current session. It saves the IV and the authentication
     * fields, computes the MAC as unauthenticated Native, then restores everything so the caller's
     * session is unaffected.
     */
    protected byte[] generateMISmartAppMACHelper(byte[] data,
            IKeyData macSessionKeyInfo, KeyType keyType) {
        // The IV is copied, not referenced, so it can be put back after getDAMMAC.
        byte[] tmpIv = Arrays.copyOfRange(mIV, 0, mIV.length);

        /* get original things */
        boolean tmpIsAuthenticated = mIsAuthenticated;
        boolean tmpIsEv2Authenticated = mIsEv2Authenticated;
        int tmpCurrentKeyNo = mCurrentKeyNo;
        IDESFireEV1.AuthType tmpCurrentAuth = mCurrentAuth;

        /* set properties temporarily for mac generation. */
        mIsEv2Authenticated = false;
        mIsAuthenticated = false;
        mCurrentAuth = IDESFireEV1.AuthType.Native;

        modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
                decodeString(2677, 15, '\u4409').intern() + data.length + decodeString(1814, 1, '\0').intern()
                        + mUtility.dumpBytes(data));

        // Only AES128 selects the AES MAC. Every other key type uses the non-AES path.
        boolean isAes = true;
        if (keyType != KeyType.AES128) {
            int step = stateIndex + 71;
            readerState = step % 128;
            isAes = false;
        } else {
            int step = stateIndex + 15;
            readerState = step % 128;
        }

        byte[] mactemp = getDAMMAC(data, macSessionKeyInfo, isAes);
        // The IV is restored straight after the MAC, before the flags are reset.
        mIV = Arrays.copyOfRange(tmpIv, 0, tmpIv.length);

        /* reset back original context */
        mIsAuthenticated = tmpIsAuthenticated;
        mIsEv2Authenticated = tmpIsEv2Authenticated;
        mCurrentKeyNo = tmpCurrentKeyNo;
        mCurrentAuth = tmpCurrentAuth;

        return mactemp;
    }

  @Override
  final void createFileIntern(byte[] fileNo, DESFireFile.FileSettings file)
  {
    if (file.type != DESFireFile.FileType.TransactionMac)
    {
      super.createFileIntern(fileNo, file);
      int step = stateIndex + 39;
      readerState = step % 128;
      // check inserted by the protection tooling: fails on the even counter path
      if (step % 2 == 0)
      {
        int length = ((Object[]) null).length;
      }
    }
    else {
      int step = readerState + 113;
      stateIndex = step % 128;
      // A transaction MAC file is only accepted with write access 15. Any other value throws
      // before anything is sent.
      if (file.writeAccess != 15)
      {
        throw new UsageException(decodeString(2692, 63, '\0').intern());
      }

      byte[] b1 = Arrays.copyOf(fileNo, fileNo.length);

      byte[] tmp1 = DESFireFile.Ev2TransactionMacFileSettings.toByteArray(file);
      byte[] completeCommand = mUtility.append(new byte[][] { b1, tmp1 });

      // The first 5 bytes of file number plus settings go as the command header. Only the rest
      // goes in the data part that is sent enciphered.
      byte[] data = Arrays.copyOfRange(completeCommand, 5, completeCommand.length);
      byte[] header = Arrays.copyOfRange(completeCommand, 0, 5);

      // -50 is 0xCE, the same code that getCommandCommunicationMode treats as enciphered under
      // EV2.
      DESFireCommand cmd = new DESFireCommand((byte) -50, header, data,
        IDESFireEV1.CommunicationType.Enciphered, mCmdSet);
      DESFireResponse rsp = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);
      transceive(cmd, rsp);
      rsp.invalidResponse();
    }
  }

  @Override
  public final void createFile(int fileNo, DESFireFile.FileSettings file)
  {
    int step = readerState + 57;
    stateIndex = step % 128;
    try
    {
      // check inserted by the protection tooling: fails on the odd counter path
      if (step % 2 != 0)
      {
        int trap = 13 / 0;
      }

      // Files can only be created inside a selected application, not at the top level where the
      // selection is 0.
      if (mSelectedApplication == 0)
      {
        throw new UsageException(decodeString(2755, 29, '\u5e33').intern());
      }

      if ((mSelectedApplication != 0) && (iSAI == 1))
      {
        int flagStep = readerState + 25;
        stateIndex = flagStep % 128;
        // With iSAI set, bit 7 is added to the file number before it is passed on.
        fileNo = (byte) (fileNo | 0x80);
      }

      super.createFile(fileNo, file);
      int doneStep = readerState + 27;
      stateIndex = doneStep % 128;
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
    }
  }

  @Override
  public final void createFile(int fileNo, byte[] isoFileID, DESFireFile.FileSettings file)
  {
    try
    {
      if (mSelectedApplication == 0)
      {
        throw new UsageException(decodeString(2755, 29, '\u5e33').intern());
      }

      int step = stateIndex + 51;
      readerState = step % 128;
      // the secondary application flag is tested against the counter's parity
      if (step % 2 != 0 ? iSAI == 1 : iSAI == 0)
      {
        fileNo = (byte) (fileNo | 0x80);
        int flagStep = readerState + 107;
        stateIndex = flagStep % 128;
      }
      super.createFile(fileNo, isoFileID, file);
    } catch (ArrayIndexOutOfBoundsException e) {
      throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
    }
  }

  @Override
  IDESFireEV1.CommunicationType getCommandCommunicationMode(byte command)
  {
    // These overrides apply only after EV2 authentication. Every other command, or any command
    // outside EV2 authentication, uses the parent's mapping.
    if (mIsEv2Authenticated)
    {
      switch (command)
      {
      case 81:
      case -10:
      case -50:
      {
        int step = readerState + 93;
        stateIndex = step % 128;
        // check inserted by the protection tooling: fails on the odd counter path
        if (step % 2 != 0)
        {
          ((DESFireEV2) null).superHashCode();
        }
        return IDESFireEV1.CommunicationType.Enciphered;
      }
      case -64:
      case -63:
      case -38:
      case -33:
      case -4:
      case 69:
      case 100:
      case 106:
      case -11:
      case -54:
      case -53:
      case -52:
      case -51:
      {
        int step = readerState + 59;
        stateIndex = step % 128;
        return IDESFireEV1.CommunicationType.MACed;
      }
      default:
        break;
      }
    }

    return super.getCommandCommunicationMode(command);
  }

  @Override
  public DESFireFile.FileSettings getFileSettings(int fileNo)
  {
    try
    {
      int fileId = fileNo;
      if ((mSelectedApplication != 0) && (iSAI == 1))
      {
        // With iSAI set, bit 7 is set in the file number. The byte cast keeps that bit in b1[0].
        fileId = (byte)(fileNo | 0x80);
      }

      byte[] b1 = new byte[1];
      b1[0] = (byte)fileId;
      // Under EV2 authentication, -11 (0xF5) maps to MACed in getCommandCommunicationMode.
      // Otherwise the parent class decides.
      DESFireCommand command = new DESFireCommand((byte) -11, b1, getCommandCommunicationMode((byte) -11), mCmdSet);
      DESFireResponse response = new DESFireResponse(getCommandCommunicationMode((byte) -11), mCmdSet);
      transceive(command, response);
      byte[] getfseq = response.getData();
      response.invalidResponse();

      DESFireFile.FileType type = DESFireFile.FileType.get(getfseq[0]);
      switch (type) {
      case RecordLinear:
        // Bit 7 of the communication byte marks a response that carries additional access rights.
        if ((getfseq[1] & 0x80) == 128)
        {
          // With 14 here, the record file fixed fields fill indices 0..12 and the rights count
          // sits at index 13.
          AdditionalAccessRightsInfo iarpInfo = retrieveAdditionalAccessRightsInfo(getfseq, 14);
          // The flag bit is cleared before CommunicationType.get so that only the mode bits are
          // decoded.
          getfseq[1] = (byte)(getfseq[1] & 0x7F);
          return new DESFireFile.LinearRecordFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 7, 10)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 10, 13)), iarpInfo.numberOfAdditionalAccessRights, iarpInfo.additionalAccessRights); } else {
          return new DESFireFile.LinearRecordFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 7, 10)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 10, 13)));
      }
      case RecordCyclic:
        if ((getfseq[1] & 0x80) == 128)
        {
          AdditionalAccessRightsInfo iarpInfo = retrieveAdditionalAccessRightsInfo(getfseq, 14);
          getfseq[1] = (byte)(getfseq[1] & 0x7F);
          return new DESFireFile.CyclicRecordFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 7, 10)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 10, 13)), iarpInfo.numberOfAdditionalAccessRights, iarpInfo.additionalAccessRights); } else {
          return new DESFireFile.CyclicRecordFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 7, 10)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 10, 13)));
      }
      case DataBackup:
        if ((getfseq[1] & 0x80) == 128)
        {
          // For data files the fixed fields fill indices 0..6, so the rights count is at index 7.
          AdditionalAccessRightsInfo iarpInfo = retrieveAdditionalAccessRightsInfo(getfseq, 8);
          getfseq[1] = (byte)(getfseq[1] & 0x7F);
          return new DESFireFile.BackupDataFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), iarpInfo.numberOfAdditionalAccessRights, iarpInfo.additionalAccessRights); } else {
          return new DESFireFile.BackupDataFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)));
      }
      case DataStandard:
        if ((getfseq[1] & 0x80) == 128)
        {
          AdditionalAccessRightsInfo iarpInfo = retrieveAdditionalAccessRightsInfo(getfseq, 8);
          getfseq[1] = (byte)(getfseq[1] & 0x7F);
          return new DESFireFile.StdDataFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)), iarpInfo.numberOfAdditionalAccessRights, iarpInfo.additionalAccessRights); } else {
          return new DESFireFile.StdDataFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 7)));
      }
      case Value:
        if ((getfseq[1] & 0x80) == 128)
        {
          // For value files the fixed fields fill indices 0..16, so the rights count is at index
          // 17.
          AdditionalAccessRightsInfo iarpInfo = retrieveAdditionalAccessRightsInfo(getfseq, 18);
          getfseq[1] = (byte)(getfseq[1] & 0x7F);
          // Bits 0 and 1 of byte 16 become the two boolean flags. The three limits and values are
          // 4-byte fields here, while record and data files use 3-byte sizes.
          return new DESFireFile.ValueFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 8)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 8, 12)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 12, 16)), (getfseq[16] & 0x1) == 1, (getfseq[16] & 0x2) == 2, iarpInfo.numberOfAdditionalAccessRights, iarpInfo.additionalAccessRights); } else {
          return new DESFireFile.ValueFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 4, 8)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 8, 12)), mUtility.bytesToInt(Arrays.copyOfRange(getfseq, 12, 16)), (getfseq[16] & 0x1) == 1, (getfseq[16] & 0x2) == 2);
      }
      case TransactionMac:
        // Bytes 4 and 5 are passed through raw, and no additional rights are parsed for this type.
        return new DESFireFile.Ev2TransactionMacFileSettings(IDESFireEV1.CommunicationType.get(getfseq[1]), (byte)(getfseq[3] >> 4 & 0xF), (byte)(getfseq[3] & 0xF), (byte)(getfseq[2] >> 4 & 0xF), (byte)(getfseq[2] & 0xF), getfseq[4], getfseq[5]);
      }
      // Reached only for a file type that has no case above.
      String excp = decodeString(2784, 17, '\u4f83').intern();
      throw new UsageException(excp);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      String excp = decodeString(572, 39, '\u3596').intern();
      throw new InvalidResponseLengthException(excp);
    }
  }

  /**
   * Reads the optional additional access rights that follow the fixed settings. The byte at index
   * supposedByteLenIfAdditionalRightsExist - 1 is the count, and each right takes two bytes right
   * after it. For example, with 8 and a count of 2, the list is bytes 8..11, so the array must be
   * exactly 12 long. In every other case the result is count 0 and a null list.
   */
  static AdditionalAccessRightsInfo retrieveAdditionalAccessRightsInfo(byte[] commandParams, int supposedByteLenIfAdditionalRightsExist)
  {
    int step = stateIndex + 111;
    readerState = step % 128;
    // check inserted by the protection tooling: fails on the even counter path
    if (step % 2 == 0)
    {
      int length = commandParams.length;
      int trap = 55 / 0;
    }

    byte rightsCount = 0;
    byte[] rightsList = null;
    if (commandParams.length >= supposedByteLenIfAdditionalRightsExist)
    {
      byte safeByte = commandParams[(supposedByteLenIfAdditionalRightsExist - 1)];
      if (safeByte != 0)
      {
        int additionalRightsListStart = supposedByteLenIfAdditionalRightsExist;
        // The count is a signed byte, so a value above 127 gives a negative end. That end never
        // equals the length, so no list is taken.
        int additionalRightsListEnd = additionalRightsListStart + (safeByte << 1);
        // The rights must end exactly at the end of the response. A shorter or longer response
        // gives no list, not a partial one.
        if (commandParams.length == additionalRightsListEnd)
        {
          rightsList = Arrays.copyOfRange(commandParams, additionalRightsListStart, additionalRightsListEnd);
          int foundStep = stateIndex + 49;
          readerState = foundStep % 128;
          rightsCount = safeByte;
        }
      }
    }

    AdditionalAccessRightsInfo info = new AdditionalAccessRightsInfo(rightsCount, rightsList);
    int doneStep = readerState + 3;
    stateIndex = doneStep % 128;
    return info;
  }
}
