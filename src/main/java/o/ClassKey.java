/*
 * Wraps a Class together with a name. equals and hashCode use only the Class, so two keys for the
 * same class but different names are equal and hash alike. toString shows the class plus a fixed
 * note that Kotlin reflection is not available.
 */
package o;

import kotlin.jvm.internal.Intrinsics;

public final class ClassKey implements JavaClassContainer {
    private final Class<?> jClass;
    private final String name;

    public ClassKey(Class<?> jClass, String name) {
        Intrinsics.checkNotNullParameter(jClass, "");
        Intrinsics.checkNotNullParameter(name, "");
        this.jClass = jClass;
        this.name = name;
    }

    @Override // o.JavaClassContainer
    public final Class<?> getJClass() {
        return this.jClass;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        // The name is ignored here, which keeps equals consistent with hashCode below.
        return (other instanceof ClassKey) && Intrinsics.areEqual(this.jClass, ((ClassKey) other).jClass);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
