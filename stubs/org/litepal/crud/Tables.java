// Part of the LitePal stand-in (LitePal is not served here; see org.litepal.LitePal): the database, one table
// per model class made from its fields, and the mapping between objects and rows.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Tables {
    private static SQLiteOpenHelper helper;
    private static Context owner;
    private static final Set<Class<?>> created = new HashSet<>();

    private Tables() {
    }

    public static synchronized void init(Context context) {
        // A new Application (one per Robolectric test) opens the database in its own data folder.
        if (helper == null || owner != context.getApplicationContext()) {
            if (helper != null) {
                helper.close();
            }
            owner = context.getApplicationContext();
            created.clear();
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "reader.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are made per model class when it is first used.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase database() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return helper.getWritableDatabase();
    }

    /**
     * The table of a model class (its simple name), made on first use: an id key plus a column per stored field.
     */
    public static synchronized String table(Class<?> type) {
        String name = type.getSimpleName();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                    .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                String sqlType = field.getType() == String.class ? "TEXT" : "INTEGER";
                sql.append(", \"").append(field.getName()).append("\" ").append(sqlType);
            }
            database().execSQL(sql.append(')').toString());
        }
        return name;
    }

    public static boolean exists(String table) {
        try (Cursor cursor = database().rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String key = field.getName();
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    values.put(key, ((Number) value).longValue());
                } else {
                    values.put(key, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds a model from the cursor's current row, through its no-argument constructor or, lacking one, its
     * shortest constructor given default values; then sets every stored field and the id.
     */
    public static <T> T read(Class<T> type, Cursor cursor) {
        try {
            T model = newInstance(type);
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> t = field.getType();
                if (t == String.class) {
                    field.set(model, cursor.isNull(index) ? null : cursor.getString(index));
                } else if (t == int.class) {
                    field.setInt(model, cursor.getInt(index));
                } else if (t == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else if (t == boolean.class) {
                    field.setBoolean(model, cursor.getInt(index) != 0);
                }
            }
            assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read a " + type.getName(), e);
        }
    }

    /**
     * Marks the model as saved under this row id, and copies the id into its own id field if it has one.
     */
    static void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        for (Class<?> c = model.getClass(); c != LitePalSupport.class && c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == int.class) {
                    field.setInt(model, (int) id);
                } else if (field.getType() == long.class) {
                    field.setLong(model, id);
                }
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        Constructor<?> shortest = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (shortest == null || constructor.getParameterCount() < shortest.getParameterCount()) {
                shortest = constructor;
            }
        }
        if (shortest == null) {
            throw new NoSuchMethodException(type.getName() + " has no constructor");
        }
        Class<?>[] params = shortest.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            // a default for each parameter: null, or a primitive's zero (an empty array's first element)
            args[i] = params[i].isPrimitive() ? Array.get(Array.newInstance(params[i], 1), 0) : null;
        }
        shortest.setAccessible(true);
        return type.cast(shortest.newInstance(args));
    }

    /**
     * The stored fields: not static or transient, not marked @Column(ignore = true), of a plain type, and not id
     * (id is the table's key).
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != LitePalSupport.class && c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                Class<?> t = field.getType();
                boolean plain = t == String.class || t == int.class || t == long.class || t == boolean.class;
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic() || !plain
                        || (column != null && column.ignore()) || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
