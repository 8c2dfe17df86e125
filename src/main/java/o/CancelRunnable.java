package o;

import ui.SelectionListFragment;

import android.os.Message;

// Sends message 3 to the handler after a delay
public final class CancelRunnable implements Runnable {
    private SelectionListFragment.UiHandler owner;

    public CancelRunnable(SelectionListFragment.UiHandler owner) {
        this.owner = owner;
    }

    // Any key runs the runnable: {runnable}.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        ((CancelRunnable) args[0]).run();
        return null;
    }

    @Override
    public final void run() {
        // A fresh Message each run, since a queued message cannot be sent twice.
        Message message = new Message();
        message.what = 3;
        owner.sendMessageDelayed(message, (long) 20000);// 20s
    }
}
