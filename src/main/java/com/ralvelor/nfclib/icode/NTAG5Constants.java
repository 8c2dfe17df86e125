package com.ralvelor.nfclib.icode;

/**
 * Values the NTAG 5 classes share.
 */
public final class NTAG5Constants {

	/** What clear() writes into each block. */
	public static final byte[] CLEAR_BLOCK_DATA = {0x00, 0x00, 0x00, 0x00};

	/** Use of the host interface pins (bits 4 and 5 of byte 1 of configuration register 0x37). */
	public enum HostConf {
		GPIO_PWM,
		DISABLED
	}

	private NTAG5Constants() {
	}
}
