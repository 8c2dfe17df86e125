package com.ralvelor.aid;

import com.ralvelor.aid.country.France;
import com.ralvelor.aid.country.Germany;
import com.ralvelor.aid.country.Korea;
import com.ralvelor.aid.country.Norway;
import o.CountryCodes;
import com.ralvelor.aid.iso.IssuerIdNo;
import com.ralvelor.aid.iso.RegisteredId;

import java.util.HashMap;

/**
 * Maps an AID to a display name; for any non-empty input get never returns null, ending at
 * "Unknown application" at worst.
 */
public class AidLookup {

	private static final int RID_PREFIX_PROPRIETARY = 0xf0;
	
	/**
	 * Keys are the whole AID as uppercase hex, exactly as hexString writes it; a lowercase key
	 * never matches.
	 */
	public static final HashMap<String, String > aidMap = new HashMap<String, String>(); 
	
	static {
		// init AID list
		// German eID 
		aidMap.put("E80704007F00070302", "German eID (nPA)");
		aidMap.put("E828BD080FA000000167455349474E", "CIA.ESIGN");
		// Payment System Environment
		aidMap.put("315041592E5359532E4444463031", "Payment System Environment");
		// Proximity Payment System Environment
		aidMap.put("325041592E5359532E4444463031", "Proximity Payment System Environment");
		// Calypso public transport application
		aidMap.put("315449432E494341", "Calypso public transport application");
		aidMap.put("315449432E49434131", "Calypso public transport application");
		aidMap.put("315449432E49434132", "Calypso public transport application");
		aidMap.put("315449432E49434133", "Calypso public transport application");
		aidMap.put("315449432E49434134", "Calypso public transport application");
		// Calypso stored value
		aidMap.put("304554502E494341", "Calypso stored value");
		// Calypso public transport application
		aidMap.put("324D50502E494341", "Calypso public transport application");
		aidMap.put("334D54522E494341", "Calypso public transport application");
		aidMap.put("F0424D532E455469636B6574", "Calypso public transport application");
	}
	
	public static String get(byte[] aid) {
		if (aid == null || aid.length == 0) {
			return null;
		}
		String name = null;
		
		// A RID is five bytes and countryLookup reads aid[1], so shorter AIDs skip the RID tables.
		if (aid.length >= 5) {
			switch (aid[0] & 0xf0) {
			// internationally registered RID
			case 0xa0:
				name = RegisteredId.lookup(aid);
				break;
			// nationally registered RID
			case 0xd0:
				name = countryLookup(aid);				
			}
		}
		// fall back to issuer ID numbers or the simple aidMap
		if (name == null) {
			// A first byte of 0x00 to 0x9F tries aidMap, then the issuer ID numbers; 0xA0 and above
			// goes to aidMap.
			if ((0xff & aid[0]) < 0xa0) {
				name = aidMap.get(hexString(aid));
				if (name == null) {
					name = IssuerIdNo.lookup(aid);
				}
			} else {
				name = aidMap.get(hexString(aid));
				// Only the high nibble counts, so first bytes F0 through FF all count as
				// proprietary.
				if (name == null && (aid[0] & 0xf0) == RID_PREFIX_PROPRIETARY) {
					name = "Proprietary unregistered application";
				}								
			}
		}
		
		if (name == null) {
			name = "Unknown application";
		}
		return name;
	}
	
	private static String countryLookup(byte[] aid) {
		String name = null;
		// The first two bytes are read big-endian, masked to undo byte sign extension: D2 76 gives
		// 0xD276, not a negative value.
		int countryCode = (0xff & aid[0]) * 256 + (0xff & aid[1]);
		
		// Each case must equal a Country subclass ID, so a new country needs both a case here and
		// its subclass.
		switch (countryCode) {
		case France.ID:
			name = (new France()).lookup(aid);
			break;
		case Germany.ID:
			name = (new Germany()).lookup(aid);
			break;
		case Korea.ID:
			name = (new Korea()).lookup(aid);
			break;
		case Norway.ID:
			name = (new Norway()).lookup(aid);
			break;
		// add other country IDs here
		default:
			break;
		}
		// try to use the ISO 3166 country table
		if (name == null) {
			// Drops the leading D nibble: 0xD276 becomes 0x276.
			name = CountryCodes.getCountryName(countryCode & 0xfff);
			if (name != null) {
				name = "Unknown application registered in " + name;
			}
		}
		return name;
	}
	
    /**
     * Writes two uppercase digits per byte, negative bytes included: {0xD2, 0x76} gives "D276"; an
     * empty array gives "".
     */
    public static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder("");
        for (byte a : b) {
            sb.append(String.format("%02X", a));
        }
        return sb.toString();
    }
	
}
