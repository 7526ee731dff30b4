// Stand-in for ActiveAndroid's From clause: the rows of one model table, filtered by bound where clauses, read or deleted.
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    /** Adds a condition; each "?" in the clause takes the next argument as a bound value. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArgs.add(arg == null ? null : arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : arg.toString());
        }
        return this;
    }

    /** The matching rows in row-id order; for a Delete, removes them and returns an empty list. */
    public <T extends Model> List<T> execute() {
        return run(null);
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = run("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T extends Model> List<T> run(String limit) {
        TableInfo info = TableInfo.of(mType);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String where = mWhere.length() == 0 ? null : mWhere.toString();
        String[] args = mArgs.toArray(new String[0]);
        if (mDelete) {
            db.delete(info.getTableName(), where, args);
            return new ArrayList<>();
        }
        return info.load(db.query(info.getTableName(), null, where, args, null, null, TableInfo.ID, limit));
    }
}
