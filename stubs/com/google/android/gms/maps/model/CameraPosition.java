// Stand-in for Google Maps' CameraPosition; a_2 is its Builder (a(LatLng) target, a(float) zoom,
// b(float) tilt, c(float) bearing, a() build), Builder the same under its real name.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        target.writeToParcel(out, flags);
        out.writeFloat(zoom);
        out.writeFloat(tilt);
        out.writeFloat(bearing);
    }

    public static final Creator<CameraPosition> CREATOR = new Creator<CameraPosition>() {
        @Override
        public CameraPosition createFromParcel(Parcel in) {
            return new CameraPosition(LatLng.CREATOR.createFromParcel(in), in.readFloat(), in.readFloat(), in.readFloat());
        }

        @Override
        public CameraPosition[] newArray(int size) {
            return new CameraPosition[size];
        }
    };

    public static class a_2 {
        private LatLng target;
        private float zoom, tilt, bearing;

        public a_2 a(LatLng target) {
            this.target = target;
            return this;
        }

        public a_2 target(LatLng target) {
            return a(target);
        }

        public a_2 a(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public a_2 b(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public a_2 c(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition a() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }

        public CameraPosition build() {
            return a();
        }
    }

    public static final class Builder extends a_2 {
    }
}
