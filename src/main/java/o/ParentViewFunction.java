/*
 * Shared one-argument function that returns a View's parent when that parent is itself a View.
 * When the view has no parent, or its parent is not a View, it returns null.
 */
package o;

import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.internal.Intrinsics;

public final class ParentViewFunction extends FunctionBase implements UnaryFunction
{
    public static final ParentViewFunction INSTANCE;
    
    static {
        INSTANCE = new ParentViewFunction();
    }
    
    ParentViewFunction() {
        super(1);
    }
    
    /**
     * The same cast and non-null check apply as in the back-press owner lookup.
     */
    public final Object apply(final Object o) {
        final View view = (View)o;
        Intrinsics.checkNotNull((Object)view, "");
        final ViewParent parent = view.getParent();
        View view2;
        if (parent instanceof View) {
            view2 = (View)parent;
        }
        else {
            view2 = null;
        }
        return view2;
    }
}
