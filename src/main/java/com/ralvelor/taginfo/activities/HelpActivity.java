/*
 * Help screen: onCreate forwards itself and the bundle through dispatch to showHelp, which runs
 * the inherited onCreate, sets the help layout and then sets the help title.
 */
package com.ralvelor.taginfo.activities;

import android.os.Bundle;

import com.ralvelor.taginfo.R;

/**
 * Class to display help information
 */
public final class HelpActivity extends CustomBaseActivity {
	public static Object dispatch(Object[] args, int code, int key, int seed) {
		return showHelp(args);
	}

	private static Object showHelp(Object[] args) {
		final HelpActivity activity = (HelpActivity)args[0];
		final Bundle bundle = (Bundle)args[1];

		// The inherited onCreate has to run first. The title has to come after setContentView
		// because it looks up a view in that layout.
		activity.callSuperOnCreate(bundle);
		activity.setContentView(R.layout.activity_help);
		activity.setCustomTitle(R.string.name_help);

		return null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		dispatch(new Object[] {this, savedInstanceState}, -1560767102, 1560767102, System.identityHashCode(this));
	}

	private void callSuperOnCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
