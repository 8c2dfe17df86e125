/*
 * Page-change listener that keeps the tutorial's three indicator circles and its final button in
 * step with the selected page. On each selection it hands the position to
 * TutorialActivity.dispatch. It then fills the circle for that page and clears the other two. Only
 * on position 2 does it show the button, label it from the activity's close-button flag, and
 * attach a click handler that finishes the activity.
 */
package com.ralvelor.taginfo.activities;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.ralvelor.taginfo.R;

final class TutorialActivity$5 implements ViewPager.OnPageChangeListener
{
  final TutorialActivity activity;

  TutorialActivity$5(TutorialActivity tutorialActivity)
  {
    activity = tutorialActivity;
  }
  
  @Override
  public final void onPageScrollStateChanged(int state) {}
  
  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public final void onPageSelected(int position)
  {
    // The arguments match setCurrentPage, which stores the position in currentPage;
    // onConfigurationChanged later uses that value to restore the page.
    TutorialActivity.dispatch(new Object[] { activity, Integer.valueOf(position) }, -502_236_340, 502_236_341, position);
    if (position == 0)
    {
      // GONE here, so the start button shows only on the last page.
      activity.findViewById(R.id.btn_start).setVisibility(View.GONE);
      
      activity.findViewById(R.id.view_first_circle).setBackgroundResource(R.drawable.black_circle);
      activity.findViewById(R.id.view_second_circle).setBackgroundResource(R.drawable.white_circle);
      activity.findViewById(R.id.view_third_circle).setBackgroundResource(R.drawable.white_circle);
    }
    else if (position == 1)
    {
      activity.findViewById(R.id.btn_start).setVisibility(View.GONE);
      
      activity.findViewById(R.id.view_first_circle).setBackgroundResource(R.drawable.white_circle);
      activity.findViewById(R.id.view_second_circle).setBackgroundResource(R.drawable.black_circle);
      activity.findViewById(R.id.view_third_circle).setBackgroundResource(R.drawable.white_circle);
    }
    else if (position == 2)
    {
      activity.findViewById(R.id.view_first_circle).setBackgroundResource(R.drawable.white_circle);
      activity.findViewById(R.id.view_second_circle).setBackgroundResource(R.drawable.white_circle);
      activity.findViewById(R.id.view_third_circle).setBackgroundResource(R.drawable.black_circle);
      
      Button button = (Button)activity.findViewById(R.id.btn_start);
      // The result is cast to Boolean and unboxed. Only getShowCloseButton returns a Boolean,
      // since setCurrentPage returns null.
      if (((Boolean)TutorialActivity.dispatch(new Object[] { activity }, 312_024_607, -312_024_607, (int)System.currentTimeMillis())).booleanValue()) {
        button.setText("Close");
      } else {
        button.setText("Start");
      }
      
      button.setVisibility(View.VISIBLE);
      
      // Each time page 2 is selected, a fresh handler replaces the one set before.
      button.setOnClickListener(new TutorialActivity$5$2(this));
    }
  }
}
