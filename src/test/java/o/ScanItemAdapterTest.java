/*
 * Checks the row views of ScanItemAdapter. An empty list still gives one placeholder row, and a
 * titled item shows its title and its body text. A row view reused for another position gets back
 * the divider and bottom padding it lost at its earlier position.
 */
package o;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanItemAdapterTest {
    @Test
    public void rowsShowTitleAndBodyAndEmptyListGetsPlaceholder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        ScanItemAdapter empty = new ScanItemAdapter(activity, new ArrayList<ScanItem>());
        // An empty list reports one item so that the placeholder row can be shown, with its text
        // view hidden.
        assertEquals(1, empty.getCount());
        View placeholder = empty.getView(0, null, parent);
        assertEquals("No Details Available", ((TextView) placeholder.findViewById(R.id.scanTitle)).getText().toString());
        assertEquals(View.GONE, placeholder.findViewById(R.id.scanText).getVisibility());

        // addString returns the list itself, so the body is built in one expression, and the row
        // shows its text as given.
        ActionList body = new ActionList().addString("04:A2:3B:11");
        ScanItemAdapter adapter = new ScanItemAdapter(activity,
                Collections.singletonList(new ScanItem("UID", body)));
        View row = adapter.getView(0, null, parent);
        assertEquals("UID", ((TextView) row.findViewById(R.id.scanTitle)).getText().toString());
        TextView text = row.findViewById(R.id.scanText);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("04:A2:3B:11", text.getText().toString());
    }

    @Test
    public void recycledRowGetsItsDividerAndPaddingBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        ScanItemAdapter adapter = new ScanItemAdapter(activity, Arrays.asList(
                new ScanItem("UID", new ActionList().addString("04:A2:3B:11")),
                new ScanItem("", new ActionList().addString("7 bytes")),
                new ScanItem("ATQA", new ActionList().addString("0x0044")),
                new ScanItem("SAK", new ActionList().addString("0x00"))));
        // A freshly inflated view for the third item gives the bottom padding that a reused row
        // must return to.
        View fresh = adapter.getView(2, null, parent);
        int bottom = fresh.findViewById(R.id.scanText).getPaddingBottom();

        // The first row runs on into the untitled second one, so it loses its divider; reused for
        // the third row, the divider and the bottom padding come back.
        View row = adapter.getView(0, null, parent);
        assertEquals(View.GONE, row.findViewById(R.id.layout_listDivider).getVisibility());
        // The return value is ignored because the adapter must rebind the passed view itself, and
        // the assertions below read that view directly.
        adapter.getView(2, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_listDivider).getVisibility());
        assertEquals(bottom, row.findViewById(R.id.scanText).getPaddingBottom());
    }
}
