// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served
// here. It sends nothing anywhere: it records the events it is given, in order, so that they can
// be looked at (getLoggedEvents).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

	/** One logged event: its name and parameters. */
	public static final class Event {
		public final String name;
		public final Bundle params;

		Event(String name, Bundle params) {
			this.name = name;
			this.params = params;
		}
	}

	private static FirebaseAnalytics instance;
	private static final List<Event> events = new ArrayList<>();
	private boolean collectionEnabled = true;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
		collectionEnabled = enabled;
	}

	public void logEvent(String name, Bundle params) {
		if (!collectionEnabled) {
			return;
		}
		synchronized (events) {
			events.add(new Event(name, params == null ? null : new Bundle(params)));
		}
	}

	/** The events logged so far, oldest first. */
	public static List<Event> getLoggedEvents() {
		synchronized (events) {
			return Collections.unmodifiableList(new ArrayList<>(events));
		}
	}

	public static void clearLoggedEvents() {
		synchronized (events) {
			events.clear();
		}
	}
}
