/*
 * Registers a fixed list of application identifiers in an AidNameMap, all under one shared display
 * name. The list is filled once, when the class loads, through an anonymous MADEntryList subclass
 * whose addEntry only appends. registerAll then walks the list in insertion order and skips
 * entries that are null or empty. The caller supplies and owns the map, and the class keeps no
 * other state.
 */
package com.ralvelor.taginfo.tagtypes.desfire;

import com.ralvelor.taginfo.tagutil.AidNameMap;

import java.util.ArrayList;
import java.util.Iterator;

public class IntraCardMADRegistery {

    /**
     * Every identifier that registerAll adds is mapped to this one string, so the map cannot tell
     * these entries apart by name.
     */
    private static final String REGISTERED_NAME = "InterCard GmbH Kartensysteme, Germany";

    /**
     * The double-brace initializer runs once, at class initialization. Insertion order is the
     * order registerAll visits. A repeated identifier simply calls put again with the same name.
     */
    static final MADEntryList aids = new MADEntryList() {{
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
        addEntry(new byte[]{});
    }};

    /**
     * This is a thin ArrayList subclass. addEntry appends without any check, so null or
     * zero-length arrays are accepted here and filtered out only in registerAll.
     */
    static class MADEntryList extends ArrayList<byte[]> {

        public void addEntry(byte[] aid) {
            add(aid);
        }

    }

    /**
     * aidNameMap is dereferenced only for entries that pass the filter. With a null map, a
     * NullPointerException comes only once a non-empty entry is reached.
     */
    public static void registerAll(AidNameMap aidNameMap) {
        Iterator<byte[]> i = aids.iterator();
        while (i.hasNext()) {
            byte aid[] = i.next();
            // Null and zero-length arrays are skipped, so they never reach the map as keys.
            if (aid == null || aid.length <= 0)
                continue;
            aidNameMap.put(aid, REGISTERED_NAME);
        }
    }
}
