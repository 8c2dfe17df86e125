/*
 * Declares a float scaling operation, a current value and a validity check.
 */
package app;

public interface ScaleProvider {
    float scale(float w);

    float getValue();

    boolean isValid();
}
