/*
 * Asymmetric key parameters that also carry a name, passing the private flag to the superclass.
 */
package o;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class NamedKeyParameters extends AsymmetricKeyParameter {
    public final String parameterName;

    protected NamedKeyParameters(boolean isPrivate, String parameterName) {
        super(isPrivate);
        this.parameterName = parameterName;
    }
}
