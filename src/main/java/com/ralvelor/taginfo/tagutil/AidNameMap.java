package com.ralvelor.taginfo.tagutil;

import com.ralvelor.taginfo.util.Utilities;

import java.util.HashMap;

/**
 * Names of application ids (AIDs) as registries list them, keyed by the AID's hex text.
 */
public class AidNameMap extends HashMap<String, String> {
    public void put(byte[] aid, String name) {
        put(Utilities.dumpHex(aid, "", ""), name);
    }
}
