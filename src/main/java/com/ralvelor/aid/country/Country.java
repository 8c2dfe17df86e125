package com.ralvelor.aid.country;

import com.ralvelor.aid.AidLookup;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Subclasses supply the two leading AID bytes and their tables; an exact AID match wins over the
 * RID owner.
 */
public abstract class Country {
		
	public static final byte ID = (byte)0xd0;
	
	// the abstract methods
	protected abstract HashMap<String, String> getAidMap();
	protected abstract HashMap<String, String> getRidMap();
	protected abstract byte getId0();
	protected abstract byte getId1();
	
	public String lookup(byte[] aid) {
		String name = null;
		
		// Returns null for any AID outside this country, so AidLookup can fall back to the ISO
		// 3166 name.
		if (aid == null || aid.length < 5 || aid[0] != getId0() || aid[1] != getId1()) {
			return null;
		}
		name = getAidMap().get(AidLookup.hexString(aid));
		// if the AID itself is unknown, fall back to the
		// registered owner of the RID (the first 5 bytes)
		if (name == null) {
			String ridName = getRidMap().get(AidLookup.hexString(Arrays.copyOfRange(aid, 0, 5)));
			if (ridName != null) {
				name = "Application registered to " + ridName;
			}
		}
		
		return name;
	}
}
