package o;

import android.os.Message;

// Sends message 3 to the handler after a delay
final class CancelRunnable implements Runnable {
    private ListPanel.PanelHandler owner;

    CancelRunnable(ListPanel.PanelHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A fresh Message each run, since a queued message cannot be sent twice.
        Message message = new Message();
        message.what = 3;
        owner.sendMessageDelayed(message, (long) 20000);// 20s
    }
}
