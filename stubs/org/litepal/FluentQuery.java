// Part of the LitePal stand-in (see org.litepal.LitePal): a query built by LitePal.where(..).
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.Tables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String selection;
    private String[] selectionArgs;
    private String orderBy;
    private String limit;
    private int offset;

    FluentQuery() {
    }

    public FluentQuery where(String... conditions) {
        if (conditions != null && conditions.length > 0) {
            selection = conditions[0];
            selectionArgs = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    /**
     * The matching rows as model objects, in the given order (saving order by default), one page when limit
     * (and offset) are given. For the paged history list.
     */
    public <T> List<T> find(Class<T> modelClass) {
        String table = Tables.table(modelClass);
        List<T> rows = new ArrayList<>();
        String page = limit == null ? null : offset + "," + limit;
        try (Cursor cursor = Tables.database().query(table, null, selection, selectionArgs, null, null,
                orderBy == null ? "id" : orderBy, page)) {
            while (cursor.moveToNext()) {
                rows.add(Tables.read(modelClass, cursor));
            }
        }
        return rows;
    }

    /**
     * The first matching row in saving order as a model object, or null when none matches.
     */
    public <T> T findFirst(Class<T> modelClass) {
        String table = Tables.table(modelClass);
        try (Cursor cursor = Tables.database().query(table, null, selection, selectionArgs, null, null, "id", "1")) {
            return cursor.moveToFirst() ? Tables.read(modelClass, cursor) : null;
        }
    }
}
