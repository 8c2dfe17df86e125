package o;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * ContentPresenter on an AndroidX fragment transaction of a screen's fragment manager (its session).
 */
public class ContentPresenterImpl implements ContentPresenter {
    private final FragmentTransaction transaction;

    public ContentPresenterImpl(FragmentManager session) {
        transaction = session.beginTransaction();
    }

    @Override
    public ContentPresenter addContent(int containerViewId, Fragment fragment, String tag, int op) {
        switch (op) {
            case OP_ADD:
                transaction.add(containerViewId, fragment, tag);
                break;
            case OP_REPLACE:
                transaction.replace(containerViewId, fragment, tag);
                break;
            default:
                throw new IllegalArgumentException("Unknown operation " + op);
        }
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}
