package o;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Arrays as lists. */
public final class ArrayConversions {
    private ArrayConversions() {
    }

    /** A list backed by the array: fixed size, empty for an empty array. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List arrayToList(Object[] array) {
        return array.length == 0 ? Collections.emptyList() : Arrays.asList(array);
    }
}
