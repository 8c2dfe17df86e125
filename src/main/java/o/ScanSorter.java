package o;

import androidx.fragment.app.FragmentActivity;

import com.ralvelor.taginfo.R;

/**
 * Finds the sorter of the scan history screen: the list fragment in its R.id.container, which
 * takes the sort field and order (SortDialogListener).
 */
final class ScanSorter {
    private ScanSorter() {
    }

    // Every key sum gives the fragment of the screen args[0] (null before the fragment is added).
    static Object getSorter(Object[] args, int code, int key, int seed) {
        return ((FragmentActivity) args[0]).getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
