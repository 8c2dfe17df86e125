package com.ralvelor.nfclib;

import android.app.Activity;

/**
 * Entry of the library for an app: the activity that receives the tags registers here.
 */
public class NxpNfcLib {

	private static NxpNfcLib instance;
	private Activity activity;

	private NxpNfcLib() {
	}

	public static synchronized NxpNfcLib getInstance() {
		if (instance == null) {
			instance = new NxpNfcLib();
		}
		return instance;
	}

	/** Registers the activity that receives the tags. */
	public void registerActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isActivityRegistered() {
		return activity != null;
	}
}
