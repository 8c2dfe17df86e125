package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ISOCommands;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {

	/* Encoded character table read by decodeString */
	private static char[] stringTable;
	/* Key mixed into every decoded character */
	private static long stringKey;
	private static int branchSeed;
	private static int branchState;
	private final ISOCommands iso;
	private SubType subtype = SubType.UNKNOWN;	
    /* Set while an EV2 authentication is active */
	boolean mIsEv2Authenticated = false;
    protected int iSAI = 0;
	/* Session key used for MACing in EV2 mode */
	private IKeyData macSessionKeyInfo = null;

	private byte[] mCmdIV = null;

	private byte[] mRspIV = null;

	@Override
	public byte[] generateEncryptedMISmartAppDefaultKey(IKeyData newKeyData,
																													 KeyType keyType,
																													 byte[] provisionAID,
																													 byte provisionKeyNo) {

		byte[] oldIV = new byte[0];
		byte[] id_buffer = mUtility.append(provisionAID, provisionKeyNo);
		byte[] ktIndBuffer;
		byte[] newCryKey;
		byte[] local_ov;
		IKeyData old_sessionKey = null;
		boolean old_mIsAuthenticated = false;
		boolean old_mIsEv2Authenticated = false;
		int old_mCurrentKeyNo = -1;
		IDESFireEV1.AuthType old_mCurrentAuth = IDESFireEV1.AuthType.Native;
		IKeyData old_macSessionKey = null;

		ktIndBuffer = mCrypto.generateRandom(7);
		newCryKey = new byte[32];
		Arrays.fill(newCryKey, (byte) 0x00);
		local_ov = mUtility.append(new byte[][] { ktIndBuffer, id_buffer });
		System.arraycopy(local_ov, 0, newCryKey, 0, local_ov.length);


		if (mIsAuthenticated
		    || mIsEv2Authenticated) {
			old_mIsAuthenticated = mIsAuthenticated;
			old_mIsEv2Authenticated = mIsEv2Authenticated;
			old_mCurrentKeyNo = mCurrentKeyNo;
			old_mCurrentAuth = mCurrentAuth;
			old_sessionKey = this.sessionKey;
			oldIV = Arrays.copyOfRange(mIV, 0, mIV.length);
			old_macSessionKey = macSessionKeyInfo;

		}

		if (keyType == KeyType.AES128) {
			mIV = new byte[16];
		} else {
			mIV = new byte[8];
		}
		Arrays.fill(mIV, (byte) 0x00);
		this.sessionKey = newKeyData;
		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decodeString(69, 10, '\u3bd0').intern(),
						decodeString(4903, 23, '\0').intern()
								+ 32
								+ decodeString(1814, 1, '\0').intern());
		switch (mCurrentAuth) {
			case AES :
				newCryKey = super.aes(newCryKey,
						DESFireConstants.CipherMode.ENCRYPT);
				break;
			case Native :
				newCryKey = super.tripleDesNative(newCryKey,
						DESFireConstants.CipherMode.ENCRYPT);
				break;
			case ISO :
				newCryKey = super.tripleDes(newCryKey,
						DESFireConstants.CipherMode.ENCRYPT);
				break;
			default :
				break;
		}
		if (mIsAuthenticated
		    || mIsEv2Authenticated) {
			mIV = Arrays.copyOfRange(oldIV, 0, oldIV.length);
			this.sessionKey = old_sessionKey;
			mIsAuthenticated = old_mIsAuthenticated;
			mCurrentKeyNo = old_mCurrentKeyNo;
			mCurrentAuth = old_mCurrentAuth;
			mIsEv2Authenticated = old_mIsEv2Authenticated;
			macSessionKeyInfo = old_macSessionKey;
		}
		return newCryKey;
	}
    @Override
    public void authenticateEV2First(int keyNumber, IKeyData keyData, byte[] diversifier) {
        this.authenticateEV2(false, keyNumber, keyData, diversifier);
    }

    @Override
    @Deprecated
    public void authenticateEV2NonFirst(int keyNumber, IKeyData keyData, byte[] diversifier) {
        this.authenticateEV2NonFirst(keyNumber, keyData);
    }

    @Override
    public void authenticateEV2NonFirst(int keyNumber, IKeyData keyData) {
        if(keyNumber >= 0 && keyNumber <= 35) {
            if(keyData == null) {
                throw new UsageException(DESFireEV2.decodeString(4944, 22, '\u0000').intern());
            } else {
                this.authenticateEV2(true, keyNumber, keyData, (byte[])null);
            }
        } else {
            throw new UsageException(DESFireEV2.decodeString(4926, 18, '\u7925').intern());
        }
    }

    @Override
    public void changePICCKeys(int keyNumber, KeyType keyType, byte[] cryptoKey, byte[] oldKey, byte keyVersion) {
        this.mSelectedApplication = -1;
        this.changeKey(keyNumber, keyType, cryptoKey, oldKey, keyVersion);
    }

	@Override
	byte[] aes(byte[] data, DESFireConstants.CipherMode encDecMode) {
		if(mIsEv2Authenticated) {
			if(encDecMode == DESFireConstants.CipherMode.ENCRYPT) {
				mIV = mCmdIV;
			} else {
				mIV = mRspIV;
			}

		}

		return super.aes(data, encDecMode);
	}
    @Override
    public IKeyData getDerivedSymmetricOriginalityKey(IKeyData keyData, byte keyNumber, byte[] uid) {
        if(keyNumber > 0 && keyNumber <= 4) {
            if(uid.length != 7) {
                throw new UsageException(DESFireEV2.decodeString(5061, 27, '\u0000').intern());
            }
            /* Key number, UID, 0x80 marker and zero bytes form the CMAC input */
            byte[] paddingStart = {(byte)0x80};
            byte[] cmacInput = this.mUtility.append(new byte[][]{{keyNumber}, uid, paddingStart, new byte[23]});
            cmacInput = this.getmCbcAESCryptogram().addPadding(cmacInput, ICryptoGram.PaddingMethod.METHOD1, 0);
            byte[] cmac = this.getmCbcAESCryptogram().getCMAC(keyData, cmacInput, new byte[16]);
            return this.getmCbcAESCryptogram().getKeyInfo(cmac);
        }
        throw new UsageException(DESFireEV2.decodeString(4966, 95, '\uf1b3').intern());
    }

    @Override
    public IDESFireEV2.SubType getSubType() {
        if(this.subtype == IDESFireEV2.SubType.UNKNOWN) {
            if(this.modulesObj.getTransceive() == null) {
                throw new UsageException(DESFireEV2.decodeString(5088, 27, '\u6950').intern());
            }

            if(DESFireFactory.getInstance().isCardMIFAREIdentity(this.modulesObj)) {
                this.subtype = IDESFireEV2.SubType.MIFAREIdentity;
            }
        }

        return this.subtype;
    }

    void setSubType(IDESFireEV2.SubType subtype) {
        this.subtype = subtype;
    }

	@Override
	void handleWriteNDEFMessageInISOWrappedMode(byte[] msgData,
			IKeyData sessionKeyForService, KeyType defaultKeyType) {

		if (this.mIsEv2Authenticated != true) {
			super.handleWriteNDEFMessageInISOWrappedMode(msgData,
					sessionKeyForService, defaultKeyType);
			return;
		}
		super.handleWriteNDEFMessageInNativeMode(msgData, sessionKeyForService);

	}

	@Override
	void handleIsT4TInISOWrappedMode() {

		if (getCommandSet() != IDESFireEV1.CommandSet.ISO) {
			super.handleIsT4TInNativeMode();
			return;
		}
		super.handleIsT4TInISOWrappedMode();
	}

	@Override
	public void setPICCFrameSize(PICCFrameSize cardFrameSize) {
		this.piccFrameSize = cardFrameSize;
		this.mPiccFrameSize = PICCFrameSize
				.getValue(this.piccFrameSize);
		maxAPDULength = this.mPiccFrameSize - 4;
	}
	
	@Override
	public byte[] getKeySetVersion(byte keyNumber, byte vendorKeysetIndex,
			boolean allKeyVersions) {
		byte[] data = null;
		byte keyNumberField = keyNumber;

		/* Bit 7 of the key number is set for the secondary application */
		if (0 != mSelectedApplication && 1 == iSAI) {
			keyNumberField = (byte) (keyNumber | 0x80);
		}
		keyNumberField = (byte) (keyNumberField | 0x40);
		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decodeString(69, 10, '\u3bd0').intern(),
						decodeString(5115, 36, '\u303b').intern()
								+ keyNumberField);
		
		if (0 != mSelectedApplication && (keyNumber < 0 || keyNumber > 14)) {
			throw new UsageException(decodeString(5151, 46, '\0').intern());
		}
		if (allKeyVersions) {
			vendorKeysetIndex |= 0x80;
		}
		try {
			DESFireCommand dfCommand = new DESFireCommand(
					(byte) 100,
					new byte[] { keyNumberField, vendorKeysetIndex },
					IDESFireEV1.CommunicationType.Plain, getCommandSet());
			DESFireResponse dfResponse = new DESFireResponse(IDESFireEV1.CommunicationType.MACed,getCommandSet());
			transceive(dfCommand, dfResponse);
			dfResponse.invalidResponse();
			data = dfResponse.getData();
			
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,
					decodeString(69, 10, '\u3bd0').intern(),
					decodeString(5197, 24, '\u4fd8').intern()
							+ mUtility.byteToHexString(data));

		} catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidResponseLengthException(
					decodeString(572, 39, '\u3596').intern());
		}
		return data;
	}

	@Override
	byte[] generateFileSettingsBitMapForChangeFileSettings(
			DESFireFile.FileSettings fileSettings) {
		byte[] fileBitmap = DESFireFile.FileSettings.toByteArray(fileSettings);
		
		if (fileSettings.type == DESFireFile.FileType.TransactionMac) {
			
		}else if (fileSettings.type == DESFireFile.FileType.DataBackup
				|| fileSettings.type == DESFireFile.FileType.DataStandard) {

			DESFireFile.DataFileSettings dfs = (DESFireFile.DataFileSettings) fileSettings;
			if (dfs.getNumberOfAdditionalAccessRights() != null) {
				byte[] cmdData;

				/* Positioning additional bits in file bitmap */
				fileBitmap[0] = (byte) (fileBitmap[0] | (1 << 7));
				
				cmdData = CustomModules.getUtility().append(new byte[][] { fileBitmap,
						new byte[] { dfs
								.getNumberOfAdditionalAccessConditions() },
						dfs.getNumberOfAdditionalAccessRights() });

				return cmdData;
			}
		}

		else if (fileSettings.type == DESFireFile.FileType.RecordCyclic
				|| fileSettings.type == DESFireFile.FileType.RecordLinear) {
			DESFireFile.RecordFileSettings dfs = (DESFireFile.RecordFileSettings) fileSettings;
			if (dfs.getNumberOfAdditionalAccessRights() != null) {
				byte[] cmdData;

				/* Positioning additional bits in file bitmap */
				fileBitmap[0] = (byte) (fileBitmap[0] | (1 << 7));

				cmdData = CustomModules.getUtility().append(new byte[][] { fileBitmap,
						new byte[] { dfs
								.getNumberOfAdditionalAccessConditions() },
						dfs.getNumberOfAdditionalAccessRights() });

				return cmdData;
			}

		} else if (fileSettings.type == DESFireFile.FileType.Value) {
			DESFireFile.ValueFileSettings dfs = (DESFireFile.ValueFileSettings) fileSettings;
			if (dfs.getNumberOfAdditionalAccessRights() != null) {
				byte[] cmdData;

				/* Positioning additional bits in file bitmap */
				fileBitmap[0] = (byte) (fileBitmap[0] | (1 << 7));

				cmdData = CustomModules.getUtility().append(new byte[][] { fileBitmap,
						new byte[] { dfs
								.getNumberOfAdditionalAccessConditions() },
						dfs.getNumberOfAdditionalAccessRights() });

				return cmdData;
			}
		} else {
			throw new NxpNfcLibException(decodeString(5221, 17, '\0').intern());
		}
		return fileBitmap;
	}
	@Override
	public byte[] getVersion() {
		IDESFireEV1.CommunicationType commTypeLocal = IDESFireEV1.CommunicationType.Plain, commTypeRemote = IDESFireEV1.CommunicationType.Plain;

		if (mIsEv2Authenticated == false) {
			commTypeLocal = IDESFireEV1.CommunicationType.Plain;
		} else {
			commTypeLocal = IDESFireEV1.CommunicationType.MACed;
		}
		commTypeRemote = commTypeLocal;
		
		return super.getVersionHelper(commTypeLocal, commTypeRemote);
	}
	
	@Override
	public int getFreeMemory() {
		IDESFireEV1.CommunicationType commTypeLocal = IDESFireEV1.CommunicationType.Plain, commTypeRemote = IDESFireEV1.CommunicationType.Plain;

		if (mIsEv2Authenticated == false) {
			commTypeLocal = IDESFireEV1.CommunicationType.Plain;
		} else {
			commTypeLocal = IDESFireEV1.CommunicationType.MACed;
		}
		commTypeRemote = commTypeLocal;

		return super.getFreeMemoryHelper(commTypeLocal, commTypeRemote);
	}
	
	@Override
	public void isoExternalAuthenticate(IKeyData key)  {
		
		iso.isoExternalAuthenticate(key);
	}

	@Override
	public byte[] isoSelect(byte[] value, IKeyData key) {

		return iso.isoSelect(value, key);
	}

	/* Decodes length characters of the string table starting at offset */
	private static String decodeString(int offset, int length, char mask) {
		char[] chars = new char[length];
		for (int index = 0; index < length; index++) {
			chars[index] = (char) (stringTable[offset + index] ^ index * stringKey ^ mask);
		}
		return new String(chars);
	}

}
