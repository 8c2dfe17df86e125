/*
 * Makes sure a flow source is wrapped in a DistinctWrapper keyed by identity and compared by
 * equality, without wrapping it twice.
 */
package o;

public final class FlowWrappers
{
    private static final UnaryFunction<Object, Object> IDENTITY;
    private static final BinaryFunction<Object, Object, Boolean> EQUALITY;
    
    static {
        IDENTITY = (UnaryFunction)IdentityFunction.INSTANCE;
        EQUALITY = (BinaryFunction)EqualsFunction.INSTANCE;
    }
    
    public static final <T> Insetter<T> wrap(Insetter<? extends T> insetter) {
        if (!(insetter instanceof DistinctSource)) {
            final UnaryFunction identity = FlowWrappers.IDENTITY;
            final BinaryFunction equality = FlowWrappers.EQUALITY;
            if (insetter instanceof DistinctWrapper) {
                final DistinctWrapper wrapper = (DistinctWrapper)insetter;
                // This is a reference comparison against the shared singletons: a wrapper built
                // with the same defaults is returned as is, while one with any other key or
                // comparison gets wrapped again. DistinctSource inputs are never wrapped.
                if (wrapper.keySelector == identity && wrapper.equivalence == equality) {
                    return (Insetter<T>)insetter;
                }
            }
            insetter = new DistinctWrapper(insetter, identity, equality);
        }
        return (Insetter<T>)insetter;
    }
}
