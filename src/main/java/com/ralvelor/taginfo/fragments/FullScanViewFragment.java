/*
 * Shows the full-scan tab, switching between the scan list, an empty-list message and an
 * illustration layout. setData gets an adapter from the inherited mUpdateController and passes it
 * to setAdapter, which branches on the hosting MainView's tag scan state. The inherited mView and
 * mList may be null, so each step checks them first. The hosting activity must be a MainView or
 * the cast throws ClassCastException.
 */
package com.ralvelor.taginfo.fragments;

import android.os.Bundle;
import android.view.View;

import com.ralvelor.taginfo.Config;
import com.ralvelor.taginfo.R;
import com.ralvelor.taginfo.activities.MainView;
import com.ralvelor.taginfo.fragments.adapter.ScanAdapter;

public class FullScanViewFragment extends ScanViewFragment {
	
	
	public static final int FULL_SCAN_FRAGMENT_INDEX = 3;
	

	public static FullScanViewFragment getInstance() {
		Bundle args = new Bundle();
		// The fragment index is stored in the arguments under the key "TI_ScanViewFragment.INDEX".
		args.putInt("TI_ScanViewFragment.INDEX", FULL_SCAN_FRAGMENT_INDEX);
		FullScanViewFragment instance = new FullScanViewFragment();
		instance.setArguments(args);
		return instance;
	}
	
	/**
	 * true hides the list and shows the illustration, and false does the reverse.
	 */
	private void showIllustration(boolean show) {

		if (mView == null) {
			return;
		}

		if (mList != null) {
			mList.setVisibility(show ? View.GONE : View.VISIBLE);
		}

		View obj = mView.findViewById(R.id.illustration_layout);

		obj.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void setData() {
		setAdapter(mUpdateController.getAdapter(this));
	}

	private void setAdapter(ScanAdapter adapter) {

		if (mView == null) {
			return;
		}

		if (getActivity() == null) return;
		
		MainView.ScreenState state = ((MainView)getActivity()).getTagScanState();
		if (state == MainView.ScreenState.FILLED) {
			// In quick scan mode a filled state only shows the illustration, and the adapter is
			// not attached.
			if (Config.getInstance().getQuickScanMode()) {
				showIllustration(true);
				return;
			}
			if (mList != null) {

				View tv = mView.findViewById(R.id.emptyScanList);
				mList.setAdapter(adapter);
				if (adapter != null) {
					// An empty adapter shows both the empty-list text and the illustration. A null
					// adapter is still set on the list, but visibility is left unchanged, as it is
					// when the emptyScanList view is absent.
					if (adapter.getCount() == 0 && tv != null) {
						tv.setVisibility(View.VISIBLE);
						showIllustration(true);
					} else if (tv != null) {
						tv.setVisibility(View.GONE);
						showIllustration(false);
					}
				}
			}
		} else if (state == MainView.ScreenState.EMPTY) {
			if (mList != null) {

				View tv = mView.findViewById(R.id.emptyScanList);
				mList.setAdapter(adapter);
				if (adapter != null) {
					if (adapter.getCount() == 0 && tv != null) {
						tv.setVisibility(View.VISIBLE);
						showIllustration(true);
					} else if (tv != null) {
						tv.setVisibility(View.GONE);
						showIllustration(false);
					}
				}
			}
		} else {
			// Any state other than FILLED or EMPTY hides both the list and the illustration.
			if (mList != null) {
				mList.setVisibility(View.GONE);
			}
			mView.findViewById(R.id.illustration_layout).setVisibility(
					View.GONE);
		}

	}

	
}
