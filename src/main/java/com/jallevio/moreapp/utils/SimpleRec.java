/*
 * Receives a broadcast, finds the most recently installed package on the device, and if the local
 * repository maps that package to an app id, reports the download to the server. The report runs
 * in UpdateDownloadTask: a connectivity probe in the background, then a POST, and on a successful
 * response the repository marks that app as downloaded. The repository is a field of the receiver
 * that the inner task reaches from its response handler, so it is the one created in the latest
 * onReceive.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRec extends BroadcastReceiver {
	/**
	 * Recreated on each broadcast; the inner task's response handler uses it.
	 */
	AppRepository repository;
	@Override
	public void onReceive(Context context, Intent intent) {
		repository=new AppRepository(context);
		PackageManager pm = context.getPackageManager();
		try {
			List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.GET_META_DATA);
			// Latest installed package first (install times compared as strings)
			Collections.sort(packageInfoList,new Comparator<PackageInfo>() {
				public int compare(PackageInfo obj1, PackageInfo obj2) {
					return Long.toString(obj2.firstInstallTime).compareTo(Long.toString(obj1.firstInstallTime));
				}
			});
			// With no stored records nothing is looked up; an empty id means the newest package is
			// not one of the listed apps, so nothing is sent.
			if(repository.getRecordCount()!= 0){
				if(repository.getAppIdByPackage(packageInfoList.get(0).packageName).equals("")){
					return;
				}else{
					String id = repository.getAppIdByPackage(packageInfoList.get(0).packageName);
					new UpdateDownloadTask(id,context).execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressLint("StaticFieldLeak")
	public class UpdateDownloadTask extends AsyncTask<Boolean, Void, Boolean> {
		Context context;
		private RequestQueue requestQueue;
		JsonObjectRequest request;
		String appId,packageName;
		public UpdateDownloadTask(String appId,Context context) {
			this.appId = appId;
			packageName=AppHelper.appPackageName;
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
				// Same probe as the other tasks: HTTP 200 within a 3 second connect timeout means
				// online, and any exception means offline.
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
			// When offline, a toast is shown and nothing is sent, so the download status stays
			// unchanged until a later broadcast.
			super.onPostExecute(isInternet);
			if (isInternet) {
				sendDownloadUpdate();
			} else {
				Toast.makeText(context, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
			}
		}
		private void sendDownloadUpdate() {
			// If AppHelper.serverUrl is still empty in this process, for example when the SDK was
			// not initialized, the URL holds only the path.
			String url = AppHelper.serverUrl + "/Web-services/Downloadupdate.php";
			try {
				url += "?AId=" + appId;
				url += "&PackageName=" + packageName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

			request = new JsonObjectRequest(Request.Method.POST, uriBuilder.toString(), (JSONObject) null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								Log.e("Data2", "" + response);
								// Status changes only after the server answers with JSON; an error
								// response leaves it unchanged.
								repository.updateDownloadStatus(appId);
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
			// 30 second timeout and one retry at the same timeout, since the backoff multiplier is
			// 1.0.
			request.setRetryPolicy(
					new DefaultRetryPolicy(
							30000,
							1,
							1.0F));
			request.setTag("MY_TAG");
			requestQueue.add(request);
		}
	}
}
