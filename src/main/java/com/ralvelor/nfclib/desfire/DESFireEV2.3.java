package com.ralvelor.nfclib.desfire;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {
    private static int stateSeed;
    private static int stateIndex;
    boolean mIsEv2Authenticated = false;
    protected int iSAI = 0;
    private byte[] mTranscationIdentifier = null;
    private int mCommandCounter = 0;
    private byte[] mCmdIV = null;
    private byte[] mRspIV = null;
    private boolean ev2ChangeKey = false;

    @Override
    public byte getKeyVersionFromKeySet(byte keyNo, byte keySetNo) {
        byte retval;
        try {
            byte[] sendBuf;
            byte keySetNo2 = (byte) (keySetNo & Byte.MAX_VALUE);
            if (mSelectedApplication == 0) {
                sendBuf = new byte[]{0};
            } else {
                if (keyNo < 0) {
                    throw new UsageException(decodeString(652, 56, '\0').intern());
                }
                int i = stateIndex + 49;
                stateSeed = i % 128;
                if (i % 2 != 0 ? keyNo > 118 : keyNo > 14) {
                    throw new UsageException(decodeString(652, 56, '\0').intern());
                }
                if (this.iSAI == 1) {
                    keyNo = (byte) (keyNo | 128);
                }
                keyNo = (byte) (keyNo | 64);
                sendBuf = new byte[]{keyNo, keySetNo2};
            }
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(708, 47, '\0').intern() + ((int) keyNo));
            DESFireCommand evCmd = new DESFireCommand((byte) 100, sendBuf, IDESFireEV1.CommunicationType.Plain, getCommandSet());
            DESFireResponse rsp = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, getCommandSet());
            transceive(evCmd, rsp);
            rsp.invalidResponse();
            byte[] response = rsp.getData();
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(755, 31, '\uec73').intern() + this.mUtility.byteToHexString(response));
            retval = response[0];
        } catch (ArrayIndexOutOfBoundsException exception) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
        int i2 = stateIndex + 43;
        stateSeed = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return retval;
    }

    @Override
    public byte[] getAllKeySetVersion() {
        int i = stateSeed + 123;
        stateIndex = i % 128;
        try {
            if (i % 2 == 0) {
                ((DESFireEV2) null).superHashCode();
            }
            if (this.mSelectedApplication == 0) {
                throw new UsageException(decodeString(786, 54, '=').intern());
            }
            DESFireCommand evCmd = new DESFireCommand((byte) 100, new byte[]{}, IDESFireEV1.CommunicationType.Plain, getCommandSet());
            DESFireResponse rsp = new DESFireResponse(IDESFireEV1.CommunicationType.MACed, getCommandSet());
            transceive(evCmd, rsp);
            rsp.invalidResponse();
            byte[] versionsData = rsp.getData();
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(840, 27, '\uf45b').intern() + this.mUtility.byteToHexString(versionsData));
            int i2 = stateIndex + 91;
            stateSeed = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 42 / 0;
            }
            return versionsData;
        } catch (ArrayIndexOutOfBoundsException exception) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
    }

    @Override
    public void changeMISMARTKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVerNum) {
        int i = stateSeed + 89;
        stateIndex = i % 128;
        if (keyNo != 16 && keyNo != 17 && keyNo != 18) {
            throw new UsageException(decodeString(867, 41, '\u61eb').intern());
        }
        changePICCKeys(keyNo, keyType, oldKey, newKey, keyVerNum);
        int i2 = stateIndex + 9;
        stateSeed = i2 % 128;
    }

    @Override
    public void changeVCKey(int keyNo, byte[] oldKey, byte[] newKey, byte keyVerNum) {
        if (keyNo != 32 && keyNo != 33) {
            int i = stateSeed + 7;
            stateIndex = i % 128;
            if ((i % 2 == 0 ? keyNo != 58 : keyNo != 34) && keyNo != 35) {
                throw new UsageException(decodeString(908, 36, '\0').intern());
            }
        }
        changePICCKeys(keyNo, KeyType.AES128, oldKey, newKey, keyVerNum);
        int i2 = stateIndex + 41;
        stateSeed = i2 % 128;
    }

    @Override
    public byte[] selectVirtualCard(byte[] AID, IKeyData mEnc, IKeyData mCmac) {
        String LOG_TAG = decodeString(69, 10, '\u3bd0').intern();
        if (getCommandSet() != IDESFireEV1.CommandSet.ISO) {
            throw new UsageException(decodeString(944, 34, '\0').intern());
        }
        if (AID == null) {
            throw new UsageException(decodeString(978, 24, '\0').intern());
        }
        int i = stateSeed + 121;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 47 / 0;
        }
        if (AID.length == 0) {
            throw new UsageException(decodeString(978, 24, '\0').intern());
        }
        if (mEnc == null) {
            throw new UsageException(decodeString(1002, 31, '\u5817').intern());
        }
        if (mCmac == null) {
            throw new UsageException(decodeString(1033, 31, '\ub9e3').intern());
        }
        this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1064, 40, '\0').intern() + this.mUtility.byteToHexString(AID));
        // ISO 7816 SELECT by name: 00 A4 04 00 Lc AID 00
        byte[] apdu = new byte[1];
        apdu = CustomModules.getUtility().append(apdu, (byte) -92);
        apdu = CustomModules.getUtility().append(apdu, (byte) 4);
        apdu = CustomModules.getUtility().append(apdu, (byte) 0);
        apdu = CustomModules.getUtility().append(apdu, (byte) AID.length);
        apdu = CustomModules.getUtility().append(new byte[][]{apdu, AID});
        byte[] bArrAppend = CustomModules.getUtility().append(apdu, (byte) 0);
        this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1104, 7, '\0').intern() + this.mUtility.byteToHexString(bArrAppend));
        byte[] rsp = this.modulesObj.getTransceive().apduExchange(bArrAppend);
        this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1111, 7, '\0').intern() + this.mUtility.byteToHexString(rsp));
        DESFireUtil.invalidResponseISO(rsp);
        if (rsp.length == 2) {
            return new byte[0];
        }
        byte[] RndB_enc = Arrays.copyOfRange(rsp, 0, rsp.length - 2);
        if (RndB_enc.length == 36 && RndB_enc[0] == 111) {
            int i3 = stateIndex + 1;
            stateSeed = i3 % 128;
            if ((i3 % 2 != 0 ? RndB_enc[1] == 70 : RndB_enc[1] == 34) && RndB_enc[2] == -123) {
                int i4 = stateSeed + 69;
                stateIndex = i4 % 128;
                if (RndB_enc[3] == 32) {
                    byte[] RndA = Arrays.copyOfRange(RndB_enc, 4, 20);
                    byte[] RndB = Arrays.copyOfRange(RndB_enc, 20, RndB_enc.length);
                    byte[] RndB_dec_rand = getmCbcAESCryptogram().decrypt(mEnc, new byte[16], RndB);
                    byte[] RndB_dec = removeZeroPadding(CustomModules.getUtility().xor(RndB_dec_rand, RndA));
                    byte[] cardMsg = CustomModules.getUtility().append(new byte[][]{RndA, RndB_dec});
                    byte[] tmpMac = getmEcbAESCryptogram().getCMAC(mCmac, cardMsg);
                    // keep the odd-indexed bytes of the CMAC
                    byte[] tmpMacOdd = new byte[8];
                    int i5 = 0;
                    for (int i6 = 1; i6 < 16; i6 += 2) {
                        tmpMacOdd[i5] = tmpMac[i6];
                        i5++;
                    }
                    byte[] tmpMac2 = Arrays.copyOfRange(tmpMacOdd, 0, 8);
                    byte[] authCmdPCD = new byte[13];
                    authCmdPCD[0] = 0;
                    authCmdPCD[1] = -126;
                    authCmdPCD[2] = 0;
                    authCmdPCD[3] = 0;
                    authCmdPCD[4] = 8;
                    System.arraycopy(tmpMac2, 0, authCmdPCD, 5, tmpMac2.length);
                    this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, this.mUtility.byteToHexString(authCmdPCD));
                    byte[] rsp2 = this.modulesObj.getTransceive().apduExchange(authCmdPCD);
                    this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, this.mUtility.byteToHexString(rsp2));
                    DESFireUtil.invalidResponseISO(rsp2);
                    return RndB_dec;
                }
            }
        }
        return RndB_enc;
    }

    @Override
    public void changeKey(int keyNo, KeyType keyType, byte[] oldKey, byte[] newKey, byte keyVerNum) {
        try {
            this.ev2ChangeKey = false;
            DESFireResponse rsp = changeKeyHelper(0, keyNo, oldKey, newKey, keyVerNum, keyType, (byte) -60);
            rsp.invalidResponse();
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1118, 24, '\u0fed').intern());
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
        }
        int i = stateIndex + 39;
        stateSeed = i % 128;
        this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(), decodeString(1142, 25, '\0').intern());
        int i2 = stateIndex + 35;
        stateSeed = i2 % 128;
        if (i2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    byte[] getAESORISOAuthChangeKeyCipherKeyData(int keyNo, byte targetKeyNo, byte[] header, byte[] newKey, byte newKeyVerNum, byte[] oldKey, boolean appendKeyVersion, byte cmd) {
        byte[] keyData = newKey;
        String LOG_TAG = decodeString(69, 10, '\u3bd0').intern();
        if (!this.mIsEv2Authenticated) {
            int i = stateIndex + 105;
            stateSeed = i % 128;
            return super.getAESORISOAuthChangeKeyCipherKeyData(keyNo, targetKeyNo, header, newKey, newKeyVerNum, oldKey, appendKeyVersion, cmd);
        }
        if (this.ev2ChangeKey) {
            byte[] data = this.mUtility.append(new byte[][]{});
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1167, 36, '\ua2b5').intern() + this.mUtility.byteToHexString(data));
            Arrays.fill(this.mIV, (byte) 0);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1203, 22, '\0').intern() + this.mUtility.byteToHexString(this.mIV));
            this.mCmdIV = this.mEcbAESCryptogram.encrypt(this.sessionKey, null, data);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1225, 40, '\ufeec').intern() + this.mUtility.byteToHexString(this.mCmdIV));
            byte[] data2 = this.mUtility.append(new byte[][]{});
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1265, 37, '\u7195').intern() + this.mUtility.byteToHexString(data2));
            Arrays.fill(this.mIV, (byte) 0);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1203, 22, '\0').intern() + this.mUtility.byteToHexString(this.mIV));
            this.mRspIV = this.mEcbAESCryptogram.encrypt(this.sessionKey, null, data2);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1302, 41, '\ub946').intern() + this.mUtility.byteToHexString(this.mRspIV));
        }
        byte[] ENC;
        byte[] macInput;
        if (targetKeyNo != this.mCurrentKeyNo || keyNo != 0) {
            int crc32 = this.mUtility.crc32(newKey);
            // xor the new key with the old key
            if (oldKey.length == 8) {
                int i = stateIndex + 27;
                stateSeed = i % 128;
                for (int i3 = 0; i3 < newKey.length; i3++) {
                    newKey[i3] ^= oldKey[i3 % 8];
                }
            } else if (newKey.length == 24) {
                for (int i8 = 0; i8 < newKey.length; i8++) {
                    newKey[i8] ^= oldKey[i8 % 16];
                }
            } else {
                int i8 = 0;
                while (i8 < newKey.length) {
                    int i2 = stateIndex + 91;
                    stateSeed = i2 % 128;
                    if (i2 % 2 == 0) {
                        newKey[i8] ^= oldKey[i8];
                        i8++;
                        continue;
                    }
                    newKey[i8] |= oldKey[i8];
                    i8 += 35;
                }
            }
            if (appendKeyVersion) {
                int i = stateIndex + 87;
                stateSeed = i % 128;
                keyData = this.mUtility.append(newKey, newKeyVerNum);
                if (i % 2 != 0) {
                    ((DESFireEV2) null).superHashCode();
                }
            }
            byte[] input = addPadding(this.mUtility.append(new byte[][]{keyData,
                    {(byte) crc32, (byte) (crc32 >> 8), (byte) (crc32 >> 16), (byte) (crc32 >>> 24)}}));
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1343, 34, '\u1037').intern());
            ENC = encrypt(input);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1377, 38, '\ufb37').intern() + this.mUtility.byteToHexString(ENC));
            if (this.ev2ChangeKey) {
                macInput = this.mUtility.append(new byte[][]{{-58}, this.mUtility.intToBytes(this.mCommandCounter, 2),
                        this.mTranscationIdentifier, header, ENC});
                this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1415, 91, '\0').intern());
                this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1506, 45, '\uf4df').intern() + this.mUtility.byteToHexString(macInput));
            } else {
                macInput = this.mUtility.append(new byte[][]{{-60}, this.mUtility.intToBytes(this.mCommandCounter, 2),
                        this.mTranscationIdentifier, header, ENC});
            }
        } else {
            int i = stateIndex + 11;
            stateSeed = i % 128;
            if (i % 2 != 0) {
                int i2 = 41 / 0;
            }
            if (appendKeyVersion) {
                int i2 = stateSeed + 77;
                stateIndex = i2 % 128;
                keyData = this.mUtility.append(newKey, newKeyVerNum);
            }
            byte[] input = addPadding(keyData);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1343, 34, '\u1037').intern());
            ENC = encrypt(input);
            this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1377, 38, '\ufb37').intern() + this.mUtility.byteToHexString(ENC));
            if (!this.ev2ChangeKey) {
                macInput = this.mUtility.append(new byte[][]{{-60}, this.mUtility.intToBytes(this.mCommandCounter, 2),
                        this.mTranscationIdentifier, header, ENC});
            } else {
                macInput = this.mUtility.append(new byte[][]{{-58}, this.mUtility.intToBytes(this.mCommandCounter, 2),
                        this.mTranscationIdentifier, header, ENC});
            }
        }
        byte[] cmac = calculateMac(macInput);
        this.modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, LOG_TAG, decodeString(1551, 31, '\0').intern() + this.mUtility.byteToHexString(cmac));
        return this.mUtility.append(new byte[][]{header, this.mUtility.concat(ENC, cmac)});
    }

    @Override
    byte[] prepareChangeKeyCommandHeaderBuffer(byte commandCode, byte newKeyType, KeyType mKeyType) {
        int i = stateIndex + 53;
        stateSeed = i % 128;
        byte mKeyValue = populateKeyTypeForPiccMasterKey(newKeyType, mKeyType);
        if (!this.ev2ChangeKey) {
            byte[] headerBuffer = {mKeyValue};
            int i2 = stateIndex + 53;
            stateSeed = i2 % 128;
            if (i2 % 2 != 0) {
                ((DESFireEV2) null).superHashCode();
            }
            return headerBuffer;
        }
        return new byte[]{commandCode, mKeyValue};
    }
}
