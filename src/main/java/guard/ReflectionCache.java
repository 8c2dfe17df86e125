package guard;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of a string-table reader: it looks up a helper class by table coordinates and keeps
 * the resolved method under an id. No table is held here, so a lookup finds no class and throws
 * IllegalStateException, which the callers' catch blocks pass on.
 */
public final class ReflectionCache {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object loadClass(char key, int offset, int length) {
        throw new IllegalStateException("no string table: " + (int) key + "/" + offset + "/" + length);
    }
}
