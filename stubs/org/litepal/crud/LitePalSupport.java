// Stand-in for LitePal's org.litepal.crud.LitePalSupport (LitePal is not served here); see org.litepal.LitePal.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the saved models: one table per model class (see Tables), one row per saved object.
 */
public class LitePalSupport {
    /** Row id of this object, 0 while it is not saved. */
    long baseObjId;

    /**
     * Inserts the object, or updates its row when it was saved or read before.
     */
    public boolean save() {
        String table = Tables.table(getClass());
        SQLiteDatabase db = Tables.database();
        if (baseObjId > 0) {
            return db.update(table, Tables.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, Tables.values(this));
        if (id <= 0) {
            return false;
        }
        Tables.assignId(this, id);
        return true;
    }

    /**
     * Deletes the object's row; an object that was never saved deletes nothing.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Tables.database().delete(Tables.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
