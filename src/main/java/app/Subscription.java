/*
 * Declares access to whether a subscription is active and to its DOM NodeList.
 */
package app;

import org.w3c.dom.NodeList;

public interface Subscription {
    boolean isActive();

    NodeList getList();
}
