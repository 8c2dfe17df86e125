/*
 * Supplies the Country base class with a label map filled once when the class loads, an empty
 * second map, and two fixed id bytes.
 */
package o;

import com.ralvelor.aid.country.Country;

import java.util.HashMap;

public final class TransitCardNames extends Country {
   /**
    * Both maps are static and returned directly, so any change a caller makes is seen through
    * every instance.
    */
   private static HashMap<String, String> labels = new HashMap();
   private static HashMap<String, String> otherLabels;

   static {
      labels.put("", "T-money");
      labels.put("", "eB payment");
      otherLabels = new HashMap();
   }

   @Override
   protected final HashMap<String, String> getAidMap() {
      return labels;
   }

   @Override
   protected final HashMap<String, String> getRidMap() {
      return otherLabels;
   }

   @Override
   protected final byte getId1() {
      return 16;
   }

   @Override
   protected final byte getId0() {
      return -44;
   }
}
