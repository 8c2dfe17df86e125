package com.ralvelor.nfclib.classic;

import android.nfc.tech.MifareClassic;

import com.ralvelor.nfclib.CardType;

/**
 * MIFARE Classic EV1: a MIFARE Classic with the EV1 features.
 */
public class MFClassicEV1 extends MFClassic implements IMFClassicEV1 {

	public MFClassicEV1(MifareClassic mfClassic) {
		super(mfClassic);
	}

	@Override
	public CardType getType() {
		return CardType.MIFAREClassicEV1;
	}
}
