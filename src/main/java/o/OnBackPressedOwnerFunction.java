/*
 * Shared one-argument function that takes a View and returns the OnBackPressedDispatcherOwner
 * stored under the view_tree_on_back_pressed_dispatcher_owner tag id. When the tag is missing or
 * holds another type, it returns null.
 */
package o;

import android.view.View;

import androidx.activity.OnBackPressedDispatcherOwner;

import kotlin.jvm.internal.Intrinsics;

public final class OnBackPressedOwnerFunction extends FunctionBase implements UnaryFunction
{
    public static final OnBackPressedOwnerFunction INSTANCE;
    
    static {
        INSTANCE = new OnBackPressedOwnerFunction();
    }
    
    OnBackPressedOwnerFunction() {
        super(1);
    }
    
    /**
     * A non-View argument throws ClassCastException at the cast, and a null View fails the
     * non-null check.
     */
    public final Object apply(final Object o) {
        final View view = (View)o;
        Intrinsics.checkNotNull((Object)view, "");
        final Object tag = view.getTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner);
        OnBackPressedDispatcherOwner owner;
        if (tag instanceof OnBackPressedDispatcherOwner) {
            owner = (OnBackPressedDispatcherOwner)tag;
        }
        else {
            owner = null;
        }
        return owner;
    }
}
