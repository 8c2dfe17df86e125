package com.ralvelor.taginfo.activities;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.Config;
import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.AnalyticsTracker;
import app.AppLogger;
import app.NfcTagHelper;
import app.ScanResultCache;
import app.Session;
import core.MainFragment;
import core.ReportPageFragment;
import nfc.NfcChecker;
import o.PrefsHelper;
import tagscanner.OptionalRecord;
import tagscanner.PrimaryRecord;
import tagscanner.ScannedTag;
import tagscanner.TagTask;
import tagscanner.TagXmlTask;

/**
 * The scan screen and launcher: waits for a tag, reads it (the reader chain of NfcTagHelper, unless
 * quick scan is on), shows its report (TagXmlTask) in the tabs of MainFragment and saves it to the
 * scan history; shows a scan of the history when opened with SHOW_DATA.
 */
public class MainView extends NavigationDrawerActivity implements TagTask.Callback {
    /** Reads tags one after the other, off the main thread. */
    private static final ExecutorService READER = Executors.newSingleThreadExecutor();

    private static final int REQUEST_LICENSE = 7;
    public static final String ACTION_SHOW_DATA = "TagInfo_Mainview.SHOW_DATA";

    /** State of the scan list pages. */
    public enum ListState { EMPTY, READY, FILLED }

    /** State of the scan screen. */
    public enum ScreenState { EMPTY, SCANNING, FILLED }

    private static final String STATE_TITLE = "TI_scan_title";
    private static final String STATE_DATA = "TI_scan_data";

    private ScreenState screenState = ScreenState.EMPTY;
    private Tag lastTag;
    private String scanTitle;
    private String scanData;
    // Its message handler holds the checker weakly, so the screen keeps it until the check ends.
    private NfcChecker nfcChecker;
    /** The newest scan screen, which takes the reports of scans that a destroyed screen started. */
    private static WeakReference<MainView> current;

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
        current = new WeakReference<>(this);
        NfcTagHelper.getInstance().activity = this;
        nfcChecker = new NfcChecker(this);
        nfcChecker.init();
        if (savedInstanceState == null && !licenseState.isAccepted()) {
            // The license agreement comes first until it is accepted; License ends with RESULT_OK.
            startActivityForResult(new Intent(this, License.class), REQUEST_LICENSE);
        }
        if (savedInstanceState != null && savedInstanceState.getString(STATE_DATA) != null) {
            // The report on screen stays when the screen is made anew (rotation).
            scanTitle = savedInstanceState.getString(STATE_TITLE);
            scanData = savedInstanceState.getString(STATE_DATA);
            screenState = ScreenState.FILLED;
        }
        showState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LICENSE && resultCode != RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (screenState == ScreenState.FILLED) {
            outState.putString(STATE_TITLE, scanTitle);
            outState.putString(STATE_DATA, scanData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshViews();
        if (screenState == ScreenState.FILLED && getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // A report that came while the screen was stopped shows now.
            showState();
        }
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
        // The tag details of the analytics event are gathered anew for each tag.
        AnalyticsTracker.resetValues();
        final TagXmlTask task = new TagXmlTask(this, this, intent);
        final boolean quickScan = Config.getInstance().getQuickScanMode();
        READER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!quickScan) {
                        readTag(task.getScannedTag());
                    }
                } finally {
                    // The report of what the tag gives is made even when the read failed.
                    task.execute();
                }
            }
        });
        return true;
    }

    /**
     * Full scan: runs the reader chain of NfcTagHelper on the tag and adds what it read to the
     * scan's memory content. The checks of the scan then tell whether the tag left the field.
     */
    private static void readTag(ScannedTag scanned) {
        Tag tag = scanned.getPadding().getTag();
        Session session = NfcTagHelper.getReaderState();
        session.results.clear();
        session.connection = null;
        try {
            NfcTagHelper.readTag(tag);
        } catch (Exception e) {
            // A tag that no reader chain takes (FeliCa, NfcB) ends in a log line of the blank
            // string table.
            AppLogger.getInstance().log("readTag: " + e);
        }
        if (session.connection != null) {
            session.connection.close();
        }
        StringBuilder memory = new StringBuilder();
        for (Map.Entry<String, byte[]> result : session.results.entrySet()) {
            memory.append(memory.length() > 0 ? "\n" : "").append(result.getKey()).append(": ")
                    .append(hex(result.getValue()));
        }
        scanned.setAll(scanned.getPadding(), scanned.getText(),
                memory.length() > 0 ? new OptionalRecord(memory.toString()) : null);
    }

    private static String hex(byte[] data) {
        StringBuilder text = new StringBuilder();
        for (byte b : data) {
            text.append(String.format("%02X", b & 0xff));
        }
        return text.toString();
    }

    /**
     * The report of the scan: saved to the scan history, then shown in the tabs.
     */
    @Override
    public void onTaskResult(TagTask task, Object result) {
        MainView shown = current == null ? null : current.get();
        if (isDestroyed() && shown != null && shown != this) {
            shown.onTaskResult(task, result);
            return;
        }
        Tag tag = task.getScannedTag().getPadding().getTag();
        String xml = (String) result;
        List<String[]> info = ReportPageFragment.parseSection(xml, 0);
        ContentValues values = new ContentValues();
        values.put("uid", hex(PrimaryRecord.uidOf(tag)));
        values.put("title", info.isEmpty() ? "" : info.get(0)[1]);
        values.put("time", System.currentTimeMillis());
        values.put("data", xml);
        Ndef ndef = Ndef.get(tag);
        NdefMessage message = ndef == null ? null : ndef.getCachedNdefMessage();
        values.put("ndef", message == null ? null : message.toByteArray());
        values.put("hasndef", message != null ? 1 : 0);
        // TagChecks gives the tag-lost verdict when the tag left the field during the read or the checks.
        boolean tagLost = false;
        for (String[] entry : info) {
            tagLost |= entry[0].equals(getString(R.string.scan_read_check))
                    && entry[1].equals(getString(R.string.scan_tag_lost));
        }
        values.put("taglost", tagLost ? 1 : 0);
        Uri row = getContentResolver().insert(ScanHistory.CONTENT_URI, values);
        PrefsHelper.dispatch(new Object[]{Long.valueOf(ContentUris.parseId(row))}, -960223509, 960223513,
                (int) System.currentTimeMillis());
        // The tag details that the checks of the scan gathered go out as one analytics event.
        AnalyticsTracker.getInstance(this);
        AnalyticsTracker.logAnalytics(AnalyticsTracker.getSummary());
        scanTitle = values.getAsString("title");
        scanData = xml;
        // The scan on screen is the selected one, whose NDEF records o/MimeSpan opens.
        ScanResultCache.store(scanData, scanTitle);
        screenState = ScreenState.FILLED;
        showState();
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
            ScanResultCache.store(scanData, scanTitle);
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
                hint.setVisibility(View.GONE);
                showReport();
                break;
            case SCANNING:
                hideReport();
                illustration.setVisibility(View.VISIBLE);
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.scan_reading);
                break;
            default:
                illustration.setVisibility(View.VISIBLE);
                hint.setText(R.string.scan_hint);
                break;
        }
    }

    /**
     * Shows the report XML of the scan on screen in the tabs of a new MainFragment.
     */
    private void showReport() {
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        MainFragment report = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ReportPageFragment.ARG_REPORT, scanData);
        report.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, report).commitNow();
        if (actionBar != null && scanTitle != null) {
            actionBar.setSubtitle(scanTitle);
        }
    }

    private void hideReport() {
        Fragment report = getSupportFragmentManager().findFragmentById(R.id.container);
        if (report != null && !getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction().remove(report).commitNow();
        }
        if (actionBar != null) {
            actionBar.setSubtitle(null);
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
