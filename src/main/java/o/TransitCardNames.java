package o;

import java.util.HashMap;

public final class TransitCardNames extends CardNameTable {
   private static HashMap<String, String> labels = new HashMap();
   private static HashMap<String, String> otherLabels;

   static {
      labels.put("", "T-money");
      labels.put("", "eB payment");
      otherLabels = new HashMap();
   }

   @Override
   protected final HashMap<String, String> getLabels() {
      return labels;
   }

   @Override
   protected final HashMap<String, String> getOtherLabels() {
      return otherLabels;
   }

   @Override
   protected final byte getPrimaryCode() {
      return 16;
   }

   @Override
   protected final byte getSecondaryCode() {
      return -44;
   }
}
