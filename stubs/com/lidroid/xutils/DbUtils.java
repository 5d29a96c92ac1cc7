// Stand-in for xUtils' DbUtils (com.lidroid.xutils): keeps @Table classes in an SQLite database, one row per object, their @Id and @Column fields as columns.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private final SQLiteDatabase database;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Each call opens a new instance, where xUtils keeps one instance per database name. When the
     * version rises and the listener is null, xUtils drops every table, but this stub keeps them.
     * A lower version reaches SQLiteOpenHelper's default onDowngrade, which throws, where xUtils
     * passes that change to the listener too.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(new DbUtils(db), oldVersion, newVersion);
                }
            }
        };
        return new DbUtils(helper.getWritableDatabase());
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void save(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        try {
            createTableIfNotExist(type);
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : type.getFields()) {
                if (field.isAnnotationPresent(Id.class)) {
                    idField = field;
                    if (isAutoId(field) && ((Number) field.get(entity)).longValue() == 0) {
                        continue;
                    }
                } else if (!field.isAnnotationPresent(Column.class)) {
                    continue;
                }
                putValue(values, columnName(field), field.get(entity));
            }
            long rowId = database.insertOrThrow(tableName(type), null, values);
            if (idField != null && isAutoId(idField)) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(entity, (int) rowId);
                } else {
                    idField.set(entity, rowId);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector.getEntityType(), selector.getWhere(), "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Gives an empty list when the table is missing, because it is created first, where xUtils'
     * findAll returns null in that case.
     */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        try {
            createTableIfNotExist(entityType);
            database.delete(tableName(entityType), where.getClause(), where.getArgs());
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            createTableIfNotExist(entityType);
            database.delete(tableName(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Class<?> type, WhereBuilder where, String limit) throws DbException {
        List<T> list = new ArrayList<>();
        try {
            createTableIfNotExist(type);
            Cursor cursor = database.query(tableName(type), null, where == null ? null : where.getClause(),
                    where == null ? null : where.getArgs(), null, null, null, limit);
            try {
                while (cursor.moveToNext()) {
                    Object entity = type.getDeclaredConstructor().newInstance();
                    for (Field field : type.getFields()) {
                        if (!field.isAnnotationPresent(Id.class) && !field.isAnnotationPresent(Column.class)) {
                            continue;
                        }
                        int index = cursor.getColumnIndex(columnName(field));
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, readValue(cursor, index, field.getType()));
                        }
                    }
                    list.add((T) entity);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return list;
    }

    private void createTableIfNotExist(Class<?> type) {
        if (createdTables.contains(type)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
        boolean first = true;
        for (Field field : type.getFields()) {
            boolean isId = field.isAnnotationPresent(Id.class);
            if (!isId && !field.isAnnotationPresent(Column.class)) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append('"').append(columnName(field)).append("\" ").append(sqlType(field.getType()));
            if (isId) {
                sql.append(isAutoId(field) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(')');
        database.execSQL(sql.toString());
        createdTables.add(type);
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null && table.name().length() > 0 ? table.name() : type.getName().replace('.', '_').replace('$', '_');
    }

    private static String columnName(Field field) {
        String name = field.isAnnotationPresent(Id.class) ? field.getAnnotation(Id.class).column()
                : field.getAnnotation(Column.class).column();
        return name.length() > 0 ? name : field.getName();
    }

    private static boolean isAutoId(Field field) {
        Class<?> t = field.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class) {
            return "INTEGER";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Short) {
            values.put(column, ((Number) value).intValue());
        } else if (value instanceof Long) {
            values.put(column, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getString(index);
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }
}
