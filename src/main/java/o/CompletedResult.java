/*
 * A single stateless context element that is also its own key, shared as one instance. Lookups and
 * removals compare the given key with that instance, and folding visits it exactly once.
 */
package o;

final class CompletedResult
        implements ElementContext.Element, ElementContext.Key<CompletedResult>
{
    public static final CompletedResult INSTANCE;

    static
    {
        INSTANCE = new CompletedResult();
    }

    private CompletedResult()
    {
    }

    @Override
    public final ElementContext without(ElementContext.Key<?> key)
    {
        // Removing its own key leaves the empty context; any other key leaves this element in
        // place.
        return (ElementContext) (ObjectChecks.areEqual(getKey(), key) ? EmptyContext.INSTANCE : this);
    }

    @Override
    public final ElementContext combine(ElementContext context)
    {
        ElementContext self = this;
        // An empty argument adds nothing, so self comes back unchanged; otherwise the other
        // context is folded with this element as the starting value, using the shared combine
        // operation.
        return context != EmptyContext.INSTANCE
                ? (ElementContext) context.fold(self, (Combiner) ElementContext$combine$1.INSTANCE) : self;
    }

    @Override
    public final <R> R fold(R initial, Combiner<? super R, ? super ElementContext.Element, ? extends R> operation)
    {
        return operation.apply(initial, this);
    }

    @Override
    public final <E extends ElementContext.Element> E get(ElementContext.Key<E> key)
    {
        return ObjectChecks.areEqual(getKey(), key) ? (E) this : null;
    }

    @Override
    public final ElementContext.Key<?> getKey()
    {
        return this;
    }

}
