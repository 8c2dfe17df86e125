package o;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Utility functions for atomic references.
 */
public final class ReferenceUtils {
    /**
     * Sets the element at position {@code i} to {@code null} if the element at that position is {@code expect}.
     * @param array an array
     * @param i an index into the array
     * @param expect the expected value
     * @return {@code true} if successful. {@code false} indicates that the actual value was not equal to the expected value.
     */
    public static boolean casArrayElement(AtomicReferenceArray array, int i, Object expect) {
        // References are compared by identity. The loop retries only while the slot still holds
        // expect, and returns false once a different reference has been stored.
        while (true) {
            if (array.compareAndSet(i, expect, null)) {
                return true;
            }

            if (array.get(i) != expect) {
                return false;
            }
        }
    }

    /**
     * Sets the reference to {@code expect} if the current value of the reference is {@code null}.
     * @param reference a reference
     * @param ignore ignored
     * @param expect the value to set
     * @return {@code true} if successful. {@code false} indicates that the reference was not {@code null}.
     */
    public static boolean casReference(AtomicReference reference, Object ignore, Object expect) {
        // The ignore argument is never read. The swap succeeds only from null; false means a value
        // is already present.
        while (true) {
            if (reference.compareAndSet(null, expect)) {
                return true;
            }

            if (reference.get() != null) {
                return false;
            }
        }
    }

    /**
     * Checks for equality, allows for {@code null} values.
     * @return whether or not the two objects are equal
     */
    public static boolean areEqual(Object a, Object b) {
        // a == b covers two nulls. Otherwise a.equals(b) decides, so the result follows a's
        // equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Adds the exception <var>e</var> to <var>target</var> as a suppressed exception,
     * calling {@link Throwable#addSuppressed(Throwable)} by reflection.
     * @param target the exception that will invoke the <code>addSuppressed</code> method
     * @param e the exception to add as a suppressed exception
     */
    public static void addSuppressed(Throwable target, Throwable e) {
        try {
            // The method is looked up by reflection on every call. Any failure, such as a missing
            // method or an invoke error, is swallowed and target is left unchanged.
            Method addSuppressed = Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class);
            addSuppressed.invoke(target, e);
        } catch (Exception bestEffort) {
            // Ignored.
        }
    }
}
