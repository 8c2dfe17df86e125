/*
 * Builds read-only lists: listOf wraps a non-empty varargs array, and optimizeReadOnlyList
 * replaces small lists by size with shared empty or singleton forms.
 */
package o;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class Lists extends ListsBase {
   public static final <T> List<T> listOf(T... elements) {
      Intrinsics.checkNotNullParameter(elements, "");
      if (elements.length > 0) {
         Intrinsics.checkNotNullParameter(elements, "");
         // Arrays.asList wraps the array without copying it, so later writes to the array show
         // through the list.
         List<T> list = Arrays.asList(elements);
         Intrinsics.checkNotNullExpressionValue(list, "");
         return list;
      }
      // Zero arguments give the shared EmptyList instance instead of a new list.
      return (List) EmptyList.INSTANCE;
   }

   public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
      Intrinsics.checkNotNullParameter(list, "");
      int size = list.size();
      List result;
      switch(size) {
      case 0:
         result = (List) EmptyList.INSTANCE;
         break;
      case 1:
         result = Collections.singletonList(list.get(0));
         Intrinsics.checkNotNullExpressionValue(result, "");
         break;
      default:
         // Lists of two or more elements are returned as the same object, so they stay as mutable
         // as the caller's list.
         result = (List) list;
      }

      return result;
   }
}
