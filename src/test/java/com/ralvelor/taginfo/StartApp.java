package com.ralvelor.taginfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import com.ralvelor.taginfo.activities.License;
import com.ralvelor.taginfo.activities.MainView;
import com.ralvelor.taginfo.database.provider.ScanHistory;

import nfcdevice.ImageTag;

/**
 * Starts the app as Android does (application class, then the launcher activity of the manifest,
 * or -Dscreen=ActivityName), prints the texts that the screen shows and saves a screenshot
 * (-Dshot=file.png, default target/screen.png). -Dtag=FILE delivers the tag of a tag image file
 * (stubs/nfcdevice/ImageTag) as reader mode does. Run by the README's start command, not by CI.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            String name = screen;
            // A simple name is looked up among the activities of the manifest.
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + screen)) {
                    name = info.name;
                }
            }
            intent = new Intent().setClassName(app, name);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // NFC is on, as on a phone that is ready to scan (off, the app asks to turn it on).
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        String tagFile = System.getProperty("tag", "");
        // On the first start the launcher opens the license agreement on top of itself.
        Activity agreement = null;
        Intent next = shadowOf(activity).peekNextStartedActivity();
        if (next != null && License.class.getName().equals(next.getComponent().getClassName())) {
            shadowOf(activity).getNextStartedActivity();
            controller.pause();
            ActivityController<License> top = Robolectric.buildActivity(License.class, next).setup();
            agreement = top.get();
            if (!tagFile.isEmpty()) {
                // To hold a tag to the app, the user first accepts the agreement with its OK button.
                agreement.findViewById(R.id.button_license_ok).performClick();
                top.pause();
                shadowOf(activity).receiveResult(next, shadowOf(agreement).getResultCode(), null);
                controller.resume();
                top.stop().destroy();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("license agreement: OK pressed");
                agreement = null;
            }
        }
        if (!tagFile.isEmpty()) {
            Tag tag = ImageTag.load(new File(tagFile));
            ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(app));
            if (nfc.isInReaderMode()) {
                nfc.dispatchTagDiscovered(tag);
            } else {
                controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
            }
            // The tag is read and its report made off the main thread; the report then shows on it.
            for (int i = 0; i < 200 && !reportShown(activity); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tag delivered: " + tagFile);
            try (Cursor scans = app.getContentResolver().query(
                    ScanHistory.CONTENT_URI, null, null, null, null)) {
                System.out.println("scan history: " + scans.getCount() + " scan(s)");
            }
        }
        System.out.println("screen: " + type.getName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (agreement != null) {
            System.out.println("screen on top: " + License.class.getName() + " \"" + agreement.getTitle() + "\"");
            root = agreement.getWindow().getDecorView();
            printTexts(root);
        }
        File shot = new File(System.getProperty("shot", "target/screen.png"));
        shot.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }

    private static boolean reportShown(Activity activity) {
        return !(activity instanceof MainView) || ((MainView) activity).getTagScanState() != MainView.ScreenState.SCANNING;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
