/*
 * Checks that a click on a NoAppUrlSpan starts a view intent for its URL, and that when no app
 * handles the intent a toast appears and no activity is recorded as started.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoAppUrlSpanTest {
    @Test
    public void clickOpensUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The span is built from the URL alone, and the click is made on a view created on the
        // activity, whose started intents the shadow records.
        new NoAppUrlSpan("https://example.org/tag").onClick(new TextView(activity));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.org/tag"), started.getData());
    }

    @Test
    public void urlWithoutAppShowsToastInsteadOfFailing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With activity checking on, Robolectric throws ActivityNotFoundException for any intent
        // that nothing resolves.
        shadowOf(activity.getApplication()).checkActivities(true);

        new NoAppUrlSpan("https://example.org/tag").onClick(new TextView(activity));
        // Idling lets the toast be shown before its text is read.
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.toast_no_app_installed_uri), ShadowToast.getTextOfLatestToast());
    }
}
