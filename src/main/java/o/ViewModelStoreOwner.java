/*
 * Implemented by anything that can hand out a ViewModelStore.
 */
package o;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
