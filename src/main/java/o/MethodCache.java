package o;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of the string-table callers in o (setWindowCallback, setPresenter): they look up a
 * helper class by table coordinates and keep the resolved method under an id. No table is held
 * here, so a lookup finds no class and throws IllegalStateException, which the callers' catch
 * blocks pass on.
 */
public final class MethodCache {
    public static final Map<Object, Object> cancel = new HashMap<>();

    private MethodCache() {
    }

    public static Object INotificationSideChannel(char key, int offset, int length) {
        throw new IllegalStateException("no string table: " + (int) key + "/" + offset + "/" + length);
    }
}
