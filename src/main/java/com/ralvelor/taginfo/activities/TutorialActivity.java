/*
 * Runs a three-page swipeable tutorial in a ViewPager, with its page listener TutorialActivity$5
 * driving the dot indicator and the last-page button. At creation, intent extras set two flags:
 * the result that back reports on the first page, and the button's label. The selected page is
 * kept in currentPage, so a configuration change can rebuild the adapter and return to that page.
 * Back moves one page left, and on the first page it ends the activity with a result.
 */
package com.ralvelor.taginfo.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvelor.taginfo.R;

import app.TutorialFragment;

public class TutorialActivity extends FragmentActivity {

	private static final String TAG = TutorialActivity.class.getName();

	private ViewPager pager = null;

	private TutorialPagerAdapter adapter;
	private int currentPage = 0;
	/**
	 * The listener holds this activity, so it is built along with the instance.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new TutorialActivity$5(this);

	/**
	 * Entry point used by the page listener: the selector arithmetic yields 1
	 * for storing the current page, any other value reads the close-button flag.
	 */
	public static Object dispatch(Object[] args, int i, int i1, int i2) {
		// Both targets cast args[0] to TutorialActivity. Only setCurrentPage reads args[1], so a
		// call that selects it must pass a Number there.
		int i3 = ~i;
		int i4 = i3 | i1;
		int i5 = ~i2;
		return i * 755 + i1 * -753 + (~i4 | ~(i3 | i2) | ~(i1 | i2)) * -754
				+ (~(i | i5 | i1) | ~(i4 | i2)) * -754 + (i3 | i5) * 754 != 1
						? getShowCloseButton(args) : setCurrentPage(args);
	}

	private static Object setCurrentPage(Object[] args) {
		TutorialActivity activity = (TutorialActivity) args[0];
		activity.currentPage = ((Number) args[1]).intValue();
		return null;
	}

	private static Object getShowCloseButton(Object[] args) {
		TutorialActivity activity = (TutorialActivity) args[0];
		return activity.showCloseButton;
	}

	static final class TutorialPagerAdapter extends FragmentStatePagerAdapter {

		public TutorialPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);

		}

		@Override
		public final Fragment getItem(int position) {
			// getItem builds a new fragment on every call and passes that fragment and its
			// position to TutorialFragment.dispatch before returning it.
			TutorialFragment screen = new TutorialFragment();
			TutorialFragment.dispatch(new Object[]{screen, position}, -1700597139, 1700597140, position);
			return screen;
		}

		@Override
		public final int getCount() {
			// The count is fixed at three, which matches the three circles and positions 0 to 2
			// that the listener handles.
			return 3;
		}

	}

	/**
	 * finishParentOnExit - if set to true, leaving from the first page returns
	 * RESULT_CANCELED instead of RESULT_OK
	 */
	private boolean finishParentOnExit = false;

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);

		Log.d(TAG, "----------------- onConfiguration Changed ---------------");

		if (pager != null) {
			// The adapter is rebuilt against the current fragment manager, and the pager then
			// jumps back to the last stored page.
			adapter = new TutorialPagerAdapter(getSupportFragmentManager());
			pager.setAdapter(adapter);
			pager.setCurrentItem(currentPage);
		}
	}

	/**
	 * showCloseButton - if set to true, the button on the last page reads
	 * "Close" rather than "Start"
	 */
	private boolean showCloseButton = false;

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "---------------------------- onDestroy ---------------------");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish() only schedules the close, so onCreate carries on and still inflates the layout
		// and pager.
		if(isTaskRoot()){
			Log.d(TAG, "------------------ isTaskRoot ---------");
			finish();
		}
		Log.d(TAG, "---------------------------- onCreate ---------------------");
		setContentView(R.layout.activity_tutorial_screen);

		// When the extra is absent this yields true and overrides the field's false default, so by
		// default back on page 0 gives RESULT_CANCELED.
		finishParentOnExit = getIntent().getBooleanExtra(
				"EXTRA_FINISH_PARENT_ON_EXIT", true);
		showCloseButton = getIntent().getBooleanExtra("EXTRA_SHOW_CLOSE_BUTTON",
				false);

		pager = (ViewPager) findViewById(R.id.tutorial_pager);
		adapter = new TutorialPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);

		pager.setOnPageChangeListener(pageChangeListener);

	}

	@Override
	public void onBackPressed() {
		final int lCurrentItem = pager.getCurrentItem();
		// For example, back on page 2 moves to page 1. Back on page 0 sets a result and closes the
		// activity.
		if (lCurrentItem == 0) {
			if (finishParentOnExit) {
				setResult(RESULT_CANCELED);
			} else {
				setResult(RESULT_OK);
			}
			finish();
		} else {
			pager.setCurrentItem(lCurrentItem - 1);
		}
	}
}
