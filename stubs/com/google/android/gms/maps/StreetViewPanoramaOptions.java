// Stand-in for Google Maps' StreetViewPanoramaOptions (only named as a type by maps/a/e).
package com.google.android.gms.maps;

public final class StreetViewPanoramaOptions {
}
