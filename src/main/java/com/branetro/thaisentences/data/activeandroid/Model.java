/*
 * Base for rows stored through reflection. save writes the @Column fields of the concrete class
 * into ContentValues, and loadFromCursor reads them back by column name. Both get the table and
 * columns from Cache, so the table exists before any statement. Rows read through From are the
 * shared Cache instances, so load on one id twice returns the same object.
 */
package com.branetro.thaisentences.data.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.query.Select;

import java.lang.reflect.Field;

/**
 * A row of the table its subclass names. The row id is the column "Id"; it is null until the
 * first save.
 */
public abstract class Model {
    private Long id;

    public final Long getId() {
        return id;
    }

    /**
     * Inserts the row on the first call and updates it after that. A failed insert, such as a
     * duplicate of a unique column, leaves the table unchanged and the id -1.
     */
    public final void save() {
        String table = Cache.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : Cache.columns(getClass())) {
                // field.get boxes a primitive, and put picks the ContentValues overload from the
                // boxed type.
                put(values, field.getAnnotation(Column.class).name(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase database = Cache.openDatabase();
        if (id == null) {
            // insert returns the new row's Id, which later saves use to update that row.
            id = database.insert(table, null, values);
        } else {
            // Every column is written, not only the changed ones.
            database.update(table, values, "Id=?", new String[]{id.toString()});
        }
    }

    /**
     * Deletes the row; a model never saved deletes nothing.
     */
    public final void delete() {
        // The id and the Cache instance are kept after the delete.
        Cache.openDatabase().delete(Cache.getTableName(getClass()), "Id=?", new String[]{String.valueOf(id)});
    }

    public static <T extends Model> T load(Class<T> type, long id) {
        // Returns null when no row has that id.
        return new Select().from(type).where("Id=?", id).executeSingle();
    }

    /**
     * Fills this model from the cursor's current row.
     */
    public final void loadFromCursor(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        try {
            for (Field field : Cache.columns(getClass())) {
                int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (type == int.class) {
                    field.setInt(this, cursor.getInt(index));
                } else if (type == long.class) {
                    field.setLong(this, cursor.getLong(index));
                } else if (type == float.class) {
                    field.setFloat(this, cursor.getFloat(index));
                } else {
                    // Booleans read 1 as true and 0 as false. A field of any type not listed above
                    // also lands here, and setBoolean then throws IllegalArgumentException.
                    field.setBoolean(this, cursor.getInt(index) != 0);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value);
        } else {
            // The value is a String or null; null stores SQL NULL, and any other boxed type fails
            // the cast with ClassCastException.
            values.put(name, (String) value);
        }
    }
}
