/*
 * Turns a byte identifier into a readable issuer description. It tries an exact hex match in
 * iinMap first, then prefixes of one to three bytes read as packed BCD digits, where a trailing F
 * nibble is filler. A prefix that qualifies is classified by its first digit: digit 9 uses a
 * country name, digit 6 tries iinMap and then the state table, and every other digit uses iinMap
 * and then the industry category in sMmiMap. All tables are static and filled once in static
 * initializers.
 */
package com.ralvelor.aid.iso;

import android.util.SparseArray;

import o.CountryCodes;

import com.ralvelor.aid.AidLookup;

import java.util.Arrays;
import java.util.HashMap;

public class IssuerIdNo {
	public static final byte ID = (byte) 0xFF;
	
	public static final HashMap<String, String> aidMap = new HashMap<String, String>();
	public static final HashMap<String, String> iinMap = new HashMap<String, String>();

	static {
		aidMap.put("", "CoolKey applet");
	}
	

	/**
	 * Returns the first description found, or null when no prefix qualifies. An invalid nibble at
	 * any length ends the whole search, not just that length.
	 */
	public static String lookup(byte[] id) {
		// Try full IIN first
		String name = iinMap.get(AidLookup.hexString(id));
		if (name != null) {
			return name;
		}
		// Try 1-3 byte IINs
		int len = 1;
		while (len <= 3) {
			byte[] idNo = Arrays.copyOfRange(id, 0, len);
			// Ensure valid BCD
			for (int i = 0; i < idNo.length; i++) {
				int b = idNo[i] & 0xFF;
				if (((b >> 4) & 0xf) > 9)
					return null;
				else if ((b & 0xf) > 9) {
					// Low nibbles A to E always reject. F is accepted only as the last nibble of
					// the current prefix, so id {0x6F, 0x12} passes at length 1 but returns null
					// at length 2, where the F is no longer last.
					if ((b & 0xf) < 0xf || i != len - 1) {
						return null;
					}
				}
			}
			// A prefix qualifies only when it reaches the end of id or the next byte is 0xFF.
			// copyOfRange pads with zero bytes when len exceeds id.length, so a short array keeps
			// qualifying at longer lengths.
			if (id.length <= len || (id[len] & 0xFF) == 0xFF) {
				StringBuilder ret = new StringBuilder("");
				for (byte bb : idNo) {
					ret.append(String.format("", bb));
				}
				String str = ret.toString();

				// Drop the trailing filler nibble
				if ((idNo[len - 1] & 0xF) == 0xF) {
					str = str.substring(0, str.length() - 1);
				}

				String info = "Issuer ID no.: " + str;

				// Lookup MII category
				int mmi = ((id[0] >> 4) & 0xF);
				if (mmi == 9) {
					// Application defined?
					if (len >= 2) {
						// The twelve bits are taken as a plain binary number, so bytes 0x98 0x40
						// give 8 * 256 + 64 = 2112. With no country name, the loop moves on to a
						// longer prefix.
						int country = (id[0] & 0xF) * 256 + (id[1] & 0xFF);
						String cname = CountryCodes.getCountryName(country);
						if (cname != null) {
							return "Unknown application registered in " + cname
									+ "\n" + info;
						}
					}
				} else {

					String cname = iinMap.get(str);
					// US DoS exception?
					if (cname == null && mmi == 6) {
						// Only digit 6 consults the state table, and only after iinMap misses.
						cname = lookupUsState(str);
					}
					// Try MMI
					if (cname == null) {
						cname = lookupMmi(mmi);
					}

					if (cname != null) {
						return "Unknown application, issuer category: "
								+ cname + "\n" + info;
					}
				}
			}
			len++;
		}

		return null;
	}

	private static final SparseArray<String> sMmiMap;
	static {
		sMmiMap = new SparseArray<String>();
		sMmiMap.put(0, "ISO/TC 68 and other industry assignments");
		sMmiMap.put(1, "Airlines");
		sMmiMap.put(2, "Airlines and other future industry assignments");
		sMmiMap.put(3, "Travel and entertainment and banking/financial");
		sMmiMap.put(4, "Banking and financial");
		sMmiMap.put(5, "Banking and financial");
		sMmiMap.put(6, "Merchandising and banking/financial (Discover)");
		sMmiMap.put(7, "Petroleum and other future industry assignments");
		sMmiMap.put(8,
				"Healthcare, telecommunications and other future industry assignments");
	}

	private static String lookupMmi(int mmi) {
		return sMmiMap.get(mmi);
	}

	/**
	 * Keys are compared against the decimal int value of the prefix string, so leading zeros in
	 * the string make no difference.
	 */
	private static final SparseArray<String> sUsStateIin;
	static {
		sUsStateIin = new SparseArray<String>();
		sUsStateIin.put(636033, "Alabama");
		sUsStateIin.put(636007, "Louisiana");
		sUsStateIin.put(636058, "Oklahoma");
		sUsStateIin.put(636059, "Alaska");
		sUsStateIin.put(636041, "Maine");
		sUsStateIin.put(636012, "Ontario");
		sUsStateIin.put(604427, "American Samoa");
		sUsStateIin.put(636048, "Manitoba");
		sUsStateIin.put(636029, "Oregon");
		sUsStateIin.put(636026, "Arizona");
		sUsStateIin.put(636003, "Maryland");
		sUsStateIin.put(636025, "Pennsylvania");
		sUsStateIin.put(636021, "Arkansas");
		sUsStateIin.put(636002, "Massachusetts");
		sUsStateIin.put(604426, "Prince Edward Island");
		sUsStateIin.put(636028, "British Columbia");
		sUsStateIin.put(636032, "Michigan");
		sUsStateIin.put(604428, "Quebec");
		sUsStateIin.put(636014, "California");
		sUsStateIin.put(636038, "Minnesota");
		sUsStateIin.put(636052, "Rhode Island");
		sUsStateIin.put(636056, "Coahuila");
		sUsStateIin.put(636051, "Mississippi");
		sUsStateIin.put(636044, "Saskatchewan");
		sUsStateIin.put(636020, "Colorado");
		sUsStateIin.put(636030, "Missouri");
		sUsStateIin.put(636005, "South Carolina");
		sUsStateIin.put(636006, "Connecticut");
		sUsStateIin.put(636008, "Montana");
		sUsStateIin.put(636042, "South Dakota");
		sUsStateIin.put(636043, "District of Columbia");
		sUsStateIin.put(636054, "Nebraska");
		sUsStateIin.put(636053, "Tennessee");
		sUsStateIin.put(636011, "Delaware");
		sUsStateIin.put(636049, "Nevada");
		sUsStateIin.put(636027, "State Dept (USA)");
		sUsStateIin.put(636010, "Florida");
		sUsStateIin.put(636017, "New Brunswick");
		sUsStateIin.put(636015, "Texas");
		sUsStateIin.put(636055, "Georgia");
		sUsStateIin.put(636039, "New Hampshire");
		sUsStateIin.put(636062, "US Virgin Islands");
		sUsStateIin.put(636019, "Guam");
		sUsStateIin.put(636036, "New Jersey");
		sUsStateIin.put(636040, "Utah");
		sUsStateIin.put(636047, "");
		sUsStateIin.put(636009, "New Mexico");
		sUsStateIin.put(636024, "Vermont");
		sUsStateIin.put(636057, "Hidalgo");
		sUsStateIin.put(636001, "New York");
		sUsStateIin.put(636000, "Virginia");
		sUsStateIin.put(636050, "Idaho");
		sUsStateIin.put(636016, "Newfoundland");
		sUsStateIin.put(636045, "Washington");
		sUsStateIin.put(636035, "Illinois");
		sUsStateIin.put(636004, "North Carolina");
		sUsStateIin.put(636061, "West Virginia");
		sUsStateIin.put(636037, "Indiana");
		sUsStateIin.put(636034, "North Dakota");
		sUsStateIin.put(636031, "Wisconsin");
		sUsStateIin.put(636018, "Iowa");
		sUsStateIin.put(636013, "Nova Scotia");
		sUsStateIin.put(636060, "Wyoming");
		sUsStateIin.put(636022, "Kansas");
		sUsStateIin.put(636023, "");
		sUsStateIin.put(604429, "");
		sUsStateIin.put(636046, "Kentucky");
	}

	/**
	 * A string that does not parse as a decimal int yields null instead of an exception.
	 */
	private static String lookupUsState(String str) {
		String ret = null;
		try {
			ret = sUsStateIin.get(Integer.parseInt(str, 10));
		} catch (NumberFormatException ex) {
		}
		return ret;
	}
}
