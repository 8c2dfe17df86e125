/*
 * A function reference whose reflection object is always itself, so the inherited call() throws
 * KotlinReflectionNotSupportedError and toString prints a fallback text. Equality compares name,
 * signature, flags, arity, receiver and owner, while hashCode mixes only owner, name and
 * signature.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public class FunctionReference extends CallableReference implements kotlin.jvm.internal.FunctionBase, isRtl {
    private final int arity;
    private final int flags;

    public FunctionReference(Object receiver, Class owner, String name, String signature) {
        super(receiver, owner, name, signature, false);
        // Arity is fixed at 3 and flags at 0 for every instance, whatever the constructor
        // arguments.
        this.arity = 3;
        this.flags = 0;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    protected final getViewWidget computeReflected() {
        return this; // what Kotlin's Reflection.function gives without kotlin-reflect
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof FunctionReference) {
            FunctionReference that = (FunctionReference) other;
            return getName().equals(that.getName()) &&
                    getSignature().equals(that.getSignature()) &&
                    flags == that.flags &&
                    arity == that.arity &&
                    Intrinsics.areEqual(receiver, that.receiver) &&
                    Intrinsics.areEqual(getOwner(), that.getOwner());
        }
        if (other instanceof isRtl) {
            // For another isRtl that is not a FunctionReference, this asks that object whether it
            // equals this reference, since reflect() returns this.
            return other.equals(reflect());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null owner adds 0, so the result is name.hashCode() * 31 + signature.hashCode().
        return ((getOwner() == null ? 0 : getOwner().hashCode() * 31) + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        getViewWidget reflected = reflect();
        if (reflected != this) {
            return reflected.toString();
        }
        // "<init>" is the JVM name for constructors, so such references print as a constructor.
        if ("<init>".equals(getName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        return "function " + getName() + " (Kotlin reflection is not available)";
    }
}
