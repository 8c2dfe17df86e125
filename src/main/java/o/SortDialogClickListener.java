/*
 * Copies the choices from a sort dialog's two radio groups into the scan list's sorter when a
 * dialog button is clicked. The sort field is set first, then the sort order. For each step the
 * sorter is fetched again for the owning list through ScanSorter.getSorter and cast to
 * SortDialogListener.
 */
package o;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.ScanList;
import com.ralvelor.taginfo.dialogs.ScanSortDialog;
import com.ralvelor.taginfo.dialogs.listener.SortDialogListener;

public final class SortDialogClickListener implements DialogInterface.OnClickListener {
    private ScanList owner;
	private RadioGroup sortBy;
	private RadioGroup sortOrder;
	/**
	 * The groups are only stored here and are read at click time, so the user's selection at the
	 * moment of the click is what gets applied.
	 */
	public SortDialogClickListener(ScanList cardListActivity, RadioGroup radioGroup, RadioGroup radioGroup2)
	{
		owner = cardListActivity;
		sortBy = radioGroup;
	    sortOrder = radioGroup2;
	}

	// The sorter of the owning list is looked up anew for every change.
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// When no button is checked, Android returns -1, which matches no case, so the sort field
		// is left unchanged; the order switch below still runs.
		switch (sortBy.getCheckedRadioButtonId())
		{
        // If the object returned for the owner is not a SortDialogListener, the cast throws
        // ClassCastException and the click fails before any field is set.
        case R.id.scan_sort_by_uid:
        	((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
        			(int) System.currentTimeMillis())).setSortField(ScanSortDialog.SortField.UID);
			break;
		case R.id.scan_sort_by_ndef:
			((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
					(int) System.currentTimeMillis())).setSortField(ScanSortDialog.SortField.NDEF);
			break;
		case R.id.scan_sort_by_title:
			((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
					(int) System.currentTimeMillis())).setSortField(ScanSortDialog.SortField.TITLE);
			break;
		case R.id.scan_sort_by_time:
			((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
					(int) System.currentTimeMillis())).setSortField(ScanSortDialog.SortField.TIME);
			break;
		}

		// The order is applied after the field, and on its own, so an unmatched order ID leaves
		// the order unchanged even when the field did change.
		switch (sortOrder.getCheckedRadioButtonId())
		{
		case R.id.scan_sort_ascending:
			((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
					(int) System.currentTimeMillis())).setSortOrder(ScanSortDialog.SortOrder.ASC);
			break;
		case R.id.scan_sort_descending:
			((SortDialogListener) ScanSorter.getSorter(new Object[]{owner}, 1259434206, -1259434206,
					(int) System.currentTimeMillis())).setSortOrder(ScanSortDialog.SortOrder.DESC);
			break;
		}
	}
}
