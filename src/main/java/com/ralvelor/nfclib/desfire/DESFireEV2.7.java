package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import java.util.Arrays;

/**
 * Main class to access operations supported in the DESFire EV2 PICC's.
 *
 *
 */
class DESFireEV2 extends DESFireEV1 implements IDESFireEV2{

	private static long obfuscationSeed;

	private static int stateIndex;

	private static final byte[] PICC_DEFAULT_DFNAME;

	private static int stateCounter;

	/*
	 * True while EV2 authenticated; ISO data commands are rejected in that state
	 */
	 boolean mIsEv2Authenticated = false;

	/*
	 * variable to indicate whether access operation is for primary application or secondary application
	 */

    protected int iSAI = 0;

	private byte[] mTranscationIdentifier = null;

	private int mCommandCounter = 0;

	private byte[] mCmdIV = null, mRspIV = null;

	private int mSelectedApplication2 = 0;


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void writeRecord(int fileNo, int offset, byte[] data, IDESFireEV1.CommunicationType commType) {
		boolean checkCondition = mSelectedApplication != 0;

		if (checkCondition) {
			// files of the secondary application are addressed with bit 7 set
			if (iSAI == 1)
				fileNo = (byte) (fileNo | 0x80);
		}
		super.writeRecord(fileNo, offset, data, commType);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void writeRecord(int fileNo, int offset, byte[] data) {
		boolean checkCondition = mSelectedApplication != 0;

		if (checkCondition) {
			// files of the secondary application are addressed with bit 7 set
			if (iSAI == 1)
				fileNo = (byte) (fileNo | 0x80);
		}
		super.writeRecord(fileNo, offset, data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public void clearRecordFile(int fileNo) {

		if (mSelectedApplication == 0)

			super.clearRecordFile(fileNo);

		else {

			if (iSAI == 1)
				fileNo = (byte) (fileNo | 0x80);

			super.clearRecordFile(fileNo);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void clearRecordFile(int fileNo, IDESFireEV1.CommunicationType commType) {

		boolean checkCondition = mSelectedApplication != 0;

		if (checkCondition) {
			// files of the secondary application are addressed with bit 7 set

			if (iSAI == 1)
				fileNo = (byte) (fileNo | 0x80);
		}
		super.clearRecordFile(fileNo, commType);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] commitAndGetTransactionMac()
	{
		DESFireCommand cmd = new DESFireCommand((byte) 0xC7, new byte[] { 0x01 }, IDESFireEV1.CommunicationType.Plain, mCmdSet);
		DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);

		transceive(cmd, response);

		response.invalidResponse();
		byte[] macResponse = response.getData();
		return macResponse;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	final public byte[] commitReaderId(byte[] readerId)
	{
		DESFireCommand cmd = new DESFireCommand((byte) 0xC8, null, readerId, IDESFireEV1.CommunicationType.MACed, mCmdSet);
		DESFireResponse response = new DESFireResponse(IDESFireEV1.CommunicationType.Plain, mCmdSet);

		transceive(cmd, response);

		response.invalidResponse();
		byte[] macResponse = response.getData();
		return macResponse;
	}

	/**
	 * {@inheritDoc}
	 */
	public final byte[] isoSelectDFByName(byte[] dfName) {

		try {
			if(mCmdSet != IDESFireEV1.CommandSet.ISO) {
				throw new UsageException(decodeString(944, 34, '\u0000').intern());
			}
			if(dfName == null) {
				throw new UsageException(decodeString(3177, 39, '\u5c80').intern());
			}
			if(dfName.length > 16) {
				throw new UsageException(decodeString(3216, 36, '\u0000').intern());
			}
			// DF name not null, and length is not more than 16 bytes.
			byte[] header = new byte[5];
			header[1] = (byte) 0xA4; // INS: SELECT
			header[2] = (byte) 0x04; // Parameter 1
			header[3] = (byte) 0x00; // Parameter 2
			header[4] = (byte) dfName.length;

			byte[][] data = new byte[][]{header, dfName, {0x00}};
			byte[] command = mUtility.append(data);
			byte[] response = modulesObj.getTransceive().apduExchange(command);
			modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,decodeString(69, 10, '\u3bd0').intern() , mUtility.byteToHexString(response));
			DESFireUtil.invalidResponseISO(response);

			DESFireConstants.SELECTED_ISO_FILE_TYPE type = DESFireConstants.SELECTED_ISO_FILE_TYPE.DF;
			if (response.length >= 2) {
				mIsEv2Authenticated = false;
				mCurrentAuth = IDESFireEV1.AuthType.Native;
				mIsAuthenticated = false;
				if (Arrays.equals(dfName, DESFireEV2.PICC_DEFAULT_DFNAME)) {
					type = DESFireConstants.SELECTED_ISO_FILE_TYPE.MF;
				}

				mSelectedIsoFileType = type;

				return Arrays.copyOfRange(response, 0, (response.length - 2));
			} else {
				mSelectedApplication = -1;
				modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,decodeString(69, 10, '\u3bd0').intern() , decodeString(3252, 34, '\u0000').intern());
				return null;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidResponseLengthException(decodeString(572, 39, '\u3596').intern());
		}
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void isoSelectFileEFunderDF(byte[] fileID) {
		super.isoSelectFileEFunderDF(fileID);
		mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.EF;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void isoSelectMasterFile() {
		super.isoSelectMasterFile();

		mIsEv2Authenticated = false;
		mCurrentAuth = IDESFireEV1.AuthType.Native;
		mIsAuthenticated = false;

		mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.MF;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] isoSelectFile(boolean isNewRep, byte parameter, boolean isFCCIRequired, byte[] fcci){

		byte[] fcciResponse = super.isoSelectFile(isNewRep, parameter, isFCCIRequired, fcci);

		if(fcciResponse != null) {
			// update the selected file type; this may reset the authentication state
			updateSelectedFileTypeAndAuthStatus(parameter);
		}
		return fcciResponse;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public void isoSelectFile(byte[] fileId, byte selector) {
		super.isoSelectFile(fileId, selector);
		updateSelectedFileTypeAndAuthStatus(selector);
	}


	/**
	 * Moves the selected ISO file type one level down (MF to DF, DF to EF) and
	 * clears the authentication state unless the selector is 2, or the selector
	 * is 0 and an EF is now selected.
	 * @param fileIDType
	 */
	@Override
	void updateSelectedFileTypeAndAuthStatus(byte fileIDType) {
		switch(mSelectedIsoFileType) {
		case MF:
			mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.DF;
			break;
		case DF:
			mSelectedIsoFileType = DESFireConstants.SELECTED_ISO_FILE_TYPE.EF;
			break;
		case EF:
			break;
		}


		if(fileIDType != 2) {
			if(fileIDType != 0 || mSelectedIsoFileType != DESFireConstants.SELECTED_ISO_FILE_TYPE.EF) {
				mIsEv2Authenticated = false;

				mCurrentAuth = IDESFireEV1.AuthType.Native;
				mIsAuthenticated = false;
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] isoReadBinary(int offset, int le) {

		if(mIsEv2Authenticated) {

			throw new UsageException(decodeString(3286, 60, '\u5769').intern());
		}

		return super.isoReadBinary(offset, le);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] isoReadBinary(byte[] fileID, int offset, int le) {

		if(mIsEv2Authenticated) {

			throw new UsageException(decodeString(3286, 60, '\u5769').intern());
		}

		return super.isoReadBinary(fileID, offset, le);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void isoUpdateBinary(byte[] fileID, int offset, byte[] data) {

		if(mIsEv2Authenticated) {

			throw new UsageException(decodeString(3286, 60, '\u5769').intern());
		}

		super.isoUpdateBinary(fileID, offset, data);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] isoReadRecords(byte mode, byte recNo, int le) {

		if(mIsEv2Authenticated) {
			throw new UsageException(decodeString(3286, 60, '\u5769').intern());
		}

		return super.isoReadRecords(mode, recNo, le);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void isoAppendRecord(byte fileID, byte flags, byte[] data) {

		if(mIsEv2Authenticated) {
			throw new UsageException(decodeString(3286, 60, '\u5769').intern());
		}
		super.isoAppendRecord(fileID, flags, data);

	}


	/**
	 * Clears the application selection and all authentication state.
	 */
	void resetAuthentication() {
		mSelectedApplication = 0;
		mSelectedApplication2 = 0;
		iSAI = 0;
		mCurrentAuth = IDESFireEV1.AuthType.Native;
		mCurrentKeyNo = 0;
		mIV = null;
		mIsAuthenticated = false;
		mCmdSet = IDESFireEV1.CommandSet.Native;
		mIsEv2Authenticated = false;

		mCommandCounter = 0;
		mTranscationIdentifier = null;
		mCmdIV = null;
		mRspIV = null;
	}


	@Override
	public boolean doAsymmetricOriginalityCheck(byte[] uid){
		modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,decodeString(69, 10, '\u3bd0').intern(),decodeString(3346, 21, '\u0a5f').intern());

		boolean result = originalityCheck(decodeString(3367, 114, '\u347a').intern(), uid);
		return result;
	}


	boolean originalityCheck(String curveParameters, byte[] uid) {
		boolean isAuthenticated = false;
		String message;

		byte[] record = readSignature();

		if(modulesObj.getCrypto().getECDSASecp224CryptoGram().verifySignature(curveParameters, record, uid) ) {
			isAuthenticated = true;

			message= decodeString(3481, 47, '\ub90c').intern();
		}
		else
			message= decodeString(3528, 54, '\uc3f6').intern();

		modulesObj.getLogger().log(ILogger.LogLevel.DEBUG,decodeString(69, 10, '\u3bd0').intern(),new StringBuilder().append(decodeString(3582, 27, '\u4859').intern()).append(message).toString());

		return isAuthenticated;
	}

	@Override
	public void proximityCheck( IKeyData keyData, int ByteLengthOfRndC)
	{
		if(ByteLengthOfRndC <= 0 || ByteLengthOfRndC > 8){
			throw new UsageException(decodeString(3609, 66, '\u0000').intern());
		}

		if(keyData == null){

			if(!mIsAuthenticated){
				throw new UsageException(decodeString(3675, 140, '\u0000').intern());
			}
		}

		if((mCurrentAuth == IDESFireEV1.AuthType.Native) || (mCurrentAuth == IDESFireEV1.AuthType.ISO)){

			if(keyData == null) {

				throw new UsageException(decodeString(3815, 89, '\u0000').intern());
			}
		}

		prepareProximityCheck();
		proximityCheck(ByteLengthOfRndC);
		verifyPC(keyData);

	}
}
