/*
 * Wraps MobileDbHelper to read the prebuilt database copied from the app's assets. Calls go in the
 * order createDatabase, openDatabase, getIsdCodes. The first two return this so they can be
 * chained, and only openDatabase sets the database field that getIsdCodes queries.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;

public class IsdCodeDatabase {

	private SQLiteDatabase database;
	private MobileDbHelper helper;

	public IsdCodeDatabase(Context context) {
		helper = new MobileDbHelper(context);
	}

	public IsdCodeDatabase createDatabase() {
		try {
			helper.createDatabase();
		} catch (Exception e) {
			Log.e("error", e.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public Collection<? extends City> getIsdCodes() {
		ArrayList<City> list=new ArrayList<City>();
		// Before openDatabase has run, the query fails inside this try and the empty list is
		// returned.
		try {
			String selectQuery = "SELECT * FROM isdcodes ";
			Cursor cursor = database.rawQuery(selectQuery, null);
			while (cursor.moveToNext()) {
				// Reads columns by position: column 0 is the first City argument and column 1 the
				// second.
				City c=new City(cursor.getString(0), cursor.getString(1));
				list.add(c);
			}

			cursor.close();
		} catch (Exception e){
			e.printStackTrace();
		}
		return list;
	}

    public IsdCodeDatabase openDatabase() {
	try {
			helper.openDatabase();
			helper.close();
			database = helper.getReadableDatabase();
		} catch (SQLException e) {
			Log.e("error","open >>"+ e.toString());
			throw e;
		}
		return this;
	}
}
