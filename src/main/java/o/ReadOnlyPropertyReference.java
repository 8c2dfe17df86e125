/*
 * An abstract reference to a read-only property that takes no receiver argument at call time.
 * invoke() simply returns get(). computeReflected builds the reflected form through
 * ReflectionBridge.property. getGetter casts getReflected() to ZeroArgProperty and returns its
 * getter.
 */
package o;

public abstract class ReadOnlyPropertyReference extends PropertyReferenceBase implements ZeroArgProperty {
    @Override
    protected final ReflectedCallable computeReflected() {
        return ReflectionBridge.property(this);
    }

    public ReadOnlyPropertyReference() {
    }

    public ReadOnlyPropertyReference(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, 1);
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final ZeroArgProperty.Getter getGetter() {
        return ((ZeroArgProperty) getReflected()).getGetter();
    }
}
