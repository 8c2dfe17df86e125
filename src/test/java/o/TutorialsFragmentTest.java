/*
 * Adds TutorialsFragment to a bare FragmentActivity with commitNow, so its view exists at once. It
 * then checks that the tutorial list holds four entries and what the second row's title reads.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialsFragmentTest {
    @Test
    public void useCaseTabListsTheTutorials() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TutorialsFragment fragment = new TutorialsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.tutorial_list);
        // A RecyclerView attaches no child rows until it is measured and laid out. The 1000 by
        // 4000 layout gives room for rows, so getChildAt(1) is the second tutorial.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);

        assertEquals(4, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(1).findViewById(R.id.tutorial_title);
        assertEquals("WiFi-Pairing", title.getText().toString());
    }
}
