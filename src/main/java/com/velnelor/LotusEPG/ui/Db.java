/*
 * Keeps favourite names in a one-column SQLite table, favorite, inside favorite.db, created at
 * version 1. Both readers open the database, read it, then close the helper, so every call reopens
 * the file.
 */
package com.velnelor.LotusEPG.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels, kept in SQLite.
 */
public class Db extends SQLiteOpenHelper {

    public Db(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favorite (name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // true when the favourites table has rows
    public boolean chkDB() {
        // queryNumEntries counts rows without reading them; an empty table gives false.
        boolean hasRows = DatabaseUtils.queryNumEntries(getReadableDatabase(), "favorite") > 0;
        close();
        return hasRows;
    }

    public List<String> favorites() {
        List<String> names = new ArrayList<>();
        // No selection or ordering, so names come in the table's storage order and duplicates are
        // kept.
        Cursor cursor = getReadableDatabase().query("favorite", new String[]{"name"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return names;
    }
}
