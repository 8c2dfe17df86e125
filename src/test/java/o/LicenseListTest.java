/*
 * Checks the legal notices screen: its list holds five projects, and the show-licence link in a
 * row opens a dialog with that project's licence text, checked for the fourth and the first row.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.oss.LegalNoticesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The legal notices: one row per bundled project, each opening the licence text of its project. */
@RunWith(RobolectricTestRunner.class)
public class LicenseListTest {
    @Test
    public void rowsOpenTheirProjectsLicence() {
        LegalNoticesActivity activity = Robolectric.buildActivity(LegalNoticesActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvLicenses);
        // A height of 4000 pixels lets all five rows be laid out at once, so child index matches
        // adapter position without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);

        assertEquals(5, list.getAdapter().getItemCount());
        View bouncy = list.getChildAt(3);
        assertEquals("Bouncy Castle Provider", ((TextView) bouncy.findViewById(R.id.tvProject)).getText().toString());
        bouncy.findViewById(R.id.tvShowLicense).performClick();
        ShadowLooper.idleMainLooper();

        // getLatestDialog returns the dialog shown most recently, so after each click it is the
        // one that click opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.startsWith("Bouncy Castle Licence"));

        list.getChildAt(0).findViewById(R.id.tvShowLicense).performClick();
        ShadowLooper.idleMainLooper();
        String other = ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(other, other.startsWith("Apache License"));
    }
}
