// Stand-in for play-services' parcel codecs (com.google.android.gms.internal.maps Codecs).
package com.google.android.gms.internal.e;

import android.os.Parcel;
import android.os.Parcelable;

public final class e {
    private e() {
    }

    public static void a(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** A null value is written as a 0 marker, any other as 1 and its fields. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
