/*
 * Static helpers that copy iterables into lists, sets or caller-supplied collections, append one
 * element, fetch the first element and join elements into text. toList and toSet return shared
 * empty or singleton results for sizes 0 and 1 and copy otherwise. All three join helpers end in
 * joinTo, which writes to any Appendable. Each entry point checks non-null parameters through
 * Kotlin's Intrinsics, which throw on null.
 */
package o;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public class CollectionUtils extends CollectionUtilsBase {
    /**
     * Adds each element in iteration order and returns the very collection it was given, so a
     * fresh container can be passed in and used as the result; whether duplicates are kept depends
     * on c's own add.
     */
    public static final <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> iterable, C c) {
        Intrinsics.checkNotNullParameter(iterable, "");
        Intrinsics.checkNotNullParameter(c, "");
        Iterator<? extends T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            c.add(iterator.next());
        }
        return c;
    }

    public static final <T> List<T> toList(Iterable<? extends T> iterable) {
        List list;
        Intrinsics.checkNotNullParameter(iterable, "");
        // For a Collection the size picks the result: 0 gives the shared EmptyList, 1 a singleton
        // list, and anything larger an ArrayList copy that later changes to the source do not
        // reach.
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            if (size == 0) {
                list = (List) kotlin.collections.EmptyList.INSTANCE;
            } else if (size != 1) {
                Intrinsics.checkNotNullParameter(collection, "");
                list = (List) new ArrayList(collection);
            } else {
                // A List is read through get(0) so no iterator is created; other collections give
                // up their iterator's first element.
                list = Collections.singletonList(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
                Intrinsics.checkNotNullExpressionValue(list, "");
            }
            return list;
        }
        Intrinsics.checkNotNullParameter(iterable, "");
        if (iterable instanceof Collection) {
            Collection collection2 = (Collection) iterable;
            Intrinsics.checkNotNullParameter(collection2, "");
            list = (List) new ArrayList(collection2);
        } else {
            // Any other iterable is copied into an ArrayList, and optimizeReadOnlyList then
            // replaces a 0 or 1 element result with Kotlin's empty or single-element list.
            list = (List) CollectionUtils.toCollection(iterable, (Collection) new ArrayList());
        }
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(list);
    }

    public static final <T> Set<T> toSet(Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "");
        if (iterable instanceof Collection) {
            Collection<? extends T> collection = (Collection) iterable;
            int size = collection.size();
            if (size != 0) {
                if (size == 1) {
                    Set singleton = Collections.singleton(iterable instanceof List ? ((List) iterable).get(0) : iterable.iterator().next());
                    Intrinsics.checkNotNullExpressionValue(singleton, "");
                    return singleton;
                }
                // mapCapacity sizes the LinkedHashSet for every source element so it need not
                // grow; the set keeps first-seen order and drops repeats, so [a, a] yields a
                // LinkedHashSet holding only a, not a singleton.
                return (Set) CollectionUtils.toCollection(iterable, (Collection) new LinkedHashSet(kotlin.collections.MapsKt.mapCapacity(collection.size())));
            }
            return (Set) kotlin.collections.EmptySet.INSTANCE;
        }
        // With no size known up front, elements are gathered first and the 0 and 1 cases are
        // decided on the deduplicated count.
        Set<T> set = (Set) CollectionUtils.toCollection(iterable, (Collection) new LinkedHashSet());
        Intrinsics.checkNotNullParameter(set, "");
        int size2 = set.size();
        if (size2 != 0) {
            if (size2 == 1) {
                Set<T> singleton2 = Collections.singleton(set.iterator().next());
                Intrinsics.checkNotNullExpressionValue(singleton2, "");
                return singleton2;
            }
            return set;
        }
        return (Set) kotlin.collections.EmptySet.INSTANCE;
    }

    public static final <T> List<T> plusElement(Collection<? extends T> collection, T t) {
        Intrinsics.checkNotNullParameter(collection, "");
        // Capacity n + 1 fits the copy plus the new element; the source collection is left
        // unchanged.
        ArrayList arrayList = new ArrayList(collection.size() + 1);
        arrayList.addAll(collection);
        arrayList.add(t);
        return arrayList;
    }

    public static Appendable joinWithSeparator(Iterable iterable, Appendable appendable, CharSequence charSequence) {
        return CollectionUtils.joinTo(iterable, appendable, charSequence, (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", null);
    }

    public static final <T, A extends Appendable> A joinTo(Iterable<? extends T> iterable, A appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform) {
        try {
            Intrinsics.checkNotNullParameter(iterable, "");
            Intrinsics.checkNotNullParameter(appendable, "");
            Intrinsics.checkNotNullParameter(charSequence, "");
            Intrinsics.checkNotNullParameter(charSequence2, "");
            Intrinsics.checkNotNullParameter(charSequence3, "");
            Intrinsics.checkNotNullParameter(charSequence4, "");
            // The prefix goes first; each element after the first is preceded by the separator.
            // When limit is 0 or more and the count passes it, the loop stops right after that
            // separator and the truncation text follows, so a, b, c with separator ", " and limit
            // 2 gives "a, b, ..." before the postfix.
            appendable.append(charSequence2);
            int i2 = 0;
            for (T t : iterable) {
                i2++;
                if (i2 > 1) {
                    appendable.append(charSequence);
                }
                if (i >= 0 && i2 > i) {
                    break;
                }
                kotlin.text.StringsKt.appendElement(appendable, t, transform);
            }
            if (i >= 0 && i2 > i) {
                appendable.append(charSequence4);
            }
            appendable.append(charSequence3);
            return appendable;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static String joinToStringWithDefaults(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, kotlin.jvm.functions.Function1 transform, int i2) {
        // Each set bit of i2 swaps one argument for its default: 1 separator ", ", 2 empty prefix,
        // 4 empty postfix, 8 limit -1, 16 truncation "...", 32 null transform; i2 = 33 keeps the
        // other passed values but uses ", " and no transform.
        return CollectionUtils.joinToString(iterable, (i2 & 1) != 0 ? ", " : charSequence, (i2 & 2) != 0 ? "" : charSequence2, (i2 & 4) != 0 ? "" : charSequence3, (i2 & 8) != 0 ? -1 : i, (i2 & 16) != 0 ? "..." : charSequence4, (i2 & 32) != 0 ? null : transform);
    }

    public static final <T> String joinToString(Iterable<? extends T> iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform) {
        Intrinsics.checkNotNullParameter(iterable, "");
        Intrinsics.checkNotNullParameter(charSequence, "");
        Intrinsics.checkNotNullParameter(charSequence2, "");
        Intrinsics.checkNotNullParameter(charSequence3, "");
        Intrinsics.checkNotNullParameter(charSequence4, "");
        String sb = ((StringBuilder) CollectionUtils.joinTo(iterable, (Appendable) new StringBuilder(), charSequence, charSequence2, charSequence3, i, charSequence4, transform)).toString();
        Intrinsics.checkNotNullExpressionValue(sb, "");
        return sb;
    }

    public static final <T> T first(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "");
        // An empty list throws NoSuchElementException rather than returning null.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
