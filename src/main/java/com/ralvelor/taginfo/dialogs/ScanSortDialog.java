/*
 * Shows a sort dialog with one radio group for the sort field and one for the sort order, and
 * reports the user's choice to the target fragment. onAttach casts the target fragment to
 * SortDialogListener, so setTargetFragment must be called before the dialog is attached.
 * onCreateDialog reads getSortField and getSortOrder to pre-check the buttons. The OK button then
 * writes the checked choices back through setSortField and setSortOrder. Cancel leaves the
 * listener untouched.
 */
package com.ralvelor.taginfo.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.dialogs.listener.SortDialogListener;

public class ScanSortDialog extends DialogFragment {
	
	/**
	 * Set in onAttach and used by the initial pre-checks and by the OK button, so it must be set
	 * before onCreateDialog runs.
	 */
	private SortDialogListener mListener = null;
	
	/** If fragment is attached */
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);
		try {
			// A target fragment that does not implement SortDialogListener fails this cast, and
			// the catch rethrows with a message naming the required interface.
			mListener = (SortDialogListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Target fragment must implement SortDialogListener");
        }
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog dialog = null;
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent because the AlertDialog supplies the container
        // through setView.
        View view = inflater.inflate(R.layout.scan_sort_dialog, null);
		
        final RadioGroup itemGroup = (RadioGroup) view.findViewById(R.id.scan_sort_group_item);
        final RadioGroup orderGroup = (RadioGroup) view.findViewById(R.id.scan_sort_group_order);
        
        dialog = new AlertDialog.Builder(getActivity())
        .setView(view)
        .setPositiveButton(R.string.dialog_button_ok, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
	    		
				// getCheckedRadioButtonId returns -1 when no button is checked, which reaches the
				// default case and leaves the sort field unchanged.
				int itemSelection = itemGroup.getCheckedRadioButtonId();
				
				switch (itemSelection) {
				
				case R.id.scan_sort_by_time:
					mListener.setSortField(SortField.TIME);
					break;
					
				case R.id.scan_sort_by_title:
					mListener.setSortField(SortField.TITLE);
					break;
					
				case R.id.scan_sort_by_ndef:
					mListener.setSortField(SortField.NDEF);
					break;
					
				case R.id.scan_sort_by_uid:
					mListener.setSortField(SortField.UID);
					break;
					
				default:
					break;
					
				}
				
				// The order group is handled independently of the field group, so changing only
				// one of them still reports that change.
				int orderSelection = orderGroup.getCheckedRadioButtonId();
				
				switch (orderSelection) {
				
				case R.id.scan_sort_ascending:
					mListener.setSortOrder(SortOrder.ASC);
					break;

				case R.id.scan_sort_descending:
					mListener.setSortOrder(SortOrder.DESC);
					break;
					
				default:
					break;
					
				}
	    	}
	    })
	    
	    .setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
	    	public void onClick(DialogInterface dialog, int whichButton) {
            }
	    })
	    .setCancelable(true)
	    .create();
        
        // Set current settings and order
        switch((SortField) mListener.getSortField()) {
        
        // The pre-check runs on the inflated groups before the dialog is returned, so the dialog
        // opens showing the listener's current field. The Enum from getSortField is cast to
        // SortField, so a listener returning another enum type throws ClassCastException.
        case TIME:
        	itemGroup.check(R.id.scan_sort_by_time);
        	break;
        	
        case TITLE:
        	itemGroup.check(R.id.scan_sort_by_title);
        	break;
        	
        case NDEF:
        	itemGroup.check(R.id.scan_sort_by_ndef);
        	break;
        	
        case UID:
        	itemGroup.check(R.id.scan_sort_by_uid);
        	break;
        	
        }
        
        // Same mapping as the field switch, in reverse: ASC checks the ascending button and DESC
        // checks the descending one.
        switch((SortOrder) mListener.getSortOrder()) {
        
        case ASC:
        	orderGroup.check(R.id.scan_sort_ascending);
        	break;
        	
        case DESC:
        	orderGroup.check(R.id.scan_sort_descending);
        	break;
        	
        }
        
        return dialog;
	}
	
	/** Enumeration to list the available sort orders */
	public enum SortOrder {
		
		DESC,
		ASC
		
	}
	
	/** Enumeration to list the available sort fields */
	public enum SortField {
		
		TIME,
		TITLE,
		NDEF,
		UID
		
	}
	
}
