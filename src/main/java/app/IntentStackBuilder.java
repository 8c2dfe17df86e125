/*
 * Builds a list of Intents for an activity's parent chain: addParentIntents follows NavUtils
 * parent metadata upward and inserts each parent at the list size taken on entry, so ancestors
 * come before descendants.
 */
package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class IntentStackBuilder implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public IntentStackBuilder(Context context) {
        this.context = context;
    }

    public final IntentStackBuilder addParentIntents(ComponentName componentName) {
        int size = this.intents.size();
        try {
            for (Intent intent = NavUtils.getParentActivityIntent(this.context, componentName); intent != null; intent = NavUtils.getParentActivityIntent(this.context, intent.getComponent())) {
                // Example: on an empty list, parent B goes to index 0, then B's parent C also goes
                // to 0, giving [C, B].
                this.intents.add(size, intent);
            }
            return this;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // Parents already inserted stay in the list when this throws.
            throw new IllegalArgumentException(e);
        }
    }

    @Override // java.lang.Iterable
    @Deprecated
    public final Iterator<Intent> iterator() {
        return this.intents.iterator();
    }

    public interface ParentIntentProvider {
        Intent getParentIntent();
    }
}
