package com.ralvelor.aid.country;

import java.util.HashMap;

public class Norway extends Country {

	public static final int ID = 0xd578;

	/**
	 * 0xD578 gives ID_0 0xD5 and ID_1 0x78.
	 */
	private static final byte ID_0 = (byte)((ID & 0xfff0) >>8);
	private static final byte ID_1 = (byte)(ID & 0xfff);
	
	// add the AID definitions belonging to Norway here
	public static final HashMap<String, String> aidMap = new HashMap<String, String>(); 
	// add the registered owner of RID in Norway here
	public static final HashMap<String, String> ridMap = new HashMap<String, String>(); 
	static {
		// aidMap is empty, so Norwegian AIDs are named only by this RID table: D578000002 followed
		// by any bytes reports Bankaxept.
		ridMap.put("D578000002", "Bankaxept");
	}
	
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
