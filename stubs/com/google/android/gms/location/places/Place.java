// Stand-in for play-services' Place: a name and a point; it travels in the picking intent's
// result (PlaceAutocomplete.EXTRA_PLACE).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Here Place is a concrete Parcelable class holding only a name and a point, whereas the Places
 * API declares Place as an interface.
 */
public final class Place implements Parcelable {
    private final String name;
    private final LatLng latLng;

    public Place(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public CharSequence getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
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
