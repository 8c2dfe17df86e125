/*
 * Subclass of requireActivity whose overrides wrap the results of inherited calls in new objects
 * and add up a count over the entries of the inherited cancel array.
 */
package o;

public final class BerSequence extends requireActivity {
    public BerSequence() {
    }


    @Override
    final performCreate INotificationSideChannelStub() {
        return new setHasOptionsMenu(INotificationSideChannelDefault());
    }

    @Override
    final postponeEnterTransition readTypedObject() {
        return new setReenterTransition(onTransact());
    }

    @Override
    final restoreChildFragmentState getInterfaceDescriptor() {
        return new setRetainInstance(access100());
    }

    public BerSequence(performGetLayoutInflater performgetlayoutinflater) {
        super(performgetlayoutinflater);
    }

    public BerSequence(performDestroy performdestroy) {
        super(performdestroy);
    }

    @Override
    final void cancel(performViewCreated performviewcreated, boolean z) {
        performviewcreated.cancel(z, 48, cancel);
    }

    @Override
    final int cancel(boolean z) {
        // The count starts at 4 when z is true and 3 otherwise, then adds each entry's
        // asBinder().cancel(true); for z false and entries answering 5 and 6 it returns 3 + 5 + 6
        // = 14.
        int i;
        if (z) {
            i = 4;
        } else {
            i = 3;
        }
        int i2 = i;
        int length = cancel.length;
        for (int i3 = 0; i3 < length; i3++) {
            i2 += cancel[i3].asBinder().cancel(true);
        }
        return i2;
    }

    @Override
    final performCreateOptionsMenu access000() {
        return ((requireActivity) cancel()).access000();
    }
}
