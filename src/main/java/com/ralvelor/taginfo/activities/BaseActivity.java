package com.ralvelor.taginfo.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.ralvelor.taginfo.R;

import o.TagDiscoveryCallback;

/**
 * Base of the app's screens: the action bar, the fragment session, the license state, and tags:
 * while a screen is in front, reader mode hands each tag to it as a tag intent, which any screen
 * hands on to the scan screen.
 */
public abstract class BaseActivity extends AppCompatActivity implements TagDiscoveryCallback.IntentDeliverer {
    protected ActionBar actionBar;
    protected LicenseState licenseState;
    protected TitleBarHelper navigationBar;

    // The sum of code and key picks the target: 3 shows a dialog of a title and a text resource
    // (args: the activity, the title id, the text id); any other sum the same.
    public static Object dispatchCall(Object[] args, int code, int key, int seed) {
        BaseActivity activity = (BaseActivity) args[0];
        int titleId = ((Number) args[1]).intValue();
        int textId = ((Number) args[2]).intValue();
        new AlertDialog.Builder(activity).setTitle(titleId).setMessage(textId)
                .setPositiveButton(R.string.dialog_button_ok, null).show();
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        licenseState = LicenseState.getInstance(this);
        navigationBar = TitleBarHelper.attach(this);
        Intent intent = getIntent();
        // A tag that started this screen is handled once the views are in place.
        if (savedInstanceState == null && canHandleIntent(intent)) {
            getWindow().getDecorView().post(new BaseActivity$4(this, intent));
        }
    }

    /**
     * A screen whose layout brings its own title bar (layout custom_title_bar) takes it as its
     * action bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        Toolbar titleBar = findViewById(R.id.custom_title_bar);
        if (titleBar != null) {
            navigationBar.useTitleBar(titleBar);
            actionBar = getSupportActionBar();
        }
    }

    /**
     * Up closes the screen (on the drawer screens the drawer toggle takes the button first).
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleBarHelper.attach(this);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.enableReaderMode(this, new TagDiscoveryCallback(this), NfcAdapter.FLAG_READER_NFC_A
                    | NfcAdapter.FLAG_READER_NFC_B | NfcAdapter.FLAG_READER_NFC_F | NfcAdapter.FLAG_READER_NFC_V, null);
        }
    }

    @Override
    public void onPause() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this);
        if (adapter != null) {
            adapter.disableReaderMode(this);
        }
        super.onPause();
    }

    /**
     * Reader mode calls this off the main thread; the intent is handled on it.
     */
    @Override
    public void deliver(final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleIntent(intent);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNewIntent(intent);
    }

    /**
     * Called with each new intent after the activity has received it.
     */
    protected void handleNewIntent(Intent intent) {
    }

    /**
     * True for the intents of a discovered tag.
     */
    public boolean canHandleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return false;
        }
        String action = intent.getAction();
        return NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action);
    }

    /**
     * Hands a tag intent on to the scan screen; returns whether the intent was one.
     */
    public boolean handleIntent(Intent intent) {
        if (!canHandleIntent(intent)) {
            return false;
        }
        Intent scan = new Intent(intent);
        scan.setClass(this, MainView.class);
        scan.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(scan);
        return true;
    }

    public ActionBar getTitleBar() {
        return getSupportActionBar();
    }

    public FragmentManager getNavSession() {
        return getSupportFragmentManager();
    }

    /**
     * Runs the committed transactions of the session, so its fragments are in place on return.
     */
    public void applySession(FragmentManager session) {
        session.executePendingTransactions();
    }

    /**
     * Brings the screen's views up to date; the drawer screens mark their entry.
     */
    public void refreshViews() {
    }
}
