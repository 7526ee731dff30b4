// Stand-in for ActiveAndroid's table mapping: a Model class's @Table/@Column fields, its table (created on first use) and row conversion.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    public static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> sCreated = new HashMap<>();

    private final Class<? extends Model> mType;
    private final String mName;
    private final Map<String, Field> mColumns = new LinkedHashMap<>();

    static synchronized void clear() {
        sCreated.clear();
    }

    /** The mapping of a model class; its table is created if this database has not seen it yet. */
    public static synchronized TableInfo of(Class<? extends Model> type) {
        TableInfo info = sCreated.get(type);
        // Tables are created lazily here, on the first use of each model class; ActiveAndroid
        // itself creates the tables of all its models when the database is first created.
        if (info == null) {
            info = new TableInfo(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(info.mName)
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : info.mColumns.entrySet()) {
                sql.append(", ").append(e.getKey()).append(' ').append(sqlType(e.getValue().getType()));
            }
            ActiveAndroid.getDatabase().execSQL(sql.append(')').toString());
            sCreated.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        mType = type;
        Table table = type.getAnnotation(Table.class);
        mName = table != null ? table.name() : type.getSimpleName();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    mColumns.put(column.name().isEmpty() ? field.getName() : column.name(), field);
                }
            }
        }
    }

    public String getTableName() {
        return mName;
    }

    private static boolean is(Class<?> t, Class<?> primitive, Class<?> boxed) {
        return t == primitive || t == boxed;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) {
            return "TEXT";
        }
        if (is(t, double.class, Double.class) || is(t, float.class, Float.class)) {
            return "REAL";
        }
        if (is(t, int.class, Integer.class) || is(t, long.class, Long.class) || is(t, boolean.class, Boolean.class)) {
            return "INTEGER";
        }
        // Only String and the numeric and boolean field types are mapped; any other type throws,
        // including enums and fields that reference another Model, which ActiveAndroid itself
        // stores.
        throw new IllegalArgumentException("Unsupported column type " + t.getName());
    }

    ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> e : mColumns.entrySet()) {
                Object v = e.getValue().get(model);
                if (v == null) {
                    values.putNull(e.getKey());
                } else if (v instanceof Boolean) {
                    values.put(e.getKey(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(e.getKey(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(e.getKey(), ((Number) v).longValue());
                } else {
                    values.put(e.getKey(), v.toString());
                }
            }
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
        return values;
    }

    /** Every row of the cursor as a model object. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> load(Cursor cursor) {
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Model model = mType.getDeclaredConstructor().newInstance();
                model.mId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                for (Map.Entry<String, Field> e : mColumns.entrySet()) {
                    int i = cursor.getColumnIndex(e.getKey());
                    Field f = e.getValue();
                    Class<?> t = f.getType();
                    if (i < 0 || cursor.isNull(i)) {
                        if (i >= 0 && !t.isPrimitive()) {
                            f.set(model, null);
                        }
                    } else if (t == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (is(t, int.class, Integer.class)) {
                        f.set(model, cursor.getInt(i));
                    } else if (is(t, long.class, Long.class)) {
                        f.set(model, cursor.getLong(i));
                    } else if (is(t, double.class, Double.class)) {
                        f.set(model, cursor.getDouble(i));
                    } else if (is(t, float.class, Float.class)) {
                        f.set(model, cursor.getFloat(i));
                    } else if (is(t, boolean.class, Boolean.class)) {
                        f.set(model, cursor.getInt(i) != 0);
                    }
                }
                rows.add((T) model);
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
