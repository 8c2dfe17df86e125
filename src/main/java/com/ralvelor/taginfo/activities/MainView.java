package com.ralvelor.taginfo.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import o.PrefsHelper;
import o.TagDiscoveryCallback;

/**
 * The scan screen and launcher: waits for a tag, takes tag intents, and shows a scan of the history
 * when opened with SHOW_DATA.
 */
public class MainView extends NavigationDrawerActivity implements TagDiscoveryCallback.IntentDeliverer {
    public static final String ACTION_SHOW_DATA = "TagInfo_Mainview.SHOW_DATA";

    /** State of the scan list pages. */
    public enum ListState { EMPTY, READY, FILLED }

    /** State of the scan screen. */
    public enum ScreenState { EMPTY, SCANNING, FILLED }

    private ScreenState screenState = ScreenState.EMPTY;
    private Tag lastTag;
    private String scanTitle;
    private String scanData;

    // The sum of code and key picks the target: 8 the list state of the activity args[0]; any other
    // sum the same.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        MainView activity = (MainView) args[0];
        switch (activity.screenState) {
            case FILLED:
                return ListState.FILLED;
            case SCANNING:
                return ListState.READY;
            default:
                return ListState.EMPTY;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        if (actionBar != null) {
            actionBar.setTitle(R.string.name_scan);
        }
        applySession(getNavSession());
        showState();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
        // While the screen is in front, tags come by reader mode; each becomes a tag intent.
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
    protected void handleNewIntent(Intent intent) {
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean canHandleIntent(Intent intent) {
        return super.canHandleIntent(intent) || (intent != null && ACTION_SHOW_DATA.equals(intent.getAction()));
    }

    /**
     * Takes the tag of a tag intent, or the scan on screen of the history for SHOW_DATA.
     */
    @Override
    public boolean handleIntent(Intent intent) {
        if (!canHandleIntent(intent)) {
            return false;
        }
        if (ACTION_SHOW_DATA.equals(intent.getAction())) {
            return showHistoryScan();
        }
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return false;
        }
        lastTag = tag;
        scanTitle = null;
        scanData = null;
        screenState = ScreenState.SCANNING;
        showState();
        return true;
    }

    private boolean showHistoryScan() {
        long id = ((Long) PrefsHelper.dispatch(new Object[0], 194917420, -194917394,
                (int) System.currentTimeMillis())).longValue();
        Uri uri = Uri.withAppendedPath(ScanHistory.CONTENT_URI, Long.toString(id));
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            scanTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            scanData = cursor.getString(cursor.getColumnIndexOrThrow("data"));
        } finally {
            cursor.close();
        }
        screenState = ScreenState.FILLED;
        showState();
        return true;
    }

    private void showState() {
        TextView hint = (TextView) findViewById(R.id.scan_hint);
        View illustration = findViewById(R.id.tag_scan_illustration);
        if (hint == null) {
            return;
        }
        switch (screenState) {
            case FILLED:
                illustration.setVisibility(View.GONE);
                hint.setText(scanTitle != null ? scanTitle + "\n\n" + scanData : scanData);
                break;
            case SCANNING:
                illustration.setVisibility(View.VISIBLE);
                hint.setText(R.string.scan_reading);
                break;
            default:
                illustration.setVisibility(View.VISIBLE);
                hint.setText(R.string.scan_hint);
                break;
        }
    }

    public ScreenState getTagScanState() {
        return screenState;
    }

    @Override
    protected int currentMenuId() {
        return R.id.drawer_scan_mode;
    }
}
