/*
 * Shared two-argument function that returns whether its arguments are equal through
 * Intrinsics.areEqual, so two nulls count as equal.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

final class EqualsFunction extends FunctionBase implements BinaryFunction
{
    public static final EqualsFunction INSTANCE;
    
    static {
        INSTANCE = new EqualsFunction();
    }
    
    EqualsFunction() {
        super(2);
    }
    
    public final Object apply(final Object o, final Object o2) {
        return Intrinsics.areEqual(o, o2);
    }
}
