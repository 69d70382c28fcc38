/*
 * Collects process-wide helpers for the more-apps feature: static fields that other classes fill
 * in at startup, asset and list utilities, store and share intents, and a task that records a
 * download. RecordDownloadTask first checks connectivity off the main thread, then on the main
 * thread writes the app id and package to the local DownloadMaster table and posts a view update
 * to the configured server. The statics are plain mutable fields, so serverUrl and appPackageName
 * must be set before sendViewUpdate runs, or the request URL holds only the path and empty values.
 */
package com.jallevio.moreapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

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
import com.jallevio.moreapp.model.AppItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
	public static String authToken = "";
	public static String authSecret = "";
	public static String deviceId = "";
	public static int retryCount = 1;
	public static String sessionToken = "";
	/**
	 * Host app's own package; sendViewUpdate sends this, not the task's packageName field.
	 */
	public static String appPackageName="";
	public static String serverKey="";
	public static int pendingCount;
	public static ArrayList<AppItem> recommendedApps = new ArrayList<>();
	public static ArrayList<AppItem> installedApps = new ArrayList<>();
	/**
	 * Base URL for the web services; SDKInitForServerData fills it from saved preferences.
	 */
	public static String serverUrl = "";

	/**
	 * Returns null when the asset cannot be opened, and BitmapFactory also returns null for data
	 * it cannot decode, so callers must check.
	 */
	public static Bitmap loadAssetBitmap(Context c, String fileName) {
		AssetManager assetManager = c.getAssets();
		try {
			return BitmapFactory.decodeStream(assetManager.open(fileName));

		} catch (IOException e) {
			return null;
		}
	}

	public static Bitmap getAssetBitmap(Context c, String fileName) {
		return loadAssetBitmap(c, fileName);
	}
	public static Bitmap loadBitmapFromAssets(Context c, String fileName) {
		return loadAssetBitmap(c, fileName);
	}

	/**
	 * Fills count slots by cycling through documentDetails: j resets at each multiple of the list
	 * size, so j equals i % size. Example: size 3 and count 5 give indexes 0, 1, 2, 0, 1. Each
	 * slot is a new AppItem built from the source item's fields. An empty source with count above
	 * zero throws ArithmeticException from the modulo; count 0 returns an empty list.
	 */
	public static ArrayList<AppItem> repeatApps(int count, ArrayList<AppItem> documentDetails) {
		ArrayList<AppItem> apps = new ArrayList<>();
		AppItem app;
		int j = 0;
		for (int i = 0; i < count; i++) {
			if ((i % documentDetails.size()) == 0 || i == 0) {
				j = 0;
			} else {
				j = j + 1;
			}
			app = new AppItem(documentDetails.get(j).getAppId(),documentDetails.get(j).getAppName(),documentDetails.get(j).getPackageName()
			,documentDetails.get(j).getIconUrl(),documentDetails.get(j).getBannerUrl(),documentDetails.get(j).getDescription()
			,documentDetails.get(j).getRating(),documentDetails.get(j).getDownloads(),documentDetails.get(j).getCategory()
			,documentDetails.get(j).getSize(),documentDetails.get(j).getStatus(),documentDetails.get(j).getPosition());
			apps.add(app);
		}
		return apps;
	}
	/**
	 * Same cycling as repeatApps, with the output length taken from nameSize; the names themselves
	 * are never read.
	 */
	public static ArrayList<AppItem> repeatAppsForNames(ArrayList<String> nameSize, ArrayList<AppItem> documentDetails) {
		ArrayList<AppItem> apps = new ArrayList<>();
		AppItem app;
		int j = 0;

		for (int i = 0; i < nameSize.size(); i++) {
			if ((i % documentDetails.size()) == 0 || i == 0) {
				j = 0;
			} else {
				j = j + 1;
			}
			app = new AppItem(documentDetails.get(j).getAppId(),documentDetails.get(j).getAppName(),documentDetails.get(j).getPackageName()
					,documentDetails.get(j).getIconUrl(),documentDetails.get(j).getBannerUrl(),documentDetails.get(j).getDescription()
					,documentDetails.get(j).getRating(),documentDetails.get(j).getDownloads(),documentDetails.get(j).getCategory()
					,documentDetails.get(j).getSize(),documentDetails.get(j).getStatus(),documentDetails.get(j).getPosition());
			apps.add(app);
		}
		return apps;
	}
	/**
	 * Opens the store page of the calling app itself; startActivity throws
	 * ActivityNotFoundException if nothing handles market links.
	 */
	public static void rateApp(Activity context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ context.getPackageName())));
	}
	/**
	 * Sends plain text whose body ends in the Play Store link for packageName, through the system
	 * chooser so the user picks the target app.
	 */
	public static void shareApp(Context context, String appName, String packageName) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareSub = appName;
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
		String shareBody = "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id="+packageName;
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		context.startActivity(Intent.createChooser(sharingIntent, "Share App using"));
	}
	public static void openMarketApp(Context context,String pkg){
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ pkg)));
	}
	public static void openApp(Context context, String pkg) {
		openMarketApp(context, pkg);
	}
	public static void openAppPage(Context context, String pkg) {
		openMarketApp(context, pkg);
	}
	/**
	 * Returns asset entries under path, each prefixed with path and a slash, e.g. "apks" with
	 * entry "a.apk" gives "apks/a.apk"; on IOException the list comes back empty.
	 */
	public static ArrayList<String> listAssetFiles(Context context, String path) {

		String[] list;
		ArrayList<String> apkList = new ArrayList<>();

		try {
			list = context.getResources().getAssets().list(path);
			if (list != null) {
				for (String file : list) {
					apkList.add(path + "/" + file);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return apkList;
	}
	/**
	 * Records that an app was downloaded: doInBackground probes connectivity, then onPostExecute
	 * stores the row and notifies the server. The request queue is created in the constructor from
	 * the given context.
	 */
	public static class RecordDownloadTask extends AsyncTask<Boolean, Void, Boolean> {
		Context context;
		SQLiteDatabase database;
		private RequestQueue requestQueue;
		JsonObjectRequest request;
		String appId,packageName;
		public RecordDownloadTask(String appId,String packageName,Context context) {
			this.appId = appId;
			this.packageName = packageName;
			this.context = context;
			requestQueue = Volley.newRequestQueue(context);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("Data2", "Req");
		}

		@Override
		protected Boolean doInBackground(Boolean... booleans) {
			try {
				// Connectivity probe: true only on HTTP 200 within a 3 second connect timeout; any
				// exception, including having no network, yields false.
				URL url = new URL("https://www.google.com/");
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				urlc.setConnectTimeout(3000);
				urlc.connect();
				final boolean isConnected;
				isConnected = (urlc.getResponseCode() == 200);
				urlc.disconnect();
				return isConnected;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean isInternet) {
			super.onPostExecute(isInternet);
			if (isInternet) {
				try{
					// Runs on the main thread, as onPostExecute does; the database name comes from
					// AppRepository, so this opens the same file the repository uses.
					database = context.openOrCreateDatabase(AppRepository.DATABASE_NAME, Context.MODE_PRIVATE, null);
					SQLiteStatement insertStmt = database.compileStatement(
							"INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);");

					database.beginTransaction();
						// An insert failure is caught here, so the transaction is still marked
						// successful and the server update below still goes out.
						try {
							insertStmt.clearBindings();
							insertStmt.bindString(1, appId);
							insertStmt.bindString(2, packageName);
							insertStmt.execute();
						}catch (Exception ex){
							ex.printStackTrace();
						}
					database.setTransactionSuccessful();
					database.endTransaction();
				}catch (Exception e){
					e.printStackTrace();
					System.gc();
				}finally {
					database.close();
				}
				// Sent even if the local write failed, since the outer catch only logs.
				sendViewUpdate();
			} else {
				Toast.makeText(context, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
			}
		}
		/**
		 * Posts the view with no body; the ids travel in the query string.
		 */
		private void sendViewUpdate() {
			String url = serverUrl + "/Web-services/viewupdate.php";
			try {
				url += "?AId=" + appId;
				url += "&PackageName=" + appPackageName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

			request = new JsonObjectRequest(Request.Method.POST, uriBuilder.toString(), (JSONObject) null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								Log.e("View", "View Updated");
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					},
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							String json;
							NetworkResponse networkResponse = error.networkResponse;

							if (error instanceof ServerError && networkResponse != null) {
								try {
									json = new String(networkResponse.data,
											HttpHeaderParser.parseCharset(networkResponse.headers));
									JSONObject errorObj = new JSONObject(json);
									Log.e("", "");
								} catch (UnsupportedEncodingException e1) {
									e1.printStackTrace();
								} catch (JSONException e2) {
									e2.printStackTrace();
								}
							}

							if (error instanceof NetworkError) {
							} else if (error instanceof ServerError) {
							} else if (error instanceof AuthFailureError) {
							} else if (error instanceof ParseError) {
							} else if (error instanceof NoConnectionError) {
							} else if (error instanceof TimeoutError) {
							}

						}
					}
			);
			// 30 second timeout, one retry, and backoff multiplier 1.0, so the retry uses the same
			// timeout.
			request.setRetryPolicy(
					new DefaultRetryPolicy(
							30000,
							1,
							1.0F));
			// The tag lets callers cancel these requests through the queue's cancelAll.
			request.setTag("MY_TAG");
			requestQueue.add(request);
		}
	}
}
