/*
 * Runnable that, when run, calls handleIntent on the captured activity with the captured intent,
 * passing itself as the only dispatch argument.
 */
package com.ralvelor.taginfo.activities;

import android.content.Intent;

final class BaseActivity$4 implements Runnable{
    BaseActivity$4(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    private BaseActivity activity;
    private Intent intent;

    public static Object dispatch(Object[] args, int code, int key, int seed) {
        return handle(args);
    }

    private static Object handle(Object[] args) {
        // The first argument must be a BaseActivity$4, or the cast fails.
        BaseActivity$4 self = (BaseActivity$4) args[0];
        self.activity.handleIntent(self.intent);
        return null;
    }

    @Override
    public final void run() {
        dispatch(new Object[] {this}, -306217133, 306217133, System.identityHashCode(this));
    }
}
