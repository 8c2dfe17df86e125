package ui;

import android.app.backup.BackupManager;
import android.content.Context;

/** Tells the system's backup that the app's saved data changed. */
public final class ContentChangeNotifier {
    private ContentChangeNotifier() {
    }

    public static void notifyChanged(Context context) {
        new BackupManager(context).dataChanged();
    }
}
