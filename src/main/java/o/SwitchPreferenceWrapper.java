package o;

public class SwitchPreferenceWrapper extends ToggleBase {
    private ValueRange cachedRange = null;

    /**
     * Passes the initial boolean straight to ToggleBase.
     */
    public SwitchPreferenceWrapper(boolean value) {
        super(value);
    }

}
