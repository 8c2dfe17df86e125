package o;

final class setWrapModeCollector extends setTag implements MockView {
    private setScaleY[] slots;
    private getPaddingWidth.INotificationSideChannelDefault counter;

    setWrapModeCollector(setScaleY[] setscaleyArr, getPaddingWidth.INotificationSideChannelDefault inscd) {
        super(2);
        this.slots = setscaleyArr;
        this.counter = inscd;
    }

    @Override // o.MockView
    public final Object INotificationSideChannelDefault(Object obj, Object obj2) {
        resize resize = (resize) obj;
        setScaleY.notify notify = (setScaleY.notify) obj2;
        setMargin.cancel(resize, "");
        setMargin.cancel(notify, "");
        setScaleY[] setscaleyArr = this.slots;
        getPaddingWidth.INotificationSideChannelDefault inscd = this.counter;
        int i = inscd.cancel;
        inscd.cancel = i + 1;
        setscaleyArr[i] = notify;
        return resize.cancelAll;
    }
}
