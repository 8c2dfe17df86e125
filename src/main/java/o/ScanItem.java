package o;

/**
 * One row of a ScanItemAdapter: a title and the ActionList that makes its body; either may be null.
 */
public final class ScanItem {
    private final String title;
    private final ActionList body;

    public ScanItem(String title, ActionList body) {
        this.title = title;
        this.body = body;
    }

    // The sum of code and key picks the field of the item args[0]: 1 the body, any other sum the
    // title.
    public static Object dispatch(Object[] args, int code, int key, int seed) {
        ScanItem item = (ScanItem) args[0];
        return code + key == 1 ? item.body : item.title;
    }
}
