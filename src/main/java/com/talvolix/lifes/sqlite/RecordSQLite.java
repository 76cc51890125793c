/*
 * Opens temp.db at version 1 and creates the single search_record table that RecordDao reads and
 * writes.
 */
package com.talvolix.lifes.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordSQLite extends SQLiteOpenHelper {
    /**
     * 数据库名
     */
    private static final String DB_NAME = "temp.db";
    /**
     * 表名
     */
    private static final String TABLE_NAME = "search_record";
    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 1;
    /**
     * 创建数据库SQL语句
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME +"(_id INTEGER PRIMARY KEY AUTOINCREMENT,record VARCHAR(50)," +
            "food VARCHAR(50),prefer VARCHAR(50),more VARCHAR(50),type INTEGER)";


    public RecordSQLite(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; the record, food, prefer and more
     * columns are the names RecordDao takes as recordName.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Called instead of onCreate on an existing file once DB_VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
