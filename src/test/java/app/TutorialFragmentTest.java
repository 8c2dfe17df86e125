/*
 * Builds one tutorial page by hand and attaches it to a bare activity. The test then checks the
 * page's title and that tapping its logo starts a VIEW intent for the store.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page of the tutorial pager, as TutorialActivity makes it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialFragmentTest {
    @Test
    public void thirdPageOffersTheWriterAppInTheStore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TutorialFragment page = new TutorialFragment();
        // dispatch gets the page and the value 2 before the page is attached. The assertions then
        // expect the third page's title and logo action.
        TutorialFragment.dispatch(new Object[]{page, 2}, -1700597139, 1700597140, 2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(host.getString(R.string.tutorial_title3),
                ((TextView) page.getView().findViewById(R.id.text_view_tut_title)).getText().toString());
        // Tapping the logo starts the store intent, which is read from the host activity's shadow.
        page.getView().findViewById(R.id.image_view_tut_logo).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ralvelor.nfc.tagwriter", store.getDataString());
    }
}
