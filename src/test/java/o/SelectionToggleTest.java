/*
 * Checks how SelectionToggle relabels its popup menu as the selection state changes. The menu sits
 * in the private hoverListener field and is read by reflection. applyState is then called with a
 * count and a flag, and the menu items are inspected by their resource ids.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.Button;

import com.ralvelor.taginfo.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import popup.ListPopupHelper;

@RunWith(RobolectricTestRunner.class)
public class SelectionToggleTest {
    @Test
    public void menuOffersInvertWhilePartlySelectedAndDeselectWhenAllAre() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectionToggle toggle = new SelectionToggle(activity, new Button(activity), null);
        // Only this private field gives the test the menu, so renaming hoverListener breaks it.
        Field field = SelectionToggle.class.getDeclaredField("hoverListener");
        field.setAccessible(true);
        ListPopupHelper menu = (ListPopupHelper) field.get(toggle);

        // With state (2, false) the select_all item keeps its select_all label and the
        // toggle_selection item exists.
        toggle.applyState(2, false);
        assertEquals(activity.getString(R.string.select_all), menu.getItem(R.id.select_all).label);
        assertNotNull(menu.getItem(R.id.toggle_selection));

        // With (3, true) the same item switches to deselect_all and toggle_selection is removed.
        toggle.applyState(3, true);
        assertEquals(activity.getString(R.string.deselect_all), menu.getItem(R.id.select_all).label);
        assertNull(menu.getItem(R.id.toggle_selection));
    }
}
