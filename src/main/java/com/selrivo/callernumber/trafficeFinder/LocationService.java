/*
 * Wraps the system LocationManager: getLocation returns the cached last fix of a named provider
 * without asking for a new one, so the result can be old.
 */
package com.selrivo.callernumber.trafficeFinder;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last fix a location provider ("network", "gps") has, for the map screens.
 */
public class LocationService {
    LocationManager locationManager;

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Returns null when the provider is off, has no fix yet or location permission is missing.
     */
    public Location getLocation(String provider) {
        try {
            // Checking isProviderEnabled first means a switched-off provider yields null instead
            // of an old fix it may still hold.
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider
        }
        return null;
    }
}
