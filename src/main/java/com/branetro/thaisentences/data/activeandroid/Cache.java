/*
 * Static state for the model layer, mostly guarded by the class lock. Model and From call
 * getTableName before each statement, which creates tables as they are first used. From calls
 * getEntity for each row and then refills that instance, so every holder of a row sees the latest
 * read. initialize must run before any other call.
 */
package com.branetro.thaisentences.data.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the application context and its database, and one instance for each row loaded, so that
 * every caller changes the same object. A model's table is created the first time the model is
 * used.
 */
public final class Cache {
    private static final String DATABASE_NAME = "sentences.db";

    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<String> tables = new HashSet<>();
    private static final Map<String, Model> entities = new HashMap<>();

    public static Context getContext() {
        return context;
    }

    static synchronized void initialize(Context applicationContext) {
        // This is an identity check: the same application context again returns here with nothing
        // changed.
        if (context == applicationContext) {
            return;
        }
        context = applicationContext;
        database = applicationContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Tables must be created again in the new file, and the cached rows belong to the old one.
        tables.clear();
        entities.clear();
    }

    public static synchronized SQLiteDatabase openDatabase() {
        return database;
    }

    public static synchronized String getTableName(Class<? extends Model> type) {
        String name = type.getAnnotation(Table.class).name();
        // add is true only for a name not yet seen since initialize, so CREATE runs once per table
        // per run.
        if (tables.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                Column column = field.getAnnotation(Column.class);
                sql.append(", ").append(column.name()).append(' ').append(sqlType(field.getType()));
                if (column.unique()) {
                    sql.append(" UNIQUE");
                }
            }
            database.execSQL(sql.append(')').toString());
        }
        return name;
    }

    /**
     * The instance that stands for the row with this id; a new one the first time it is asked for.
     */
    public static synchronized Model getEntity(Class<? extends Model> type, long id)
            throws ReflectiveOperationException {
        // The key is the table name, then @, then the id, for example T@42, so ids of different
        // tables never share an instance.
        String key = getTableName(type) + "@" + id;
        Model model = entities.get(key);
        if (model == null) {
            model = type.getDeclaredConstructor().newInstance();
            entities.put(key, model);
        }
        return model;
    }

    /**
     * Only fields declared on this exact class count, not inherited ones. setAccessible lets Model
     * reach private fields.
     */
    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Column.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        return type == float.class ? "REAL" : "INTEGER";
    }
}
