/*
 * Package-private AttributeRoot subclass whose only member is a no-argument constructor.
 */
package o;

class AttributeBase extends AttributeRoot {
     public AttributeBase() {
                super();
   }

}
