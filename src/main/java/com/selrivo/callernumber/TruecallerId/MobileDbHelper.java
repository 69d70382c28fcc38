/*
 * Installs a ready-made SQLite file shipped in the app's assets as the database named by
 * databaseName. createDatabase copies the asset only when no file exists yet at the database path.
 * openDatabase then opens that file directly, and close releases both that handle and the helper's
 * own. onCreate and onUpgrade are empty because the schema and the rows come from the copied file.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MobileDbHelper extends SQLiteOpenHelper {

	private static String logTag = "DataBaseHelper";
	public static String databaseName="mobileNumberfinderdatabase";
	/**
	 * Static; every constructor overwrites it with the folder Android keeps this app's databases
	 * in, e.g. "/data/data/a.b/databases/" for package "a.b".
	 */
	private static String databasePath = "";
	private SQLiteDatabase database;
	private final Context context;

	public MobileDbHelper(Context context) {
		super(context, databaseName, null, 1);
		this.context = context;
		databasePath = context.getDatabasePath(databaseName).getParent() + "/";
	}
	

	private boolean checkDatabaseExists() {
		File file = new File(databasePath + databaseName);
		return file.exists();
	}

	/**
	 * An IOException removes the partial file and is rethrown unchecked, so createDatabase does not log success.
	 */
	private void copyDatabaseFromAssets() {
		try {
			InputStream inputStream;
			inputStream = context.getAssets().open(
					databaseName);
			OutputStream outFileStream = new FileOutputStream(databasePath
					+ databaseName);
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
			// 1024 bytes is written as soon as it is read.
			while ((length = inputStream.read(buffer)) > 0) {
				outFileStream.write(buffer, 0, length);
			}
			outFileStream.flush();
			outFileStream.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			new File(databasePath + databaseName).delete();
			throw new RuntimeException(e);
		}

	}

	public void createDatabase() {
		// An existing file is kept, so the asset is copied only when the file is missing.
		boolean flag = checkDatabaseExists();
		if (!flag) {
			// Opening and closing through the helper makes Android create the databases folder.
			// FileOutputStream needs that folder, because it does not create parent directories.
			this.getReadableDatabase();
			this.close();
			try {
				copyDatabaseFromAssets();
				Log.e(logTag, "createDatabase database created mobile");
			} catch (Exception e) {
				// Any failure, including the RuntimeException from the copy, becomes an Error,
				// which callers that catch Exception do not catch.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	public boolean openDatabase() {
		database = SQLiteDatabase.openDatabase(databasePath + databaseName,
				null, SQLiteDatabase.CREATE_IF_NECESSARY);
		// SQLiteDatabase.openDatabase throws on failure instead of returning null, so in practice
		// this returns true whenever it returns at all.
		return database != null ? true : false;
	}

	@Override
	public synchronized void close() {
		// Only openDatabase sets database, so the null check covers a helper that was never opened
		// that way.
		if (database != null)
			database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
