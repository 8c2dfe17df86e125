package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of the {@link StringTable} decoder: it looks up a helper class by table coordinates
 * and keeps the resolved method under an id. No table is held here, so a lookup finds no class and
 * throws ClassNotFoundException, which the decoder passes on.
 */
final class ReflectCache {
    static final Map<Object, Object> methodCache = new HashMap<>();

    private ReflectCache() {
    }

    static Object lookup(int key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("no string table: " + key + "/" + offset + "/" + length);
    }
}
