/*
 * Pairs a checked state, handed to SwitchPreferenceWrapper, with a label string held in a public
 * mutable field.
 */
package o;

public class LabeledSwitchPreference extends SwitchPreferenceWrapper {
    public String label;

    public LabeledSwitchPreference(boolean checked, String label) {
        super(checked);
        this.label = label;
    }
}
