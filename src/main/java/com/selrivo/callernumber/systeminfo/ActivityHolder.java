/*
 * Holds an Activity reference plus two public lists, initially empty, that callers fill and read.
 */
package com.selrivo.callernumber.systeminfo;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityHolder {

    Activity activity;
    public ArrayList<Object> pendingItems = new ArrayList<>();
    public ArrayList<Object> completedItems = new ArrayList<>();
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

}
