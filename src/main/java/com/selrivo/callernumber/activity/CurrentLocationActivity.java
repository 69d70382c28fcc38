/*
 * Shows the device's network-based location on a Google map with a marker and a tilted close-up
 * camera, and writes a reverse-geocoded address into a text view. onCreate asks the map fragment
 * for the map asynchronously and wires four map-type buttons. onMapReady runs both as the
 * fragment's callback and again from onClick. It applies the stored mapType, reads a location from
 * LocationService and, when one is returned, places the marker, moves the camera and geocodes the
 * point. A tap only changes mapType, then, if the map already exists, clears it and reruns
 * onMapReady so the marker and address are rebuilt.
 */
package com.selrivo.callernumber.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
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
import com.selrivo.callernumber.ads.NativeBannerLoader;
import com.selrivo.callernumber.trafficeFinder.LocationService;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CurrentLocationActivity extends FragmentActivity implements View.OnClickListener, OnMapReadyCallback {
    /**
     * A field, so it keeps its value between runs of onMapReady. If a later lookup throws, the
     * previous result is reused for the address text.
     */
    List<Address> addresses;
    // Button choice: 0 normal, 1 satellite, 2 hybrid, 3 none
    int mapType = 0;
    Button mapTypeSatelliteButton;
    Button mapTypeHybridButton;
    Button mapTypeNormalButton;
    Button mapTypeNoneButton;
    TextView addressText;
    FrameLayout nativeAdContainer;
    Geocoder geocoder;
    /**
     * Null until the fragment delivers the map, and onClick relies on that to skip redrawing.
     */
    GoogleMap googleMap;
    LocationService locationService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_location);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        // getMapAsync calls onMapReady later, once the map is ready, so googleMap is not set when
        // onCreate returns.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        nativeAdContainer = findViewById(R.id.nativeAdContainer);
        NativeBannerLoader.loadNativeBanner(this, nativeAdContainer);


        mapTypeNormalButton = (Button) findViewById(R.id.btnNormal);
        mapTypeSatelliteButton = (Button) findViewById(R.id.btnSatellite);
        mapTypeHybridButton = (Button) findViewById(R.id.btnHybrid);
        mapTypeNoneButton = (Button) findViewById(R.id.btnNone);
        addressText = (TextView) findViewById(R.id.txtAddress);
        mapTypeNormalButton.setOnClickListener(this);
        mapTypeSatelliteButton.setOnClickListener(this);
        mapTypeHybridButton.setOnClickListener(this);
        mapTypeNoneButton.setOnClickListener(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // mapType is 0 until a button sets it, so the first display uses the normal type.
        switch (mapType) {
            case 0:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;
            // Reached for 3, which btnNone sets, and applies MAP_TYPE_TERRAIN.
            default:
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
        }
        // A new LocationService is built on every run, including each rerun from onClick.
        locationService = new LocationService(this);
        Location nwLocation = locationService.getLocation("network");

        // With no network location, no marker is added, the camera stays where it is and the
        // address text is left unchanged.
        if (nwLocation != null) {


            double latitude = nwLocation.getLatitude();
            double longitude = nwLocation.getLongitude();

            Log.d("latitude", latitude + "" + "  ----" + longitude);


            // Displaying current location on google map
            LatLng currentLoc = new LatLng(latitude, longitude);
            this.googleMap.addMarker(new MarkerOptions()
                    .position(currentLoc)
                    .title("Your   location"));
            // The camera jumps to the point, starts a zoom-5 animation, and that animation is then
            // replaced by the next animateCamera call.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(currentLoc));
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5);
            this.googleMap.animateCamera(cameraUpdate);

            // camera position
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude))
                    .zoom(17)
                    .bearing(90)
                    .tilt(40)
                    .build();

            // The resting view is zoom 17, turned to bearing 90 and tilted 40 degrees over the
            // location.
            this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            geocoder = new Geocoder(this, Locale.getDefault());
            // Geocoder.getFromLocation throws IOException when the lookup cannot be done. The
            // exception is only printed, and addresses keeps its earlier value, which is null on
            // the first run.
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Asked for at most one result, so only index 0 is read, and an empty list leaves the
            // text as it was.
            if (addresses != null && !addresses.isEmpty()) {
                String address = addresses.get(0).getAddressLine(0);
                String city = addresses.get(0).getLocality();
                String area = addresses.get(0).getAdminArea();
                String country = addresses.get(0).getCountryName();
                String postalCode = addresses.get(0).getPostalCode();
                String knownName = addresses.get(0).getFeatureName();
                // Address getters can return null, and string concatenation then shows the word
                // null for that part.
                addressText.setText(address + ", " + city + ", " + area + ", " + country);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNormal:
                mapType = 0;
                break;
            case R.id.btnSatellite:
                mapType = 1;
                break;
            case R.id.btnHybrid:
                mapType = 2;
                break;
            case R.id.btnNone:
                mapType = 3;
                break;
            default:
                return;
        }
        // The chosen type is applied once the map is ready
        if (googleMap == null) {
            return;
        }
        // clear() removes the old marker first, because onMapReady adds a new one on every run.
        googleMap.clear();
        onMapReady(googleMap);
    }
}
