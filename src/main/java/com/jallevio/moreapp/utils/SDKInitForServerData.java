/*
 * Starts the SDK: it records the host package and key in AppHelper, initializes the local
 * repository, then either fetches server settings or uses the saved ones. With no saved URL or
 * file name, ServerInitTask gets values from native methods, hands them to AuthHelper in the
 * background, and afterwards reads the URL back from preferences. Both paths end in
 * CheckInternetTask, which starts MoreAppDownloadService once a connectivity probe succeeds.
 */
package com.jallevio.moreapp.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.jallevio.moreapp.AuthHelper;
import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.adapter.AppRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class SDKInitForServerData {
	PrefsHelper prefsHelper;
	AppCompatActivity activity;
	static {
		System.loadLibrary("jallevio-auth");
	}
	public SDKInitForServerData(AppCompatActivity activity, String appPackageName, String serverKey){
		this.activity = activity;
		AppHelper.appPackageName = appPackageName;
		AppHelper.serverKey = serverKey;
		prefsHelper = new PrefsHelper(activity);
		AppRepository repository = new AppRepository(activity);
		repository.initialize();
		// A value of a single space also counts as missing, so either field being blank triggers
		// the server fetch.
		if (prefsHelper.getDownloadUrl().equals("") || prefsHelper.getDownloadUrl().equals(" ")||
				prefsHelper.getFileName().equals("") || prefsHelper.getFileName().equals(" ")) {
			new ServerInitTask().execute();
		}else{
			AppHelper.serverUrl = prefsHelper.getDownloadUrl();
			new CheckInternetTask().execute();
		}
	}
	public class ServerInitTask extends AsyncTask<Void, Void, String> {
		int fiboSeed, fiboKey, userSeed, userKey;
		String fiboResult, userResult;
		/**
		 * The native calls run here on the main thread so their results are ready before
		 * doInBackground; the arrays are passed on as Arrays.toString text such as "[1, 2]".
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			fiboSeed = IncValue();
			fiboKey = decCode();
			int[] fiboserver = returnfibo(fiboSeed, fiboKey);
			userSeed = IncValue();
			userKey = decCode();
			int[] userEndpoint = returnUser(userSeed, userKey);
			fiboResult = Arrays.toString(fiboserver);
			userResult = Arrays.toString(userEndpoint);

		}
		@Override
		protected String doInBackground(Void... voids) {
			// Each call has its own catch, so a failure in the first still lets the second run.
			try {
				AuthHelper.decodeServerData(fiboResult, "authentication", "MODE_BASE_64_PRIVATE", activity, fiboSeed, fiboKey);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			try {
				AuthHelper.decodeUserData(userResult, "authentication", "MODE_BASE_64_PRIVATE", activity, userSeed, userKey);
			}catch (Exception ex){
				ex.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			// Read again here on the main thread after both background calls have finished; it
			// stays empty if nothing was saved.
			AppHelper.serverUrl = prefsHelper.getDownloadUrl();
			new CheckInternetTask().execute();
		}
	}
	@SuppressLint("StaticFieldLeak")
	public class CheckInternetTask extends AsyncTask<Boolean, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("Data2", "Req");
		}

		@Override
		protected Boolean doInBackground(Boolean... booleans) {
			try {
				URL url = new URL("https://www.google.com/");
				HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
				// Five second connect timeout; the result is true only for HTTP 200.
				urlc.setConnectTimeout(5000);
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
				activity.startService(new Intent(activity, MoreAppDownloadService.class));
			} else {
				Toast.makeText(activity, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
			}
		}
	}
	public native int IncValue();

	public native int decCode();

	public native int[] returnfibo(int seed, int key);

	public native int[] returnUser(int seed, int key);

}
