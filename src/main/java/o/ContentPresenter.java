package o;

import androidx.fragment.app.Fragment;

/**
 * A transaction on a screen's content: fragments are put into a container, then committed.
 */
public interface ContentPresenter {
    /** Operation that adds the fragment to the container. */
    int OP_ADD = 1;
    /** Operation that replaces what the container holds by the fragment. */
    int OP_REPLACE = 2;

    ContentPresenter addContent(int containerViewId, Fragment fragment, String tag, int op);

    int commit();
}
