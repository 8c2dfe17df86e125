package com.ralvelor.taginfo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import o.ActivityHelper;
import o.NavigationFragment;

/**
 * The launcher starts from the manifest with its drawer, and the drawer and the history open
 * their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

    private MainView start(Intent intent) {
        ActivityController<MainView> controller = Robolectric.buildActivity(MainView.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void launcherShowsTheScanScreenWithItsDrawer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainView.class.getName(), launch.getComponent().getClassName());
        MainView activity = start(launch);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertNotNull(drawer);
        NavigationFragment fragment = (NavigationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        assertNotNull(fragment.getView().findViewById(R.id.drawer_scan_history));
        assertEquals(app.getString(R.string.scan_hint), ((TextView) activity.findViewById(R.id.scan_hint)).getText());
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(fragment.isDrawerOpen());
    }

    @Test
    public void drawerEntryOpensTheScanHistory() {
        MainView activity = start(new Intent(Intent.ACTION_MAIN));
        NavigationFragment fragment = (NavigationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        fragment.getView().findViewById(R.id.drawer_scan_history).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanList.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, next.getAction());
    }

    @Test
    public void historyRowOpensOnTheScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put("title", "my tag");
        values.put("data", "UID 04:A1");
        Uri row = app.getContentResolver().insert(ScanHistory.CONTENT_URI, values);
        MainView history = start(new Intent(Intent.ACTION_MAIN));
        ActivityHelper.dispatch(new Object[]{null, Long.valueOf(row.getLastPathSegment()), history}, 475981642,
                -475981608, 0);
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(MainView.ACTION_SHOW_DATA, open.getAction());
        MainView activity = start(open);
        assertEquals(MainView.ScreenState.FILLED, activity.getTagScanState());
        assertTrue(((TextView) activity.findViewById(R.id.scan_hint)).getText().toString().contains("UID 04:A1"));
    }

    @Test
    public void otherScreensHandTagIntentsToTheScanScreen() {
        ScanList list = Robolectric.buildActivity(ScanList.class).get();
        assertFalse(list.canHandleIntent(new Intent(Intent.ACTION_VIEW)));
        assertTrue(list.canHandleIntent(new Intent("android.nfc.action.TAG_DISCOVERED")));
    }
}
