package o;

import ui.SelectionListFragment;

import android.view.View;
import android.widget.AdapterView;

// Long-click listener that hands the clicked position and id to the panel
public final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    private SelectionListFragment target;

    public ItemLongClickListener(SelectionListFragment target) {
        this.target = target;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        target.handleItemLongClick(position, id);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
