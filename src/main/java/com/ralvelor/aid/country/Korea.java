package com.ralvelor.aid.country;

import java.util.HashMap;

/**
 * ridMap is empty, so Korean AIDs not in aidMap return null here and get only the ISO 3166 country
 * name.
 */
public class Korea extends Country {

	public static final int ID = 0xd410;
	
	/**
	 * 0xD410 gives ID_0 0xD4 and ID_1 0x10.
	 */
	private static final byte ID_0 = (byte)((ID & 0xfff0) >>8);
	private static final byte ID_1 = (byte)(ID & 0xfff);
	
	// add the AID definitions belonging to Korea here
	public static final HashMap<String, String> aidMap = new HashMap<String, String>(); 
	static {
		aidMap.put("D4100000030001", "T-money");
		
		aidMap.put("D4100000140001", "eB payment");

	}
	// add the registered owner of RID in Korea here
	public static final HashMap<String, String> ridMap = new HashMap<String, String>(); 

	@Override
	protected HashMap<String, String> getAidMap() {
		return aidMap;
	}

	@Override
	protected HashMap<String, String> getRidMap() {
		return ridMap;
	}

	@Override
	protected byte getId0() {
		return ID_0;
	}

	@Override
	protected byte getId1() {
		return ID_1;
	}

}
