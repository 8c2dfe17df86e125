package com.ralvelor.nfclib.desfire;

import support.Reader;
import internal.ICard;
import internal.ITag;
import support.KeyData;

public interface INTagXDNA extends ICard, ITag {

	public abstract Reader getReader();
	
	public abstract byte[] getVersion();
	/**
	 * This is used to select the picc(root) at card level.
	 */
	public abstract void isoSelectPICC();

	/**
	 * This is used to select an application.
	 */
	public abstract byte[] isoSelectApplicationByDFName(byte[] acid);
	
	/**
	 * This is used to select an application using file identifier.
	 */
	public abstract byte[] isoSelectApplicationByFileID(byte[] fileID);
	
	/**
	 * This is used to read Binary data of a file.
	 */
	public abstract byte[] isoReadBinary(byte[] fileId, int offset, int le);
	
	/**
	 * This is used to write Binary data into a file.
	 */
	public abstract void isoUpdateBinary(byte[] fileId, int offset, byte[] dataBuf);
	
	public abstract byte[] isoReadBinary(int offset, int le);
	
	//Authentication 
	public abstract void authenticateEV2First(int keyNo,
			KeyData keyData, byte[] rndA);
	
	public abstract void authenticateEV2NonFirst(int keyNo,
			KeyData keyData);

	public abstract byte getKeyVersion(int keyNo);
	
	public abstract NTAGXDNAFileSettings getFileSettings(int fileNo);
	/**
	 * This is used to read data.
	 */
	public abstract byte[] readData(int fileNo, int offset, int length,
			MFPCard.CommunicationMode commMode, byte readKeyNo, byte decKeyNo);

	public abstract byte[] readData(int fileNo, int offset, int length, NTAGXDNAFileSettings fileSettings);
			
	public abstract byte[] readData(int fileNo, int offset, int length);
	
	public abstract byte[] getCardUID();
	
	public abstract byte[] getFileCounters(int fileNo);
}
