/*
 * Stores search history in the search_record table. recordName is a column name placed straight
 * into each SQL clause, and recordValue is the value for that column. Every method opens the
 * database, runs one statement or query, closes it again and overwrites the shared db field each
 * time. insertRecord calls ifHasRecord first, so a value already present in that column is not
 * written twice.
 */
package com.talvolix.lifes.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
    /**
     * 单例模式
     */
    private static RecordDao mDao;
    private Context context;
    private SQLiteDatabase db;
    private final RecordSQLite mSQLite;

    public RecordDao(Context context) {
        this.context = context;
        mSQLite = new RecordSQLite(context);
    }


    /**
     * The first caller's context builds the instance, and contexts passed later are ignored.
     */
    public static RecordDao getInstance(Context context){
        if (mDao == null){
            mDao = new RecordDao(context);
            return mDao;
        }
        return mDao;
    }

    /**
     * 添加记录
     */
    public void insertRecord(String recordName, String recordValue, int recordType){
        if (!ifHasRecord(recordName, recordValue)){
            db = mSQLite.getReadableDatabase();
            ContentValues values = new ContentValues();
            // Only the named column and type are set; the row's other record columns stay null.
            values.put(recordName, recordValue);
            values.put("type", recordType);
            db.insert("search_record", null, values);
            db.close();
        }

    }

    /**
     * 判断是否拥有记录
     */
    public boolean ifHasRecord(String recordName, String recordValue){
        boolean ifHas =false;
        String selection = recordName + "=?";
        String[] selectionArgs={recordValue};
        db = mSQLite.getReadableDatabase();
        Cursor cursor = db.query("search_record", new String[]{recordName}, selection,
                selectionArgs, null, null, null);
        // The query already filters on the value; this loop checks it again and ends with true if
        // any row matches.
        while (cursor.moveToNext()){
            String sName = cursor.getString(cursor.getColumnIndexOrThrow(recordName));
            if (recordValue.equals(sName)){
                ifHas = true;
            }
        }
        db.close();
        cursor.close();
        return ifHas;
    }

    /**
     * 查询记录
     */
    public List<String> selectRecords(String recordName){
        List<String> recordLists = new ArrayList<>();
        db = mSQLite.getReadableDatabase();
        // Rows where the column is null, such as rows stored for another column, are skipped, and
        // no ORDER BY is given.
        Cursor cursor = db.query("search_record", new String[]{recordName}, recordName + " IS NOT NULL",
                null, null, null, null);
        while (cursor.moveToNext()){
            String record = cursor.getString(cursor.getColumnIndexOrThrow(recordName));
            recordLists.add(record);
        }
        db.close();
        cursor.close();
        return recordLists;
    }

    /**
     * 删除一条数据
     */
    public boolean deleteOneRecord(String recordName, String recordValue){
        boolean done = false;
        db = mSQLite.getReadableDatabase();

        String whereClause = recordName + "=?";
        String[] whereArgs = {recordValue};
        // Removes every row that holds recordValue in that column, not just one row.
        db.delete("search_record", whereClause, whereArgs);
        done = true;
        db.close();
        return done;
    }

    /**
     * 删除一类数据
     */
    public boolean deleteRecords(int recordType){
        boolean done = false;
        db = mSQLite.getReadableDatabase();

        String whereClause = "type=?";
        // The type number is passed to the placeholder as a string argument.
        String[] whereArgs = {String.valueOf(recordType)};
        db.delete("search_record", whereClause, whereArgs);
        done = true;
        db.close();
        return done;
    }
}
