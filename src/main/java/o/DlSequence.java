/*
 * A sequence of the entries held in the inherited cancel array. Its size comes from the sum of
 * each entry's cancel(true), which is cached in cachedTotal. cancel(performViewCreated, boolean)
 * writes that total and then each entry in array order. Both cancel methods fill the cache on
 * first need, so later calls reuse the sum.
 */
package o;

public final class DlSequence extends requireActivity {
    /**
     * -1 marks the sum as not yet computed.
     */
    private int cachedTotal = -1;

    DlSequence(performDestroy[] performdestroyArr) {
        super(performdestroyArr);
    }

    public DlSequence(performGetLayoutInflater performgetlayoutinflater) {
        super(performgetlayoutinflater);
    }

    public DlSequence(performDestroy performdestroy) {
        super(performdestroy);
    }

    public DlSequence() {
    }

    @Override
    final registerForContextMenu INotificationSideChannel() {
        return this;
    }

    @Override
    final registerForContextMenu cancel() {
        return this;
    }

    @Override
    final restoreChildFragmentState getInterfaceDescriptor() {
        return new LifecycleCoroutineScopeImpl(false, access100());
    }

    @Override
    final postponeEnterTransition readTypedObject() {
        return new findFragmentById(setReenterTransition.cancel(onTransact()));
    }

    @Override
    final performCreateOptionsMenu access000() {
        return new shouldShowRequestPermissionRationale(this);
    }

    @Override
    final performCreate INotificationSideChannelStub() {
        return new setUserVisibleHint(setHasOptionsMenu.INotificationSideChannel(INotificationSideChannelDefault()), false);
    }

    @Override
    final int cancel(boolean z) {
        // Passes the flag and the cached sum of the entries to performViewCreated.notify to get
        // this sequence's size.
        return performViewCreated.notify(z, computeTotal());
    }

    @Override
    final void cancel(performViewCreated performviewcreated, boolean z) {
        try {
            // When z is set, the byte 48 is written before the total.
            if (z) {
                performviewcreated.notify.write(48);
            }
            findFragmentByTag tag = performviewcreated.cancel();
            int length = this.cancel.length;
            // With no cached total and at most 16 entries, each entry's object is fetched once,
            // then summed and written from the same array, so INotificationSideChannel is not
            // called twice per entry.
            if (this.cachedTotal < 0 && length <= 16) {
                registerForContextMenu[] registerforcontextmenuArr = new registerForContextMenu[length];
                int i = 0;
                for (int i2 = 0; i2 < length; i2++) {
                    registerForContextMenu menu = this.cancel[i2].asBinder().INotificationSideChannel();
                    registerforcontextmenuArr[i2] = menu;
                    i += menu.cancel(true);
                }
                this.cachedTotal = i;
                // The total must be written before the entries, which follow it in array order.
                performviewcreated.INotificationSideChannel(i);
                for (int i3 = 0; i3 < length; i3++) {
                    registerforcontextmenuArr[i3].cancel(tag, true);
                }
                return;
            }
            performviewcreated.INotificationSideChannel(computeTotal());
            for (int i4 = 0; i4 < length; i4++) {
                this.cancel[i4].asBinder().INotificationSideChannel().cancel(tag, true);
            }
        } catch (Throwable t) {
            // Rethrows any throwable unchanged and unwrapped, including checked ones.
            throw sneakyThrow(t);
        }
    }

    // Lazily computes and caches the sum over all entries.
    private int computeTotal() {
        if (this.cachedTotal < 0) {
            int length = this.cancel.length;
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                i += this.cancel[i2].asBinder().INotificationSideChannel().cancel(true);
            }
            this.cachedTotal = i;
        }
        return this.cachedTotal;
    }

    /**
     * The cast to the type variable is unchecked, so a checked throwable passes without a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
