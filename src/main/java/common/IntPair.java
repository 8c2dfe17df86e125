/*
 * Mutable holder for two public ints, both starting at zero.
 */
package common;

public class IntPair {
    public int first;
    public int second;
}
