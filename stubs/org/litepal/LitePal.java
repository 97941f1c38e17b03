// Stand-in for LitePal (org.litepal.android:core), which is not served here: the members the app calls, over
// Android's SQLite for real. No litepal.xml: each model class gets its table (named after the class) when it is
// first saved or queried; the database is reader.db. The Application calls LitePal.initialize(context) first.
package org.litepal;

import android.content.Context;
import android.database.Cursor;

import org.litepal.crud.Tables;

public class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        Tables.init(context);
    }

    /**
     * conditions[0] is the WHERE clause with ? placeholders, the rest are its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /**
     * A query over all rows in this order, e.g. "time desc"; for the paged history list.
     */
    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /**
     * Rows in the named table; a table that no model has been saved to yet has none.
     */
    public static int count(String tableName) {
        if (!Tables.exists(tableName)) {
            return 0;
        }
        try (Cursor cursor = Tables.database().rawQuery("SELECT COUNT(*) FROM \"" + tableName.replace("\"", "") + "\"", null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
