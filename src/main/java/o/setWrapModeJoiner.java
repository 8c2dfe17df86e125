package o;

final class setWrapModeJoiner extends setTag implements MockView {
    public static final setWrapModeJoiner INSTANCE = new setWrapModeJoiner();

    setWrapModeJoiner() {
        super(2);
    }

    @Override // o.MockView
    public final Object INotificationSideChannelDefault(Object obj, Object obj2) {
        String str = (String) obj;
        setScaleY.notify notify = (setScaleY.notify) obj2;
        setMargin.cancel(str, "");
        setMargin.cancel(notify, "");
        if (((CharSequence) str).length() == 0) {
            return notify.toString();
        }
        return new StringBuilder().append(str).append(", ").append(notify).toString();
    }
}
