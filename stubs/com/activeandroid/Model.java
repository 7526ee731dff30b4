// Stand-in for ActiveAndroid's Model: an object stored as one row of its class's table (row id column "Id").
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    Long mId;

    public final Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when this object already has one; returns the row id. */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        ContentValues values = info.toValues(this);
        if (mId != null) {
            if (db.update(info.getTableName(), values, TableInfo.ID + "=?", new String[]{mId.toString()}) > 0) {
                return mId;
            }
            values.put(TableInfo.ID, mId);
        }
        mId = db.insertOrThrow(info.getTableName(), null, values);
        return mId;
    }
}
