package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.license.LicenseManager;
import java.util.Arrays;

// Members used here and declared elsewhere in this class:
//   boolean isGivenKeyIsOriginalityKey(int keyNo)
//   IDESFireEV1.CommunicationType getCommandCommunicationMode(byte b)
//   void resetAuthentication()
//   final void transceive(DESFireCommand command, DESFireResponse response)
//   private static String decodeString(int i, int i1, char c)
//   private int superHashCode()
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2 {

    // counters that select between the obfuscated branches
    private static int branchSeed;
    private static int branchState;

    boolean mIsEv2Authenticated = false;

	// when 1, key numbers of a selected application get their MSB set
    protected int iSAI = 0;

    // transaction identifier received in the first EV2 authentication
	private byte[] mTranscationIdentifier = null;
	private int mCommandCounter = 0;
	// IV for command data, derived at authentication
	private byte[] mCmdIV = null;
	// IV for response data, derived at authentication
	private byte[] mRspIV = null;
	// MAC session key
    private IKeyData macSessionKeyInfo = null;

    void authenticateEV2(boolean emptyAuth, int keyNo, IKeyData keyData, byte[] keyVersionResponse)
	{
		byte returnResponse[] = null;
		byte rndB[] = null;
		byte rndBDec[] = null;
		byte rndAPlain[] = null;
		byte receivedRndA[] = null;
		String TAG;
		String bytesLabel;
		byte[] identifier = null;

		int seed = branchSeed + 31;
		branchState = seed % 128;
		if (seed % 2 == 0) {
			TAG = decodeString(44, 39, '\u3bd0').intern();
			bytesLabel = decodeString(10702, 5, '\0').intern();
		} else {
			TAG = decodeString(69, 10, '\u3bd0').intern();
			bytesLabel = decodeString(294, 3, '\0').intern();
		}

		try {
			if (emptyAuth && !this.mIsEv2Authenticated) {
				throw new UsageException(decodeString(0, 69, '\0').intern());
			}

			if (keyVersionResponse == null)
				keyVersionResponse = new byte[0];

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(79, 39, '\ue0c9').intern() + emptyAuth
					+ decodeString(118, 10, '\0').intern() + keyNo
					+ decodeString(128, 7, '\0').intern() + (byte) keyVersionResponse.length
					+ decodeString(135, 8, '\u8abc').intern() + mUtility.byteToHexString(keyVersionResponse));

			// check for originality key
			boolean originalityKeyEnabled = isGivenKeyIsOriginalityKey(keyNo);

			if (!originalityKeyEnabled) {
				int check = branchState + 51;
				branchSeed = check % 128;
				if (check % 2 != 0) {
					// deliberate fault on this branch
					int trap = 6 / 0;
				}
				if (emptyAuth) {
					int state = branchState + 97;
					branchSeed = state % 128;
					if (state % 2 != 0) {
						// deliberate fault on this branch
						int trap = ((Object[]) null).length;
					}
					if (!this.mIsEv2Authenticated) {
						throw new UsageException(decodeString(143, 64, '\u7a20').intern());
					}
				}
			}

			this.sessionKey = keyData;

			if (mSelectedApplication != 0 && !originalityKeyEnabled) {
				int check = branchState + 69;
				branchSeed = check % 128;
				boolean secondaryApp = (check % 2 != 0) ? iSAI == 0 : iSAI == 1;
				if (secondaryApp) {
					int state = branchSeed + 3;
					branchState = state % 128;
					// Set MSB of key number to 1 in case of secondary application
					keyNo = (byte) (state % 2 != 0 ? keyNo | 0x80 : keyNo & 0x64bf);
				}
			}

			this.mIsEv2Authenticated = false;

			if (emptyAuth) {
				byte[] data = new byte[1];
				data[0] = (byte) keyNo;

				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(248, 20, '\0').intern() + mUtility.byteToHexString(data));

				if (getCommandSet() == IDESFireEV1.CommandSet.ISO)
				{
					byte[] cmdArray = commandSetISOHelper((byte) 0x77, data);
					returnResponse = modulesObj.getTransceive().apduExchange(cmdArray);
					DESFireUtil.invalidResponseISO(returnResponse);
					// remove status word
					byte[] respArray = Arrays.copyOfRange(returnResponse, 0, returnResponse.length - 2);
					returnResponse = respArray;
				} else {
					byte[] command = mUtility
							.append((byte) 0x77, data);
					returnResponse = modulesObj.getTransceive().apduExchange(
							command);
					DESFireUtil.invalidResponse(returnResponse);
					returnResponse = Arrays.copyOfRange(returnResponse, 1,
							returnResponse.length);
				}

				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(268, 21, '\0').intern() + mUtility.byteToHexString(returnResponse));

			} else
			{

				byte[] data2 = mUtility.append((byte) 0x71,
						new byte[][] { { (byte) keyNo,
								(byte) keyVersionResponse.length },
								keyVersionResponse });

				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(207, 16, '\u266e').intern() + mUtility.byteToHexString(data2));

				if (getCommandSet() == IDESFireEV1.CommandSet.ISO)
				{
					byte[] cmdArray = commandSetISOHelper((byte) 0x71
							, CustomModules.getUtility().append(new byte[][]{{(byte) keyNo,
							(byte) keyVersionResponse.length}, keyVersionResponse}));
					returnResponse = modulesObj.getTransceive().apduExchange(cmdArray);
					DESFireUtil.invalidResponseISO(returnResponse);
					// remove status word
					byte[] respArray = Arrays.copyOfRange(returnResponse, 0, returnResponse.length - 2);
					returnResponse = respArray;
				} else {
					returnResponse = modulesObj.getTransceive().apduExchange(
							data2);
					DESFireUtil.invalidResponse(returnResponse);
					returnResponse = Arrays.copyOfRange(returnResponse, 1,
							returnResponse.length);
					int check = branchState + 61;
					branchSeed = check % 128;
				}

				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(223, 25, '\udfb1').intern() + mUtility.byteToHexString(returnResponse));
			}

			mIV = new byte[16];
			Arrays.fill(mIV, (byte) 0);

			rndB = mCrypto.generateRandom(16);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(289, 5, '\0').intern() + rndB.length + bytesLabel + mUtility.byteToHexString(rndB));

			rndBDec = super.aes(returnResponse, DESFireConstants.CipherMode.DECRYPT);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(297, 5, '\0').intern() + rndBDec.length + bytesLabel + mUtility.byteToHexString(rndBDec));

			byte[] rotate = mUtility.rotateOneByteLeft(rndBDec);
			byte[] result = mUtility.concat(rndB, rotate);

			Arrays.fill(mIV, (byte) 0);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(302, 10, '\u6d3f').intern() + result.length + bytesLabel + mUtility.byteToHexString(result));

			byte[] challenge = super.aes(result, DESFireConstants.CipherMode.ENCRYPT);

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(312, 13, '\u7ce5').intern() + challenge.length + bytesLabel + mUtility.byteToHexString(challenge));

			switch(mCmdSet)
			{
				case Native:
				{
					modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
							decodeString(325, 29, '\u7ce0').intern());
					// additional frame command followed by the challenge
					byte[] cmd = mUtility.append((byte) 0xAF, challenge);
					identifier = modulesObj.getTransceive().apduExchange(cmd);

					DESFireUtil.invalidResponse(identifier);
					identifier = Arrays.copyOfRange(identifier, 1, identifier.length);
				}
				break;
				case ISO:
				{
					modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
							decodeString(325, 29, '\u7ce0').intern());

					byte[] cmd = mUtility.append(new byte[][]{});
					byte[] rspCmd = modulesObj.getTransceive().apduExchange(cmd);
					DESFireUtil.invalidResponseISO(rspCmd);
					// remove status word
					identifier = Arrays.copyOfRange(rspCmd, 0, rspCmd.length - 2);
				}
				break;
				default:
					throw new UsageException(decodeString(354, 19, '\u8894').intern());
			}
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(373, 5, '\u2b7f').intern() + identifier.length + bytesLabel + mUtility.byteToHexString(identifier));

			Arrays.fill(mIV, (byte) 0);
			rndAPlain = super.aes(identifier, DESFireConstants.CipherMode.DECRYPT);

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(378, 10, '\0').intern() + rndAPlain.length + bytesLabel + mUtility.byteToHexString(rndAPlain));

			if (emptyAuth) {
				receivedRndA = rndAPlain;
			} else {
				// first authentication: the transaction identifier precedes the returned random
				int check = branchState + 41;
				branchSeed = check % 128;
				if (check % 2 != 0) {
					receivedRndA = Arrays.copyOfRange(rndAPlain, 3, 68);
				} else {
					receivedRndA = Arrays.copyOfRange(rndAPlain, 4, 20);
				}
			}

			byte[] rotatedRndB = mUtility.rotateOneByteLeft(rndB);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(388, 6, '\0').intern() + mUtility.byteToHexString(rotatedRndB));

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(394, 6, '\ua9cf').intern() + mUtility.byteToHexString(receivedRndA));

			if (!Arrays.equals(rotatedRndB, receivedRndA)) {
				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(400, 35, '\0').intern());
				// Reset the parameters as authentication failed
				resetAuthentication();
				throw new SecurityException(
						decodeString(435, 36, '\0').intern());
			}

			if (!emptyAuth) {
				mTranscationIdentifier = Arrays.copyOfRange(rndAPlain, 0, 4);
				mCommandCounter = 0;
			}

			// derive the session vectors from both randoms
			Arrays.fill(mIV, (byte) 0);
			byte[] sv1 = mUtility
					.append(new byte[][] { { (byte) 0xa5, 0x5a, 0x00, 0x01,
							0x00, (byte) 0x80 },
							Arrays.copyOfRange(rndB, 0, 2),
							mUtility.xor(Arrays.copyOfRange(rndB, 2, 8),
									Arrays.copyOfRange(rndBDec, 0, 6)),
							Arrays.copyOfRange(rndBDec, 6, 16),
							Arrays.copyOfRange(rndB, 8, 16) });

			byte[] sv2 = mUtility
					.append(new byte[][] {
							{ (byte) 0x5a, (byte) 0xa5, 0x00, 0x01,
									0x00, (byte) 0x80 },
							Arrays.copyOfRange(rndB, 0, 2),
							mUtility.xor(Arrays.copyOfRange(rndB, 2, 8),
									Arrays.copyOfRange(rndBDec, 0, 6)),
							Arrays.copyOfRange(rndBDec, 6, 16),
							Arrays.copyOfRange(rndB, 8, 16) });

			Arrays.fill(mIV, (byte) 0);
			byte[] tempSessionKey = getmEcbAESCryptogram().getCMAC(this.sessionKey,
					sv1);
			Arrays.fill(mIV, (byte) 0);
			byte[] tempMacSessionKey = getmEcbAESCryptogram().getCMAC(
					this.sessionKey, sv2);

			macSessionKeyInfo = getmEcbAESCryptogram().getKeyInfo(tempMacSessionKey);
			this.sessionKey = getmEcbAESCryptogram().getKeyInfo(tempSessionKey);

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(471, 27, '\u8470').intern() + mUtility.byteToHexString(tempSessionKey));

			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
					decodeString(498, 20, '\u4cdd').intern() + mUtility.byteToHexString(tempMacSessionKey));

			if (!emptyAuth) {
				byte[] plainDataCmdIV = mUtility
						.append(new byte[][]{});
				Arrays.fill(mIV, (byte) 0);
				mCmdIV = getmEcbAESCryptogram().encrypt(this.sessionKey, null, plainDataCmdIV);
				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(518, 11, '\u504f').intern() + mUtility.byteToHexString(mCmdIV));

				byte[] plainDataRspIV = mUtility
						.append(new byte[][]{});
				Arrays.fill(mIV, (byte) 0);
				// ECB mode for the first IV derivation
				mRspIV = getmEcbAESCryptogram().encrypt(this.sessionKey, null, plainDataRspIV);
				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(529, 12, '\0').intern() + mUtility.byteToHexString(mRspIV));
			}

			Arrays.fill(mIV, (byte) 0);

			if (originalityKeyEnabled) {
				// originality key verification: always reset the auth params
				resetAuthentication();
				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(541, 31, '\uc4b9').intern());
			} else {
				mIsAuthenticated = true;
				mIsEv2Authenticated = true;
				mCurrentKeyNo = keyNo;
				mCurrentAuth = IDESFireEV1.AuthType.AES;

				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, TAG,
						decodeString(541, 31, '\uc4b9').intern());
				LicenseManager.incrementCounter();
			}

		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new InvalidResponseLengthException(
					decodeString(572, 39, '\u3596').intern());
		}
	}

    /**
	 * Wraps a native DESFire command and its data in an ISO 7816 APDU.
	 *
	 * @param command
	 *            Command to send to the card
	 * @param data
	 *            Data to be sent
	 * @return the APDU bytes
	 */
	private byte[] commandSetISOHelper(byte command, byte[] data) {

		int check = branchState + 63;
		branchSeed = check % 128;

		byte[] rspCmd = null;
		byte[] messageHeader = new byte[] {
				(byte) 0x90, command, (byte) 0x00, (byte) 0x00 };
		messageHeader = Arrays.copyOf(messageHeader, 4);
		messageHeader = mUtility.append(messageHeader, (byte) data.length);
		messageHeader = mUtility.append(new byte[][] { messageHeader, data });
		messageHeader = mUtility.append(new byte[][] { messageHeader, { (byte) 0x00 } });
		rspCmd = messageHeader;

		int state = branchSeed + 7;
		branchState = state % 128;
		if (state % 2 == 0) {
			// deliberate fault on this branch
			int trap = 96 / 0;
		}
		return rspCmd;
	}

    @Override
	public EV1KeySettings getKeySettings() {

		EV1KeySettings keySettings = null;

		try {
			DESFireCommand cmd = new DESFireCommand(
					(byte) 0x45,
					getCommandCommunicationMode((byte) 0x45),
					getCommandSet());
			DESFireResponse rsp = new DESFireResponse(
					getCommandCommunicationMode((byte) 0x45),
					getCommandSet());
			transceive(cmd, rsp);
			DESFireUtil.invalidResponse(rsp);

			byte[] data = rsp.getData();
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG, decodeString(69, 10, '\u3bd0').intern(),
					decodeString(611, 22, '\u048f').intern() + mUtility.byteToHexString(data));

			if (mSelectedApplication == 0) {
				// PICC
				return new EV1PICCKeySettings(data[0]);
			}
			// Applications
			keySettings = EV2ApplicationKeySettings
					.createEV2ApplicationKeySettings(data);
		} catch (ArrayIndexOutOfBoundsException ex) {
			throw new InvalidResponseLengthException(decodeString(633, 19, '\0').intern());
		}

		int check = branchState + 123;
		branchSeed = check % 128;
        return keySettings;

	}

    @Override
	public final byte getKeyVersionFor(int keyNumber) {

        if (mSelectedApplication != 0 && iSAI == 1) {
            int check = branchSeed + 61;
            branchState = check % 128;
            // Set 7th bit as 1 if this is a secondary application
            keyNumber = (byte) (check % 2 == 0 ? keyNumber ^ 0x15b : keyNumber | 0x80);
        }
        byte keyVersion = super.getKeyVersionFor(keyNumber);

        int state = branchState + 29;
        branchSeed = state % 128;
        if (state % 2 == 0) {
            return keyVersion;
        }
        // deliberate fault on this branch
        ((DESFireEV2) null).superHashCode();
        return keyVersion;

	}

}
