/*
 * ICODE SLI additions to the base tag contract: multi-block read, block security status, and
 * inventory reads that return block data.
 */
package com.ralvelor.nfclib.icode;


/**
 * ICODE SLI commands.
 */
public interface IICodeSLI extends IICode {

	byte[] readMultipleBlocks(byte setFlagByte, byte startBlock, byte numberOfBlocks);

	byte[] getMultipleBlockSecurityStatus(byte setFlagByte, int startBlock, int numberOfBlocks);

	byte[] inventoryRead(byte setFlagByte, byte afi, byte maskLength, byte[] maskValue, byte startBlock, byte numberOfBlocks);

	byte[] fastInventoryRead(byte setFlagByte, byte afi, byte maskLength, byte[] maskValue, byte startBlock, byte numberOfBlocks);

}
