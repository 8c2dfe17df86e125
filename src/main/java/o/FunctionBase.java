package o;

/** Base of the function objects of this package: knows how many arguments it takes. */
public abstract class FunctionBase<R> {
    private final int arity;

    protected FunctionBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
