package crypto;

import java.util.HashMap;
import java.util.Map;

/**
 * Method cache of the string-table decoder of {@link CipherHelper}: it looks up a helper class by
 * table coordinates and keeps the resolved method under an id. No table is held here, so a lookup
 * finds no class and throws ClassNotFoundException, which the decoder passes on.
 */
final class MethodCache {
    static final Map<Object, Object> methods = new HashMap<>();

    private MethodCache() {
    }

    static Object resolveClass(int key, int offset, int length) throws ClassNotFoundException {
        throw new ClassNotFoundException("no string table: " + key + "/" + offset + "/" + length);
    }
}
