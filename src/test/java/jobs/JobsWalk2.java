package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import nfcdevice.ImageTag;

@RunWith(RobolectricTestRunner.class)
public class JobsWalk2 {
    static void p(String s) { System.out.println("WALK " + s); }
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    @Test public void drawerAndPrevNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        MainView a = Robolectric.buildActivity(MainView.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        idle();
        DrawerLayout d = a.findViewById(R.id.drawer_layout);
        p("hamburger handled=" + a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        p("drawer open=" + d.isDrawerOpen(GravityCompat.START) + " visible=" + d.isDrawerVisible(GravityCompat.START));
        for (int i = 0; i < d.getChildCount(); i++) { android.view.View c = d.getChildAt(i); p("child " + c + " gravity " + ((DrawerLayout.LayoutParams) c.getLayoutParams()).gravity + " w " + c.getWidth() + " vis " + c.getVisibility()); }
        p("lock " + d.getDrawerLockMode(GravityCompat.START) + " d size " + d.getWidth() + "x" + d.getHeight() + " laidout " + d.isLaidOut());
        d.openDrawer(GravityCompat.START);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        p("after openDrawer open=" + d.isDrawerOpen(GravityCompat.START));
        if (true) return;
        String img = new String(Files.readAllBytes(new File("stubs/tags/ntag213-uri.tag").toPath()));
        for (String uid : new String[]{"04 5A 3B 12 C4 6D 80", "04 11 22 33 44 55 66"}) {
            File f = File.createTempFile("tag", ".tag");
            Files.write(f.toPath(), img.replaceAll("(?m)^uid:.*$", "uid: " + uid).getBytes());
            shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(ImageTag.load(f));
            for (int i = 0; i < 300 && a.getTagScanState() != MainView.ScreenState.FILLED; i++) { idle(); Thread.sleep(20); }
            Thread.sleep(100); idle();
        }
        for (int id : new int[]{R.id.drawer_scan_prev, R.id.drawer_scan_next, R.id.drawer_scan_next, R.id.drawer_scan_prev}) {
            ShadowToast.reset();
            a.findViewById(id).performClick();
            idle();
            Intent n = shadowOf(a).getNextStartedActivity();
            if (n != null && MainView.ACTION_SHOW_DATA.equals(n.getAction())) { a.onNewIntent(n); idle(); }
            p(a.getResources().getResourceEntryName(id) + " -> started " + (n == null ? null : n.getAction()) + " toast " + ShadowToast.getTextOfLatestToast()
                + " subtitle " + a.getSupportActionBar().getSubtitle() + " current " + o.PrefsHelper.dispatch(new Object[0], 194917420, -194917394, 0));
        }
    }
}
