package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

@SuppressWarnings("ALL")
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {
    private static long exchangeMarker;
    // Counters stepped on entry and exit of the methods; their parity selects the guarded branches.
    private static int stateBase;
    private static int stateIndex;
    boolean mIsEv2Authenticated = false;
    protected int iSAI = 0;
    private byte[] mTranscationIdentifier = null;
    private int mCommandCounter = 0;
    private byte[] mCmdIV = null;
    private byte[] mRspIV = null;
    private boolean ev2ChangeKey = false;

    @Override
    DESFireResponse changeKeyCommandTransfer(byte[] data) {
        DESFireCommand command = new DESFireCommand(ev2ChangeKey ? (byte) -58 : (byte) -60, data, IDESFireEV1.CommunicationType.Plain, this.getCommandSet());
        DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, this.getCommandSet());

        while (command.hasAdditionalFrame()) {
            response.addFrame(modulesObj.getTransceive().apduExchange(command.getFrameDESFireEV2(maxAPDULength)));
        }

        while (response.hasAdditionalFrame()) {
            response.addFrame(modulesObj.getTransceive().apduExchange(response.additionalFrame()));
        }

        response.invalidResponse();
        if (mIsEv2Authenticated && response.mData != null) {
            mCommandCounter++;
            byte[] cmdIvInput = mUtility.append(new byte[][]{});
            Arrays.fill(mIV, (byte) 0);
            mCmdIV = super.aes(cmdIvInput, DESFireConstants.CipherMode.ENCRYPT);
            byte[] rspIvInput = mUtility.append(new byte[][]{});
            Arrays.fill(mIV, (byte) 0);
            mRspIV = super.aes(rspIvInput, DESFireConstants.CipherMode.ENCRYPT);
        }

        return response;
    }

    @Override
    public void ev2ChangeKey(int keySetNo, int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVersion) {
        int state = stateBase + 89;
        stateIndex = state % 128;
        int parity = state % 2;
        try {
            ev2ChangeKey = true;
            this.changeKeyHelper(keySetNo, keyNo, oldKey, newKey, keyVersion, keyType, (byte) -58).invalidResponse();
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1582, 28, '\u94d5').intern());
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
        int next = stateIndex + 27;
        stateBase = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public void initializeKeySet(byte keySetNo, KeyType keyType) {
        int state = stateBase + 21;
        stateIndex = state % 128;
        int parity = state % 2;
        try {
            if (this.mSelectedApplication != 0 && this.iSAI == 1) {
                keySetNo |= 0x80;
                int next = stateIndex + 25;
                stateBase = next % 128;
                int nextParity = next % 2;
            }

            int keyTypeCode;
            switch (keyType) {
                case THREE_KEY_THREEDES:
                    keyTypeCode = 1;
                    break;
                case AES128:
                    keyTypeCode = 2;
                    break;
                default:
                    keyTypeCode = 0;
                    break;
            }
            DESFireCommand command = new DESFireCommand((byte) 86, null, new byte[]{keySetNo, (byte) keyTypeCode}, IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            if (this.mCurrentAuth == IDESFireEV1.AuthType.Native) {
                command.mIsMacDataIncomplete = true;
                int next = stateIndex + 61;
                stateBase = next % 128;
                int nextParity = next % 2;
            }

            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            this.transceive(command, response);
            DESFireUtil.invalidResponse(response);
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1610, 32, '\u0000').intern());
            int next = stateIndex + 37;
            stateBase = next % 128;
            int nextParity = next % 2;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
    }

    @Override
    public void finalizeKeySet(byte keySetNo, byte keySetVersion) {
        try {
            byte keySet = this.mSelectedApplication != 0 && this.iSAI == 1 ? (byte) (keySetNo | 0x80) : keySetNo;
            DESFireCommand command = new DESFireCommand((byte) 87, null, new byte[]{keySet, keySetVersion}, IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            if (this.mCurrentAuth == IDESFireEV1.AuthType.Native) {
                int state = stateBase + 53;
                stateIndex = state % 128;
                int parity = state % 2;
                command.mIsMacDataIncomplete = true;
            }

            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            this.transceive(command, response);
            DESFireUtil.invalidResponse(response);
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1642, 30, '\u0000').intern());
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
        int next = stateIndex + 115;
        stateBase = next % 128;
        if (next % 2 != 0) {
            // throws ArithmeticException
            int trap = 12 / 0;
        }
    }

    @Override
    public void rollKeySet(byte keySetNo) {
        int state = stateBase + 25;
        stateIndex = state % 128;
        int parity = state % 2;
        try {
            boolean applicationSelected;
            if (parity != 0) {
                applicationSelected = this.mSelectedApplication != 0;
            } else {
                int selectedApplication = this.mSelectedApplication;
                // throws NullPointerException
                ((DESFireEV2) null).superHashCode();
                applicationSelected = selectedApplication != 0;
            }
            if (applicationSelected && this.iSAI == 1) {
                keySetNo |= 0x80;
                int next = stateBase + 11;
                stateIndex = next % 128;
                int nextParity = next % 2;
            }

            DESFireCommand command = new DESFireCommand((byte) 85, null, new byte[]{keySetNo}, IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            if (this.mCurrentAuth == IDESFireEV1.AuthType.Native) {
                int next = stateIndex + 43;
                stateBase = next % 128;
                int nextParity = next % 2;
                command.mIsMacDataIncomplete = true;
            }

            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            this.transceive(command, response);
            DESFireUtil.invalidResponse(response);
            modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1672, 26, '\u969f').intern());
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
    }

    @Override
    public void createApplication(byte[] aid, EV2ApplicationKeySettings keySettings, byte[] isoFileId, byte[] dfName) {
        int state = stateBase + 119;
        stateIndex = state % 128;
        boolean even = state % 2 == 0;
        super.createApplication(aid, keySettings, isoFileId, dfName);
        if (even) {
            // throws NullPointerException
            ((DESFireEV2) null).superHashCode();
        }
    }

    @Override
    public void createApplication(byte[] aid, EV2ApplicationKeySettings keySettings) {
        int state = stateIndex + 115;
        stateBase = state % 128;
        int parity = state % 2;
        super.createApplication(aid, keySettings);
        int next = stateIndex + 83;
        stateBase = next % 128;
        int nextParity = next % 2;
    }

    protected void createMISmartApplicationHelper(byte[] commandData, byte[] encryptedKey, byte[] damMac) {
        String tag = decodeString(69, 10, '\u3bd0').intern();
        String separator = decodeString(1814, 1, '\u0000').intern();
        if (encryptedKey == null || damMac == null) {
            throw new UsageException(decodeString(1698, 57, '\u0000').intern());
        } else {
            byte[] firstFrame = this.mUtility.append((byte) -55, commandData);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(1755, 59, '\ue4cf').intern() + firstFrame.length + separator + this.mUtility.dumpBytes(firstFrame));
            DESFireCommand command = new DESFireCommand((byte) -55, commandData, IDESFireEV1.CommunicationType.Plain, this.getCommandSet());
            DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, this.getCommandSet());

            while (command.hasAdditionalFrame()) {
                int state = stateIndex + 27;
                stateBase = state % 128;
                response.addFrame(this.modulesObj.getTransceive().apduExchange(command.getFrameDESFireEV2(this.maxAPDULength)));
                if (state % 2 != 0) {
                    // throws NullPointerException
                    int length = ((Object[]) null).length;
                }
            }

            response.invalidResponse();
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(1815, 79, '\uedb9').intern() + this.mUtility.dumpBytes(response.getData()));
            byte[] keyAndMac = this.mUtility.append(new byte[][]{encryptedKey, damMac});
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(1894, 73, '\u0000').intern() + keyAndMac.length + separator + this.mUtility.dumpBytes(keyAndMac));
            byte[] mac;
            if (this.mIsEv2Authenticated) {
                byte[] macInput = this.mUtility.append((byte) -55, new byte[][]{this.mUtility.intToBytes(this.mCommandCounter, 2), this.mTranscationIdentifier, commandData, keyAndMac});
                this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(1967, 71, '\u94f1').intern() + macInput.length + separator + this.mUtility.dumpBytes(macInput));
                mac = this.calculateMac(macInput);
                this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(2038, 75, '\u0000').intern() + mac.length + separator + this.mUtility.dumpBytes(mac));
            } else {
                if (this.mCurrentAuth != IDESFireEV1.AuthType.Native) {
                    byte[] macInput = this.mUtility.append((byte) -55, new byte[][]{commandData, keyAndMac});
                    this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(2113, 50, '\u0000').intern() + macInput.length + separator + this.mUtility.dumpBytes(macInput));
                    this.mIV = this.calculateCompleteMac(macInput);
                }
                mac = null;
            }

            byte[] secondFrame = this.mUtility.append(new byte[][]{keyAndMac, mac});
            DESFireCommand secondCommand = new DESFireCommand((byte) -81, secondFrame, IDESFireEV1.CommunicationType.MACed, this.mCmdSet);
            secondCommand.mIsMacDataIncomplete = true;
            DESFireResponse secondResponse = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, this.mCmdSet);
            this.transceive(secondCommand, secondResponse);
            secondResponse.invalidResponse();
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, tag, decodeString(2163, 46, '\u2c35').intern());
            int next = stateBase + 33;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                // throws NullPointerException
                ((DESFireEV2) null).superHashCode();
            }
        }
    }

    @Override
    public void createMISmartApplication(byte[] aid, EV2ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, byte[] damMac) {
        int state = stateIndex + 87;
        stateBase = state % 128;
        int parity = state % 2;
        byte[] commandData = mUtility.append(new byte[][]{aid, miSmartSettings.getDamSlotNo(), new byte[]{miSmartSettings.getDamSlotVersion()}, miSmartSettings.getQuotaLimit(), keySettings.toByteArray()});
        createMISmartApplicationHelper(commandData, encryptedKey, damMac);
        int next = stateIndex + 73;
        stateBase = next % 128;
        if (next % 2 != 0) {
            // throws ArithmeticException
            int trap = 14 / 0;
        }
    }

    @Override
    public void createMISmartApplication(byte[] aid, EV2ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, byte[] damMac, byte[] isoFileId, byte[] dfName) {
        int state = stateIndex + 119;
        stateBase = state % 128;
        boolean isoFileIdentifierPresent;
        if (state % 2 != 0) {
            isoFileIdentifierPresent = keySettings.isIsoFileIdentifierPresent();
            // throws NullPointerException
            int length = ((Object[]) null).length;
        } else {
            isoFileIdentifierPresent = keySettings.isIsoFileIdentifierPresent();
        }
        if (!isoFileIdentifierPresent) {
            throw new UsageException(decodeString(2209, 66, '\u0000').intern());
        }

        if (isoFileId == null) {
            throw new UsageException(decodeString(2275, 28, '\uded8').intern());
        }

        if (isoFileId.length != 2) {
            throw new UsageException(decodeString(2303, 44, '\u0000').intern());
        }

        if (dfName != null) {
            int next = stateBase + 123;
            stateIndex = next % 128;
            int nextParity = next % 2;
            if (dfName.length > 16) {
                throw new UsageException(decodeString(2347, 53, '\u0000').intern());
            }
        }

        byte[] commandData = mUtility.append(new byte[][]{aid, miSmartSettings.getDamSlotNo(), new byte[]{miSmartSettings.getDamSlotVersion()}, miSmartSettings.getQuotaLimit(), keySettings.toByteArray(), isoFileId, dfName});
        createMISmartApplicationHelper(commandData, encryptedKey, damMac);
        int next = stateIndex + 1;
        stateBase = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public byte[] generateMISmartAppMAC(byte[] aid, EV2ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, IKeyData keyData, KeyType keyType) {
        int state = stateIndex + 121;
        stateBase = state % 128;
        if (state % 2 != 0) {
            // throws NullPointerException
            ((DESFireEV2) null).superHashCode();
        }
        if (aid == null) {
            throw new UsageException(decodeString(2400, 38, '\u0000').intern());
        } else if (aid.length != 3) {
            throw new UsageException(decodeString(2438, 38, '\u0000').intern());
        } else if (encryptedKey.length != 32) {
            throw new UsageException(decodeString(2476, 37, '\ue893').intern());
        } else {
            byte[] macInput = mUtility.append((byte) -55, new byte[][]{aid, miSmartSettings.getDamSlotNo(), new byte[]{miSmartSettings.getDamSlotVersion()}, miSmartSettings.getQuotaLimit(), keySettings.toByteArray(), encryptedKey});
            byte[] mac = generateMISmartAppMACHelper(macInput, keyData, keyType);
            int next = stateIndex + 59;
            stateBase = next % 128;
            int nextParity = next % 2;
            return mac;
        }
    }

    @Override
    public byte[] generateMISmartAppMAC(byte[] aid, EV2ApplicationKeySettings keySettings, MISmartApplicationSettings miSmartSettings, byte[] encryptedKey, IKeyData keyData, KeyType keyType, byte[] isoFileId, byte[] dfName) {
        int state = stateIndex + 29;
        stateBase = state % 128;
        if (state % 2 != 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        if (aid == null) {
            throw new UsageException(decodeString(2513, 37, '\u39ba').intern());
        }
        if (aid.length != 3) {
            throw new UsageException(decodeString(2438, 38, '\u0000').intern());
        }
        if (encryptedKey.length != 32) {
            throw new UsageException(decodeString(2550, 47, '\uc7c2').intern());
        }
        if (!keySettings.isIsoFileIdentifierPresent()) {
            throw new UsageException(decodeString(2209, 66, '\u0000').intern());
        }
        if (isoFileId == null) {
            throw new UsageException(decodeString(2597, 35, '\u381a').intern());
        }
        if (isoFileId.length != 2) {
            throw new UsageException(decodeString(2632, 45, '\u2a92').intern());
        }
        if (dfName != null && dfName.length > 16) {
            throw new UsageException(decodeString(2347, 53, '\u0000').intern());
        }
        byte[] macInput = mUtility.append((byte) -55, new byte[][]{aid, miSmartSettings.getDamSlotNo(), new byte[]{miSmartSettings.getDamSlotVersion()}, miSmartSettings.getQuotaLimit(), keySettings.toByteArray(), isoFileId, dfName, encryptedKey});
        byte[] mac = generateMISmartAppMACHelper(macInput, keyData, keyType);
        int next = stateBase + 17;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            // throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return mac;
    }
}
