/*
 * Runnable that shows a ContentLoadingProgressBar: it clears the bar's posted-show flag and,
 * unless the bar has been dismissed meanwhile, records the current time as its start time and
 * makes it visible.
 */
package o;

import android.view.View;

public final class ProgressShowRunnable implements Runnable {
    public final androidx.core.widget.ContentLoadingProgressBar progressBar;
    @Override
    public final void run() {
        androidx.core.widget.ContentLoadingProgressBar progressBar = this.progressBar;
        progressBar.mPostedShow = false;
        boolean dismissed = progressBar.mDismissed;
        if (!dismissed) {
            progressBar.mStartTime = System.currentTimeMillis();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public ProgressShowRunnable(androidx.core.widget.ContentLoadingProgressBar contentLoadingProgressBar) {
        this.progressBar = contentLoadingProgressBar;
    }
}
