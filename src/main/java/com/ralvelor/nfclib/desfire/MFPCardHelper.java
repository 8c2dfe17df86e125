/*
 * Converts between a file's communication-settings byte and MFPCard.CommunicationMode, in both
 * directions.
 */
package com.ralvelor.nfclib.desfire;

/** The Class MFPCardHelper.
 * 
 * 
 */
final class MFPCardHelper {
	
	
	static MFPCard.CommunicationMode getCommunicationModeForFile(byte commSettings){
		// Only the low two bits count, so 0x23 gives 3 and Encrypted, while a value of 2 gives
		// Unknown.
		switch(commSettings & 0x03){
		case 0: return MFPCard.CommunicationMode.Plain;
		case 1: return MFPCard.CommunicationMode.MAC;
		case 3: return MFPCard.CommunicationMode.Encrypted;
		default : return MFPCard.CommunicationMode.Unknown;
		}
		
	}
	
	static byte getCommunicationCodeValue(MFPCard.CommunicationMode communicationMode){
		switch (communicationMode){
		case Encrypted: return (byte)3;
		case MAC : return (byte) 1;
		// default falls through to Plain, so Unknown and any other mode encode as 0.
		default:
		case Plain : return (byte) 0;
		
		}
	}
}
