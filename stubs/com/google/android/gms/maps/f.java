// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback: a(panorama).
package com.google.android.gms.maps;

public interface f {
    void a(h panorama);
}
