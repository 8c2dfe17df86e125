package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;

/**
 * What every ICODE tag reports about itself.
 */
public interface IICodeBase {

	/** Card details of an ICODE tag. */
	class CardDetails {
		public String cardName;
		public String deliveryType;
		public int userMemory;
		public byte[] cardSystemInfo;
		public int vendorID;
		public CardType cardType;
		public byte[] uid;
		public int maxTranscieveLength;
		public byte dsfid;
		public byte nfcVResponseFlags;
	}

	CardDetails getCardDetails();
}
