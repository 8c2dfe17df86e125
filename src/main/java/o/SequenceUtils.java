/*
 * Collects a Kotlin Sequence into a List. It walks the sequence's iterator once, in order, into an
 * ArrayList.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        Intrinsics.checkNotNullParameter(sequence, "");
        Intrinsics.checkNotNullParameter(sequence, "");
        List arrayList = new ArrayList();
        Intrinsics.checkNotNullParameter(sequence, "");
        Intrinsics.checkNotNullParameter(arrayList, "");
        // Only one iterator is taken, so a sequence that can be iterated just once is still fully
        // collected.
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        // The result is whatever ReadOnlyLists.optimize returns for the filled ArrayList.
        return ReadOnlyLists.optimize(arrayList);
    }
}
