/*
 * A Condition variant whose check takes a single int and answers whether it passes.
 */
package o;

public interface IntCondition extends Condition {
    boolean check(int value);
}
