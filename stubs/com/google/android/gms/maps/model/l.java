// Stand-in for Google Maps' StreetViewPanoramaLocation: b = the panorama's position.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class l implements Parcelable {
    public final LatLng b;
    public final String c;

    public l(LatLng position, String panoId) {
        this.b = position;
        this.c = panoId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        b.writeToParcel(out, flags);
        out.writeString(c);
    }

    public static final Creator<l> CREATOR = new Creator<l>() {
        @Override
        public l createFromParcel(Parcel in) {
            return new l(LatLng.CREATOR.createFromParcel(in), in.readString());
        }

        @Override
        public l[] newArray(int size) {
            return new l[size];
        }
    };
}
