package common;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table of the app's database: its name and its columns (name to SQL type and constraints).
 * Each table class has one instance, which invoke makes on first use.
 */
public abstract class DbTable {
    private static final Map<Class<?>, DbTable> INSTANCES = new HashMap<>();

    private final String name;
    private final Map<String, String> columns;

    protected DbTable(String name, Map<String, String> columns) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(new LinkedHashMap<>(columns));
    }

    public final String getName() {
        return name;
    }

    public final Map<String, String> getColumns() {
        return columns;
    }

    /** The instance of the table class in args[0]; the three ints select nothing else. */
    public static synchronized Object invoke(Object[] args, int code, int key, int seed) {
        Class<?> tableClass = (Class<?>) args[0];
        DbTable table = INSTANCES.get(tableClass);
        if (table == null) {
            try {
                Constructor<?> constructor = tableClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                table = (DbTable) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create table " + tableClass.getName(), e);
            }
            INSTANCES.put(tableClass, table);
        }
        return table;
    }
}
