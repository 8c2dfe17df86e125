package o;

/**
 * Owner of a sorted key list: the key sort dialog reads and sets its sort key and order.
 */
public interface SortHandler {
    SortDialog.SortKey getSortKey();

    SortDialog.SortOrder getSortOrder();

    void setSortKey(SortDialog.SortKey key);

    void setSortOrder(SortDialog.SortOrder order);
}
