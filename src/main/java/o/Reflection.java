/*
 * Declares no members; its package-private constructor limits creation to package o.
 */
package o;

public final class Reflection {

    Reflection() {
    }
}
