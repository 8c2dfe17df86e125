package o;

import java.io.Serializable;

/**
 * Base for callable references. call() forwards to the reflection object, so it throws KotlinReflectionNotSupportedError
 * when only this reference itself is computed.
 */
public abstract class CallableReference implements getViewWidget, Serializable {
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;
    public final Object receiver;

    // Computed lazily on first access
    private transient getViewWidget reflected;

    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;

    public CallableReference() {
        this(NO_RECEIVER);
    }

    private CallableReference(Object receiver) {
        this(receiver, null, null, null, false);
    }

    protected CallableReference(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Returns the reflection object, computing and caching it on first access.
     */
    public final getViewWidget reflect() {
        // The cache is an unsynchronized transient field. Racing threads may each run
        // computeReflected, and after deserialization it starts null and is computed again.
        getViewWidget result = reflected;
        if (result == null) {
            this.reflected = result = computeReflected();
        }
        return result;
    }

    /**
     * Like {@link #reflect()}, but fails when the computed reflection object is this reference itself.
     *
     * @throws kotlin.jvm.KotlinReflectionNotSupportedError if the computed reflection object is <code>this</code>.
     */
    protected getViewWidget getReflected() {
        getViewWidget result = reflected;
        if (result == null) {
            this.reflected = result = computeReflected();
        }
        // A reflection object that is this reference offers nothing further to delegate to.
        // Returning it would make call() recurse into itself.
        if (result == this) {
            throw new kotlin.jvm.KotlinReflectionNotSupportedError();
        }
        return result;
    }

    protected abstract getViewWidget computeReflected();

    public final kotlin.reflect.KDeclarationContainer getOwner() {
        Class c = owner;
        // A null owner yields null. isTopLevel chooses the package over the class.
        return c == null ? null : isTopLevel ? kotlin.jvm.internal.Reflection.getOrCreateKotlinPackage(c) : kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(c);
    }

    public final String getName() {
        return name;
    }

    public final String getSignature() {
        return signature;
    }

    @Override
    public final Object call(Object... args) {
        return getReflected().call(args);
    }

    static final class NoReceiver implements Serializable {
        private static final NoReceiver INSTANCE = new NoReceiver();

        private NoReceiver() {
        }

        /**
         * Deserializing returns the shared INSTANCE, so identity checks against NO_RECEIVER keep
         * holding.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}
