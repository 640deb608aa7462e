// Small replacement of the ActiveAndroid library for this project's build:
// maps a Model class (its @Table and @Column fields, inherited ones too) to a table,
// creates that table on first use, and reads, writes and deletes its rows.
package com.external.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike ActiveAndroid, where this class only describes a model's table and the SQL is done
 * elsewhere, this stub also saves, selects and deletes rows. It creates a table only when that
 * class is first read or written, not when the database is created.
 */
public final class TableInfo {
    private static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> infos = new ConcurrentHashMap<Class<?>, TableInfo>();
    private static final Set<Class<?>> createdTables = Collections.newSetFromMap(new ConcurrentHashMap<Class<?>, Boolean>());

    private final Class<? extends Model> type;
    private final String name;
    private final List<Field> fields = new ArrayList<Field>();
    private final List<String> columns = new ArrayList<String>();

    private TableInfo(Class<? extends Model> type) {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        if (table == null)
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        name = table.name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null)
                    continue;
                sqlType(field.getType());
                field.setAccessible(true);
                fields.add(field);
                columns.add(column.name());
            }
        }
    }

    public static TableInfo of(Class<? extends Model> type) {
        TableInfo info = infos.get(type);
        if (info == null) {
            info = new TableInfo(type);
            infos.put(type, info);
        }
        return info;
    }

    /** A new database has none of the tables yet. */
    static void forgetCreatedTables() {
        createdTables.clear();
    }

    /** Returns the database with this class's table in it. */
    private SQLiteDatabase database() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (!createdTables.contains(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                    .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (int i = 0; i < fields.size(); i++)
                sql.append(", ").append(quote(columns.get(i))).append(' ').append(sqlType(fields.get(i).getType()));
            db.execSQL(sql.append(')').toString());
            // A rolled-back transaction would drop the table again, so only remember it outside one.
            if (!db.inTransaction())
                createdTables.add(type);
        }
        return db;
    }

    void save(Model model) {
        ContentValues values = new ContentValues();
        if (model.id != null)
            values.put(ID, model.id);
        try {
            for (int i = 0; i < fields.size(); i++)
                put(values, columns.get(i), fields.get(i).get(model));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        model.id = database().insertWithOnConflict(quote(name), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void deleteRow(long id) {
        database().delete(quote(name), quote(ID) + " = ?", new String[] { String.valueOf(id) });
    }

    /** Rows matching the where clause (all rows if it is null), at most one if single. */
    public ArrayList<Model> select(String where, Object[] args, boolean single) {
        String sql = "SELECT * FROM " + quote(name) + whereSql(where) + (single ? " LIMIT 1" : "");
        ArrayList<Model> models = new ArrayList<Model>();
        Cursor cursor = database().rawQueryWithFactory(binder(args), sql, null, null);
        try {
            while (cursor.moveToNext())
                models.add(load(cursor));
        } finally {
            cursor.close();
        }
        return models;
    }

    /** Deletes the rows matching the where clause (all rows if it is null), only the first if single. */
    public void delete(String where, Object[] args, boolean single) {
        String sql = "DELETE FROM " + quote(name);
        if (single)
            sql += " WHERE " + quote(ID) + " IN (SELECT " + quote(ID) + " FROM " + quote(name) + whereSql(where) + " LIMIT 1)";
        else
            sql += whereSql(where);
        database().execSQL(sql, args == null ? new Object[0] : args);
    }

    /**
     * Each row gives a new object; ActiveAndroid would return an object it already holds for the
     * same id from its cache.
     */
    private Model load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
            for (int i = 0; i < fields.size(); i++) {
                int index = cursor.getColumnIndex(columns.get(i));
                if (index < 0)
                    continue;
                Field field = fields.get(i);
                Object value = read(cursor, index, field.getType());
                if (value != null || !field.getType().isPrimitive())
                    field.set(model, value);
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + type.getName(), e);
        }
    }

    /** Binds the where clause's values with their own types (null included). */
    private static SQLiteDatabase.CursorFactory binder(final Object[] args) {
        return new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                if (args != null)
                    for (int i = 0; i < args.length; i++)
                        DatabaseUtils.bindObjectToProgram(query, i + 1, args[i]);
                return new SQLiteCursor(driver, editTable, query);
            }
        };
    }

    private static String whereSql(String where) {
        return where == null ? "" : " WHERE " + where;
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class)
            return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class)
            return "REAL";
        if (type == String.class)
            return "TEXT";
        throw new IllegalArgumentException("no column type for " + type.getName());
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null)
            values.putNull(column);
        else if (value instanceof Integer)
            values.put(column, (Integer) value);
        else if (value instanceof Long)
            values.put(column, (Long) value);
        else if (value instanceof Boolean)
            values.put(column, (Boolean) value ? 1 : 0);
        else if (value instanceof Double)
            values.put(column, (Double) value);
        else if (value instanceof Float)
            values.put(column, (Float) value);
        else
            values.put(column, (String) value);
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index))
            return null;
        if (type == int.class || type == Integer.class)
            return cursor.getInt(index);
        if (type == long.class || type == Long.class)
            return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class)
            return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class)
            return cursor.getDouble(index);
        if (type == float.class || type == Float.class)
            return cursor.getFloat(index);
        return cursor.getString(index);
    }
}
