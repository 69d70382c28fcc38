/*
 * Keeps the promoted-app catalogue in local SQLite and answers the screens' queries with AppItem
 * lists or single values. Reads go through three helpers, each of which closes its cursor: count
 * gives the first integer of a query, text gives the first string, and apps gives whole rows. Most
 * list queries build on APPS, which keeps one row per package, so an app stored under both lists
 * appears once. Writes update the Views and Downloads columns or delete DownloadMaster rows.
 */
package com.jallevio.moreapp.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallevio.moreapp.model.AppItem;
import com.jallevio.moreapp.model.StringPair;

import java.util.ArrayList;

/**
 * The catalogue that MoreAppDownloadService stores: AllApps (one row per app and list, CatArrayName
 * "Hot Apps" or "AccountWise Apps"), DownloadMaster (apps tapped, AId and PackageName) and
 * TagMaster (TId, tag_name). Lists of all apps hold each package once.
 */
public class AppRepository extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "MoreApps.db";
    /**
     * Keeps, for each PackageName, only the row with the smallest rowid, which is the first one
     * inserted; rows 3 and 8 with the same package leave only row 3. Callers append AND or ORDER
     * BY, so this string must stay one WHERE query with no trailing clause.
     */
    private static final String APPS = "SELECT * FROM AllApps WHERE rowid IN (SELECT MIN(rowid) FROM AllApps GROUP BY PackageName)";

    public AppRepository(Context context) {
        // Schema version 1 with no cursor factory; onUpgrade does nothing, so raising the version
        // leaves the tables untouched.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, so the numeric counts and sorts below CAST the columns to INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS AllApps(AId TEXT, CatArrayName TEXT, AppName TEXT, PackageName TEXT, DAId TEXT, Downloads TEXT, Views TEXT, PromoBanner TEXT, Logo TEXT, ShortDiscription TEXT, TId TEXT, PrimaryLogos TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS DownloadMaster(AId TEXT, PackageName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS TagMaster(TId TEXT, tag_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates the database and its tables. */
    public void initialize() {
        // The first open runs onCreate, and the helper keeps the handle open for later calls.
        getWritableDatabase();
    }

    public void clearTable(String table) {
        // A null where clause deletes every row; table must be one of the names created in
        // onCreate.
        getWritableDatabase().delete(table, null, null);
    }

    public int getTagCount(SQLiteDatabase db) {
        return count(db, "SELECT COUNT(*) FROM TagMaster");
    }

    private int count(SQLiteDatabase db, String sql, String... args) {
        Cursor c = db.rawQuery(sql, args);
        try {
            // Returns the first column of the first row as an int, or 0 when there are no rows.
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private String text(String sql, String... args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            // A missing row and a NULL value both give "", so callers cannot tell them apart.
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    private ArrayList<AppItem> apps(String sql, String... args) {
        ArrayList<AppItem> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            // Rows are read in cursor order and columns are mapped by name, so the query must
            // select all twelve AllApps columns or getColumnIndexOrThrow throws.
            while (c.moveToNext()) {
                list.add(new AppItem(col(c, "AId"), col(c, "AppName"), col(c, "PackageName"), col(c, "Logo"),
                        col(c, "PromoBanner"), col(c, "ShortDiscription"), col(c, "Views"), col(c, "Downloads"),
                        col(c, "TId"), col(c, "PrimaryLogos"), col(c, "CatArrayName"), col(c, "DAId")));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static String col(Cursor c, String name) {
        String v = c.getString(c.getColumnIndexOrThrow(name));
        // Turns NULL into "", so AppItems built here never hold null fields.
        return v == null ? "" : v;
    }

    public ArrayList<AppItem> getAppsByCategory(String catArrayName) {
        return apps("SELECT * FROM AllApps WHERE CatArrayName = ?", catArrayName);
    }

    public int getAppCount() {
        // Counts distinct package names, so an app listed under both lists counts once.
        return count(getReadableDatabase(), "SELECT COUNT(DISTINCT PackageName) FROM AllApps");
    }

    /** House ads are shown while the catalogue has apps. */
    public int getAdFlag() {
        // Any nonzero value means there are apps to show; for example, 4 distinct packages give 4.
        return getAppCount();
    }

    /** Taps recorded in DownloadMaster and not yet reported as downloads. */
    public int getRecordCount() {
        return count(getReadableDatabase(), "SELECT COUNT(*) FROM DownloadMaster");
    }

    /** The AId of a tapped app, "" when the package was not tapped. */
    public String getAppIdByPackage(String packageName) {
        // Gives the AId of one matching row; repeated taps of the same package still return a
        // single value.
        return text("SELECT AId FROM DownloadMaster WHERE PackageName = ?", packageName);
    }

    /** The download of appId is reported: its taps leave DownloadMaster. */
    public void updateDownloadStatus(String appId) {
        // Removes every tap row with this AId at once.
        getWritableDatabase().delete("DownloadMaster", "AId = ?", new String[]{appId});
    }

    public String getCategoryName(String tagId) {
        return text("SELECT tag_name FROM TagMaster WHERE TId = ?", tagId);
    }

    public String getDefaultCategoryName() {
        return text("SELECT tag_name FROM TagMaster ORDER BY rowid LIMIT 1");
    }

    /** Clicks are the app's Views column. */
    public int getClickCount(String appId) {
        // SQLite casts non-numeric text to 0, and count also gives 0 when no row has this AId; if
        // several rows have it, the first row read is used.
        return count(getReadableDatabase(), "SELECT CAST(Views AS INTEGER) FROM AllApps WHERE AId = ?", appId);
    }

    public void setClickCount(String appId, String count) {
        ContentValues values = new ContentValues();
        values.put("Views", count);
        // Updates every row with this AId, in both lists if the app appears in both; the count is
        // stored as text.
        getWritableDatabase().update("AllApps", values, "AId = ?", new String[]{appId});
    }

    public int getDownloadCount(String appId) {
        return count(getReadableDatabase(), "SELECT CAST(Downloads AS INTEGER) FROM AllApps WHERE AId = ?", appId);
    }

    public void setDownloadCount(String appId, String count) {
        ContentValues values = new ContentValues();
        values.put("Downloads", count);
        getWritableDatabase().update("AllApps", values, "AId = ?", new String[]{appId});
    }

    public ArrayList<StringPair> getTags() {
        ArrayList<StringPair> tags = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT TId, tag_name FROM TagMaster ORDER BY rowid", null);
        try {
            while (c.moveToNext()) {
                // Each pair holds TId then tag_name in stored order; here NULL values stay null
                // rather than becoming "".
                tags.add(new StringPair(c.getString(0), c.getString(1)));
            }
        } finally {
            c.close();
        }
        return tags;
    }

    public ArrayList<StringPair> getAllTags() {
        return getTags();
    }

    /** Apps whose comma-separated TId list holds tagId. */
    public ArrayList<AppItem> getAppsByTag(String tagId) {
        // Both the stored list and the id are wrapped in commas so that only whole ids match. For
        // example, TId "3, 12" becomes ",3,12,", which contains ",12," but not ",1,". Spaces are
        // removed from the list only, not from tagId.
        return apps(APPS + " AND (',' || REPLACE(TId, ' ', '') || ',') LIKE ('%,' || ? || ',%')", tagId);
    }

    public ArrayList<AppItem> getAppList(String tagId) {
        return getAppsByTag(tagId);
    }

    /** Every app once, in the server's order. */
    public ArrayList<AppItem> getAllApps() {
        return apps(APPS);
    }

    /**
     * All of these names return the same deduplicated list.
     */
    public ArrayList<AppItem> getApps() { return getAllApps(); }
    public ArrayList<AppItem> getAll() { return getAllApps(); }
    public ArrayList<AppItem> loadApps() { return getAllApps(); }
    public ArrayList<AppItem> getAppList() { return getAllApps(); }
    public ArrayList<AppItem> getExitApps() { return getAllApps(); }
    public ArrayList<AppItem> getExitDialogApps() { return getAllApps(); }
    public ArrayList<AppItem> getScreenApps() { return getAllApps(); }
    public ArrayList<AppItem> getThemeApps() { return getAllApps(); }
    public ArrayList<AppItem> getOtherApps() { return getAllApps(); }
    public ArrayList<AppItem> getDefaultApps() { return getAllApps(); }
    public ArrayList<AppItem> getDefaultCategoryApps() { return getAllApps(); }

    public ArrayList<AppItem> getHotApps() {
        return getAppsByCategory("Hot Apps");
    }

    /** All apps, most downloaded first. */
    public ArrayList<AppItem> getTopChartApps() {
        // Downloads is cast so the sort is numeric: "900" ranks below "1200", whereas a text sort
        // would put it first.
        return apps(APPS + " ORDER BY CAST(Downloads AS INTEGER) DESC");
    }

    public ArrayList<AppItem> getPopularApps() { return getTopChartApps(); }

    /** The ten most downloaded apps. */
    public ArrayList<AppItem> getTopTenApps() {
        // Same order as getTopChartApps, cut to ten rows, or fewer if the catalogue holds fewer
        // packages.
        return apps(APPS + " ORDER BY CAST(Downloads AS INTEGER) DESC LIMIT 10");
    }

    public ArrayList<AppItem> getTop10Apps() { return getTopTenApps(); }
    public ArrayList<AppItem> getTop10() { return getTopTenApps(); }
    public ArrayList<AppItem> getTopApps() { return getTopTenApps(); }

    /** All apps, most viewed first. */
    public ArrayList<AppItem> getTrendingApps() {
        return apps(APPS + " ORDER BY CAST(Views AS INTEGER) DESC");
    }

    public ArrayList<AppItem> getTrending() { return getTrendingApps(); }

    /** All apps, newest (highest AId) first. */
    public ArrayList<AppItem> getNewReleaseApps() {
        // The cast keeps "10" above "9".
        return apps(APPS + " ORDER BY CAST(AId AS INTEGER) DESC");
    }

    public ArrayList<AppItem> getNewRelease() { return getNewReleaseApps(); }
    public ArrayList<AppItem> getRecentApps() { return getNewReleaseApps(); }

    /** Newest first, from the hot list. */
    public ArrayList<AppItem> getRecentApps1() {
        // Filters AllApps directly rather than through APPS, returning only rows of the hot list.
        return apps("SELECT * FROM AllApps WHERE CatArrayName = ? ORDER BY CAST(AId AS INTEGER) DESC", "Hot Apps");
    }

    /** Newest first, from the account-wise list. */
    public ArrayList<AppItem> getRecentApps2() {
        return apps("SELECT * FROM AllApps WHERE CatArrayName = ? ORDER BY CAST(AId AS INTEGER) DESC", "AccountWise Apps");
    }
}
