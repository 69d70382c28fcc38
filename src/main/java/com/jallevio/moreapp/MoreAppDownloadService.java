/*
 * Builds a request URL from stored preferences, the app's package name and its key, then posts it
 * with Volley. On success, the three JSON arrays of the response are kept in fields and an
 * AsyncTask writes the first into SQLite. Each task's onPostExecute starts the task for the next
 * array, so the writes run one after another and share one database field. After the tag step,
 * rows saved under the two category labels are appended to AppHelper's static lists.
 */
package com.jallevio.moreapp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jallevio.moreapp.adapter.AppRepository;
import com.jallevio.moreapp.utils.AppHelper;
import com.jallevio.moreapp.utils.PrefsHelper;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started-only service. It fetches the app lists once in onCreate and stores them in SQLite
 * through a chain of insert tasks. It stops itself when the chain ends or the request fails.
 */
public class MoreAppDownloadService extends Service {
    JsonObjectRequest request;
    private RequestQueue requestQueue;
    AppRepository databaseHelper;
    /**
     * Opened at the start of each insert task and closed in its finally block. One field is enough
     * because each task starts only from the previous task's onPostExecute, so tasks never
     * overlap.
     */
    SQLiteDatabase database;
    /**
     * Set in onResponse before the first task runs. handleResult reads accountWiseApps and
     * tagsRecords when it starts the later tasks, so all three must be assigned first.
     */
    JSONArray allHotlinks, tagsRecords, accountWiseApps;
    PrefsHelper urlProvider;

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        // The helpers must exist before requestApps runs: it uses urlProvider and requestQueue at
        // once, and its callbacks use databaseHelper.
        databaseHelper = new AppRepository(this);
        requestQueue = Volley.newRequestQueue(this);
        urlProvider = new PrefsHelper(this);
        // onCreate runs once per service instance, so starting the service again while it is still
        // running does not send a second request.
        requestApps();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        this.stopSelf();
    }
    private void requestApps() {
        // The URL is the base plus the file name, followed by ?PackageName=<package
        // name>&DAId=<server key>, with both values appended as plain text.
        String urlToPass = urlProvider.getDownloadUrl() + urlProvider.getFileName();
        try {
            urlToPass = urlToPass + "?PackageName=" + AppHelper.appPackageName;
            urlToPass = urlToPass + "&DAId=" + AppHelper.serverKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri.Builder builder = Uri.parse(urlToPass).buildUpon();
        // POST with a null JSON body, so the two parameters travel only in the query string. The
        // response must parse as a JSON object.
        request =  new JsonObjectRequest(Request.Method.POST, builder.toString(), (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        try {
                            // Both tables are emptied before the arrays are read. If any of the
                            // three keys is missing, getJSONArray throws after the clear, the
                            // catch only prints it, and no insert task starts.
                            databaseHelper.clearTable("AllApps");
                            databaseHelper.clearTable("DownloadMaster");
                            allHotlinks = jsonObject.getJSONArray("All_hotlink");
                            accountWiseApps = jsonObject.getJSONArray("Accountwise_App");
                            tagsRecords = jsonObject.getJSONArray("tags_record");
                            // The chain always starts with the hot-link array. The account-wise
                            // and tag arrays are reached only through handleResult.
                            DatabaseInsertTask databaseInsertTask = new DatabaseInsertTask(allHotlinks, "All_hotlink");
                            databaseInsertTask.execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (volleyError instanceof ServerError) {
                    if (networkResponse != null) {
                        try {
                            // The body is decoded with the charset named in the response headers.
                            // Volley's parser falls back to ISO-8859-1 when the headers name none.
                            String jsonString = new String(networkResponse.data,
                                    HttpHeaderParser.parseCharset(networkResponse.headers));
                            new JSONObject(jsonString);
                            Log.e("","");

                        } catch (UnsupportedEncodingException e) {

                            e.printStackTrace();
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }
                if (volleyError instanceof NetworkError) {

                }else if (volleyError instanceof ServerError) {

                }else if (volleyError instanceof AuthFailureError) {

                }else if (volleyError instanceof ParseError) {

                }else if (volleyError instanceof NoConnectionError) {

                }else if (volleyError instanceof TimeoutError) {

                }
                MoreAppDownloadService.this.stopSelf();
            }
        });


        // Timeout of 30000 ms, one retry and a backoff multiplier of 1.0. The retry's timeout
        // becomes 30000 + 30000 × 1.0 = 60000 ms, so at most two attempts are made.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        request.setTag("MY_TAG");
        requestQueue.add(request);
    }
    /**
     * Inserts one JSON array, chosen by dataType, into SQLite on a background thread.
     * onPostExecute runs on the main thread and starts the task for the next array.
     */
    public class DatabaseInsertTask extends AsyncTask {
        JSONArray items;
        /**
         * Compared, ignoring case, against All_hotlink, Accountwise_App and tags_record. Any other
         * value inserts nothing and leads handleResult straight to stopSelf.
         */
        String dataType;

        public DatabaseInsertTask(JSONArray items, String dataType) {
            this.items = items;
            this.dataType = dataType;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // insertRecords returns null on every path, so onPostExecute always receives null and
            // the String cast never fails. The next step is chosen from dataType alone.
            return insertRecords(objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        // Chains the inserts: hot apps, then account-wise apps, then tags; stops the service after the last one
        protected void handleResult(String result) {
            super.onPostExecute(result);
            if (dataType.equalsIgnoreCase("All_hotlink")) {
                DatabaseInsertTask databaseInsertTask = new DatabaseInsertTask(accountWiseApps, "Accountwise_App");
                databaseInsertTask.execute();
            } else if (dataType.equalsIgnoreCase("Accountwise_App")) {
                DatabaseInsertTask databaseInsertTask = new DatabaseInsertTask(tagsRecords, "tags_record");
                databaseInsertTask.execute();
            } else {
                if (dataType.equalsIgnoreCase("tags_record")) {
                    // These labels must match the ones bound into column 2 by insertRecords, or
                    // the queries return nothing. addAll appends, so anything already in the lists
                    // is kept.
                    AppHelper.recommendedApps.addAll(MoreAppDownloadService.this.databaseHelper.getAppsByCategory("AccountWise Apps"));
                    AppHelper.installedApps.addAll(MoreAppDownloadService.this.databaseHelper.getAppsByCategory("Hot Apps"));
                    Log.e("allDataBens",""+AppHelper.recommendedApps.size());
                    Log.e("allHotAppDataBens",""+AppHelper.installedApps.size());
                }
                // Calls the enclosing service's stopSelf, either after the tag step or for an
                // unrecognised dataType.
                stopSelf();
            }
        }

        /**
         * Opens the database, writes the items for this task's dataType inside one transaction,
         * and closes the handle in finally. The finally block also runs after the tag step's early
         * return.
         */
        protected String insertRecords(Object[] urls) {
            try {
                database = openOrCreateDatabase(AppRepository.DATABASE_NAME, SQLiteDatabase.OPEN_READWRITE, null);
                if (dataType.equalsIgnoreCase("All_hotlink")) {
                    // Compiled once and reused for every row. clearBindings drops the previous
                    // row's values before the twelve new ones are bound.
                    SQLiteStatement stmt = database.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            stmt.clearBindings();
                            stmt.bindString(1, jsonObject.getString("AId").toString());
                            // Column 2 holds a fixed label, not a JSON value. handleResult later
                            // selects these rows as Hot Apps to fill installedApps.
                            stmt.bindString(2, "Hot Apps");
                            stmt.bindString(3, jsonObject.getString("AppName").toString());
                            stmt.bindString(4, jsonObject.getString("PackageName").toString());
                            stmt.bindString(5, jsonObject.getString("DAId").toString());
                            // Downloads and Views fall back to "0" when the JSON string is empty:
                            // "" binds "0", while "250" binds "250". getString throws for a
                            // missing key, which ends the loop at that item.
                            stmt.bindString(6, (!jsonObject.getString("Downloads").toString().equals("") && !jsonObject.getString("Downloads").toString().equals(null)) ? jsonObject.getString("Downloads").toString() : "0");
                            stmt.bindString(7, (!jsonObject.getString("Views").toString().equals("") && !jsonObject.getString("Views").toString().equals(null)) ? jsonObject.getString("Views").toString() : "0");
                            stmt.bindString(8, jsonObject.getString("PromoBanner").toString());
                            stmt.bindString(9, jsonObject.getString("Logo").toString());
                            stmt.bindString(10, jsonObject.getString("ShortDiscription").toString());
                            stmt.bindString(11, jsonObject.getString("TId").toString());
                            stmt.bindString(12, jsonObject.getString("PrimaryLogos").toString());
                            stmt.execute();
                        }
                        // Logs the last item's AId. With an empty array this lookup throws, and
                        // the catch below absorbs it.
                        Log.e("All_hotlink ", " :: " + items.getJSONObject(items.length() - 1).getString("AId").toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Marked successful even after a caught exception, so rows inserted before a
                    // failing item stay committed.
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } else if (dataType.equalsIgnoreCase("Accountwise_App")) {
                    SQLiteStatement stmt = database.compileStatement("INSERT INTO AllApps(AId, CatArrayName, AppName, PackageName, DAId, Downloads, Views, PromoBanner, Logo, ShortDiscription, TId, PrimaryLogos) VALUES (?,?,?,?,?,?,?,?,?,?,?,?);");
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            stmt.clearBindings();
                            stmt.bindString(1, jsonObject.getString("AId").toString());
                            // Same insert as the hot-link branch, but rows get the AccountWise
                            // Apps label that handleResult uses to fill recommendedApps.
                            stmt.bindString(2, "AccountWise Apps");
                            stmt.bindString(3, jsonObject.getString("AppName").toString());
                            stmt.bindString(4, jsonObject.getString("PackageName").toString());
                            stmt.bindString(5, jsonObject.getString("DAId").toString());
                            stmt.bindString(6, (!jsonObject.getString("Downloads").toString().equals("") && !jsonObject.getString("Downloads").toString().equals(null)) ? jsonObject.getString("Downloads").toString() : "0");
                            stmt.bindString(7, (!jsonObject.getString("Views").toString().equals("") && !jsonObject.getString("Views").toString().equals(null)) ? jsonObject.getString("Views").toString() : "0");
                            stmt.bindString(8, jsonObject.getString("PromoBanner").toString());
                            stmt.bindString(9, jsonObject.getString("Logo").toString());
                            stmt.bindString(10, jsonObject.getString("ShortDiscription").toString());
                            stmt.bindString(11, jsonObject.getString("TId").toString());
                            stmt.bindString(12, jsonObject.getString("PrimaryLogos").toString());
                            stmt.execute();
                        }
                        Log.e("Accountwise_App ", " :: " + items.getJSONObject(items.length() - 1).getString("AId").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                } else if (dataType.equalsIgnoreCase("tags_record")) {
                    SQLiteStatement stmt = database.compileStatement("INSERT INTO TagMaster(TId, tag_name) VALUES (?,?);");
                    // Skip the reinsert when the stored tag count already matches
                    int recordCount = databaseHelper.getTagCount(database);
                    // Only counts are compared. With 12 stored and 12 received, the method returns
                    // early and keeps the old tags even if their names changed. With 12 stored and
                    // 13 received, it clears TagMaster and inserts all 13.
                    if (items.length() == recordCount)
                        return null;
                    databaseHelper.clearTable("TagMaster");
                    database.beginTransaction();
                    try {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject jsonObject = items.getJSONObject(i);
                            stmt.clearBindings();
                            stmt.bindString(1, jsonObject.getString("TId").toString());
                            stmt.bindString(2, jsonObject.getString("tag_name").toString());
                            stmt.execute();
                        }
                        Log.e("tags_record ", " :: " + items.getJSONObject(items.length() - 1).getString("TId").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    database.setTransactionSuccessful();
                    database.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                database.close();
            }
            return null;
        }
    }
}
