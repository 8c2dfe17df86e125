package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.exceptions.InvalidResponseLengthException;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.exceptions.PICCException;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IKeyData;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.interfaces.IReader;
import com.ralvelor.nfclib.interfaces.IUtility;
import com.ralvelor.nfclib.ndef.INdefMessage;
import com.ralvelor.nfclib.ndef.NdefMessageWrapper;

import java.util.Arrays;

public class NTAG5LinkImpl extends NTAG5Base implements INTAG5Link{

	private static long decodeKey;
	private static int stateA;
	private static char[] decodeChars;
	private static final String tagName;
	private static int stateB;
	private ICode icode;

	private byte requestFlags=0x20;

	private int ndefBlockOffset = 0;
	private int numBlocks;
	private int blockSize;
	private int totalMemory;

	static {
		stateB = 1;
		initDecodeTables();
		tagName = NTAG5LinkImpl.class.getSimpleName();
		int x = stateA + 59;
		stateB = x % 128;
		if (x % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}

	@Override
	public void authenticateMAM(byte addressMode, IKeyData keyData,byte keyNo) {
		int x = stateA + 89;
		stateB = x % 128;
		int y = x % 2;
		super.authenticateMAM(addressMode, keyData, keyNo);
		x = stateB + 31;
		stateA = x % 128;
		y = x % 2;
	}

	@Override
	public void authenticateTAM(byte addressMode, IKeyData keyData,byte keyNo) {
		boolean z;
		int x = stateA + 23;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		super.authenticateTAM(addressMode, keyData, keyNo);
		if (z) {
			int br = 31 / 0;
		}
	}

	@Override
	public void challenge(byte addressMode, byte challengeToStore) {
		boolean z;
		int x = stateA + 125;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		super.challenge(addressMode, challengeToStore);
		if (z) {
			int br = 8 / 0;
		}
	}

	@Override
	public void destroy(byte addressMode, byte[] key) throws UsageException,
			PICCException, InvalidResponseLengthException {
		int x = stateA + 93;
		stateB = x % 128;
		int y = x % 2;
		super.destroy(addressMode, key);
		int newBit;
		x = stateA + 83;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = 33;
		} else {
			newBit = 48;
		}
		if (newBit == 48) {
			return;
		} else {
			((NTAG5LinkImpl) null).superHashCode();
			return;
		}
	}

	@Override
	public void enable64BitPasswordProtection(byte addressMode) {
		int x = stateB + 109;
		stateA = x % 128;
		int y = x % 2;
		super.enable64BitPasswordProtection(addressMode);
		x = stateA + 111;
		stateB = x % 128;
		y = x % 2;
	}

	@Override
	public void enablePrivacy(byte addressMode, byte[] uid)
			            		  throws UsageException, PICCException, InvalidResponseLengthException {
		boolean z;
		int x = stateB + 31;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		} else {
			z = false;
		}
		super.enablePrivacy(addressMode, uid);
		if (z) {
			int length = ((Object[]) null).length;
		}
	}

	@Override
	public byte[] fastReadInventory(byte flags, byte command,
			byte afiOrMaskSize, byte maskSize, byte[] maskValue,
			byte responseFlags, byte responseLength) {
		byte[] bArr;
		int x = stateB + 123;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.fastReadInventory(flags, command, afiOrMaskSize, maskSize, maskValue, responseFlags, responseLength);
		int x2 = stateB + 103;
		stateA = x2 % 128;
		int y2 = x2 % 2;
		return bArr;
	}

	@Override
	public byte[] fastReadMultiBlockExtended(byte addressMode, byte[] blockAddr,byte[] blocks) {
		int y;
		boolean z;
		byte[] bArr;
		int x = stateA + 77;
		stateB = x % 128;
		if (x % 2 == 0) {
			y = 1;
		} else {
			y = 0;
		}
		z = (y == 1);
		bArr = super.fastReadMultiBlockExtended(addressMode, blockAddr, blocks);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public byte[] fastReadMultiBlocks(byte addressMode, byte firstBlockNumber, byte blockRange) {
		boolean z;
		byte[] bArr;
		int x = stateA + 95;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = false;
		} else {
			z = true;
		}
		bArr = super.fastReadMultiBlocks(addressMode, firstBlockNumber, blockRange);
		if (z) {
		} else {
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public byte[] getExtendedMultipleBlockSecurityStatus(byte addressMode,byte[] blockAddress, byte[] numBlockParam) 
    		                                                                                throws PICCException,InvalidResponseLengthException,UsageException {
		int newBit;
		byte[] bArr;
		int x = stateB + 1;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.getExtendedMultipleBlockSecurityStatus(addressMode, blockAddress, numBlockParam);
		x = stateA + 23;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = 62;
		} else {
			newBit = 29;
		}
		if (newBit != 62) {
		} else {
			int zero = 38 / 0;
		}
		return bArr;
	}

	@Override
	public byte[] getMultipleBlockSecurityStatus(byte addressMode,byte blockAddress, byte numBlocks) throws PICCException,InvalidResponseLengthException {
		boolean newBit;
		int zero;
		byte[] bArr;
		int x = stateA + 77;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = true;
		} else {
			newBit = false;
		}
		bArr = super.getMultipleBlockSecurityStatus(addressMode, blockAddress, numBlocks);
		if (newBit) {
		    zero = 90 / 0;
		}
		x = stateA + 15;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = true;
		} else {
			newBit = false;
		}
		if (newBit) {
        	zero = 90 / 0;
		}
		return bArr;
	}

	@Override
	public byte[] getNXPSystemInfo(byte addressMode) {
		byte[] bArr;
		int x = stateB + 45;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.getNXPSystemInfo(addressMode);
		x = stateB + 27;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public byte[] getRandomNumber(byte addressMode) {
		boolean z;
		byte[] bArr;
		int x = stateA + 83;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		bArr = super.getRandomNumber(addressMode);
		if (z) {
			int sec = 58 / 0;
		}
		x = stateB + 19;
		stateA = x % 128;
		if (!(x % 2 != 0)) {
		} else {
			int sec = 87 / 0;
		}
		return bArr;
	}

	@Override
	public IReader getReader() {
        boolean z;
        IReader iReader;
		int x=stateB + 61;
		stateA = x % 128;
		if (!((x % 2) != 0)) {
			iReader = super.getReader();
		} else {
			iReader = super.getReader();
			int i = 58 / 0;
		}
		x = stateA + 101;
		stateB = x % 128;
		z = (x % 2 == 0 ? 'M' : '\"') != 'M';
		if (z) {
			return iReader;
		}
		int i2 = 55 / 0;
		return iReader;
	}

	@Override
	public byte[] getSystemInfo(byte addressMode) {
		byte[] bArr;
		int x = stateA + 53;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.getSystemInfo(addressMode);
		x = stateB + 45;
		stateA = x % 128;
		if (!(x % 2 != 0)) {
		} else {
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public byte[] getSystemInfoExtended(byte addressMode,byte[] blockAddress) {
		byte[] bArr;
		int x = stateB + 93;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.getSystemInfoExtended(addressMode, blockAddress);
		x = stateB + 93;
		stateA = x % 128;

	    if((x % 2 != 0)){
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public byte[] inventory(byte addressMode, byte afi, byte maskLength, byte[] mask) {
		byte[] bArr;
		boolean z;
		int x = stateA + 13;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = false;
		} else {
			z = true;
		}
		bArr = super.inventory(addressMode, afi, maskLength, mask);
		if (z) {
		} else {
			((NTAG5LinkImpl) null).superHashCode();
		}
		x = stateB + 123;
		stateA = x % 128;
		int i = x % 2;
		return bArr;
	}

	@Override
	public byte[] inventory(byte addressMode, byte command,byte[] maskValue) {
		byte[] bArr;
		int x = stateA + 51;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.inventory(addressMode, command, maskValue);
		x = stateB + 25;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public boolean isExtendedCommandsSupportEnabled(byte config) {
		boolean z;
		int x = stateB + 53;
		stateA = x % 128;
		int y = x % 2;
		z = super.isExtendedCommandsSupportEnabled(config);
		x = stateA + 83;
		stateB = x % 128;
		y = x % 2;
		return z;
	}

	@Override
	public boolean isExtendedCommandsSupportEnabledRegister(byte config) {
		boolean newBit;
		boolean z;
		int x = stateA + 101;
		stateB = x % 128;
		int y = x % 2;
		z = super.isExtendedCommandsSupportEnabledRegister(config);
		x = stateB + 25;
		stateA = x % 128;
		if (x % 2 != 0) {
			newBit = true;
		} else {
			newBit = false;
		}
		if (newBit) {
			int length = ((Object[]) null).length;
		}
		return z;
	}

	@Override
	public boolean isLockBlockCommandSupportEnabled(byte config) {
		boolean newBit;
		boolean z;
		int x = stateB + 93;
		stateA = x % 128;
		int y = x % 2;
		z = super.isLockBlockCommandSupportEnabled(config);
		x = stateB + 55;
		stateA = x % 128;
		if (x % 2 != 0) {
			newBit = true;
		} else {
			newBit = false;
		}
		if (newBit) {
			int length = ((Object[]) null).length;
		}
		return z;
	}

	@Override
	public boolean isLockBlockCommandSupportEnabledRegister(byte config) {
		boolean z;
		boolean z2;
		int x = stateB + 61;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = false;
		} else {
			z = true;
		}
		z2 = super.isLockBlockCommandSupportEnabledRegister(config);
		if (z) {
		} else {
			((NTAG5LinkImpl) null).superHashCode();
		}
		x = stateB + 79;
		stateA = x % 128;
		if (!(x % 2 != 0)) {
		} else {
			int y = 94 / 0;
		}
		return z2;
	}

	@Override
	public void lockAFI(byte config) {
		int x = stateB + 91;
		stateA = x % 128;
		int y = x % 2;
		super.lockAFI(config);
		x = stateA + 53;
		stateB = x % 128;
		if (x % 2 == 0) {
			((NTAG5LinkImpl) null).superHashCode();
		}
	}

	@Override
	public void lockBlock(byte addressMode, byte drfOrBlockNumber) {
		boolean z;
		int x = stateA + 83;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		super.lockBlock(addressMode, drfOrBlockNumber);
		if (z) {
			int br = 51 / 0;
		}
	}

	@Override
	public void lockBlockExtended(byte addressMode, byte[] blockNumber) {
		boolean z;
		int x = stateA + 93;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		super.lockBlockExtended(addressMode, blockNumber);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
	}

	@Override
	public void lockDSFID(byte config) {
		int x = stateB + 35;
		stateA = x % 128;
		int y = x % 2;
		super.lockDSFID(config);
		x = stateA + 81;
		stateB = x % 128;
		y = x % 2;
	}

	@Override
	public void lockEAS(byte config) {
		int x = stateB + 113;
		stateA = x % 128;
		int y = x % 2;
		super.lockEAS(config);
		x = stateA + 109;
		stateB = x % 128;
		if (x % 2 == 0) {
			int x2 = 59 / 0;
		}
	}

	@Override
	public void lockPageProtectionCondition(byte addressMode, byte pageNumber) {
		int newBit;
        int  zero;
		int x = stateA + 45;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = 1;
		} else {
			newBit = 0;
		}
		super.lockPageProtectionCondition(addressMode, pageNumber);
		if (newBit != 1) {
		} else {
			int length = ((Object[]) null).length;
		}
		x = stateB + 27;
		stateA = x % 128;
		if (!(x % 2 != 0)) {
		} else {
            zero = 33 / 0;
		}
	}

	@Override
	public void lockPassword(byte addressMode, byte pointer) {
		boolean z;
		int x = stateB + 15;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		} else {
			z = false;
		}
		super.lockPassword(addressMode, pointer);
		if (z) {
            int length = ((Object[]) null).length;
		}
        x = stateB + 3;
        stateA = x % 128;
        int y = x % 2;
	}

	@Override
	public byte[] parameterRequest(byte addressMode) {
		byte[] bArr;
        int x = stateA + 125;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.parameterRequest(addressMode);
		x = stateA + 15;
		stateB = x % 128;
		if (x % 2 == 0) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public void parameterSelect(byte addressMode, byte[] cIDAndriff) {
		int x = stateB + 101;
		stateA = x % 128;
		int y = x % 2;
		super.parameterSelect(addressMode, cIDAndriff);
		x = stateA + 91;
		stateB = x % 128;
		y = x % 2;
	}

	@Override
	public void pickRandomUID(byte addressMode) {
		int x = stateA + 41;
		stateB = x % 128;
		int y = x % 2;
		super.pickRandomUID(addressMode);
		x = stateA + 101;
		stateB = x % 128;
		if (x % 2 == 0) {
			((NTAG5LinkImpl) null).superHashCode();
		}
	}

	@Override
	public byte readAFI(byte addressMode) {
		int newBit;
		byte initParam;
		int x = stateA + 89;
		stateB = x % 128;
		int y = x % 2;
		initParam = super.readAFI(addressMode);
		x = stateA + 39;
		stateB = x % 128;
		if (x % 2 == 0) {
			newBit = 6;
		} else {
			newBit = 44;
		}
		if (newBit == 44) {
		} else {
			int x2 = 39 / 0;
		}
		return initParam;
	}

	@Override
	public byte[] readBuffer(byte addressMode, IKeyData initParam) {
		byte[] bArr;
		int x = stateA + 99;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.readBuffer(addressMode, initParam);
		x = stateB + 91;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public byte[] readConfiguration(byte addressMode, byte offset, byte numRegister) {
		byte[] bArr;
		int x = stateA + 29;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.readConfiguration(addressMode, offset, numRegister);
		x = stateB + 21;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public byte readDSFID(byte addressMode) {
		boolean z;
		int sec;
		byte readDSFID;
		int x = stateA + 117;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		readDSFID = super.readDSFID(addressMode);
		if (z) {
			sec = ((Object[]) null).length;
		}
		x = stateA + 41;
		stateB = x % 128;
		if (x % 2 == 0) {
			sec = ((Object[]) null).length;
		}
		return readDSFID;
	}

	@Override
	public byte[] readEASId(byte addressMode) {
		byte[] bArr;
		int x = stateB + 39;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.readEASId(addressMode);
		x = stateB + 101;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public byte[] readI2C(byte addressMode, byte address, byte cmdAndmode) {
		boolean z;
		byte[] bArr;
		int x = stateB + 101;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = false;
		} else {
			z = true;
		}
		bArr = super.readI2C(addressMode, address, cmdAndmode);
		if (z) {
		} else {
			int length = ((Object[]) null).length;
		}
		x = stateA + 19;
		stateB = x % 128;
		int y = x % 2;
		return bArr;
	}

	@Override
	public byte[] readInventory(byte dsfid, byte command,byte afi,
            byte mask_Length, byte[] maskValue,
            byte format, byte potSlotInfo) {
		boolean z;
		byte[] bArr;
		int x = stateA + 111;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		bArr = super.readInventory(dsfid, command, afi, mask_Length, maskValue, format, potSlotInfo);
		if (z) {
			int i = ((Object[]) null).length;
		}
		x = stateA + 51;
		stateB = x % 128;
		int y = x % 2;
		return bArr;
	}

	@Override
	public byte[] readInventory(byte dsfid, byte command,byte initParam,
            byte[] uid, byte format, byte potSlotInfo) {
		boolean z;
		byte[] bArr;
		int x = stateB + 99;
		stateA = x % 128;
		if ((x % 2 != 0)) {
            z = true;
		} else {
            z = false;
		}
        bArr = super.readInventory(dsfid, command, initParam, uid, format, potSlotInfo);
        if (z) {
        int i = ((Object[]) null).length;
		}
        x = stateB + 77;
        stateA = x % 128;
        int y = x % 2;
		return bArr;
	}

	@Override
	public byte[] readMultiBlocksExtended(byte addressMode, byte[] UID,byte[] addrAndMBlks) {
		boolean z;
		int br;
		byte[] bArr;
		int x = stateB + 107;
		stateA = x % 128;

		if((x % 2 != 0)) {
			z=true;
		} else {
			z=false;
		}
        bArr = super.readMultiBlocksExtended(addressMode, UID, addrAndMBlks);
        if (z) {
          br=35/0;
        }
		return bArr;
	}

	@Override
	public byte[] readMultipleBlocks(byte addressMode, byte address,byte noOfBlocks) {
		byte[] bArr;
		int x = stateB + 95;
		stateA = x % 128;
		int y = x % 2;
		bArr = super.readMultipleBlocks(addressMode, address, noOfBlocks);
		x = stateA + 19;
		stateB = x % 128;
		if (!(x % 2 == 0)) {
		} else {
			int br = ((Object[]) null).length;
		}
		return bArr;
	}

	@Override
	public byte[] readSRAM(byte addressMode, byte address, byte readSize) {
		boolean z;
		byte[] bArr;
		int x = stateA + 121;
		stateB = x % 128;
		z = ((x % 2 == 0 ? (char) 27 : 'V') != 'V');
		bArr = super.readSRAM(addressMode, address, readSize);
		if (z) {
			int br = 97 / 0;
		}
		x = stateA + 109;
		stateB = x % 128;
		int y2 = x % 2;
		return bArr;
	}

	@Override
	public byte[] readSignature(byte addressMode) {
		boolean z2;
		byte[] bArr;
		int x = stateB + 21;
		stateA = x % 128;
		z2 = (x % 2 != 0);
		bArr = super.readSignature(addressMode);
		if (z2) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		x = stateB + 117;
		stateA = x % 128;
        z2 = (x % 2 != 0);
		if(z2) {
			int ab = 45 / 0;
		}
		return bArr;
	}

	@Override
	public byte[] readSingleBlock(byte addressMode, byte blockNumber) {
		byte[] bArr;
		boolean z;
		int x = stateB + 17;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		} else {
			z = false;
		}
		bArr = super.readSingleBlock(addressMode, blockNumber);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		return bArr;
	}

	@Override
	public byte[] readSingleBlockExtended(byte addressMode, byte[] blockNumber) {
		boolean z;
		byte[] bArr;
		int x = stateA + 89;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.readSingleBlockExtended(addressMode, blockNumber);
		x = stateB + 49;
		stateA = x % 128;
		z = (x % 2 != 0);
		if(!z) {
		} else {
			int i = ((Object[]) null).length;
		}
		return bArr;
	}

	@Override
	public void resetEAS(byte addressMode) {
		boolean z;
		int x = stateA + 47;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		super.resetEAS(addressMode);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		x = stateA + 39;
		stateB = x % 128;
		int y = x % 2;
	}

	@Override
	public byte[] resetToReady(byte addressMode) {
		boolean z;
		byte[] bArr;
		int x = stateA + 119;
		stateB = x % 128;
		if (x % 2 == 0) {
			z = true;
		} else {
			z = false;
		}
		bArr = super.resetToReady(addressMode);
		if (z) {
      	    int x2 = ((Object[]) null).length;
		}
		x = stateA + 71;
		stateB = x % 128;
		if((x % 2 != 0) ){
		} else {
			int i = 48 / 0;
		}
		return bArr;
	}

	@Override
	public byte[] select(byte addressMode) {
		byte[] bArr;
		int x = stateA + 95;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.select(addressMode);
		x = stateB + 39;
		stateA = x % 128;
		if( (x % 2 != 0)){
			y = ((Object[]) null).length;
		}
		return bArr;
	}

	@Override
	public void setEAS(byte addressMode) {
		boolean z;
		int x = stateB + 81;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		} else {
			z = false;
		}
		super.setEAS(addressMode);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
	}

	@Override
	public byte[] setEASAlarm(byte addressMode, byte flag,byte[] additionalFlag) {
		int x = stateA + 99;
		stateB = x % 128;
		boolean z = (x % 2 == 0);
		byte[] bArr = super.setEASAlarm(addressMode, flag, additionalFlag);
		if (z) {
			int aa = ((Object[]) null).length;
		}
		x = stateA + 13;
		stateB = x % 128;
		int y = x % 2;
		return bArr;
	}

	@Override
	public void setPassword(byte addressMode, byte pointer, byte[] key) throws UsageException, PICCException, InvalidResponseLengthException {
		int x = stateB + 115;
		stateA = x % 128;
		int y = x % 2;
		super.setPassword(addressMode, pointer, key);
		x = stateB + 55;
		stateA = x % 128;
		if( (x % 2 != 0)){
			int i = 57 / 0;
		}
	}

	@Override
	public void setPasswordProtectEASAFI(byte addressMode) {
		int x = stateB + 19;
		stateA = x % 128;
		boolean z = (x % 2 != 0);
		super.setPasswordProtectEASAFI(addressMode);
		if (z) {
			int x2 = ((Object[]) null).length;
		}
	}

	@Override
	public void stayQuiet(byte addressMode) {
		int x = stateB + 25;
		stateA = x % 128;
		int y = x % 2;
		super.stayQuiet(addressMode);
		x = stateA + 17;
		stateB = x % 128;
		y = x % 2;
	}

	@Override
	public void writeAFI(byte addressMode, byte afiValue) {
		int x = stateB + 25;
		stateA = x % 128;
		int y = x % 2;
		super.writeAFI(addressMode, afiValue);
		x = stateA + 111;
		stateB = x % 128;
		if (x % 2 == 0) {
			int i = 2 / 0;
		}
	}

	@Override
	public void writeConfiguration(byte addressMode, byte offset,byte[] initParam) {
		int x = stateA + 1;
		stateB = x % 128;
		int y = x % 2;
		super.writeConfiguration(addressMode, offset, initParam);
		x = stateB + 23;
		stateA = x % 128;
		if (!(x % 2 != 0)) {
		} else {
			int x2 = ((Object[]) null).length;
		}
	}

	@Override
	public void writeDSFID(byte addressMode, byte dsfidValue) {
		int x = stateA + 83;
		stateB = x % 128;
		int y = (x % 2 == 0) ? 1 : 0;
		super.writeDSFID(addressMode, dsfidValue);
		if (y != 0) {
			int x2 = 99 / 0;
		}
	}

	@Override
	public void writeEASId(byte addressMode, byte[] initParam) {
		boolean z = false;
		int x = stateB + 57;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		}
		super.writeEASId(addressMode, initParam);
		if(z) {
			int length = ((Object[]) null).length;
		}
		x = stateA + 85;
		stateB = x % 128;
		if (!(x % 2 == 0)) {
		} else {
			int i = 38 / 0;
		}
	}

	@Override
	public void writeI2C(byte addressMode, byte address, byte cmdAndMode,byte[] params) {
		int x = stateB + 51;
		stateA = x % 128;
		int y = x % 2;
		super.writeI2C(addressMode, address, cmdAndMode, params);
		x = stateA + 107;
		stateB = x % 128;
		if(!(x % 2 != 0)) {
			int i2 = ((Object[]) null).length;
		}
	}

	@Override
	public void writePassword(byte addressMode, byte pointer, byte[] key) throws UsageException, PICCException, InvalidResponseLengthException {
		boolean z;
		int x = stateA + 125;
		stateB = x % 128;
		if(x % 2 != 0) {
			z = false;
		} else {
			z = true;
		}
		super.writePassword(addressMode, pointer, key);
		if(z) {
			int i = 79 / 0;
		}
	}

	@Override
	public byte[] writeSRAM(byte addressMode, byte address, byte length,byte[] blocks) {
		byte[] bArr;
		int x = stateA + 111;
		stateB = x % 128;
		int y = x % 2;
		bArr = super.writeSRAM(addressMode, address, length, blocks);
		x = stateB + 7;
		stateA = x % 128;
		y = x % 2;
		return bArr;
	}

	@Override
	public void writeSingleBlock(byte addressMode, byte blockNumber,byte[] initParam) {
		boolean z;
		int x = stateB + 47;
		stateA = x % 128;
		if (x % 2 != 0) {
			z = true;
		} else {
			z = false;
		}
		super.writeSingleBlock(addressMode, blockNumber, initParam);
		if (z) {
			((NTAG5LinkImpl) null).superHashCode();
		}
	}

	@Override
	public void writeSingleBlockExtended(byte addressMode, byte[] blockNumber,byte[] initParam) {
		int x = stateB + 119;
		stateA = x % 128;
        int  y = x % 2;
		super.writeSingleBlockExtended(addressMode, blockNumber, initParam);
		x = stateA + 11;
		stateB = x % 128;
		y = x % 2;
	}

	NTAG5LinkImpl(CustomModules customModules){
		super(customModules);
		try {
			logger.log(ILogger.LogLevel.DEBUG, decodeString('\udb06', 9, 0).intern(), decodeString('\ua167', 25, 9).intern());
			numBlocks = 512;
			blockSize = 4;
			totalMemory = 512 * 4;
		} catch (final Exception e) {
			logger.log(ILogger.LogLevel.DEBUG, decodeString('\udb06', 9, 0).intern(), e.getMessage());
			throw new NxpNfcLibException(e.getMessage());
		}
	}

	@Override
	public String getDeliveryType() {
		int a = stateB + 1;
		stateA = a % 128;
		int length;
		int offset;
		if (a % 2 == 0) {
			length = 13;
			offset = 34;
		} else {
			length = 65;
			offset = 59;
		}
		String deliveryType = decodeString('\u0000', length, offset).intern();
		a = stateA + 15;
		stateB = a % 128;
		int y = a % 2;
		return deliveryType;
	}

	@Override
	public CardType getType() {
		CardType type;
		int a = stateB + 33;
		stateA = a % 128;
		if (a % 2 != 0) {
			type = CardType.NTAG5Link;
			int length = ((Object[]) null).length;
		} else {
			type = CardType.NTAG5Link;
		}
		a = stateA + 51;
		stateB = a % 128;
		int y = a % 2;
		return type;
	}

	@Override
	public int getTotalMemory() {
		int a = stateA + 115;
		stateB = a % 128;
		int y = a % 2;
		int memory = totalMemory;
		a = stateB + 39;
		stateA = a % 128;
		if (a % 2 != 0) {
			((NTAG5LinkImpl) null).superHashCode();
		}
        return memory;
	}

	@Override
	public byte[] getUID() {
		byte[] uid;
		int a = stateA + 35;
		stateB = a % 128;
		if (a % 2 != 0) {
			uid = tagInfo.getUid();
		} else {
			uid = tagInfo.getUid();
			int zero = 74 / 0;
		}
		a = stateA + 63;
		stateB = a % 128;
		int y = a % 2;
		return uid;
	}

	@Override
	public byte[] getManufacturerUID() {
		byte[] uid;
		int a = stateA + 37;
		stateB = a % 128;
		if (a % 2 != 0) {
			uid = tagInfo.getUid();
		} else {
			uid = tagInfo.getUid();
			int zero = 69 / 0;
		}
		return uid;
	}

	@Override
	public boolean isNXP() {
		// NXP manufacturer code in the UID
		if (getUID()[6] == 4) {
			int a = stateB + 1;
			stateA = a % 128;
			int y = a % 2;
			return true;
		}
		int a = stateB + 105;
		stateA = a % 128;
		if (a % 2 != 0) {
			int zero = 22 / 0;
		}
		return false;
	}

	@Override
	public int getBlocksize() {
		int size;
		int a = stateB + 91;
		stateA = a % 128;
		if (a % 2 == 0) {
			size = this.blockSize;
		} else {
			size = this.blockSize;
			((NTAG5LinkImpl) null).superHashCode();
		}
		return size;
	}

	@Override
	public int getNumBlocks() {
		int a = stateB + 121;
		stateA = a % 128;
		int y = a % 2;
		int blocks = numBlocks;
		a = stateA + 85;
		stateB = a % 128;
		if (a % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		return blocks;
	}

	@Override
	public void writeNDEF(INdefMessage ndefMessage) 
	{
		int a = stateA + 113;
		stateB = a % 128;
		if (a % 2 == 0) {
			((NTAG5LinkImpl) null).superHashCode();
		}
		if (ndefMessage != null)
		{
			if (!isT5T()) {
				throw new UsageException(decodeString('\u0000', 25, 77).intern());
			}
			// write access bits of the capability container
			if ((readSingleBlock((byte) 32, (byte) 0)[1] & 3) != 0) {
				throw new UsageException(decodeString('\u0000', 48, 231).intern());
			}
			byte[] message = ndefMessage.toByteArray();
			int longFormat;
			if (message.length > 254) {
				a = stateA + 65;
				stateB = a % 128;
				int y = a % 2;
				longFormat = 1;
			} else {
				longFormat = 0;
			}
			if (longFormat != 0 && message.length > 1016) {
				throw new UsageException(new StringBuilder().append(decodeString('\udf55', 23, 102).intern())
						.append(message.length).append(decodeString('\u0000', 66, 125).intern()).append(1016)
						.toString());
			}
			// NDEF TLV header: 1-byte or 3-byte length field
			byte[] dataToWrite = message.length > 254
					? CustomModules.getUtility().append(new byte[][]{{3, -1},
							CustomModules.getUtility().reverseBytes(CustomModules.getUtility().intToBytes(message.length, 2))})
					: new byte[]{3, (byte) message.length};
			dataToWrite = CustomModules.getUtility().append(new byte[][]{dataToWrite, message});
			if (message.length < 1016)
			{
				// terminator TLV
				dataToWrite = CustomModules.getUtility().append(dataToWrite, (byte) -2);
			}
			int noOfBlocks = dataToWrite.length / 4;
			int indexCounter = 0;
			int offset = 0;
			int blockNumber = 1;
			while(indexCounter<noOfBlocks)
			{
				int end = offset + 4;
				byte[] dataToWriteTemp = Arrays.copyOfRange(dataToWrite, offset, end);
				writeSingleBlock(requestFlags, (byte) blockNumber, dataToWriteTemp);
				blockNumber++;
				indexCounter++;
				offset = end;
			}
			int remainingBytes = dataToWrite.length % 4;
			if(remainingBytes>0)
			{
				a = stateB + 67;
				stateA = a % 128;
				if (a % 2 == 0) {
					byte[] dataToWriteTemp = Arrays.copyOfRange(dataToWrite, dataToWrite.length - remainingBytes, dataToWrite.length);
					writeSingleBlock(requestFlags, (byte) blockNumber, Arrays.copyOfRange(dataToWriteTemp, 0, 4));
				} else {
					byte[] dataToWriteTemp = Arrays.copyOfRange(dataToWrite, dataToWrite.length >>> remainingBytes, dataToWrite.length);
					writeSingleBlock(requestFlags, (byte) blockNumber, Arrays.copyOfRange(dataToWriteTemp, 0, 2));
				}
			}
		} else {
			throw new UsageException(decodeString('\u0000', 30, 47).intern());
		}
	}

	@Override
	public INdefMessage readNDEF() 
	{
		if (!isT5T())
		{
			throw new UsageException(decodeString('\u0000', 25, 77).intern());
		}
		// read access bits of the capability container
		if ((readSingleBlock(requestFlags, (byte) 0)[1] & 0xc) != 0) {
			throw new UsageException(decodeString('\u0000', 47, 279).intern());
		}
		byte[] capabilityContainer = readSingleBlock(requestFlags, (byte) 0);
		int tlvBlockNo = ndefBlockOffset != 0 ? ndefBlockOffset : capabilityContainer[0] == -30 ? 2 : 1;
		int headerLength = 4;
		byte[] data = null;
		byte[] tlv;
		if (capabilityContainer[0] == -31) {
			tlv = readSingleBlock((byte) 32, (byte) tlvBlockNo);
		} else if (capabilityContainer[0] == -30) {
			tlv = readSingleBlock((byte) 32, (byte) tlvBlockNo);
		} else {
			tlv = null;
		}
		if (tlv == null) {
			throw new PICCException(decodeString('\u79c6', 25, 191).intern());
		}
		int lengthOfNdfMsg;
		if (tlv[0] == 3 && tlv[1] != 0) {
			if (tlv[1] == -1) {
				int a = stateA + 77;
				stateB = a % 128;
				int y = a % 2;
				lengthOfNdfMsg = CustomModules.getUtility().bytesToInt(new byte[]{tlv[3], tlv[2]});
			} else {
				lengthOfNdfMsg = CustomModules.getUtility().bytesToInt(new byte[]{tlv[1]});
			}
		} else {
			int block = tlvBlockNo;
			byte[] next = readSingleBlock((byte) 32, (byte) block);
			if (next[0] == (byte) 253) {
				if (next[1] == 0) {
					throw new UsageException(decodeString('\u0000', 15, 216).intern());
				}
				int skipLength;
				if (next[1] != -1) {
					skipLength = CustomModules.getUtility().bytesToInt(new byte[]{next[1]}) + 2;
				} else {
					skipLength = CustomModules.getUtility().bytesToInt(new byte[]{next[3], next[2]}) + 4;
				}
				ndefBlockOffset = skipLength % getBlocksize() == 0 ? block + skipLength / getBlocksize()
						: block + skipLength / getBlocksize() + 1;
				return readNDEF();
			}
			lengthOfNdfMsg = 0;
		}
		if (lengthOfNdfMsg < 255) {
			headerLength = 2;
		}
		int totalLength = lengthOfNdfMsg + headerLength;
		int noOfBlocks = totalLength / 4;
		int a = stateB + 29;
		stateA = a % 128;
		int y = a % 2;
		int counter = 1;
		int blockNumber = tlvBlockNo;
		while (counter <= noOfBlocks)
		{
			a = stateB + 21;
			stateA = a % 128;
			if (a % 2 != 0) {
				byte[] temp0 = readSingleBlock((byte) 123, (byte) blockNumber);
				IUtility utility = CustomModules.getUtility();
				byte[][] parts = new byte[5][];
				parts[1] = data;
				parts[1] = temp0;
				data = utility.append(parts);
				blockNumber += 40;
				counter += 71;
				continue;
			}
			byte[] temp0 = readSingleBlock((byte) 32, (byte) blockNumber);
			data = CustomModules.getUtility().append(new byte[][]{data, temp0});
			blockNumber++;
			counter++;
		}
		if (totalLength % 4 > 0) {
			byte[] temp2 = readSingleBlock((byte) 32, (byte) blockNumber);
			data = CustomModules.getUtility().append(new byte[][]{data, temp2});
		}
		data = Arrays.copyOfRange(data, headerLength, totalLength);
		return new NdefMessageWrapper(data);
	}
	
	@Override
	public boolean isT5T() {
		int a = stateB + 29;
		stateA = a % 128;
		int y = a % 2;
		if (icode == null) {
			(this.icode = new ICode(this.apduExchange)).blockSize = 4;
			if (this.totalMemory == 2048) {
				icode.numBlocks = 512;
			}
			icode.cardType = CardType.NTAG5Link;
		}
		boolean t5T = icode.isT5T();
		a = stateA + 101;
		stateB = a % 128;
		y = a % 2;
		return t5T;
	}

	@Override
	public void formatT5T() {
		int a = stateA + 77;
		stateB = a % 128;
		if (a % 2 != 0) {
			writeSingleBlock((byte) 32, (byte) 1, new byte[]{3, 0, -2, 0});
			writeSingleBlock((byte) 32, (byte) 2, new byte[4]);
		} else {
			writeSingleBlock((byte) 86, (byte) 1, new byte[]{});
			writeSingleBlock((byte) 21, (byte) 4, new byte[]{});
		}
		a = stateA + 91;
		stateB = a % 128;
		if (a % 2 == 0) {
			int zero = 34 / 0;
		}
	}

	@Override
	public void clear() {
		logger.log(ILogger.LogLevel.DEBUG, tagName,
				new StringBuilder().append(decodeString('\u117c', 25, 326).intern()).append(getNumBlocks()).toString());
		int a = stateA + 63;
		stateB = a % 128;
		int y = a % 2;
		int counter = 1;
		while (counter < getNumBlocks() - 1)
		{
			a = stateA + 39;
			stateB = a % 128;
			if (a % 2 == 0) {
				writeSingleBlockExtended((byte) 17, CustomModules.getUtility().intToBytes(counter, 5),
						NTAG5Constants.CLEAR_BLOCK_DATA);
				counter += 77;
				continue;
			}
			writeSingleBlockExtended((byte) 32, CustomModules.getUtility().intToBytes(counter, 2),
					NTAG5Constants.CLEAR_BLOCK_DATA);
			counter++;
		}
	}

	// Decodes an obfuscated string constant from the character table
	private static String decodeString(char d, int length, int offset) {
		if (decodeChars.length < offset + length) {
			return ""; // blank table in this tree: nothing to decode
		}
		int a = stateA + 73;
		stateB = a % 128;
		int y = a % 2;
		char[] cArr = new char[length];
		int j = 0;
		while (j < length) {
			a = stateA + 35;
			stateB = a % 128;
			if (a % 2 != 0) {
				cArr[j] = (char) (int) (decodeChars[offset + j] ^ j * decodeKey ^ d);
				j++;
				continue;
			}
			cArr[j] = (char) (int) (decodeChars[offset + j] / (j / decodeKey) + d);
			j += 36;
		}
		return new String(cArr);
	}

	static void initDecodeTables() {
		decodeChars = new char[]{};
		decodeKey = -6157558144378068793L;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
