package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public class SequenceUtils extends SequenceUtilsBase {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        Checks.checkNotNullParameter(sequence, "");
        Checks.checkNotNullParameter(sequence, "");
        List arrayList = new ArrayList();
        Checks.checkNotNullParameter(sequence, "");
        Checks.checkNotNullParameter(arrayList, "");
        // The sequence is consumed once, and an infinite sequence never returns.
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        // The list goes through ReadOnlyLists.optimize instead of being returned as the raw
        // ArrayList.
        return ReadOnlyLists.optimize(arrayList);
    }
}
