// Stand-in for Google Maps' StreetViewPanorama. No imagery is shown: a position set is kept and,
// as the real panorama does once it has loaded, reported to the change listener on the main thread
// (the stand-in has a panorama at every point). a(a_2) sets the change listener, a(LatLng) and
// a(LatLng, radius) setPosition, b/c(boolean) the street-names / user-navigation switches.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.l;

public class h {
    /** OnStreetViewPanoramaChangeListener. */
    public interface a_2 {
        void a(l location);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 changeListener;
    private l location;
    private boolean streetNamesEnabled = true;
    private boolean userNavigationEnabled = true;

    h() {
    }

    public void a(a_2 listener) {
        changeListener = listener;
    }

    public void a(LatLng position) {
        a(position, 50);
    }

    public void a(LatLng position, int radius) {
        location = new l(position, position.a + "," + position.b);
        final l reported = location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (changeListener != null) {
                    changeListener.a(reported);
                }
            }
        });
    }

    public void b(boolean streetNamesEnabled) {
        this.streetNamesEnabled = streetNamesEnabled;
    }

    public void c(boolean userNavigationEnabled) {
        this.userNavigationEnabled = userNavigationEnabled;
    }

    public l getLocation() {
        return location;
    }

    public boolean isStreetNamesEnabled() {
        return streetNamesEnabled;
    }

    public boolean isUserNavigationEnabled() {
        return userNavigationEnabled;
    }
}
