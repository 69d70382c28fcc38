// Stand-in for Google Maps' StreetViewPanorama. No imagery is shown: a position set is kept and,
// as the real panorama does once it has loaded, reported to the change listener on the main thread
// (the stand-in has a panorama at every point). b(boolean) and c(boolean) are display switches
// that the code calls under those names only; they change nothing here.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanorama {

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnStreetViewPanoramaChangeListener changeListener;
    private StreetViewPanoramaLocation location;

    StreetViewPanorama() {
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        changeListener = listener;
    }

    public void setPosition(LatLng position) {
        setPosition(position, 50);
    }

    /**
     * The radius is ignored and the location is the exact point given, where the real panorama
     * looks within radius metres for the nearest one.
     */
    public void setPosition(LatLng position, int radius) {
        location = new StreetViewPanoramaLocation(position, position.latitude + "," + position.longitude);
        final StreetViewPanoramaLocation reported = location;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (changeListener != null) {
                    changeListener.onStreetViewPanoramaChange(reported);
                }
            }
        });
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }
}
