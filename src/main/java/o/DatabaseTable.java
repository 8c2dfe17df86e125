package o;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/** A table of the TagInfo database: its name, its columns (name to SQL type) and its CREATE statement. */
public abstract class DatabaseTable {
    private static final Map<Class<?>, DatabaseTable> instances = new HashMap<>();

    private final String name;
    private final Map<String, String> columns;

    protected DatabaseTable(String name, Map<String, String> columns) {
        this.name = name;
        this.columns = columns;
    }

    // 0 returns the one instance of the table class in args[0], made on first use.
    public static Object dispatch(Object[] args, int a, int b, int c) {
        if (a + b != 0) {
            return null;
        }
        Class<?> type = (Class<?>) args[0];
        synchronized (instances) {
            DatabaseTable table = instances.get(type);
            if (table == null) {
                try {
                    Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    table = (DatabaseTable) constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(type.getName(), e);
                }
                instances.put(type, table);
            }
            return table;
        }
    }

    public final String getName() {
        return name;
    }

    public final Map<String, String> getColumns() {
        return columns;
    }

    /** CREATE TABLE statement with the _id column first and the others in name order. */
    public final String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        String id = columns.get("_id");
        boolean first = true;
        if (id != null) {
            sql.append("_id ").append(id);
            first = false;
        }
        for (String column : new TreeSet<>(columns.keySet())) {
            if (column.equals("_id")) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            sql.append(column).append(' ').append(columns.get(column));
            first = false;
        }
        return sql.append(')').toString();
    }

    public void create(SQLiteDatabase db) {
        db.execSQL(getCreateSql());
    }
}
