/*
 * Keeps stored view models by string key. put notifies the one it replaces through onCleared, and
 * clear calls clear() on each stored model before emptying the map.
 */
package o;

import java.util.HashMap;

public class ViewModelStore {
    final HashMap<String, StoredViewModel> map = new HashMap<>();

    final void put(String key, StoredViewModel viewModel) {
        // Storing under an existing key replaces the old model, which is told through onCleared().
        StoredViewModel oldViewModel = map.put(key, viewModel);
        if (oldViewModel != null) {
            oldViewModel.onCleared();
        }
    }

    final StoredViewModel get(String key) {
        return map.get(key);
    }

    public final void clear() {
        for (StoredViewModel vm : map.values()) {
            vm.clear();
        }
        map.clear();
    }
}
