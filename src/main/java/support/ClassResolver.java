package support;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of the string-table callers: they look up a helper class by table coordinates
 * (key, offset, length) and keep the resolved method under an id. No table is held here, so a
 * lookup finds no class and throws ClassNotFoundException, which the callers' catch blocks pass on.
 */
public final class ClassResolver {
    public static final Map<Object, Object> methodCache = new HashMap<>();

    private ClassResolver() {
    }

    public static Object loadClass(int key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("no string table: " + key + "/" + offset + "/" + length);
    }
}
