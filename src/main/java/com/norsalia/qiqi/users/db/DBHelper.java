/*
 * Opens the app's SQLite database file and creates its one table of used cities, with the columns
 * id, name, code and cityname. DBTools reads and writes that table through this helper. When the
 * version number rises, the table is dropped and rebuilt, so any saved rows are lost.
 */
package com.norsalia.qiqi.users.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "xfqq.db";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_T_USECITY = "t_usecity";

    public DBHelper(Context context){
        // SQLiteOpenHelper receives version 1 here; raising this constant makes the next open call
        // onUpgrade.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // The column names built here are the ones DBTools reads by name in getCityList and writes
        // in insertData.
        String sql = "CREATE TABLE " + TABLE_T_USECITY +
                "(id varchar(10) primary key , name test "
                +",code test "
                +",cityname test)";
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades drop the table instead of migrating it, so every saved city is discarded.
        // SQLiteOpenHelper calls this only when the versions differ, so the check always passes.
        if (newVersion != oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_T_USECITY);
            onCreate(db);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }
}
