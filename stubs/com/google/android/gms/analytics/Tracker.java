// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics), which is not served
// here. The app only keeps trackers by key in a map and calls none of their members, so this
// plain class has none; it sends nothing anywhere.
package com.google.android.gms.analytics;

public class Tracker {
}
