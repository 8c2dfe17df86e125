package com.ralvelor.nfclib;

/**
 * What the reader learned about the tag's protocol when it was found.
 */
public class ProtocolDetails {
	public byte[] uid;
	public byte[] atqa;
	public short sak;
	public byte[] historicalBytes;
	public int maxTransceiveLength;
	public byte dsfid;
	public byte nfcVResponseFlags;
}
