// Stand-in for the hzh.frame framework class com.hzh.frame.util.DbUtil.
package com.hzh.frame.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Helpers on the app's named SQLite databases. */
public class DbUtil {

    public static boolean haveTable(Context context, String dbName, String table) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        } finally {
            db.close();
        }
    }

    /** Runs each statement of the asset file; a statement ends with a line ending in ';'. */
    public static void executeAssetsSQL(Context context, String dbName, String assetFile) {
        SQLiteDatabase db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        db.beginTransaction();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(assetFile), "UTF-8"))) {
            StringBuilder statement = new StringBuilder();
            for (String line; (line = reader.readLine()) != null; ) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            Log.e("DbUtil", "cannot read asset " + assetFile, e);
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
