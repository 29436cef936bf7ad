package com.cydavex.eilandroidapplications.eilMailLite.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//SQLITE HELPER CLASS
class DbHelper extends SQLiteOpenHelper {

    //Database Version
    private static final int DATABASE_VERSION = 3;

    //Table whose schema this helper creates
    final DbTable owner;

    DbHelper(DbTable tableParent, Context context) {
        // Every table uses this one database file and version. onCreate only creates the owner's
        // table, so other tables need their own createTable call, which is idempotent thanks to
        // "if not exists".
        super(context, "eil_user_database", null, DATABASE_VERSION);
        this.owner = tableParent;
    }

    public void onCreate(SQLiteDatabase _db) {
        _db.execSQL(this.owner.createSql);
    }

    /**
     * Only the owner's table is dropped and recreated, and its rows are lost.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            //Drop the current table and create a new one
            db.execSQL("DROP TABLE IF EXISTS " + this.owner.tableName);
            onCreate(db);
        } catch (SQLException e) {
            Log.e("DatabaseHelper-onUpgrade", e.toString());
        }
    }
}
