/*
 * Builds request frames for a tag type with 28 blocks of 4 bytes and sends each one through the
 * inherited transceive, which takes a command code, the caller's flag byte and a payload. Each
 * command logs its arguments at debug level and checks the flag byte through ICodeAddressChecker.
 * It then packs the block numbers into the payload, and the inventory reads also pack AFI and mask
 * bytes. All log text comes from decodeString, which shares one static table and key.
 */
package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.ILogger;

/**
 * <code>ICodeSLI</code> controls the functionality provided by the ICODE SLI family of tags.
 */
public class ICodeSLI extends ICodeCommandBase implements IICodeSLI {
	
	/**
	 * Runs after the base constructor and sets the card type and the 28-by-4-byte geometry on the
	 * inherited fields.
	 */
	ICodeSLI(CustomModules customModulesHandle) {
		super(customModulesHandle);
		this.cardType = CardType.ICodeSLI;
		this.blockSize = 4;
		this.numBlocks = 28;
	}

	@Override
	public byte[] readMultipleBlocks(byte setFlagByte, byte startBlock, byte numberOfBlocks) {
		reader.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\u27c9', 8, 0).intern(),
				decodeString('\ub9cd', 26, 8).intern() + setFlagByte + decodeString('\0', 18, 34).intern() + 
						startBlock + decodeString('\0', 17, 52).intern() + numberOfBlocks);

		// No blocks requested: fixed two-byte reply without talking to the tag
		if (numberOfBlocks == 0) {
			byte[] readMultipleBlocks = {(byte)0x01,(byte)0x02};
			return readMultipleBlocks;
		}

		// This check is reached only for a nonzero count, so the fixed reply above is returned
		// without it.
		ICodeAddressChecker.checkAddress(setFlagByte);

		// The block count is sent as count minus one, so reading 4 blocks from block 0 sends
		// {0x00, 0x03} with the ISO 15693 read multiple blocks command 0x23.
		byte[] wrappedData = {startBlock, (byte)(numberOfBlocks - 1)};
		return transceive((byte)0x23, setFlagByte, wrappedData);
	}

	@Override
	public byte[] getMultipleBlockSecurityStatus(byte setFlagByte,
			int startBlock, int numberOfBlocks) {
		reader.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\u27c9', 8, 0).intern(),
				decodeString('\ubba9', 38, 69).intern() + setFlagByte + decodeString('\0', 18, 34).intern() + 
						startBlock + decodeString('\0', 17, 52).intern() + numberOfBlocks);

		ICodeAddressChecker.checkAddress(setFlagByte);

		// Both ints are narrowed to one byte, so a start block of 256 is sent as 0; the count
		// again goes out minus one.
		byte[] wrappedData = {(byte)startBlock, (byte)(numberOfBlocks - 1)};
		return transceive((byte)0x2C, setFlagByte, wrappedData);
	}
	
	@Override
	public byte[] inventoryRead(byte setFlagByte, byte afi, byte maskLength,
			byte[] maskValue, byte startBlock, byte numberOfBlocks) {
		reader.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\u27c9', 8, 0).intern(),
				decodeString('\0', 33, 107).intern() + setFlagByte + decodeString('\ua9c5', 6, 140).intern() + 
						CustomModules.getUtility().dumpBytes(maskValue) + decodeString('\uccdf', 18, 146).intern() + 
						startBlock + decodeString('\u6eca', 18, 164).intern() + numberOfBlocks);
		
		ICodeAddressChecker.checkFlags(setFlagByte);
		
		// Bit 0x10 of the flags decides whether an AFI byte leads the payload; maskValue must not
		// be null, because its length sizes the buffer below.
		boolean hasAFI = (setFlagByte & 0x10) != 0;
		
		byte[] maskData = new byte[hasAFI ? (2 + maskValue.length) :  (1 + maskValue.length)]; 
		
		int position = 0;
		if (hasAFI) {
			maskData[0] = afi;
			position++;
		}
		
		// With a zero mask length, the length slot keeps its default 0 and nothing is copied. For
		// example, AFI set, mask length 8, mask {0xAB}, start 2 and 3 blocks gives the payload
		// afi, 0x08, 0xAB, 0x02, 0x02.
		if (maskLength > 0) {
			maskData[position] = maskLength;
			System.arraycopy(maskValue, 0, maskData, position + 1, maskValue.length);
		}
		
		byte[] wrappedData = CustomModules.getUtility().append(new byte[][]{maskData,
				CustomModules.getUtility().append(startBlock, (byte)(numberOfBlocks - 1))});
		
		return transceive((byte)0xA0, setFlagByte, wrappedData);
	}
	
	
	@Override
	public byte[] fastInventoryRead(byte setFlagByte, byte afi, byte maskLength,
			byte[] maskValue, byte startBlock, byte numberOfBlocks) {
		reader.getLogger().log(ILogger.LogLevel.DEBUG, decodeString('\u27c9', 8, 0).intern(),
				decodeString('\u2558', 37, 182).intern() + setFlagByte + decodeString('\u55d8', 7, 219).intern() + 
						CustomModules.getUtility().dumpBytes(maskValue) + decodeString('\uc8a6', 14, 226).intern() + 
						maskLength + decodeString('\ufa2f', 5, 240).intern() + 
						afi + decodeString('\u5fa6', 19, 245).intern() + startBlock + 
						decodeString('\0', 17, 52).intern() + numberOfBlocks);

		ICodeAddressChecker.checkFlags(setFlagByte);
		
		boolean hasAFI = (setFlagByte & 0x10) != 0;
		
		byte[] maskData = new byte[hasAFI ? (2 + maskValue.length) :  (1 + maskValue.length)]; 
		
		int position = 0;
		if (hasAFI) {
			maskData[position] = afi;
			position++;
		}
		
		if (maskLength > 0) {
			maskData[position] = maskLength;
			position++;
			System.arraycopy(maskValue, 0, maskData, position, maskValue.length);
		}
		
		// The block count is appended as given, without the minus one that inventoryRead applies.
		byte[] wrappedData = CustomModules.getUtility().append(new byte[][]{maskData,
				CustomModules.getUtility().append(startBlock, numberOfBlocks)});
		
		return transceive((byte)0xA1, setFlagByte, wrappedData);
	}
	
	// OBFUSCATION FOR STRINGS
 
    private static int auxCounter;
    private static int counter = 1;
    private static char[] decodeTable = {};
    private static long decodeKey = 983049769383203681L;

    /**
     * Fills length chars from decodeTable starting at offset, XOR-ing each entry with its index
     * times decodeKey and with decodeOffset, and keeps the low 16 bits of the result.
     */
    private static String decodeString(char decodeOffset, int length, int offset) {
        counter = (auxCounter + 121) % 128;
        char[] retvalue = new char[length];
        for (int z = 0; false != (z < length);++z) {
            auxCounter = (counter + 91) % 128;
            retvalue[z] = (char) (decodeTable[offset + z] ^ z * decodeKey ^ decodeOffset);
        }
        return new String(retvalue);
    }
}
