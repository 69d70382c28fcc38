// Stand-in for play-services' PlaceSelectionListener: a(Place) on a pick, a(Status) on an error.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.a_2;

public interface c {
    void a(a_2 place);

    void a(Status status);
}
