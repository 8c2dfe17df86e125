package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.interfaces.ILogger;

/** 
 * This class defines the standard ICodeSLIXL commands.
 */
public class ICodeSLIXL extends ICodeCommandBase implements IICodeSLIXL{
	
	/**
	 * Set after super() so these values replace anything the base constructor assigned. Instances
	 * are built only from within this package.
	 */
	ICodeSLIXL(CustomModules customCls) {
		super(customCls);
        cardType = CardType.ICodeSLIXL;
		blockSize = 4;
		maxPages = 8;
	}

	/**
	 * This method is used for password protection of AFI.
	 * @return byte array,status code
	 */
	@Override
	public byte[] passwordProtectAfi() {
		// The command carries no payload, only the two command bytes.
		byte[] result = transceive((byte)0xA6, (byte)0x60,new byte[0]);
		return result;
	}
	
	/**
	 * This method sends the destroy command to the tag.
	 * @param data command data
	 * @return byte array,status code
	 */
	@Override
	public byte[] destroy(byte[] data) {
		// The request is logged, without its payload, before it is sent, so the debug log shows it
		// even if the exchange does not complete.
		reader.getLogger().log(ILogger.LogLevel.DEBUG,ICodeSLIXL.decodeText(new int[]{
				2091963053, 424650037, 1752926500, -684201794, -19690220, -1018530138
		}, 10).intern(), ICodeSLIXL.decodeText(new int[]{
				438706516, 1235378548, -2103958112, 2104519543, 494852576, -385346016,
				-1456556365, -1948941282, 496516537, -46737201, 1919365819, -2119756208
		}, 21).intern());
		byte[] result = transceive((byte)0xB9, (byte)0x20,data);
			return result;
		
	}

	/**
	 * This method sends the enable privacy command to the tag.
	 * @param key command data
	 * @return byte array,status code
	 */
	@Override
	public byte[] enablePrivacy(byte[] key) {
		// The request is written to the debug log, without the key bytes, before the command is sent.
		reader.getLogger().log(ILogger.LogLevel.DEBUG, ICodeSLIXL.decodeText(new int[]{
				2091963053, 424650037, 1752926500, -684201794, -19690220, -1018530138
		}, 10).intern(), ICodeSLIXL.decodeText(new int[]{
				831977856, 131080592, -1637781976, 543104768, -846935678, 446152934, -1356334057,
				-814829824, 2767839, -1092233073, 336581120, -565471759, 100408271, -1260079495
		}, 27).intern());
		byte[] result = transceive((byte)0xBA, (byte)0x20,key);
			return result;
	}
	
	/**
	 * This method is used to set the  password used  while destroy
	 * @param password byte array
	 */
	@Override
	@Deprecated
	public void setPasswordDestroy(byte[] password) {
		super.setPasswordDestroy(password);
	}
	
	/**
	 * This method is used to write a new destroy password.
	 * @param password byte array
	 */	
	@Override
	@Deprecated
	public void writePasswordDestroy(byte[] password) {
		super.writePasswordDestroy(password);
	}
	
	/**
	 * This method is used for password protection of EAS/AFI
	 * @return byte array,status code
	 */
	@Override
	@Deprecated
	public byte[] passwordProtectEas() {
		return super.passwordProtectEas();
	}
	
	/**
	 * This method is used to password-protect the EAS and AFI
	 * (AFI - application family identifier,
	 * EAS - Electronic Article Surveillance)
	 */
	@Override
	@Deprecated
	public void lockPasswordEASAFI() {
		super.lockPasswordEASAFI();
	}
	
	/**
	 * This method is used to set  EAS-password used while
	 * performing authentication during EAS/AFI protection.
	 * @param password byte array
	 */
	@Override
	@Deprecated
	public void setPasswordEASAFI(byte[] password) {
		super.setPasswordEASAFI(password);
	}
	
	/**
	 * This method is used to password-protect the tag form alteration.
	 */
	@Override
	@Deprecated
	public void lockPasswordPrivacy()
	{
		super.lockPasswordPrivacy();
	}

	/**
	 * This method is used to set the password used during activation
	 * or deactivation of Privacy mode
	 * @param password byte array
	 */
	@Override
	@Deprecated
	public void setPasswordPrivacy(byte[] password)
	{
		super.setPasswordPrivacy(password);
	}

	/**
	 * This method is used only to set the EAS/AFI option.
	 * @param settingOption EAS/AFI setting
	 * @return byte array,status code
	 */
	@Override
	@Deprecated
	public byte[] writeEASId(final byte[] settingOption) {	
		return super.writeEASId(settingOption);
	}
	
	/**
	 * This method is used only to set the EAS/AFI option.
	 * @param settingOption EAS/AFI setting
	 * @param write 1 byte option
	 * @return byte array,status code
	 */
	@Override
	public byte[] writeEASId(final byte[] settingOption,byte write) {	
		// The non-deprecated overload adds a one-byte write option. The single-argument form above
		// delegates to the base version without it.
		return super.writeEASId(settingOption, write);
	}  	
	
	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#easAlarm
	 */
	@Override
	public byte[] easAlarm(byte flag, byte easAFI, byte[] uid) {

		return super.easAlarm(flag,easAFI,uid);
	}
	
	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#getRandomNumber
	 */
	@Override
	@Deprecated
	public byte[] getRandomNumber() {
		// The deprecated no-argument form delegates to the base class. The flag overload below is
		// its counterpart.
		return super.getRandomNumber();
	}
	
	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#getRandomNumber
	 */
	@Override
	public byte[] getRandomNumber(byte flag) {
		byte[] key = super.getRandomNumber(flag);
		
		return key;
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#inventoryPageRead
	 */
	@Override
	public byte[] inventoryPageRead(byte flag, byte afi,
			byte maskLen,byte offset, byte pages, byte[] uid) {
		
		return super.inventoryPageRead(flag, afi, maskLen, offset, pages, uid);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#fastInventoryPageRead
	 */
	@Override
	public byte[] fastInventoryPageRead(byte flag, byte afi,
			byte maskLen, byte offset,byte pages,byte[] uid) {
		return super.fastInventoryPageRead(flag, afi, maskLen, offset, pages, uid);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#lockPasswordEASAFI
	 */
	@Override
	public void lockPasswordEASAFI(byte permission) {
		// The permission-byte overloads here and below are the non-deprecated counterparts of the
		// no-argument lock and protect methods.
		super.lockPasswordEASAFI(permission);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#passwordProtectEas
	 */
	@Override
	public byte[] passwordProtectEas(byte permission) {
		return super.passwordProtectEas(permission);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#lockPasswordPrivacy
	 */
	@Override
	@Deprecated
	public void lockPasswordPrivacy(byte permission) {
		super.lockPasswordPrivacy(permission);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#setPasswordEASAFI
	 */
	@Override
	public void setPasswordEASAFI(byte[] password, byte keyNumber) {
		// The keyNumber overloads are the non-deprecated counterparts of the single-argument
		// password setters and writers.
		super.setPasswordEASAFI(password, keyNumber); 
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#lockPasswordDestroy
	 */
	@Override
	@Deprecated
	public void lockPasswordDestroy() {
		super.lockPasswordDestroy();
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#lockPasswordDestroy
	 */
	@Override
	public void lockPasswordDestroy(byte permission) {
		super.lockPasswordDestroy(permission);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#setPasswordDestroy
	 */
	@Override
	public void setPasswordDestroy(byte[] password, byte keyNumber) {
		super.setPasswordDestroy(password, keyNumber);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#writePasswordDestroy
	 */
	@Override
	public void writePasswordDestroy(byte[] password, byte keyNumber) {
		super.writePasswordDestroy(password, keyNumber);
	}

 	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#setPasswordPrivacy
	 */
	@Override
	public void setPasswordPrivacy(byte[] password, byte keyNumber) {
		super.setPasswordPrivacy(password, keyNumber);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#writePasswordEASAFI
	 */
	@Override
	@Deprecated
	public void writePasswordEASAFI(byte[] password) {
		super.writePasswordEASAFI(password);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#writePasswordEASAFI
	 */
	@Override
	public void writePasswordEASAFI(byte[] password, byte keyNumber) {
		super.writePasswordEASAFI(password,keyNumber);
    }

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#writePasswordPrivacy
	 */
	@Override
	@Deprecated
	public void writePasswordPrivacy(byte[] password) {
		super.writePasswordPrivacy(password);
	}

	/* (non-Javadoc)
	 * @see com.ralvelor.nfclib.icode.ICodeCommandBase#writePasswordPrivacy
	 */
	@Override
	public void writePasswordPrivacy(byte[] password, byte keyNumber) {
		super.writePasswordPrivacy(password, keyNumber);
	}

    private static int[] decodeKey = {
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
        0x00000000, 
    };

    /**
     * This functions decodes input encrypted int array to an string
     * @param text Encrypted integer String
     * @param loopCount length of the decoded string
     * @return returns decoded String
     */
    private static String decodeText(int[] text, int loopCount) {
        // Each pair of ints yields four chars, so text must have an even length, or text[i + 1]
        // overruns on the last pair.
        char[] rslt = new char[4];
        // Output holds two chars per int. For example, 6 ints give 12 chars, of which the logging
        // calls keep 10.
        char[] decodedData = new char[text.length << 1];
        // The transform gets a copy of the key, so the static array stays the same across calls.
        int[] dkey = decodeKey.clone();
        // each pair of ints holds one block of four chars
        for (int i = 0; i < text.length; i += 2) {
            // The arithmetic shift sign-extends negative ints, but the char cast keeps only the
            // low 16 bits, so the result is the int's high half either way.
            rslt[0] = (char) (text[i] >> 16);
            // The char cast alone takes the low 16 bits of the first int of the pair.
            rslt[1] = (char) text[i];
            rslt[2] = (char) (text[i + 1] >> 16);
            rslt[3] = (char) text[i + 1];
            // The block is processed in place. rslt is overwritten and copied out before the next
            // pair is loaded.
            com.text.cipher.BlockCipher.transform(rslt, dkey, false);
            // i steps by 2, so i << 1 advances by 4 chars per pair, one block at a time.
            decodedData[i << 1] = rslt[0];
            decodedData[(i << 1) + 1] = rslt[1];
            decodedData[(i << 1) + 2] = rslt[2];
            decodedData[(i << 1) + 3] = rslt[3];
        }
        // loopCount trims the unused chars of the last block. It must not exceed text.length * 2,
        // or String throws. For example, 12 ints give 24 chars and 21 are kept.
        String retVal = new String(decodedData, 0, loopCount);

        return retVal;
    }
}
