/*
 * Shows one location on a map: the place picked in the autocomplete screen when there is one,
 * otherwise the device's network location from LocationService. onMapReady is the single redraw
 * routine. It applies the map type held in mapType, then adds a marker and animates the camera to
 * that point. The map-type buttons change mapType and call onMapReady again, and a picked place
 * reruns it when the map is ready. If the map is not ready yet, the pending getMapAsync callback
 * picks up the stored place later.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.trafficeFinder.LocationService;

public class FindLocationActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Request code for the place picker; onActivityResult accepts a place only when this code
     * comes back with RESULT_OK.
     */
    int placeRequest = 1;
    GoogleMap googleMap;
    Button btnNormalButton;
    Button btnSatelliteButton;
    Button btnHybridButton;
    Button btnNoneButton;
    TextView sourceText;
    /**
     * Null until a place is picked; once set, onMapReady always centres on it and no longer asks
     * for the device location.
     */
    LatLng location;
    public String className = this.getClass().getName();
    /**
     * Created anew on each redraw that has no picked place.
     */
    LocationService locationService;
    /**
     * The map-ready callback reads this value: 0 normal, 1 satellite, 2 hybrid, any other value
     * terrain.
     */
    int mapType=0;
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap=googleMap;
        // The type is applied before any marker, so every redraw, including those from the
        // buttons, keeps the chosen type.
        switch (mapType)
        {
            case 0:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            default:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
        }
        if(location!=null) {
            // Only this branch clears; the fallback branch relies on onClick having cleared the
            // map first.
            this.googleMap.clear();
            this.googleMap.addMarker(new MarkerOptions().position(location).title("Your   location"));
            // The camera jumps to the point, animates to zoom 5, then at once animates to zoom 17
            // with a 90° bearing and 40° tilt. The second animation starts before the first ends,
            // so the view settles on the zoom-17 position.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(location, 5);
            this.googleMap.animateCamera(center);

            LatLng latLng=location;
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)                // Sets the center of the map to location user
                    .zoom(17)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera
                    .build();                   // Creates a CameraPosition from the builder

            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }
        else
        {
            // Asks for the "network" provider's location. A null answer returns early, leaving the
            // map with its type set but no marker.
            locationService=new LocationService(FindLocationActivity.this);
            Location gps_loc=locationService.getLocation("network");
            if(gps_loc==null)
                return;
            double latitude=gps_loc.getLatitude();
            double longitude=gps_loc.getLongitude();
            Log.d("latitude",latitude+"  ----"+longitude);
            LatLng latLng=new LatLng(latitude,longitude);
            this.googleMap.addMarker(new MarkerOptions().position(latLng).title("Your   location"));
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            CameraUpdate center =
                    CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 5);
            this.googleMap.animateCamera(center);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude,longitude))     // Sets the center of the map to location user
                    .zoom(17)                   // Sets the zoom
                    .bearing(90)                // Sets the orientation of the camera to east
                    .tilt(40)                   // Sets the tilt of the camera
                    .build();                   // Creates a CameraPosition from the builder

            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));



        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The error branch is not tied to placeRequest, so any request that returns RESULT_ERROR
        // has its status logged. A cancelled pick matches neither branch.
        if (requestCode == placeRequest && resultCode == RESULT_OK) {
            Place place = PlaceAutocomplete.getPlace(this, data);
            Log.i(className, "Place: " + place.getName());
            sourceText.setText(place.getName());
            location=place.getLatLng();
            // When the map is not ready, the redraw is skipped; the getMapAsync callback later
            // finds location set and centres on it.
            if (googleMap != null)
                onMapReady(googleMap);


        } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
            Status status = PlaceAutocomplete.getStatus(this, data);
            Log.i(className, status.getStatusMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Every case except the place picker draws on the map, so those taps are ignored before
        // onMapReady. The picker can open at once because its result is held until the map exists.
        if (googleMap == null && view.getId() != R.id.txtSource)
            return;
        switch (view.getId())
        {
            case R.id.btnHybrid:
                // Clearing here matters for the fallback branch of onMapReady, which adds a marker
                // without clearing, so repeated type changes would otherwise stack markers.
                googleMap.clear();
                mapType=2;
                onMapReady(googleMap);
                break;
            case R.id.btnSatellite:
                googleMap.clear();
                mapType=1;
                onMapReady(googleMap);
                break;
            case R.id.btnNone:
                googleMap.clear();
                // 3 has no case of its own in onMapReady and ends in the default branch, giving
                // terrain.
                mapType=3;
                onMapReady(googleMap);
                break;
            case R.id.btnNormal:
                googleMap.clear();
                mapType=0;
                onMapReady(googleMap);
                break;
            case R.id.txtSource:
                try {
                    Intent intent = new PlaceAutocomplete.IntentBuilder(
                            PlaceAutocomplete.MODE_FULLSCREEN).build(this);
                    startActivityForResult(intent, placeRequest);
                } catch (GooglePlayServicesRepairableException e) {

                } catch (GooglePlayServicesNotAvailableException e) {

                }
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_location);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as a test device for Audience Network ads before the banner is
        // loaded.
        AdSettings.addTestDevice(AdIds.appKey);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        BannerAdLoader.loadBanner(this,(RelativeLayout) findViewById(R.id.bannerAdContainer));
        btnNormalButton=(Button)findViewById(R.id.btnNormal);
        btnSatelliteButton=(Button)findViewById(R.id.btnSatellite);
        btnHybridButton=(Button)findViewById(R.id.btnHybrid);
        btnNoneButton=(Button)findViewById(R.id.btnNone);
        sourceText=(TextView)findViewById(R.id.txtSource);
        btnNormalButton.setOnClickListener(this);
        btnSatelliteButton.setOnClickListener(this);
        btnHybridButton.setOnClickListener(this);
        btnNoneButton.setOnClickListener(this);
        sourceText.setOnClickListener(this);
    }
}
