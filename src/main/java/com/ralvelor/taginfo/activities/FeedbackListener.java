/*
 * Composes a feedback mail when the About screen's feedback button is pressed, using the version
 * line captured when the listener was created on resume. onClick routes through dispatch to
 * handleClick, which asks About for the support address and takes the message body from AppInfo
 * given the version line. It then hands the address, subject and body back to About to send.
 */
package com.ralvelor.taginfo.activities;

import android.view.View;

import util.AppInfo;

final class FeedbackListener implements View.OnClickListener {

    private About outer;
    private String versionText;

    FeedbackListener(final About outer_, String versionString) {
        outer = outer_;
        this.versionText = versionString;
    }

    /**
     * Runs the click handling; the keys are ignored.
     */
    public static Object dispatch(final Object[] args, final int key, final int offset, final int ignored) {
        return handleClick(args);
    }

    /**
     * Responds to click by composing a feedback mail
     *
     * @param v Calling button
     */
    @Override
    public void onClick(final View v) {
        dispatch(new Object[]{this, v}, -56541144, 56541144, System.identityHashCode(this));
    }

    private static Object handleClick(final Object[] args) {
        final FeedbackListener self = (FeedbackListener) args[0];
        final View v = (View) args[1];
        final About outerState = self.outer;
        // Sum 6 in About.dispatch returns the fixed support address; the later pair 760005805 +
        // -760005800 = 5 routes to sendMailFromListener, whose layout {About, address, subject,
        // body} this array must match.
        String supportAddress = (String) About.dispatch(new Object[0], -1508466470, 1508466476, (int) System
                .currentTimeMillis());
        String message = (String) AppInfo.dispatch(new Object[]{self.versionText}, -1291390571, 1291390571,
                (int) System.currentTimeMillis());
        About.dispatch(new Object[]{outerState,
                supportAddress,
                "TagInfo feedback",
                message}, 760005805, -760005800, (int) System
                .currentTimeMillis());
        return null;
    }
}
