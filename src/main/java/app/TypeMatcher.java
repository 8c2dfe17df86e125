/*
 * Matches values to MatchedValue. coerce passes a MatchedValue through, and wraps the resolved
 * child of a ConvertibleValue in a new MatchedValue. It returns null for any other value or when
 * resolving fails. isAcceptable accepts a MatchedValue, and rejects other values only when the
 * target's value type is MatchedValue or a subclass of it.
 */
package app;

public class TypeMatcher extends BaseTypeMatcher {
    @Override
    protected Class getTargetType() {
        return MatchedValue.class;
    }

    @Override
    public EncodedValue coerce(EncodedValue javascriptModelObject) {
        if (MatchedValue.class.isAssignableFrom(javascriptModelObject.getClass())) {
            return javascriptModelObject;
        }
        else if (ConvertibleValue.class.isAssignableFrom(javascriptModelObject.getClass())) {
            ConvertibleValue operation = (ConvertibleValue)javascriptModelObject;
            ConvertibleValue child;
            try {
                child = operation.resolve();
            }
            catch (ResolveException e) {
                // A failed resolve is reported as no match rather than thrown.
                return null;
            }
            return new MatchedValue(child);
        } else {
            return null;
        }
    }

    @Override
    protected final boolean isAcceptable(EncodedValue current,
                                     ValueTarget allCurrent) {
        if (MatchedValue.class.isAssignableFrom(current.getClass())) {
            return true;
        }
        else if (MatchedValue.class.isAssignableFrom(allCurrent.getValueType())) {
            return false;
        }
        return true;
    }

    // Compares matchBytes with the encoded form, skipping its first two bytes.
    protected static boolean matchesBytes(EncodedValue javascriptModelObject, byte[] matchBytes) {
        byte[] scriptBytes = javascriptModelObject.getEncoded();
        // scriptBytes needs at least matchBytes.length + 2 entries; for example, a 3-byte
        // matchBytes reads indices 2 to 4. An empty matchBytes always returns true.
        for (int i = 0; i < matchBytes.length; i++) {
            if (scriptBytes[(i+2)] != matchBytes[i]) {
                return false;
            }
        }
        return true;
    }
}
