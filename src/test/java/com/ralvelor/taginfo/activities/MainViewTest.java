/*
 * Tests how MainView, the launcher, works with the other screens under Robolectric. The history's
 * home button opens the drawer showing the stored scan mode, the first start requires the license
 * agreement, the drawer entry opens the history, and a tag read on the history screen is handed on
 * to MainView. Most tests follow the intent a screen starts through its shadow instead of running
 * the next activity. start() builds and sets up MainView and drains the looper, so work it posts
 * while starting has run.
 */
package com.ralvelor.taginfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Window;
import android.widget.RadioButton;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvelor.taginfo.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import nfcdevice.ImageTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import o.NavigationFragment;
import o.PrefsHelper;

/**
 * The launcher starts from the manifest with its drawer, which opens the history; other screens
 * hand their tags to it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

    private MainView start(Intent intent) {
        ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void drawerButtonOfTheHistoryOpensTheDrawerShowingTheStoredScanMode() {
        ScanList history = Robolectric.buildActivity(ScanList.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        // Settings switch quick scan on while the drawer is closed.
        PrefsHelper.dispatch(new Object[]{Boolean.TRUE}, 435973548, -435973501, 0);
        // Selecting the home item must report it as handled; the drawer's state is checked after
        // the window has drawn.
        assertTrue(history.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
        // The drawer slides in as the window draws.
        for (int i = 0; i < 30; i++) {
            // 30 steps of 20 ms, 600 ms in all, advance the looper clock and draw the window so
            // the drawer's slide can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            history.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(((DrawerLayout) history.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        // The quick scan radio button shows the preference that was set while the drawer was
        // closed.
        assertTrue(((RadioButton) history.findViewById(R.id.radio_btn_quick_scan)).isChecked());
    }

    @Test
    public void firstStartOpensTheLicenseAgreementUntilItIsAccepted() {
        MainView activity = start(new Intent(Intent.ACTION_MAIN));
        // The agreement is started for a result, so its answer comes back to MainView through
        // receiveResult.
        Intent agreement = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(License.class.getName(), agreement.getComponent().getClassName());
        // Leaving the agreement without accepting it closes the app.
        shadowOf(activity).receiveResult(agreement, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // Accepted (as its OK button does), it is not shown again.
        LicenseState.dispatch(new Object[0], 1513207843, -1513207816, 0);
        // Takes off any intent still queued from the first start, so the check below sees only
        // what the second MainView starts.
        shadowOf(activity).getNextStartedActivity();
        // A second MainView started after acceptance starts no activity.
        assertEquals(null, shadowOf(start(new Intent(Intent.ACTION_MAIN))).getNextStartedActivity());
    }

    @Test
    public void drawerEntryOpensTheScanHistory() {
        // The launcher of the manifest is the scan screen with its drawer.
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this builds the launcher as Android
        // would.
        MainView activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        NavigationFragment fragment = (NavigationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // The history entry sits in the NavigationFragment's view and starts ScanList with
        // ACTION_VIEW.
        fragment.getView().findViewById(R.id.drawer_scan_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanList.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
    }

    @Test
    public void otherScreensHandTagsToTheScanScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ScanList list = Robolectric.buildActivity(ScanList.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        // A temporary tag image holding only a UID and the NfcA tech, deleted when the JVM exits.
        File image = File.createTempFile("tag", ".tag");
        image.deleteOnExit();
        Files.write(image.toPath(), "uid: 04 A1 B2 C3\ntech: NfcA\n".getBytes(StandardCharsets.UTF_8));
        // Reader mode of the list screen takes the tag; the list hands it on.
        shadowOf(NfcAdapter.getDefaultAdapter(app)).dispatchTagDiscovered(ImageTag.load(image));
        shadowOf(Looper.getMainLooper()).idle();
        // The list passes the tag on to MainView as an ACTION_TAG_DISCOVERED intent carrying the
        // Tag in EXTRA_TAG.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MainView.class.getName(), next.getComponent().getClassName());
        assertEquals(NfcAdapter.ACTION_TAG_DISCOVERED, next.getAction());
        assertNotNull(next.getParcelableExtra(NfcAdapter.EXTRA_TAG));
    }
}
