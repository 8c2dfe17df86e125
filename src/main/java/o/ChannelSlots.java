/*
 * Holds a coroutine context and two parallel arrays, one of elements and one of thread-context
 * elements, both sized to the given capacity; size starts at zero.
 */
package o;

final class ChannelSlots {
    int size;
    public final kotlin.coroutines.CoroutineContext owner;
    final Object[] elements;
    final kotlinx.coroutines.ThreadContextElement<Object>[] waiters;

    public ChannelSlots(kotlin.coroutines.CoroutineContext context, int capacity) {
        this.owner = context;
        this.elements = new Object[capacity];
        this.waiters = new kotlinx.coroutines.ThreadContextElement[capacity];
    }
}
