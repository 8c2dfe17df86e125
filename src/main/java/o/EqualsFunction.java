package o;

final class EqualsFunction extends FunctionBase implements BinaryFunction
{
    /**
     * Single shared instance. FlowWrappers matches it by reference.
     */
    public static final EqualsFunction INSTANCE;
    
    static {
        INSTANCE = new EqualsFunction();
    }
    
    EqualsFunction() {
        super(2);
    }
    
    public final Object apply(final Object o, final Object o2) {
        return Checks.areEqual(o, o2);
    }
}
