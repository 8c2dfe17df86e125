/*
 * Reads the label counter of a Kotlin continuation object by reflection and returns it as a
 * zero-based index.
 */
package o;

import java.lang.reflect.Field;

public final class ContinuationLabels {
   // Reads the private "label" field reflectively; -1 when it cannot be read.
   static final int getLabel(kotlin.coroutines.jvm.internal.BaseContinuationImpl obj) {
      try {
         Field field = obj.getClass().getDeclaredField("label");
         field.setAccessible(true);
         Object value = field.get(obj);
         Integer vInteger = value instanceof Integer ? (Integer)value : null;
         // A missing or non-Integer value counts as 0 and yields -1, while a stored label of 3
         // yields 2.
         return (vInteger != null ? vInteger.intValue() : 0) - 1;
      } catch (Exception e) {
         return -1;
      }
   }
}
