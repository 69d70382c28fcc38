// Stand-in for play-services' Place under its real name; it travels in the picking intent's
// result (PlaceAutocomplete.EXTRA_PLACE).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public final class Place extends a_2 implements Parcelable {
    public Place(String name, LatLng latLng) {
        super(name, latLng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        latLng.writeToParcel(out, flags);
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in.readString(), LatLng.CREATOR.createFromParcel(in));
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
