/*
 * Builds the change-key command with class byte 0x90 and instruction 0xC4, the key number as a
 * one-byte header and key data that depends on which key is changed. The command always requires
 * authentication, is sent Encrypted and gets a Plain reply. On success it marks execution over and
 * tells MFPSecureMessagingManager which key changed, and returnResponse yields null.
 */
package com.ralvelor.nfclib.desfire;

import com.ralvelor.nfclib.CustomModules;

import internal.ByteOps;

/**
 * A MFP Change Key Command instance is the complete data necessary to run a change key command.
 * 
 *
 */
class MFPChangeKeyCommand extends AbstractMIFAREPrimeCommand{

	private final int keyNumber;
	private final byte[] currentKey;
	private final byte[] newKey;
	private final byte newKeyVersion;
	
	MFPChangeKeyCommand(int keyNumber,byte[] currentKey, byte[] newKey, byte newKeyVersion){
		this.keyNumber = keyNumber;
		this.currentKey = currentKey;
		this.newKey = newKey;
		this.newKeyVersion = newKeyVersion;
		
	}
	@Override
	public MIFAREPrimeAPDU generateAPDU(MFPCard.APDUFormat apduFormat) {
		MIFAREPrimeAPDU apdu = (MIFAREPrimeAPDU) new MIFAREPrimeAPDU((byte)0x90, (byte)0xC4, (byte) 0x00, (byte) 0x00)
				.setCommandHeader(new byte[]{(byte)keyNumber})
				.setCommandData(getKeydata());
    	return apdu;

	}

	/**
	 * For key 0 the data is the new key with its version appended. For any other key it is the new
	 * key XORed with the current key, then the version, then the new key's CRC32 encoded into 4
	 * bytes.
	 */
	private byte[] getKeydata(){
		byte[] keydata;
		if(keyNumber == 0){
			keydata = ByteOps.getInstance().appendVersion(newKey,newKeyVersion);
		}else{
			// The CRC is taken over the plain new key, not over the XORed bytes.
			int keyCrc = CustomModules.getUtility().crc32(newKey);
			byte[] xorred = ByteOps.getInstance().xor(newKey, currentKey);
			byte[] xorredWithVersion = ByteOps.getInstance().appendVersion(xorred, newKeyVersion);
			keydata = ByteOps.getInstance().concat(new byte[][] { xorredWithVersion , ByteOps.getInstance().encodeInt(keyCrc,4)});
		}
		return keydata;

	}


	@Override
	public boolean isAuthenticationRequired() {
		return true;
	}

	@Override
	public Object returnResponse() {
		return null;
	}

	@Override
	public void handleResponse(ResponseAPDU responseAPDU) {
		// Execution is marked over and the messaging manager is notified only after the status
		// check.
		Error.checkForISO7816Error(responseAPDU.getResponseCode());
		setExecutionOver(true);
		MFPSecureMessagingManager.getIns().onChangeKeySuccessful(keyNumber);
	}

	@Override
	public MFPCard.CommunicationMode getCommandCommunicationMode(boolean useExtendedLengthAPDUs) {
		return MFPCard.CommunicationMode.Encrypted;
	}

	@Override
	public MFPCard.CommunicationMode getResponseCommunicationMode(boolean useExtendedLengthAPDUs) {
		return MFPCard.CommunicationMode.Plain;
	}
}
