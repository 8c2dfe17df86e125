package o;

public class SwitchPreferenceWrapper extends org.bouncycastle.crypto.params.AsymmetricKeyParameter {
    private ValueRange cachedRange = null;

    /**
     * Passes the initial boolean straight to AsymmetricKeyParameter.
     */
    public SwitchPreferenceWrapper(boolean value) {
        super(value);
    }

}
