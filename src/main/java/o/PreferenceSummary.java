/*
 * Answers cancelAll by evaluating the PreferenceCondition given to the constructor, routing the
 * call through the static dispatch with the instance as the only array element. readState
 * recomputes dispatchDefault from counter twice and throws a NullPointerException when the second
 * value is even, otherwise returning the boxed evaluate() result.
 */
package o;

public final class PreferenceSummary implements androidx.preference.Preference.INotificationSideChannel {
    // Rolling values that drive the branch guards in this class.
    private static int dispatchDefault =1;
        private static int counter;
    private PreferenceCondition layout;

    // Reads the condition; the numeric arguments are not used.
    public static Object dispatch(Object[] array, int tag, int tagCheck, int seed) {
                return readState(array);

    }
    
    private static Object readState(Object[] array) {
        // Callers must place a PreferenceSummary at index 0, or the cast fails.
        PreferenceSummary preferenceSummary = (PreferenceSummary) array[0];
        int zero = 2 % 2;
        int current = counter;
        int doubled = (current ^ 0x2b | current & 0x2b) << 1;
        int negated = -(~current & 0x2b | current & ~0x2b);
        // Equals counter plus 43; with counter at 0 this gives 43.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        dispatchDefault = next % 128;
        int check = next % 2;
        boolean result = preferenceSummary.layout.evaluate();
        int latest = counter;
        int shared = latest & 0x25;
        int combined = latest ^ 0x25 | shared;
        // Equals counter plus 37; at 0 that is 37, odd, so the result is returned.
        int following = (shared ^ combined) + ((combined & shared) << 1);
        dispatchDefault = following % 128;
        if (following % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }    

    @Override
    public final boolean cancelAll() {
                return (Boolean) dispatch(new Object[] {this}, -351805423, 351805423, System.identityHashCode(this));
        
    }

    public PreferenceSummary(PreferenceCondition condition) {
        layout = condition;
    }
}
