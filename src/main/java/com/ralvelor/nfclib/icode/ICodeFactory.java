package com.ralvelor.nfclib.icode;

import com.ralvelor.nfclib.CardType;
import com.ralvelor.nfclib.CustomModules;
import com.ralvelor.nfclib.ProtocolDetails;
import com.ralvelor.nfclib.exceptions.NxpNfcLibException;
import com.ralvelor.nfclib.interfaces.ILogger;
import com.ralvelor.nfclib.license.LicenseManager;

public class ICodeFactory {
	private ICodeFactory(){

	}

	private static ICodeFactory instance = null;

	public static ICodeFactory getInstance()
	{
		/**
		 * Throws exception if license is not valid
		 */
		if(!LicenseManager.isLicenseValid())
			throw new NxpNfcLibException(decodeString('\0',71,0).intern());

		if(instance == null)
		{
			instance = new ICodeFactory();
		}

		return instance;
	}

	/**
	 * Checks whether the UID belongs to an ICODE tag
	 * (8 byte UID with 0x04 at byte 6 and 0xE0 at byte 7).
	 */
	public static boolean isICODE(ProtocolDetails details)
	{
		if(details == null)
		{
			return false;
		}
		byte uid[] = details.uid;
		if(uid.length != 8)
		{
			return false;
		}
		if(uid[6] == 4 && uid[7] == (byte)0xE0)
		{
			return true;
		}
		return false;
	}

	//Determines the card type from the UID of the tag in the field
	private CardType getReader(CustomModules customModules)
	{
		byte uid[] = customModules.getTransceive().getReader().getProtocolDetails().uid;

		if(uid.length <= 5) {
			return CardType.UnknownCard;
		}

		customModules.getLogger().log(ILogger.LogLevel.DEBUG ,decodeString('\uf46b',5,71).intern() ,
				CustomModules.getUtility().dumpHex(uid, decodeString('\u621c',14,76).intern(),decodeString('\0',1,90).intern() ) );

		boolean isNtag = false;
		if((uid[4] & 0x10) != 0)
		{
			isNtag = true;
		}
		customModules.getLogger().log(ILogger.LogLevel.DEBUG ,decodeString('\0',6,91).intern() ,
				decodeString('\0',1,90).intern() + isNtag);

		boolean isSlix = false;
		if((uid[4] & 8) != 0)
		{
			isSlix = true;
		}
		customModules.getLogger().log(ILogger.LogLevel.DEBUG ,decodeString('\u5e3f',7,97).intern() ,
				decodeString('\0',1,90).intern() + isSlix);
		if(isNtag && isSlix)
		{
			String cardTypeString = decodeString('\u6329',1,104).intern();
			INTAG5Boost ntagSPI = getNTAG5Boost(customModules);
			String systemConfig = CustomModules.getUtility().byteToHexString(ntagSPI.getNXPSystemInfo((byte)0x02));
			if(systemConfig != null && systemConfig.length() == 14)
				cardTypeString = systemConfig.substring(systemConfig.length()-2);
			//Last byte of the system information gives the NTAG5 type (hex digits, compared with
			//0x14, 0x3c and 0x40 below)

			int cardType = Integer.parseInt(cardTypeString, 16);
			if(cardType == 0x14)
			{
			  return CardType.NTAG5Switch;
			}
			if(cardType == 0x3c)
			{
			  return CardType.NTAG5Link;
			}
			if(cardType == 0x40)
			{
			  return CardType.NTAG5Boost;
			}
		}
		/**
		 * CardType in UID5
		 */
		switch(uid[5])
		{
		case 0x01 :	if(isNtag && isSlix)
							return CardType.ICodeDNA;
					if(isNtag) {
						return CardType.ICodeSLIX;
					}
					if(isSlix) {
						return CardType.ICodeSLIX2;
					}

					return CardType.ICodeSLI;
		case 0x02 : if(isNtag) {
						return CardType.ICodeSLIXS;
					}
					return CardType.ICodeSLIS;

		case 0x03 : if(isNtag) {
						return CardType.ICodeSLIXL;
					}
					return CardType.ICodeSLIL;

		default   : return CardType.UnknownCard;
		}
	}

	public CardType getICodeType(CustomModules customModules)
	{
		return getReader(customModules);
	}

	public IICodeDNA getICodeDNA(CustomModules customModules)
	{
		return new ICodeDNA(customModules);
	}


	public  IICodeSLIX getICodeSLIX(CustomModules customModules)
	{
		return new ICodeSLIX(customModules);
	}

	public IICodeSLIX2 getICodeSLIX2(CustomModules customModules)
	{
		return new ICodeSLIX2(customModules);
	}

	public IICodeSLI getICodeSLI(CustomModules customModules)
	{
		return new ICodeSLI(customModules);
	}

    public IICodeSLIXS getICodeSLIXS(CustomModules customModules)
	{
        return new ICodeSLIXS(customModules);
    }

	public IICodeSLIS getICodeSLIS(CustomModules customModules)
	{
        return new ICodeSLIS(customModules);
    }

	public IICodeSLIXL getICodeSLIXL(CustomModules customModules)
	{
        return new ICodeSLIXL(customModules);
    }

	public IICodeSLIL getICodeSLIL(CustomModules customModules)
	{
        return new ICodeSLIL(customModules);
    }

	public boolean isTagICodeSLI(CustomModules customModules)
	{
		if(getReader(customModules) == CardType.ICodeSLI) {
			return true;
		}
		return false;
	}


	/**
	 * Function to check presence of
	 * ICODEDNA Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeDNA(CustomModules customModules)
	{
		if(getReader(customModules) == CardType.ICodeDNA)
		{
			return true;
		}
		return false;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIS Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIS(CustomModules customModules)
	{
		if(getReader(customModules) == CardType.ICodeSLIS)
		{
			return true;
		}
		return false;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIX Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIX(CustomModules customModules)
	{
		if(getReader(customModules) == CardType.ICodeSLIX)
		{
			return true;
		}
		return false;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIXS Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIXS(CustomModules customModules)
	{
		if(getReader(customModules) != CardType.ICodeSLIXS)
		{
			return false;
		}
		return true;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIL Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIL(CustomModules customModules)
	{
		if(getReader(customModules) != CardType.ICodeSLIL)
		{
			return false;
		}
		return true;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIXL Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIXL(CustomModules customModules)
	{
		if(getReader(customModules) != CardType.ICodeSLIXL)
		{
			return false;
		}
		return true;
	}
	/**
	 * Function to check presence of
	 * ICODE SLIX2 Tag in Field
	 *
	 * @return boolean
	 *
	 */
	public boolean isTagICodeSLIX2(CustomModules customModules)
	{
		if(getReader(customModules) != CardType.ICodeSLIX2)
		{
			return false;
		}
		return true;
	}

	/**
	 * Function to get contactless part of NTAG5 Boost.
	 *
	 * @return NTAG5Boost
	 *
	 */
   public INTAG5Boost getNTAG5Boost(CustomModules customModules) {
        if (customModules == null)
            return null;
      /**
       * Throws exception if NTAG is not allowed
       */
        if(!LicenseManager.isNtagAllowed())
          throw new NxpNfcLibException(decodeString('\0',37,105).intern());
        return new NTAG5BoostImpl(customModules);
    }
   /**
    * Function to get contactless part of NTAG5 Link.
    *
    * @return NTAG5Link
    *
    */
   public INTAG5Link getNTAG5Link(CustomModules customModules) {
        if (customModules == null)
            return null;
      /**
       * Throws exception if NTAG is not allowed
       */
        if(!LicenseManager.isNtagAllowed())
          throw new NxpNfcLibException(decodeString('\uf921',36,142).intern());
        return new NTAG5LinkImpl(customModules);
    }
   /**
    * Function to get contactless part of NTAG5 Switch
    *
    * @return NTAG5Switch
    *
    */

    public INTAG5Switch getNTAG5Switch(CustomModules customModules)
    {
        if( customModules == null)
          return null;
      /**
       * Throws exception if NTAG is not allowed
       */
      if(!LicenseManager.isNtagAllowed())
        throw new NxpNfcLibException(decodeString('\u2e9d',38,178).intern());
        return new NTAG5SwitchImpl(customModules);
    }

	private static long keyMask;
	private static char charTable[];

	static {
		initTables();
	}

	// Decodes a string of the given length from the character table, starting at offset
	private static String decodeString(char key, int length , int offset){
		if (charTable.length < offset + length) {
			return ""; // blank table in this tree: nothing to decode
		}
		char r[] = new char[length];
		for(int i = 0; i < length; ++i) {
			r[i] = (char)(charTable[offset + i] ^ (i * keyMask) ^ key);			//BitWise Ops
		}
		return new String(r);
	}

	 static void initTables() {
		char tempTable[] = {
			};
		charTable = tempTable;
		keyMask = 2280095456182543396L;
	}
	}
