package tagscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.ralvelor.taginfo.Config;

import core.TagReport;

/**
 * A task on one scanned tag: onPreExecute runs on the calling thread, produceResult on a worker
 * thread, and the result goes to the callback on the main thread.
 */
public abstract class TagTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onTaskResult(TagTask task, Object result);
    }

    private final Callback callback;
    protected final Activity activity;
    protected final Context context;
    protected final Intent intent;
    protected final ScannedTag tag;
    /** The NDEF details of the tag intent. */
    protected final nfc.TagInfo readerInfo = new nfc.TagInfo();

    protected TagTask(Callback callback, Activity activity, Intent intent) {
        this.callback = callback;
        this.activity = activity;
        this.context = activity;
        this.intent = intent;
        Tag nfcTag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        this.tag = new ScannedTag();
        tag.setAll(nfcTag == null ? null : new PrimaryRecord(nfcTag), new SecondaryRecord(), null);
        tag.setLabel(techList(nfcTag));
    }

    /** The technologies of the tag by their simple class names, as the Tech section lists them. */
    private static String techList(Tag nfcTag) {
        StringBuilder list = new StringBuilder();
        for (String tech : nfcTag == null ? new String[0] : nfcTag.getTechList()) {
            list.append(list.length() > 0 ? ", " : "").append(tech.substring(tech.lastIndexOf('.') + 1));
        }
        return list.toString();
    }

    /** The drawer's quick scan switch: a quick scan runs no checks on the tag. */
    private static boolean quickScan() {
        return Config.getInstance().getQuickScanMode();
    }

    protected void onPreExecute() {
    }

    protected abstract Object produceResult();

    public final ScannedTag getScannedTag() {
        return tag;
    }

    /** Reads the tag's NDEF details and produces the result off the main thread. */
    public final void execute() {
        onPreExecute();
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Object result = run();
            main.post(() -> {
                if (callback != null) {
                    callback.onTaskResult(this, result);
                }
            });
        });
    }

    /**
     * The same work on the calling thread, without onPreExecute or the callback. Unless quick scan
     * is on, the checks of TagChecks add their verdicts first.
     */
    public final Object run() {
        // The online verdict is shared by every report: a new scan, quick or full, starts without one.
        TagReport.clearOriginalityCheck();
        readerInfo.processIntent(intent);
        if (!quickScan()) {
            TagChecks.run(tag);
        }
        return produceResult();
    }
}
