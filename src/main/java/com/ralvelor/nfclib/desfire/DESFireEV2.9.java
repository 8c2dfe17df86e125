package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.KeyType;
import com.ralvelor.nfclib.interfaces.ICryptoGram;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

/**
 * DESFIRE EV2 chip related operation and properties are declared
 */
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {
	private static long decodeSeed;
	private static int branchCounterShadow;
	private static int branchCounter;
	boolean mIsEv2Authenticated = false;
	private IKeyData macSessionKeyInfo = null;
	private byte[] mTranscationIdentifier = null;
	private byte[] mCmdIV = null, mRspIV = null;
	private int mCommandCounter = 0;

	@Override
	final boolean checkMAC(DESFireResponse resp) {
		boolean returnFlag = false;

		if (resp == null) {
			return returnFlag;
		}

		switch (mCurrentAuth) {
		case AES: {
			if (resp.mData.length < 8) {
				return true;
			}

			if (mIsEv2Authenticated) {
				byte[] responseMac = Arrays.copyOfRange(resp.mData,
						resp.mData.length - 8, resp.mData.length);
				byte[] intArr = mUtility.append(
						resp.mSW2,
						new byte[][] { mUtility.intToBytes(mCommandCounter, 2),
								mTranscationIdentifier,
								Arrays.copyOfRange(resp.mData, 0,
										resp.mData.length - 8) });
				byte[] calculated = calculateMac(intArr);
				if (Arrays.equals(calculated, responseMac)) {
					resp.mData = Arrays.copyOfRange(resp.mData, 0,
							resp.mData.length - calculated.length);

					returnFlag = true;
				}
			} else {
				returnFlag = super.checkMAC(resp);
			}

			break;
		}
		default: {
			returnFlag = super.checkMAC(resp);
			break;
		}
		}
		return returnFlag;
	}

	@Override
	void encrypt(DESFireCommand cmd) {

		if ((cmd.mCmdSet == IDESFireEV1.CommandSet.ISO)
				&& (((cmd.mHeader[0]) & 0xFF) != 0x90)) {

			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG,
							decryptString(69, 10, '\u3bd0').intern(),
							decryptString(4383, 43, '\udb15').intern());
			return;
		}

		switch (mCurrentAuth) {
		case AES: {
			if (mIsEv2Authenticated) {
				if (cmd.mData != null) {
					if (cmd.mData.length % getmEcbAESCryptogram()
							.getBlockSize() == 0) {
						cmd.mData = getmEcbAESCryptogram()
								.addPadding(cmd.mData,
										ICryptoGram.PaddingMethod.METHOD2, 1);
					} else {
						cmd.mData = getmEcbAESCryptogram()
								.addPadding(cmd.mData,
										ICryptoGram.PaddingMethod.METHOD2, 0);
					}
				} else {
					cmd.mData = getmEcbAESCryptogram().addPadding(cmd.mData,
							ICryptoGram.PaddingMethod.METHOD2, 0);
				}

				if (cmd.mData == null) {
					cmd.mMAC = calcMAC(cmd);
					return;
				}

				if (84 == cmd.getCommand()) {
					calculateCmdAndRespIvForChangeKeySettings();
				}

				modulesObj.getLogger().log(
						ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4426, 34, '\0').intern()
								+ mUtility.byteToHexString(cmd.mData));

				cmd.mData = this.encrypt(cmd.mData);

				modulesObj.getLogger().log(
						ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4460, 38, '\0').intern()
								+ mUtility.byteToHexString(cmd.mData));

				cmd.mMAC = calcMAC(cmd);
				return;
			}

			break;
		}
		default:
			break;
		}

		super.encrypt(cmd);
	}

	private void calculateCmdAndRespIvForChangeKeySettings() {
		byte[] cmdIv, rspIv;

		cmdIv = mUtility.append(new byte[][] {});

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4498, 41, '\u354b').intern()
								+ mUtility.byteToHexString(cmdIv));

		Arrays.fill(mIV, (byte) 0);

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4539, 27, '\0').intern()
								+ mUtility.byteToHexString(mIV));

		mCmdIV = mEcbAESCryptogram.encrypt(sessionKey, null, cmdIv);

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4566, 45, '\0').intern()
								+ mUtility.byteToHexString(mCmdIV));

		rspIv = mUtility.append(new byte[][] {});

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4611, 42, '\0').intern()
								+ mUtility.byteToHexString(rspIv));

		Arrays.fill(mIV, (byte) 0);

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4539, 27, '\0').intern()
								+ mUtility.byteToHexString(mIV));

		mRspIV = mEcbAESCryptogram.encrypt(sessionKey, null, rspIv);

		modulesObj
				.getLogger()
				.log(ILogger.LogLevel.DEBUG,
						decryptString(69, 10, '\u3bd0').intern(),
						decryptString(4653, 46, '\0').intern()
								+ mUtility.byteToHexString(mRspIV));
	}

	@Override
	byte[] addDelegatedApplicationMacForDesFireEV2(
			EV1PICCConfigurationSettings settings, byte[] setConfiguration) {

		if (!(settings instanceof EV2PICCConfigurationSettings)) {
			return setConfiguration;
		}

		EV2PICCConfigurationSettings piccSetting = (EV2PICCConfigurationSettings) settings;

		if (piccSetting.option == 6) {
			if (piccSetting.oldIsoDFNameForDamApplication != null
					|| piccSetting.newIsoDFNameForDamApplication != null) {
				if (piccSetting.oldIsoDFNameForDamApplication == null
						|| piccSetting.newIsoDFNameForDamApplication == null)
					return setConfiguration;

				byte[] damConfig = {};
				damConfig = CustomModules.getUtility().intToBytes(
						piccSetting.oldIsoDFNameForDamApplication.length, 1);
				byte[] oldDamName = new byte[16];
				System.arraycopy(piccSetting.oldIsoDFNameForDamApplication, 0,
						oldDamName, 0,
						piccSetting.oldIsoDFNameForDamApplication.length);
				damConfig = CustomModules.getUtility().append(
						new byte[][] { damConfig, oldDamName });

				damConfig = CustomModules
						.getUtility()
						.append(new byte[][] {
								damConfig,
								CustomModules
										.getUtility()
										.intToBytes(
												piccSetting.newIsoDFNameForDamApplication.length,
												1) });
				byte[] newDamName = new byte[16];
				System.arraycopy(piccSetting.newIsoDFNameForDamApplication, 0,
						newDamName, 0,
						piccSetting.newIsoDFNameForDamApplication.length);
				damConfig = CustomModules.getUtility().append(
						new byte[][] { damConfig, newDamName });

				IKeyData getDamKeyInfoObj;
				getDamKeyInfoObj = piccSetting.piccDamMacKey;

				boolean isEv2 = piccSetting.keyType == KeyType.AES128 ? true
						: false;

				byte[] damMac = getDAMMAC(damConfig, getDamKeyInfoObj, isEv2);
				System.arraycopy(damMac, 0, setConfiguration, 18, 8);
			}
		}

		return setConfiguration;
	}

	@Override
	final void transceive(DESFireCommand cmd, DESFireResponse resp) {
		final String TAG = decryptString(69, 10, '\u3bd0').intern();
		switch (cmd.mComType) {
		case Enciphered:
			encrypt(cmd);
			break;
		case MACed:
			if (!cmd.mIsMacDataIncomplete) {
				cmd.mMAC = calcMAC(cmd);
			}
			break;
		case Plain:

			if (DESFireUtil.checkCommand(cmd)) {
				break;
			} else if ((mIsAuthenticated)
					&& !(mCurrentAuth == IDESFireEV1.AuthType.Native)) {
				if (!mIsEv2Authenticated) {
					calcMAC(cmd);
				}
			}
		default:
			break;
		}

		while (cmd.hasAdditionalFrame()) {
			byte[] inData = cmd.getFrameDESFireEV2(maxAPDULength);
			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG, TAG,
							decryptString(4699, 19, '\u116e').intern()
									+ mUtility.byteToHexString(inData));
			byte[] outData = modulesObj.getTransceive().apduExchange(inData);

			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG, TAG,
							decryptString(4718, 16, '\ua050').intern()
									+ mUtility.byteToHexString(outData));

			resp.addFrame(outData);
		}

		if (resp.hasAdditionalFrame()
				&& ((resp.mData == null) || (resp.mData.length == 0))) {
			return;
		}

		while (resp.hasAdditionalFrame()) {
			byte[] inData = resp.additionalFrame();

			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG,
							TAG,
							decryptString(4734, 33, '\0').intern()
									+ mUtility.byteToHexString(inData));

			byte[] outData = modulesObj.getTransceive().apduExchange(
					inData);

			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG,
							TAG,
							decryptString(4767, 28, '\u9e1c').intern()
									+ mUtility.byteToHexString(outData));
			resp.addFrame(outData);
		}

		if (mIsEv2Authenticated) {
			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG, TAG,
							decryptString(4795, 41, '\0').intern()
									+ mCommandCounter);

			mCommandCounter++;

			modulesObj
					.getLogger()
					.log(ILogger.LogLevel.DEBUG, TAG,
							decryptString(4836, 40, '\u720c').intern()
									+ mCommandCounter);

			byte[] cmdIv = mUtility.append(new byte[][] {});
			Arrays.fill(mIV, (byte) 0);
			mCmdIV = super.aes(cmdIv, DESFireConstants.CipherMode.ENCRYPT);

			byte[] rspIv = mUtility.append(new byte[][] {});
			Arrays.fill(mIV, (byte) 0);

			mRspIV = super.aes(rspIv, DESFireConstants.CipherMode.ENCRYPT);
		}

		if ((resp.mData == null) || (resp.mData.length == 0)) {
			return;
		}

		switch (resp.mComType) {
		case Enciphered:
			if (mIsEv2Authenticated) {
				if (checkMAC(resp)) {
					resp.mData = decrypt(resp.mData);
					int ctr = resp.mData.length;
					if (ctr != 0) {
						// strip the padding together with its 0x80 marker
						do {
							ctr--;
						} while (ctr > 0 && resp.mData[ctr - 1] != (byte) 0x80);
						if (ctr == 0) {
							throw new SecurityException(decryptString(4876, 11, '\u1a82').intern());
						}
						ctr--;
					}

					resp.mData = Arrays.copyOfRange(resp.mData, 0, ctr);

					if (resp.mExpectedDataLength != -1) {
						resp.mData = Arrays.copyOfRange(resp.mData, 0,
								resp.mExpectedDataLength);
					}
				} else {
					throw new SecurityException(decryptString(4876, 11, '\u1a82').intern());
				}
			} else {

				resp.mData = decrypt(resp.mData);
				int ctr = resp.mData.length;

				if (ctr != 0) {
					// strip trailing zero padding, keeping at least two bytes
					do {
						if (ctr <= 2) {
							break;
						}
						ctr--;
					} while (resp.mData[ctr - 1] == 0x00);
				}

				resp.mData = Arrays.copyOfRange(resp.mData, 0, ctr);

				boolean isNativeAuth = mCurrentAuth == IDESFireEV1.AuthType.Native;

				if (isNativeAuth) {
					ctr -= 2;
					if (!mUtility.checkCRC16(resp.mData)) {
						throw new SecurityException(
								decryptString(4887, 16, '\uf532').intern());

					} else {
						resp.mData = Arrays.copyOfRange(resp.mData, 0, ctr);
						return;
					}

				} else {
					ctr -= 4;
					if (CustomModules
							.getUtility()
							.checkCRC32(
									CustomModules
											.getUtility()
											.append(new byte[][] {
													Arrays.copyOfRange(
															resp.mData, 0,
															resp.mData.length - 4),
													{ resp.mSW2 },
													Arrays.copyOfRange(
															resp.mData,
															resp.mData.length - 4,
															resp.mData.length) }))) {
						resp.mData = Arrays.copyOfRange(resp.mData, 0, ctr);
						return;
					}
				}

				if (resp.mExpectedDataLength != -1) {
					resp.mData = Arrays.copyOfRange(resp.mData, 0,
							resp.mExpectedDataLength);
				}
			}
			break;
		case MACed:
			if (!((resp.mData.length == resp.mExpectedDataLength - 8)
					|| (resp.mData.length == resp.mExpectedDataLength - 4)
					|| mCmdSet != IDESFireEV1.CommandSet.ISO || ((resp.mSW1 & 0xFF) == 0x91))) {
				break;
			}

			if (!checkMAC(resp)) {
				throw new SecurityException(decryptString(4876, 11, '\u1a82').intern());
			}
			break;
		case Plain:
			if ((!DESFireUtil.checkCommand(cmd))
					&& (!(mCurrentAuth == IDESFireEV1.AuthType.Native))
					&& (mIsAuthenticated)) {
				if (mIsEv2Authenticated) {
					break;
				}
				if (checkMAC(resp)) {
					break;
				}
				throw new SecurityException(decryptString(4876, 11, '\u1a82').intern());
			}
			break;
		default:
			break;
		}
	}

	private byte[] addPadding(byte[] data) {

		if (data == null) {

			return null;

		}

		if (data.length == 0) {
			return data;
		}
		int padLength = 0;
		if (mCurrentAuth == IDESFireEV1.AuthType.AES) {
			padLength = (16 - (data.length % 16)) % 16;
		} else {
			padLength = (8 - data.length % 8) % 8;
		}

		if (padLength <= 0) {
			if (mIsEv2Authenticated) {
				byte[] outPut = new byte[data.length + 16];
				System.arraycopy(data, 0, outPut, 0, data.length);
				outPut[data.length] = (byte) 0x80;
				return outPut;
			} else {
				return data;
			}
		}
		byte[] outPut = new byte[data.length + padLength];
		System.arraycopy(data, 0, outPut, 0, data.length);
		if (mIsEv2Authenticated) {
			outPut[data.length] = (byte) 0x80;
		}
		return outPut;
	}

	/**
	 * Internal utility to get the MAC using the given key and input.
	 * 
	 * @param data
	 *            the data on which mac need to evaluate
	 * @return byte[] the calculated mac
	 */
	protected byte[] getDAMMAC(byte[] data, IKeyData ivdata, boolean isAES) {
		if (isAES) {
			mIV = new byte[16];
		} else {
			mIV = new byte[8];
		}
		Arrays.fill(mIV, (byte) 0);
		IKeyData oldSessionKey = this.sessionKey;
		IKeyData oldMacSessionKey = this.macSessionKeyInfo;
		this.macSessionKeyInfo = ivdata;
		this.sessionKey = macSessionKeyInfo;

		byte[] xrslt = null;
		if (isAES) {
			mIV = new byte[16];
			Arrays.fill(mIV, (byte) 0);
			xrslt = getmEcbAESCryptogram()
					.getCMAC(this.sessionKey, data);
		} else {
			xrslt = this.generateCMACISO(data);
		}
		if (isAES) {
			// keep the odd-indexed bytes of the CMAC
			for (int i = 1, ii = 0; i < 16; i += 2, ii++)
				xrslt[ii] = xrslt[i];

		}
		byte[] yrslt = Arrays.copyOfRange(xrslt, 0, 8);
		this.sessionKey = oldSessionKey;
		this.macSessionKeyInfo = oldMacSessionKey;

		return yrslt;
	}
}
