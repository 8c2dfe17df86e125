/*
 * Click handler for the last tutorial page's button that always sets RESULT_OK on the owning
 * activity and then finishes it.
 */
package com.ralvelor.taginfo.activities;

import android.app.Activity;
import android.view.View;

final class TutorialActivity$5$2 implements View.OnClickListener
{
  private TutorialActivity$5 listener;

  TutorialActivity$5$2(TutorialActivity$5 pageListener)
  {
    listener = pageListener;
  }
  
  @Override
  public final void onClick(View view)
  {
    // This button reports success whatever finishParentOnExit says.
    listener.activity.setResult(Activity.RESULT_OK);
    listener.activity.finish();
  }
}
