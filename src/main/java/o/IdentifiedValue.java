/*
 * Base for function objects that report a fixed int, given at construction, as their arity and
 * render themselves through Kotlin's lambda string renderer, checking the result for null.
 */
package o;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class IdentifiedValue<R> implements kotlin.jvm.internal.FunctionBase<R>, Serializable {
    private final int id;

    public IdentifiedValue(int id) {
        this.id = id;
    }

    @Override
    public final int getArity() {
        return this.id;
    }

    @Override
    public String toString() {
        String string = kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(string, "");
        return string;
    }
}
