/*
 * Builds one SELECT or COUNT for a model's table from the pieces set so far; nothing runs until
 * execute, executeSingle or count. Each run asks Cache for the table name, which creates the table
 * on first use. execute turns each row into the shared Cache instance, refilled from the cursor.
 */
package com.branetro.thaisentences.data.activeandroid.query;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.branetro.thaisentences.data.activeandroid.Cache;
import com.branetro.thaisentences.data.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A query on one model's table. Each call changes this query and returns it, so a query can be
 * built in steps and read again page by page with other offsets.
 */
public final class From {
    private final Class<? extends Model> type;
    private final StringBuilder where = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;
    /**
     * In SQLite, -1 means no limit, so an unlimited query still emits LIMIT -1.
     */
    private int limit = -1;
    private int offset;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /**
     * Adds a condition; several conditions must all hold. Each ? takes the next argument.
     */
    public From where(String clause, Object... args) {
        // Example: where("a = ?", 1).and("b = ? OR c = ?", 2, 3) gives WHERE (a = ?) AND (b = ? OR
        // c = ?) with arguments 1, 2 and 3. The parentheses keep the OR inside its own condition.
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        for (Object arg : args) {
            // Every argument is bound as text; null becomes the string null.
            arguments.add(String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From offset(int offset) {
        this.offset = offset;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public <T extends Model> List<T> execute() {
        String sql = "SELECT * FROM " + Cache.getTableName(type) + whereSql()
                + (orderBy == null ? "" : " ORDER BY " + orderBy) + " LIMIT " + limit + " OFFSET " + offset;
        List<T> models = new ArrayList<>();
        try (Cursor cursor = Cache.openDatabase().rawQuery(sql, arguments.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                @SuppressWarnings("unchecked")
                T model = (T) Cache.getEntity(type, cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
                model.loadFromCursor(cursor);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    /**
     * The first row, or null when nothing matches.
     */
    public <T extends Model> T executeSingle() {
        // limit(1) changes this query, so later execute calls on it also return at most one row.
        List<T> models = limit(1).execute();
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * The number of matching rows, whatever the order, offset and limit.
     */
    public int count() {
        // Uses the same WHERE clause and arguments as execute.
        return (int) DatabaseUtils.longForQuery(Cache.openDatabase(),
                "SELECT COUNT(*) FROM " + Cache.getTableName(type) + whereSql(), arguments.toArray(new String[0]));
    }

    private String whereSql() {
        return where.length() == 0 ? "" : " WHERE " + where;
    }
}
