package o;

/**
 * The element and waiter arrays share one capacity, fixed at construction.
 */
final class ChannelSlots {
    int size;
    public final ExecutionContext owner;
    final Object[] elements;
    final ContextElement<Object>[] waiters;

    public ChannelSlots(ExecutionContext context, int capacity) {
        this.owner = context;
        this.elements = new Object[capacity];
        this.waiters = new ContextElement[capacity];
    }
}
