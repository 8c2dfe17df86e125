/*
 * Replacement subclass whose package-private constructor passes its HealthData straight to the
 * parent.
 */
package o;

public final class HiddenReplacement extends Replacement {
    HiddenReplacement(HealthData healthData) {
        super(healthData);
    }
}
