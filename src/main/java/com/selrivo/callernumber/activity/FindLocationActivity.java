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
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.g;
import com.google.android.gms.common.h;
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

/**
 * Shows one location on a map: the place picked by autocomplete, or otherwise the device's network
 * location.
 */
public class FindLocationActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {
    int placeRequest = 1;
    GoogleMap googleMap;
    Button btnNormalButton;
    Button btnSatelliteButton;
    Button btnHybridButton;
    Button btnNoneButton;
    TextView sourceText;
    LatLng location;
    public String className = this.getClass().getName();
    LocationService locationService;
    /**
     * The map-ready callback reads this value: 0 normal, 1 satellite, 2 hybrid, any other value
     * terrain.
     */
    int mapType=0;
    /**
     * This runs when the map is ready and again after each button tap or place pick, so map type,
     * marker and camera are all reapplied from the current fields.
     */
    @Override
    public void a(GoogleMap googleMap) {
        this.googleMap=googleMap;
        switch (mapType)
        {
            case 0:
                this.googleMap.a(GoogleMap.MAP_TYPE_NORMAL);
                break;
            case 1:
                this.googleMap.a(GoogleMap.MAP_TYPE_SATELLITE);
                break;
            case 2:
                this.googleMap.a(GoogleMap.MAP_TYPE_HYBRID);
                break;
            default:
                this.googleMap.a(GoogleMap.MAP_TYPE_TERRAIN);
                break;
        }
        // A picked place takes priority. The network location is queried only while no place has
        // been picked.
        if(location!=null) {
            this.googleMap.a();
            this.googleMap.a(new MarkerOptions().a(location).a("Your   location"));
            this.googleMap.a(CameraUpdateFactory.a(location));
            CameraUpdate center =
                    CameraUpdateFactory.a(location, 5);
            this.googleMap.b(center);

            LatLng latLng=location;
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .a(latLng)                // Sets the center of the map to location user
                    .a(17)                   // Sets the zoom
                    .c(90)                // Sets the orientation of the camera to east
                    .b(40)                   // Sets the tilt of the camera
                    .a();                   // Creates a CameraPosition from the builder

            this.googleMap.b(CameraUpdateFactory.a(cameraPosition));

        }
        else
        {
            // A new LocationService is created on every call that has no picked place.
            locationService=new LocationService(FindLocationActivity.this);
            Location gps_loc=locationService.getLocation("network");
            // With no network fix, the map type is still applied, but no marker is added and the
            // camera does not move.
            if(gps_loc==null)
                return;
            double latitude=gps_loc.getLatitude();
            double longitude=gps_loc.getLongitude();
            Log.d("latitude",latitude+"  ----"+longitude);
            LatLng latLng=new LatLng(latitude,longitude);
            this.googleMap.a(new MarkerOptions().a(latLng).a("Your   location"));
            this.googleMap.a(CameraUpdateFactory.a(latLng));
            CameraUpdate center =
                    CameraUpdateFactory.a(new LatLng(latitude,longitude), 5);
            this.googleMap.b(center);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .a(new LatLng(latitude,longitude))     // Sets the center of the map to location user
                    .a(17)                   // Sets the zoom
                    .c(90)                // Sets the orientation of the camera to east
                    .b(40)                   // Sets the tilt of the camera
                    .a();                   // Creates a CameraPosition from the builder

            this.googleMap.b(CameraUpdateFactory.a(cameraPosition));



        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Success is matched on the single request code, but the error branch below matches
        // RESULT_ERROR from any request.
        if (requestCode == placeRequest && resultCode == RESULT_OK) {
            Place place = PlaceAutocomplete.a(this, data);
            Log.i(className, "Place: " + place.b());
            sourceText.setText(place.b());
            location=place.c();
            // location stays set after this, so later map-type changes keep showing the picked
            // place.
            if (googleMap != null)
                a(googleMap);


        } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
            Status status = PlaceAutocomplete.b(this, data);
            Log.i(className, status.b());
        }
    }

    @Override
    public void onClick(View view) {
        // Each map-type button sets mapType and re-runs the callback: hybrid sets 2, satellite 1,
        // none 3 (terrain through default), normal 0.
        if (googleMap == null && view.getId() != R.id.txtSource)
            return;
        switch (view.getId())
        {
            case R.id.btnHybrid:
                googleMap.a();
                mapType=2;
                a(googleMap);
                break;
            case R.id.btnSatellite:
                googleMap.a();
                mapType=1;
                a(googleMap);
                break;
            case R.id.btnNone:
                googleMap.a();
                mapType=3;
                a(googleMap);
                break;
            case R.id.btnNormal:
                googleMap.a();
                mapType=0;
                a(googleMap);
                break;
            case R.id.txtSource:
                // If building the intent throws either caught type, the tap does nothing.
                try {
                    Intent intent = new PlaceAutocomplete.IntentBuilder(
                            1).a(this);
                    startActivityForResult(intent, placeRequest);
                } catch (h e) {

                } catch (g e) {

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
        AdSettings.addTestDevice(AdIds.appKey);
        // googleMap stays null until the map-ready callback first runs.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.a((OnMapReadyCallback) this);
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
