/*
 * Holds a chain of elements as nested pairs: head is the rest of the chain, possibly another
 * CombinedContext, and tail is one setScaleY.notify element. Lookups and removals walk from the
 * tail inward, folds visit the head before the tail, and equality compares element counts and
 * lookups, not nesting. Serialization flattens the chain into an array with
 * ContextElementCollector and rebuilds it on reading.
 */
package o;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class CombinedContext implements setScaleY, Serializable {
    private final setScaleY head;
    private final setScaleY.notify tail;

    public CombinedContext(setScaleY setscaley, setScaleY.notify notify) {
        Intrinsics.checkNotNullParameter(setscaley, "");
        Intrinsics.checkNotNullParameter(notify, "");
        this.head = setscaley;
        this.tail = notify;
    }

    @Override // o.setScaleY
    public final setScaleY INotificationSideChannelDefault(setScaleY setscaley) {
        Intrinsics.checkNotNullParameter(setscaley, "");
        // Adding setRotation.notify returns this chain; anything else folds its elements onto it.
        return setscaley == setRotation.notify ? this : (setScaleY) setscaley.cancelAll(this, (MockView) setScaleY$cancelAll$cancel.INotificationSideChannelDefault);
    }

    @Override // o.setScaleY
    public final <E extends setScaleY.notify> E notify(setScaleY.INotificationSideChannelDefault<E> inscd) {
        Intrinsics.checkNotNullParameter(inscd, "");
        CombinedContext wrapmode = this;
        // Loops through nested heads instead of recursing; the first tail whose key matches wins,
        // so an outer element shadows inner ones with the same key.
        while (true) {
            setScaleY.notify notify = wrapmode.tail.notify(inscd);
            if (notify != null) {
                return (E) notify;
            }
            setScaleY setscaley = wrapmode.head;
            if (!(setscaley instanceof CombinedContext)) {
                return setscaley.notify(inscd);
            }
            wrapmode = (CombinedContext) setscaley;
        }
    }

    @Override // o.setScaleY
    public final <R> R cancelAll(R r, MockView<? super R, ? super setScaleY.notify, ? extends R> view) {
        Intrinsics.checkNotNullParameter(view, "");
        // The head is folded first, so the tail is applied last and the fold sees the innermost
        // elements first.
        return (R) view.INotificationSideChannelDefault(this.head.cancelAll(r, view), this.tail);
    }

    @Override // o.setScaleY
    public final setScaleY INotificationSideChannel(setScaleY.INotificationSideChannelDefault<?> inscd) {
        Intrinsics.checkNotNullParameter(inscd, "");
        if (this.tail.notify(inscd) != null) {
            return this.head;
        }
        setScaleY remaining = this.head.INotificationSideChannel(inscd);
        // A matching tail was dropped above; otherwise an unchanged head keeps this instance, a
        // head emptied to setRotation.notify leaves the tail alone, and anything else builds a new
        // pair.
        return remaining == this.head ? this : remaining == setRotation.notify ? this.tail : new CombinedContext(remaining, this.tail);
    }

    private final int depth() {
        CombinedContext wrapmode = this;
        // Starts at 2 for the tail and the innermost head and adds one per nested CombinedContext;
        // CombinedContext(CombinedContext(a, b), c) gives 3.
        int i = 2;
        while (true) {
            setScaleY setscaley = wrapmode.head;
            if (setscaley instanceof CombinedContext) {
                wrapmode = (CombinedContext) setscaley;
            } else {
                wrapmode = null;
            }
            if (wrapmode == null) {
                return i;
            }
            i++;
        }
    }

    private final boolean containsNotify(setScaleY.notify notify) {
        // An element is present when looking up its key (its cancel()) returns an equal element.
        return Intrinsics.areEqual(notify(notify.cancel()), notify);
    }

    private final boolean containsWrap(CombinedContext wrapmode) {
        while (containsNotify(wrapmode.tail)) {
            setScaleY setscaley = wrapmode.head;
            if (!(setscaley instanceof CombinedContext)) {
                Intrinsics.checkNotNull(setscaley, "");
                return containsNotify((setScaleY.notify) setscaley);
            }
            wrapmode = (CombinedContext) setscaley;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CombinedContext) {
                CombinedContext wrapmode = (CombinedContext) obj;
                // Equal depth plus every element of this being found in obj makes the two equal in
                // any nesting order.
                if (wrapmode.depth() == depth() && wrapmode.containsWrap(this)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nested heads add their parts, so this sums all element hashes regardless of order.
        return this.head.hashCode() + this.tail.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        MockView view = ContextElementJoiner.INSTANCE;
        Intrinsics.checkNotNullParameter(view, "");
        return sb.append((String) view.INotificationSideChannelDefault(this.head.cancelAll("", view), this.tail)).append(']').toString();
    }

    private final Object writeReplace() {
        int depth = depth();
        setScaleY[] setscaleyArr = new setScaleY[depth];
        getPaddingWidth.INotificationSideChannelDefault inscd = new getPaddingWidth.INotificationSideChannelDefault();
        MockView view = new ContextElementCollector(setscaleyArr, inscd);
        Intrinsics.checkNotNullParameter(view, "");
        // The collector ignores the start value and writes each element into the array in fold
        // order, advancing the shared counter.
        view.INotificationSideChannelDefault(this.head.cancelAll(resize.cancelAll, view), this.tail);
        // A count that differs from depth means the fold did not visit each element once, so
        // serialization fails.
        if (inscd.cancel == depth) {
            return new SerializedForm(setscaleyArr);
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    static final class SerializedForm implements Serializable {
        private final setScaleY[] elements;

        static {
            new SerializationMarker((byte) 0);
        }

        public SerializedForm(setScaleY[] setscaleyArr) {
            Intrinsics.checkNotNullParameter(setscaleyArr, "");
            this.elements = setscaleyArr;
        }

        private final Object readResolve() {
            setScaleY[] setscaleyArr = this.elements;
            // Rebuilds from setRotation.notify by adding each stored element in array order, which
            // restores the chain's fold order.
            setScaleY setscaley = setRotation.notify;
            for (setScaleY setscaley2 : setscaleyArr) {
                setscaley = (setScaleY) setscaley.INotificationSideChannelDefault(setscaley2);
            }
            return setscaley;
        }

        public static final class SerializationMarker {
            private SerializationMarker() {
            }

            public SerializationMarker(byte b) {
                this();
            }
        }
    }
}
