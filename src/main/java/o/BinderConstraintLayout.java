package o;

import kotlin.jvm.internal.PropertyReference0;

public class BinderConstraintLayout extends PropertyReference0 {
    @Override // kotlin.jvm.internal.PropertyReference0
    public Object get() {
        // Calls getGetter().call with no arguments and returns its result as is.
        return getGetter().call(new Object[0]);
    }

    public BinderConstraintLayout(Object obj, Class cls, String str, String str2) {
        // Flags 1, as o/ReadOnlyPropertyReference (a copy of PropertyReference0) passes them.
        super(obj, cls, str, str2, 1);
    }
}
