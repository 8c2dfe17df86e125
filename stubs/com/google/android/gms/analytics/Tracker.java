// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which is not served
// here. The app only keeps trackers by key; this plain class records the hits it is given in
// memory and sends nothing anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void send(Map<String, String> params) {
        hits.add(new HashMap<>(params));
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
