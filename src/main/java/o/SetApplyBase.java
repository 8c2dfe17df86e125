/*
 * Package-private AttributeBase subclass adding only a constructor that chains to AttributeBase.
 */
package o;

class SetApplyBase extends AttributeBase {
      public SetApplyBase() {
                super();
   }

}
