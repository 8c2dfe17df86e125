/*
 * Builds the command that changes a file's settings: class byte 0x90, instruction 0x5F, the file
 * number as a one-byte header and the serialized preferred settings as data. Transaction MAC files
 * add flag bits and an optional limit, and NTAG424 DNA settings types are extended by their
 * helpers. The settings the file has now decide whether authentication is needed: any change
 * access other than 14 requires it and makes both directions Encrypted, and 14 leaves both Plain.
 * handleResponse stores the reply data, which returnResponse then hands back.
 */
package com.ralvelor.nfclib.desfire;

import internal.ByteOps;

class MFPChangeFileSettings extends AbstractMIFAREPrimeCommand
{

	private final MFPDESFireFile.FileSettings fileSettings;
	/**
	 * These are the settings the file has now, used only for the authentication decision;
	 * fileSettings holds the settings that get written.
	 */
	private final MFPDESFireFile.FileSettings currentFileSettings;
	/**
	 * This stays null until handleResponse runs.
	 */
	private byte[] responseBytes;
	private final int fileNumber;

	MFPChangeFileSettings(int fileNumber, MFPDESFireFile.FileSettings preferredFileSettings, MFPDESFireFile.FileSettings currentFileSettings)
	{
		this.fileNumber = fileNumber;
		this.fileSettings = preferredFileSettings;
		this.currentFileSettings = currentFileSettings;
	}

	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat)
	{
		MIFAREPrimeAPDU apdu = new MIFAREPrimeAPDU(
				(byte)0x90,
				(byte)0x5F,
				(byte)0x00,
				(byte)0x00);
		// The cast keeps only the low eight bits, so file number 0x105 is sent as 0x05.
		apdu.setCommandHeader(new byte[] { (byte)this.fileNumber });
		byte[] commandData = generateFileSettingsBitMapForChangeFileSettings(this.fileSettings);
		// For transaction MAC files, bit 0x10 marks excluding unauthenticated operations and bit
		// 0x20 marks the limit setting, so a first byte of 0x03 with both flags becomes 0x33. The
		// limit bytes are appended only when the limit setting is enabled.
		if (this.fileSettings.getFileType() == MFPDESFireFile.FileType.TRANSACTION_MAC_FILE)
		{
			MFPDESFireFile.TransactionMACFileSettings transactionMACFileSettings = (MFPDESFireFile.TransactionMACFileSettings) fileSettings;
			if (transactionMACFileSettings.isExcludeUnAuthenticatedOpEnabled()) {
				commandData[0] = ((byte)(commandData[0] | 0x10));
			}
			if (transactionMACFileSettings.isTMCLimitConfigEnabled()) {
				commandData[0] = ((byte)(commandData[0] | 0x20));
			}
			if (transactionMACFileSettings.isTMCLimitConfigEnabled()) {
				commandData = ByteOps.getInstance().concat(new byte[][] { commandData, transactionMACFileSettings.getTMCLimit() });
			}
		}
		// The two instanceof checks are independent, and each helper receives the bytes built so
		// far and returns the array that replaces them.
		if ((this.fileSettings instanceof NTAG424DNAFileSettings)) {
			commandData = NTAG424DNAFileSettingsHelper.generateFileSettingBitMapForNTAG424DNA(commandData , this.fileSettings );
		}
		if ((this.fileSettings instanceof NTAG424DNATTFileSettings)) {
			commandData = NTAG424DNATTFileSettingsHelper.generateFileSettingBitMapForNTAG424DNATT(commandData , this.fileSettings );
		}
		
		apdu.setCommandData(commandData);
		return apdu;
	}

	private byte[] generateFileSettingsBitMapForChangeFileSettings(
			MFPDESFireFile.FileSettings fileSettings)
	{
		byte[] settingsBytes = MFPDESFireFile.FileSettings.toByteArray(fileSettings);
		return settingsBytes;
	}

	public Object returnResponse()
	{
		return this.responseBytes;
	}

	public boolean isAuthenticationRequired()
	{
		// The decision reads only the change access of currentFileSettings, not the preferred
		// settings.
		return this.currentFileSettings.getChangeAccess() != 14;
	}

	public MFPCard.CommunicationMode getCommandCommunicationMode(boolean useExtendedLengthAPDUs){
		MFPCard.CommunicationMode toReturnCommunicationMode ;
		if(isAuthenticationRequired())
			toReturnCommunicationMode =  MFPCard.CommunicationMode.Encrypted;
		else
			toReturnCommunicationMode =MFPCard.CommunicationMode.Plain;
		return toReturnCommunicationMode;
	}

	public MFPCard.CommunicationMode getResponseCommunicationMode(boolean useExtendedLengthAPDUs)
	{
		// This gives the same result as getCommandCommunicationMode, so the reply uses the same
		// mode as the command.
		int i = isAuthenticationRequired() == true ? 1 : 0;
		MFPCard.CommunicationMode communicationMode;
		if (i!=0)
			communicationMode = MFPCard.CommunicationMode.Encrypted;
		else
			communicationMode = MFPCard.CommunicationMode.Plain;
		return communicationMode;
	}

	public void handleResponse(ResponseAPDU responseAPDU)
	{
		// The status is checked before the data is kept and execution is marked over.
		Error.checkForISO7816Error(responseAPDU.getResponseCode());
		this.responseBytes = responseAPDU.getResponseData();
		setExecutionOver(true);
	}
}
