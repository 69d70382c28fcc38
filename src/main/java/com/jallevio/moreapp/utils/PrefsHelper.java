/*
 * Wraps the private "USER PREFS" store to save and read the download URL and file name used at SDK
 * startup; getters return an empty string when nothing was saved, and setters write synchronously
 * with commit.
 */
package com.jallevio.moreapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	public String downloadUrlKey = "MoreDownloadURL";
	public String fileNameKey = "MoreFileName";


	public PrefsHelper(Context applicationContext){
		prefs=applicationContext.getSharedPreferences( "USER PREFS",0);
		prefsEditor=prefs.edit();
	}
	public String getDownloadUrl(){
		return prefs.getString(downloadUrlKey,"");
	}

	public void setDownloadUrl(String downloadUrl){
		prefsEditor.putString(downloadUrlKey, downloadUrl).commit();
	}
	public String getFileName(){
		return prefs.getString(fileNameKey,"");
	}

	public void setFileName(String fileName){
		prefsEditor.putString(fileNameKey, fileName).commit();
	}
}
