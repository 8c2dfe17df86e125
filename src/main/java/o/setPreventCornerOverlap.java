/*
 * Contract for any type able to return an array of setMinimumHeight values.
 */
package o;

public interface setPreventCornerOverlap {
    setMinimumHeight[] getValues();
}
