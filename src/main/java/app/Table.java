/*
 * Builds SQL CREATE TABLE statements from a table name and a map of column names to type
 * definitions, and caches one instance per Table subclass. Subclasses pass their name and column
 * map to the protected constructor. get creates the subclass reflectively on the first request and
 * returns the cached object afterwards.
 */
package app;

import android.provider.BaseColumns;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class Table implements BaseColumns {
  private static final Map<Class<? extends Table>, Table> sInstances = new HashMap<>();

/**
 * The map needs at least one entry, because the do-while calls next() before checking hasNext();
 * an empty map throws NoSuchElementException. Columns appear in the map's iteration order.
 */
public final String getCreateStatement() {
    StringBuilder builder = new StringBuilder("CREATE TABLE ");
    builder.append(title);
    builder.append(" (");
    // Constraints are collected and appended after all column definitions.
    Map<String, String> constraints = new HashMap<>();
    Iterator<String> iterator = columnNamesAndTypes.keySet().iterator();
    boolean firstColumn = true;
    do
    {
      String name = iterator.next();
      // Keys beginning with "CONSTRAINT " are held back so that table constraints follow every
      // column. For example, {id: "INTEGER", "CONSTRAINT pk": "PRIMARY KEY (id)"} with title t
      // yields "CREATE TABLE t (id INTEGER, CONSTRAINT pk PRIMARY KEY (id));".
      if (!name.startsWith("CONSTRAINT "))
      {
        if (!firstColumn) {
          builder.append(", ");
        }
        builder.append(name);
        builder.append(" ");
        builder.append(columnNamesAndTypes.get(name));
        firstColumn = false;
      }
      else
      {
        constraints.put(name, columnNamesAndTypes.get(name));
      }
    } while (iterator.hasNext());
    Iterator<String> constraintIterator = constraints.keySet().iterator();
    while (constraintIterator.hasNext())
    {
      String constraint = constraintIterator.next();
      builder.append(", ");
      builder.append(constraint);
      builder.append(" ");
      builder.append(columnNamesAndTypes.get(constraint));
    }
    builder.append(");");
    return builder.toString();
}
  
  public static Table get(Class<? extends Table> tableClass) {
      // Locking on the shared cache means each table class is created and cached at most once.
      synchronized (sInstances)
      {
        if (!sInstances.containsKey(tableClass))
        {
          try
          {
            // newInstance needs an accessible no-argument constructor in the subclass.
            Table table = tableClass.newInstance();
            sInstances.put(tableClass, table);
            
            return table;
          }
          catch (InstantiationException e)
          {
            Log.v("TI_Table", "InstantiationException: " + e.getMessage());
            e.printStackTrace();
          }
          catch (IllegalAccessException e)
          {
            Log.v("TI_Table", "IllegalAccessException: " + e.getMessage());
            e.printStackTrace();
          }
          
          // A failed creation is logged and not cached, so a later call for the same class tries
          // again.
          return null;
        }
        
        return sInstances.get(tableClass);
      }
  }

  private final String title;
  
  private final Map<String, String> columnNamesAndTypes;
  
  protected Table(String title, Map<String, String> columnNamesAndTypes)
  {
    if (columnNamesAndTypes == null) {
      throw new IllegalArgumentException("title, and/or columnNamesAndTypes were null");
    }
    this.title = title;
    // The map is kept by reference, so later changes to it alter the generated statement.
    this.columnNamesAndTypes = columnNamesAndTypes;
  }
}
