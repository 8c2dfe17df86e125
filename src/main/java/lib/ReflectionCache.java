package lib;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of DESFireUtil's string-table reader. The helper class that held the table's
 * transforms is not part of this program, so the cache is filled with pass-through steps: the
 * table value comes back unchanged and the cursor moves on by one. No text is decoded.
 */
public final class ReflectionCache {

    public static final Map<Integer, Object> methodCache = new HashMap<>();

    static {
        try {
            methodCache.put(1970509822, ReflectionCache.class.getDeclaredMethod("value", int.class));
            methodCache.put(1079641898, ReflectionCache.class.getDeclaredMethod("value", long.class, long.class,
                    long.class, int.class));
            methodCache.put(-647404888, ReflectionCache.class.getDeclaredMethod("next", Object.class, Object.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    private ReflectionCache() {
    }

    /** Only reached when a step is missing from the cache: there is no class to load. */
    public static Object loadClass(char kind, int length, int offset) {
        throw new IllegalStateException("No transform class " + (int) kind + "/" + length + "/" + offset);
    }

    public static long value(int input) {
        return input;
    }

    public static long value(long input, long index, long key, int seed) {
        return input;
    }

    /** Moves the cursor object's public int field "index" on by one. */
    public static void next(Object cursor, Object unused) throws ReflectiveOperationException {
        java.lang.reflect.Field index = cursor.getClass().getField("index");
        index.setInt(cursor, index.getInt(cursor) + 1);
    }
}
