package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import nfcdevice.ImageTag;

/** Scratch walk of the GUIDE's jobs from the launcher (jobs helper; deleted when done). */
@RunWith(RobolectricTestRunner.class)
public class JobsWalk {
    static void p(String s) { System.out.println("WALK " + s); }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    static MainView launch() {
        Application app = app();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainView a = (MainView) Robolectric.buildActivity(MainView.class, intent).setup().get();
        idle();
        return a;
    }

    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) { p("  no activity started"); return null; }
        p("  started: " + next.getComponent() + " action=" + next.getAction());
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            idle();
            p("  shows: " + texts(a.getWindow().getDecorView()));
            return a;
        } catch (Throwable t) { p("  CRASH " + t); t.printStackTrace(System.out); return null; }
    }

    static void menu(Activity a) {
        RoboMenu m = new RoboMenu(a);
        a.onCreatePanelMenu(android.view.Window.FEATURE_OPTIONS_PANEL, m);
        a.onPreparePanel(android.view.Window.FEATURE_OPTIONS_PANEL, null, m);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < m.size(); i++) { MenuItem it = m.getItem(i); s.append(it.getTitle()).append(it.isVisible() ? "" : "(hidden)").append(", "); }
        p("  options menu: " + s);
    }

    static MainView scan(String file) throws Exception {
        MainView a = launch();
        shadowOf(NfcAdapter.getDefaultAdapter(app())).dispatchTagDiscovered(ImageTag.load(new File(file)));
        for (int i = 0; i < 300 && a.getTagScanState() != MainView.ScreenState.FILLED; i++) { idle(); Thread.sleep(20); }
        idle();
        return a;
    }

    @Test public void job04import() throws Exception {
        MainView a = scan("stubs/tags/ntag213-uri.tag");
        p("J14 events: " + com.google.firebase.analytics.FirebaseAnalytics.getLoggedEvents().size()
            + (com.google.firebase.analytics.FirebaseAnalytics.getLoggedEvents().isEmpty() ? "" : " " + com.google.firebase.analytics.FirebaseAnalytics.getLoggedEvents().get(0).params));
        String xml;
        try (Cursor c = app().getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) { c.moveToFirst(); xml = c.getString(c.getColumnIndexOrThrow("data")); }
        a.findViewById(R.id.drawer_scan_history).performClick();
        Activity list = follow(a);
        menu(list);
        shadowOf(list).clickMenuItem(R.id.scanlist_import);
        org.robolectric.shadows.ShadowActivity.IntentForResult r, n;
        r = null;
        while ((n = shadowOf(list).getNextStartedActivityForResult()) != null) r = n;
        p("J4 import started: " + (r == null ? null : r.intent + " code " + r.requestCode));
        File f = new File(app().getCacheDir(), "export.xml");
        java.nio.file.Files.write(f.toPath(), xml.getBytes("UTF-8"));
        if (r != null) shadowOf(list).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        idle();
        try (Cursor c = app().getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) { p("J4 rows after import " + c.getCount()); }
        ListView rows = list.findViewById(android.R.id.list);
        p("J4 list rows shown " + rows.getCount());
        // the chooser's own dialog, when no picker app is there
        shadowOf(app()).checkActivities(true);
        File dir = android.os.Environment.getExternalStorageDirectory(); dir.mkdirs();
        java.nio.file.Files.write(new File(dir, "a.xml").toPath(), xml.getBytes("UTF-8"));
        shadowOf(list).clickMenuItem(R.id.scanlist_import);
        idle();
        androidx.fragment.app.DialogFragment d = (androidx.fragment.app.DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("fragment_choose_file");
        p("J4 own dialog: " + d);
        if (d != null) {
            android.app.AlertDialog ad = (android.app.AlertDialog) d.getDialog();
            p("J4 dialog items: " + texts(ad.getWindow().getDecorView()));
            ad.getListView().performItemClick(ad.getListView().getChildAt(0), 0, 0);
            idle();
            try (Cursor c = app().getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) { p("J4 rows after dialog import " + c.getCount()); }
        }
    }

    @Test public void job01start() {
        MainView a = launch();
        p("J1 title=" + a.getTitle() + " texts: " + texts(a.getWindow().getDecorView()));
        p("J1 drawer fragment: " + a.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer));
        menu(a);
    }

    @Test public void job02scanAndHistory() throws Exception {
        MainView a = scan("stubs/tags/ntag213-uri.tag");
        p("J2 state=" + a.getTagScanState() + " texts: " + texts(a.getWindow().getDecorView()));
        try (Cursor c = app().getContentResolver().query(ScanHistory.CONTENT_URI, null, null, null, null)) { p("J2 history rows " + c.getCount()); }
        p("J14 analytics: " + analytics());
        a.findViewById(R.id.drawer_scan_history).performClick();
        Activity list = follow(a);
        if (list == null) return;
        menu(list);
        ListView rows = list.findViewById(android.R.id.list);
        p("J4 rows=" + (rows == null ? null : rows.getCount()));
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));
        follow(list);
        Fragment f = ((AppCompatActivity) list).getSupportFragmentManager().findFragmentById(R.id.container);
        p("J4 fragment " + f);
        // drawer prev / next from the scan screen
        a.findViewById(R.id.drawer_scan_prev).performClick();
        p("J4 prev toast: " + ShadowToast.getTextOfLatestToast());
    }

    static String analytics() {
        try {
            Class<?> fa = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            StringBuilder s = new StringBuilder();
            for (java.lang.reflect.Field f : fa.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) { f.setAccessible(true); s.append(f.getName()).append('=').append(f.get(null)).append("; "); }
            }
            return s.toString();
        } catch (Throwable t) { return t.toString(); }
    }

    @Test public void job03nfcOff() {
        Application app = app();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainView a = (MainView) Robolectric.buildActivity(MainView.class, intent).setup().get();
        idle();
        android.app.Dialog d = ShadowAlertDialog.getLatestDialog();
        p("J3 dialog: " + d + " " + (d == null ? "" : texts(d.getWindow().getDecorView())));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) p("J3 fragment " + f);
    }

    @Test public void drawerEntries() {
        int[] ids = {R.id.drawer_key_manager, R.id.drawer_settings, R.id.drawer_tutorial, R.id.drawer_help};
        for (int id : ids) {
            MainView a = launch();
            p("DRAWER " + a.getResources().getResourceEntryName(id));
            a.findViewById(id).performClick();
            Activity b = follow(a);
            if (b != null) menu(b);
        }
    }
}
