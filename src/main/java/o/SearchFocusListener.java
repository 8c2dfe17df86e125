package o;

import android.view.View;

/**
 * Keeps the owner fragment's search focus flag in step with the search field.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
    private final QueryListFragment owner;

    SearchFocusListener(QueryListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        QueryListFragment.access$3700(owner, hasFocus);
    }
}
