package o;

public class BinderConstraintLayout extends ConstraintLayout {
    @Override // o.ConstraintLayout
    public Object INotificationSideChannel_Parcel() {
        // Calls asBinder().call with no arguments and returns its result as is.
        return asBinder().call(new Object[0]);
    }

    public BinderConstraintLayout(Object obj, Class cls, String str, String str2) {
        super(obj, cls, str, str2);
    }
}
