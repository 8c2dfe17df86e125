/*
 * Handles a registration link delivered as an intent URI. onCreate sets up the layout and a close
 * button, then passes the launching intent to handleIntentData, and onNewIntent passes later
 * intents the same way. handleIntentData checks the decoded URI against a fixed register prefix,
 * shows the rest as the key, and passes its bytes to LicenseKeyStore.saveKey, reporting each
 * outcome in the status view and the log.
 */
package com.ralvelor.taginfo.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import o.LicenseKeyStore;
import o.NotificationHelper;

public class RegisterInternal extends CustomBaseActivity {
	private static final String TAG = "TagInfo_IE";

	private TextView registerTextView = null;
	private TextView registerDataView = null;

	public void onCreate(Bundle savedInstanceState) {
		// Both init overloads run before super.onCreate, so they come before any base-activity
		// setup.
		NotificationHelper.init();
		NotificationHelper.init(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		setCustomTitle(R.string.name_register);

		Button firstButton = (Button) findViewById(R.id.first_button);
		firstButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing reports RESULT_OK whatever happened to the key.
				setResult(RESULT_OK);
				RegisterInternal.this.finish();
			}
		});

		registerTextView = (TextView) findViewById(R.id.registerText);
		registerTextView.setText("Storing license key...\n");
		Log.v(TAG, "Storing license key...");
		registerDataView = (TextView) findViewById(R.id.registerData);

		Intent intent = getIntent();
		handleIntentData(intent);
	}

	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reuses the views set up in onCreate, so status lines for each new URI are appended after
		// earlier ones.
		handleIntentData(intent);
	}

	private void handleIntentData(Intent intent) {
		Uri intentData = intent.getData();
		if (intentData == null) {
			registerTextView.append("Failed: no URI\n");
			Log.v(TAG, "Failed: no URI");
			return;
		}
		// The whole URI is percent-decoded before the prefix test, so an encoded prefix also
		// matches; for example, %2F becomes /.
		String iData = Uri.decode(intentData.toString());
		if (iData != null && iData.startsWith("http://appserv.example/register/")) {
			// strip the 32 character URI prefix, leaving the key
			iData = iData.substring(32);
			registerDataView.setText(iData);
			LicenseKeyStore keyStore = new LicenseKeyStore();
			// getBytes uses the platform default charset.
			byte[] keyBytes = iData.getBytes();
			Context applicationContext = this.getApplicationContext();
			if (keyStore.saveKey(applicationContext, keyBytes, "/taginfo.key") == null) {
				registerTextView.append("Some error occurred...\n");
				Log.v(TAG, "Some error occurred...");
				return;
			}
			registerTextView.append("Invalid license key!\n");
			Log.v(TAG, "Invalid license key");
			return;
		}
		registerTextView.append("Failed: wrong URI\n");
		Log.v(TAG, "Failed: wrong URI");
	}
}
