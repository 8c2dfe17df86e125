package o;

/**
 * A view model kept in a ViewModelStore; cleared when the store drops it.
 */
public abstract class StoredViewModel {

    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
