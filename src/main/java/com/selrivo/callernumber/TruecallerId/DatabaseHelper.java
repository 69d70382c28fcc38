/*
 * Gives the app read access to a prebuilt SQLite file shipped as an asset. The call order is
 * createDatabase, then openDatabase, then lookupNumber. createDatabase copies the asset into the
 * app's databases folder only when no file is there yet. openDatabase opens that file into the
 * field that lookupNumber queries, and close releases both that handle and the helper's own. The
 * path lives in a static field set by each constructor, so every instance reads the same location.
 */
package com.selrivo.callernumber.TruecallerId;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database named "truecall" copied from an asset of the same name: mobile number
 * series with their operator and telecom region. onCreate and onUpgrade are empty, so the schema
 * comes only from the copied file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static String logTag = "DataBaseHelper";
    private static String databaseName="truecall";
    /**
     * Static; every constructor overwrites it with the folder Android keeps this app's databases
     * in, e.g. "/data/data/a.b/databases/" for package "a.b".
     */
    private static String databasePath = "";
    private SQLiteDatabase database;
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }


    /**
     * Tests only that the file is there, not its contents, so an existing file is never recopied,
     * even when the asset changes.
     */
    private boolean checkDatabaseExists() {
        File file = new File(databasePath + databaseName);
        return file.exists();
    }

    /**
     * An IOException is printed, the partial file is removed and the failure is rethrown, so
     * createDatabase does not log success and a later run copies again.
     */
    private void copyDatabaseFromAssets() {
        try {
            InputStream inputStream;
            inputStream = context.getAssets().open(
                    databaseName);
            OutputStream outFileStream = new FileOutputStream(databasePath
                    + databaseName);
            // Copies 1024 bytes at a time until read returns -1.
            byte[] buffer = new byte[1024];
            int length;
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

    /**
     * A copy failure is rethrown as an Error carrying only the text "ErrorCopyingDataBase"; the
     * cause is not attached, so the stack trace printed during the copy is its only record.
     */
    public void createDatabase() {
        boolean flag = checkDatabaseExists();
        if (!flag) {
            // Opening and closing creates the databases folder, so the FileOutputStream has a
            // directory to write into. The copy then overwrites the empty file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
                Log.e(logTag, "createDatabase database created");
            } catch (Exception e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Opens the file read-write with CREATE_IF_NECESSARY, so it also succeeds where no copy has
     * run; the result tells whether a handle was obtained.
     */
    public boolean openDatabase() {
        database = SQLiteDatabase.openDatabase(databasePath + databaseName,
                null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null ? true : false;
    }

    /**
     * Rows of the series table whose prefix begins the given digits, longest prefix first. Column
     * 3 is the operator, column 4 the telecom region. Call createDatabase and openDatabase first.
     */
    public Cursor lookupNumber(String prefix, String countryCode) {
        // Both values are bound as parameters. For each row, substr takes as many leading digits
        // of the second argument as the row's prefix is long and compares them. So "98765" matches
        // prefixes "9876" and "98", and the ordering by length puts "9876" first.
        return database.rawQuery("SELECT * FROM series WHERE country_code = ? AND substr(?, 1, length(prefix)) = prefix"
                + " ORDER BY length(prefix) DESC", new String[]{countryCode, prefix});
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase as well as the helper's own.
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
