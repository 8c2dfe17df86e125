package o;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Lists extends ListsBase {
   public static final <T> List<T> listOf(T... elements) {
      NullChecks.checkNotNullParameter(elements, "");
      if (elements.length > 0) {
         NullChecks.checkNotNullParameter(elements, "");
         List<T> list = Arrays.asList(elements);
         NullChecks.checkNotNullExpressionValue(list, "");
         return list;
      }
      return (List) EmptyList.INSTANCE;
   }

   public static final <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
      NullChecks.checkNotNullParameter(list, "");
      int size = list.size();
      List result;
      switch(size) {
      case 0:
         result = (List) EmptyList.INSTANCE;
         break;
      case 1:
         result = Collections.singletonList(list.get(0));
         NullChecks.checkNotNullExpressionValue(result, "");
         break;
      default:
         result = (List) list;
      }

      return result;
   }
}
