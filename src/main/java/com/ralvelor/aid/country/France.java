/*
 * Supplies the French RID owners to Country.lookup for AIDs starting D2 50. Because aidMap stays
 * empty, every such AID of five or more bytes resolves only through its first five bytes. For
 * example, D250000006 followed by any bytes yields "Application registered to " plus that key's
 * owner.
 */
package com.ralvelor.aid.country;

import java.util.HashMap;

public class France extends Country {

	public static final int ID = 0xd250;
	
	/**
	 * 0xd250 & 0xfff0 is 0xd250, which shifts right by 8 to 0xD2. The next line keeps 0x250, which
	 * the byte cast cuts to 0x50.
	 */
	private static final byte ID_0 = (byte)((ID & 0xfff0) >>8);
	private static final byte ID_1 = (byte)(ID & 0xfff);
	
	// add the AID definitions belonging to France here
	public static final HashMap<String, String> aidMap = new HashMap<String, String>(); 
	// add the registered owner of RID in France here
	public static final HashMap<String, String> ridMap = new HashMap<String, String>(); 
	static {
		ridMap.put("D250000001", "Euro Information");
		
		ridMap.put("D250000002", "Groupement d'Intérêt Economique SESAM-Vitale");
		
		ridMap.put("D250000003", "BNP Paribas ");
		
		ridMap.put("D250000004", "SDAE");
		
		ridMap.put("D250000005", "SDAE");
		
		ridMap.put("D250000006", "Natixis Paiements");
		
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
