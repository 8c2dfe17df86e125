package lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of DESFireUtil's string-table reader: it looks up the helper class of each decode
 * step by table coordinates (kind, length, offset) and keeps the resolved method under an id. No
 * table is held here, so a lookup finds no class and throws ClassNotFoundException, which the
 * callers' catch blocks pass on.
 */
public final class ReflectionCache {

    public static final Map<Integer, Object> methodCache = new HashMap<>();

    private ReflectionCache() {
    }

    public static Object loadClass(char kind, int length, int offset) throws ClassNotFoundException {
        throw new ClassNotFoundException("no string table: " + (int) kind + "/" + length + "/" + offset);
    }
}
