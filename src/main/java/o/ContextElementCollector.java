/*
 * Fold step that copies each visited element into the next free slot of a given array, with the
 * slot index kept in a shared counter so the caller can check afterwards how many were written.
 */
package o;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class ContextElementCollector extends Lambda implements Function2 {
    private CoroutineContext[] slots;
    private Ref.IntRef counter;

    ContextElementCollector(CoroutineContext[] setscaleyArr, Ref.IntRef inscd) {
        super(2);
        this.slots = setscaleyArr;
        this.counter = inscd;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit resize = (Unit) obj;
        CoroutineContext.Element notify = (CoroutineContext.Element) obj2;
        Intrinsics.checkNotNullParameter(resize, "");
        Intrinsics.checkNotNullParameter(notify, "");
        CoroutineContext[] setscaleyArr = this.slots;
        Ref.IntRef inscd = this.counter;
        // Read then increment: slot i gets this element and the next call writes i + 1; more
        // elements than slots throws ArrayIndexOutOfBoundsException.
        int i = inscd.element;
        inscd.element = i + 1;
        setscaleyArr[i] = notify;
        return Unit.INSTANCE;
    }
}
