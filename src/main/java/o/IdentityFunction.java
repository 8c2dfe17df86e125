/*
 * Shared one-argument function that returns its argument unchanged; FlowWrappers uses it as the
 * default key selector.
 */
package o;

final class IdentityFunction extends FunctionBase<Object> implements UnaryFunction<Object, Object>
{
    public static final IdentityFunction INSTANCE;
    
    static {
        INSTANCE = new IdentityFunction();
    }
    
    IdentityFunction() {
        super(1);
    }
    
    public final Object apply(final Object o) {
        return o;
    }
}
