package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SortDialogTest {

    public static class KeyList extends Fragment implements SortHandler {
        SortDialog.SortKey key = SortDialog.SortKey.TITLE;
        SortDialog.SortOrder order = SortDialog.SortOrder.ASC;

        @Override
        public SortDialog.SortKey getSortKey() {
            return key;
        }

        @Override
        public SortDialog.SortOrder getSortOrder() {
            return order;
        }

        @Override
        public void setSortKey(SortDialog.SortKey key) {
            this.key = key;
        }

        @Override
        public void setSortOrder(SortDialog.SortOrder order) {
            this.order = order;
        }
    }

    private AlertDialog show(KeyList list) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(list, "keys").commitNow();
        SortDialog dialog = new SortDialog();
        dialog.setTargetFragment(list, 0);
        dialog.showNow(activity.getSupportFragmentManager(), "sort");
        return (AlertDialog) dialog.getDialog();
    }

    @Test
    public void dialogShowsCurrentSortAndAppliesTheChoice() {
        KeyList list = new KeyList();
        AlertDialog dialog = show(list);
        assertTrue(((RadioButton) dialog.findViewById(R.id.key_sort_by_title)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.key_sort_ascending)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.key_sort_by_enabled)).setChecked(true);
        ((RadioButton) dialog.findViewById(R.id.key_sort_descending)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(SortDialog.SortKey.ENABLED, list.key);
        assertEquals(SortDialog.SortOrder.DESC, list.order);
    }

    @Test
    public void cancelKeepsTheSort() {
        KeyList list = new KeyList();
        list.key = SortDialog.SortKey.TYPE;
        AlertDialog dialog = show(list);
        assertTrue(((RadioButton) dialog.findViewById(R.id.key_sort_by_type)).isChecked());

        ((RadioButton) dialog.findViewById(R.id.key_sort_by_title)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(SortDialog.SortKey.TYPE, list.key);
        assertEquals(SortDialog.SortOrder.ASC, list.order);
    }
}
