/*
 * Adds a marker to a GoogleMap at a position, with a title and an icon taken from a drawable
 * resource. One shared instance is made on the first request and returned to every later caller.
 */
package com.selrivo.callernumber.directions;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Puts a titled marker with a drawable icon on a map.
 */
public class MarkerHelper {
    private static MarkerHelper instance;

    /**
     * The context argument is not stored; every caller gets the same object.
     */
    public static MarkerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MarkerHelper();
        }
        return instance;
    }

    public void addMarker(GoogleMap map, LatLng position, int drawableRes, String title) {
        map.addMarker(new MarkerOptions().position(position).title(title).icon(BitmapDescriptorFactory.fromResource(drawableRes)));
    }
}
