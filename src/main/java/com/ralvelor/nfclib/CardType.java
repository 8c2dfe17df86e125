/*
 * Names the card types the library can report, each constant carrying the product name shown to a
 * user, which getTagName hands back unchanged.
 */
package com.ralvelor.nfclib;

/**
 * Card types the library's factories tell apart.
 */
public enum CardType {
	/**
	 * Declaration order fixes ordinal() and the order of values(), so a constant inserted in the
	 * middle shifts every later ordinal, while one added at the end leaves the existing ones
	 * alone.
	 */
	UnknownCard("Unknown card"),
	Ultralight("MIFARE Ultralight"),
	UltralightC("MIFARE Ultralight C"),
	UltralightEV1_11("MIFARE Ultralight EV1 (MF0UL11)"),
	UltralightEV1_21("MIFARE Ultralight EV1 (MF0UL21)"),
	UltralightNano_40("MIFARE Ultralight Nano (40 bytes)"),
	UltralightNano_48("MIFARE Ultralight Nano (48 bytes)"),
	NTag203X("NTAG203"),
	NTag210("NTAG210"),
	NTag210u("NTAG210u"),
	NTag212("NTAG212"),
	NTag213("NTAG213"),
	NTag215("NTAG215"),
	NTag216("NTAG216"),
	NTag213F("NTAG213 F"),
	NTag216F("NTAG216 F"),
	NTag213TagTamper("NTAG213 TT"),
	NTagI2C1K("NTAG I2C 1k"),
	NTagI2C2K("NTAG I2C 2k"),
	NTagI2CPlus1K("NTAG I2C plus 1k"),
	NTagI2CPlus2K("NTAG I2C plus 2k"),
	NTAG5Switch("NTAG 5 switch"),
	NTAG5Link("NTAG 5 link"),
	NTAG5Boost("NTAG 5 boost"),
	ICodeSLI("ICODE SLI"),
	ICodeSLIS("ICODE SLI-S"),
	ICodeSLIL("ICODE SLI-L"),
	ICodeSLIX("ICODE SLIX"),
	ICodeSLIXS("ICODE SLIX-S"),
	ICodeSLIXL("ICODE SLIX-L"),
	ICodeSLIX2("ICODE SLIX2"),
	ICodeDNA("ICODE DNA"),
	MIFAREClassic("MIFARE Classic"),
	MIFAREClassicEV1("MIFARE Classic EV1"),
	PlusSL1("MIFARE Plus SL1"),
	DESFireEV2("MIFARE DESFire EV2"),
	NTAG413DNA("NTAG 413 DNA"),
	NTAG424DNA("NTAG 424 DNA"),
	NTAG_X_DNA("NTAG X DNA"),
	MIFARE_IDENTITY("MIFARE Identity"),
	MIFARE_DUOX("MIFARE DUOX"),
	DESFireEV3("MIFARE DESFire EV3"),
	DESFireEV3C("MIFARE DESFire EV3C");

	/**
	 * Final and set once per constant by the constructor, so every name is fixed when the enum
	 * class loads.
	 */
	private final String tagName;

	CardType(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}
}
