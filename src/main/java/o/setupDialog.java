/*
 * Three public mutable statics: two booleans, starting false and true, and a reflection Field,
 * starting null.
 */
package o;

import java.lang.reflect.Field;

public final class setupDialog {
    public static boolean cancelled = false;
    public static Field field = null;
    public static boolean enabled = true;
}
