package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The import file chooser: with no picker app it lists the matching files itself and hands one over. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    public static class Host extends FragmentActivity implements FileChooser.Callback {
        Uri chosen;

        @Override
        public void onFileChosen(Uri fileUri) {
            chosen = fileUri;
        }
    }

    @Test
    public void ownListOffersMatchingFilesAndFolders() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        new FileWriter(new File(root, "scans.xml")).append("<scans/>").close();
        new FileWriter(new File(root, "notes.txt")).append("x").close();
        new File(root, "backup").mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        new FileChooser().pickFile(host, "xml");
        ShadowLooper.idleMainLooper();

        ListView list = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("backup", list.getAdapter().getItem(0));
        assertEquals("scans.xml", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        ShadowLooper.idleMainLooper();

        assertEquals("file", host.chosen.getScheme());
        assertTrue(host.chosen.getPath().endsWith("/scans.xml"));
    }
}
