/*
 * Keeps the local SQLite database "blockDb" with three tables: blocklist for blocked numbers,
 * blocklog, which also has a timestamp column, and stdcode for the city and code pairs saved by
 * searches. SQLiteOpenHelper runs onCreate the first time a database is requested, and onUpgrade
 * when the version passed to super is higher than the stored one. The query methods turn cursor
 * rows into plain values. getStdCodes builds StdCodeEntry objects, and getBlockedNumbers packs
 * each row into one "number;name" string that BlockedNumberAdapter splits again.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BlockDbHelper extends SQLiteOpenHelper {
    public BlockDbHelper(Context context) {
        // Version 1. Raising it makes onUpgrade run on the next open.
        super(context, "blockDb", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String block = "CREATE TABLE blocklist(id INTEGER PRIMARY KEY,number TEXT,name TEXT)";
        String blockLog="CREATE TABLE blocklog(id INTEGER PRIMARY KEY,number TEXT,name TEXT, timestamp TEXT)";
        String stdCode="CREATE TABLE stdcode(cityname TEXT,std_code TEXT)";
        db.execSQL(block);
        db.execSQL(blockLog);
        db.execSQL(stdCode);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are dropped, not migrated, so all stored rows go; onCreate then rebuilds the
        // three tables empty.
        db.execSQL("DROP TABLE IF EXISTS blocklist");
        db.execSQL("DROP TABLE IF EXISTS blocklog");
        db.execSQL("DROP TABLE IF EXISTS stdcode");
        onCreate(db);
    }

    public ArrayList<StdCodeEntry> getStdCodes() {
        ArrayList<StdCodeEntry> list = new ArrayList<StdCodeEntry>();
        String selectQuery = "SELECT * FROM stdcode";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty table, so the loop body never runs and an empty
        // list is returned.
        if (c.moveToFirst()) {
            do {
                StdCodeEntry e = new StdCodeEntry();
                e.setCityName(c.getString(c.getColumnIndex("cityname")));
                e.setStdCode(c.getString(c.getColumnIndex("std_code")));
                list.add(e);
            } while (c.moveToNext());
        }

        c.close();
        return list;
    }

    public void deleteBlockedNumber(String number) {
        // Removes every row holding exactly this number, so repeated inserts of one number are all
        // removed together.
        String sql = "DELETE FROM blocklist WHERE number=?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, new Object[]{number});
    }

    public void insertBlockedNumber(String number, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("number", number);
        values.put("name", name);
        db.insert("blocklist", null, values);
        db.close();
    }

    /**
     * Deletes by city name, so every saved row for that city goes, whatever code it holds.
     */
    public void deleteStdCode(String cityname){
    String sql = "DELETE FROM stdcode WHERE cityname=?";
    SQLiteDatabase db = this.getWritableDatabase();
    db.execSQL(sql, new Object[]{cityname});
    }

    /**
     * stdcode has no unique constraint, so inserting the same city and code twice stores two rows.
     */
    public void insertStdCode(String city,String code) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cityname", city);
        values.put("std_code", code);
        db.insert("stdcode", null, values);
        db.close();
    }

    public String[] getBlockedNumbers() {
        ArrayList<String> list = new ArrayList<String>();
        String[] rows = new String[0];
        String selectQuery = "SELECT * FROM blocklist";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                // The two columns are joined with ";". BlockedNumberAdapter splits on it and reads
                // index 0 as the number and index 1 as the name.
                String str = c.getString(c.getColumnIndex("number")) + ";" + c.getString(c.getColumnIndex("name"));
                list.add(str);
            } while (c.moveToNext());
        }

        c.close();
        // toArray given a zero-length array allocates a new String[] of exactly the list's size.
        return list.toArray(rows);
    }
}
