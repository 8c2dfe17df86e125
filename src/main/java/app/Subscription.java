package app;

/**
 * Implementations report whether they are active and expose a NodeList through getList.
 */
public interface Subscription {
    boolean isActive();

    NodeList getList();
}
