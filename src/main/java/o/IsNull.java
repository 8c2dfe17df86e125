/*
 * A single shared one-argument function whose invoke returns Boolean true exactly when its
 * argument is null.
 */
package o;

public final class IsNull extends FunctionBase implements kotlin.jvm.functions.Function1 {
    public static final IsNull INSTANCE = new IsNull();

    IsNull() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value == null;
    }
}
