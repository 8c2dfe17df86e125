/*
 * Converts an element by running the parent conversion, then replacing a generic result whose type
 * matches SpecificElement.TYPE with a SpecificElement that is decoded while enabled is 1.
 */
package o;

public final class MenuWrapper extends ElementConverter {
    private int enabled =1;

    @Override
    public final Class wrapperClass() {
        return SpecificElement.class;
    }

    @Override
    public final Element wrap(Element element) {
        GenericElement genericElement;
        SpecificElement specificElement = null;
        genericElement = (GenericElement)super.wrap(element);
        // A null parent result is returned as null.
        if (genericElement == null)
            return specificElement;
        if (matches(genericElement, SpecificElement.TYPE)) {
           specificElement = new SpecificElement(genericElement);
           if(enabled == 1){ 
            try {
             // Format errors are swallowed, so the element comes back undecoded.
             specificElement.decode();
            }catch (ElementFormatException ignored) { }  
           }              
           element = specificElement;
        } else {
          element = genericElement;
        }
        return element;
    }
}
