package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class QueryListFragmentTest {

    public static class History extends QueryListFragment {
        @Override
        public boolean onQueryTextChange(String text) {
            submittedQuery = text;
            return true;
        }
    }

    private static History add(FragmentActivity activity) {
        History history = new History();
        activity.getSupportFragmentManager().beginTransaction().add(history, "history").commitNow();
        return history;
    }

    @Test
    public void submittedSearchIsKeptForTheNextHistoryList() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        History history = add(controller.get());

        assertTrue(history.onQueryTextSubmit("04A1B2"));
        controller.pause();

        History next = add(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertEquals("04A1B2", next.getSubmittedQuery());
    }
}
