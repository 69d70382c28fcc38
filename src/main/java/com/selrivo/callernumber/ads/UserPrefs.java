/*
 * Stores simple user values in the private SharedPreferences file "USER PREFS". Each setter writes
 * one key through the shared editor and commits it synchronously before returning. Each getter
 * reads its key and returns an empty string or 0 when the key was never written.
 */
package com.selrivo.callernumber.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    public SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every setter. Since each setter commits right
     * away, no change waits in it between calls.
     */
    public SharedPreferences.Editor editor;

    //As one of the steps to save Objects into SharedPreferences, create keys
    public String firstTimeLoadingKey = "isFirstTimeLoading";
    public String firstTimePermissionKey = "isFirstTimePermission";
    /**
     * Key strings are used exactly as written, so changing one orphans values stored under the old
     * spelling.
     */
    public String positionKey = "positon";
    public String posKey = "pos";
    public String enquiryKey = "enquiry";
    public String customerKey = "customre";
    public String imageKey = "image";
    public String bankNameKey = "bankname";

    public String textKey = "text";


    //Constructor to create SharedPreferences
    public UserPrefs(Context context) {
        prefs=context.getSharedPreferences("USER PREFS",Context.MODE_PRIVATE);
        editor=prefs.edit();
    }

/*====================================
                Set Functions
======================================*/

    public void setPosition(Integer position) {
        // The Integer is unboxed for putInt, so passing null throws a NullPointerException.
        editor.putInt(positionKey, position).commit();
    }

    public void setFirstTimeLoading(String firtsLoading) {
        editor.putString(firstTimeLoadingKey, firtsLoading).commit();
    }

    public void setText(String text){
        editor.putString(textKey,text).commit();
    }
    public void setPos(Integer pos) {
        editor.putInt(posKey, pos).commit();
    }

    public void setEnquiry(String enquiry){
        editor.putString(enquiryKey,enquiry).commit();
    }
    public void setCustomer(String customer){
        editor.putString(customerKey,customer).commit();
    }

    public void setImage(String image){
        editor.putString(imageKey,image).commit();
    }
    public void setBankName(String bank){
        editor.putString(bankNameKey,bank).commit();
    }

/*=======================================
                Get Functions
========================================*/

    public String getText(){
        return prefs.getString(textKey, "");
    }

    public String getEnquiry(){
        return prefs.getString(enquiryKey, "");
    }

    public String getCustomer(){
        return prefs.getString(customerKey, "");
    }

    public String getImage(){
        return prefs.getString(imageKey, "");
    }

    public String getBankName(){
        return prefs.getString(bankNameKey, "");
    }

    public int getPosition() {
        // Returns 0 when no position was stored.
        return prefs.getInt(positionKey, 0);
    }

    public String getFirstTimeLoading() {
        return prefs.getString(firstTimeLoadingKey, "");
    }
}
