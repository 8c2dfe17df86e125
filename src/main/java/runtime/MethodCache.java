package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of the string-table callers under the name the desfire classes use (as
 * {@link internal.MethodCache}): no table is held here, so a lookup finds no class.
 */
public final class MethodCache {
    public static final Map<Object, Object> cache = new HashMap<>();

    private MethodCache() {
    }

    public static Object loadClass(int key, int offset, int length) throws ClassNotFoundException {
        return internal.MethodCache.loadClass(key, offset, length);
    }
}
