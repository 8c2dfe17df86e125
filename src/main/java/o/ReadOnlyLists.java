package o;

import java.util.Collections;
import java.util.List;

/**
 * Read-only lists in their smallest form.
 */
final class ReadOnlyLists {
    private ReadOnlyLists() {
    }

    /** An empty list becomes the shared empty list and a one-element list a singleton list. */
    static <T> List<T> optimize(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }
}
