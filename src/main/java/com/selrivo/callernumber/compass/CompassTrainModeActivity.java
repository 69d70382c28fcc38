/*
 * Turns a compass dial with the orientation sensor's azimuth and shows the device's
 * network-provider location on a terrain map. onCreate looks up the views, requests the map
 * asynchronously and loads a banner. onMapReady then reads one location, prints it, drops a marker
 * and moves the camera there. onResume registers for sensor events and onPause unregisters them,
 * so onSensorChanged runs only in between; each event updates the heading text and animates the
 * dial from the angle kept in currentAzimuth.
 */
package com.selrivo.callernumber.compass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.trafficeFinder.LocationService;

public class CompassTrainModeActivity extends AppCompatActivity implements SensorEventListener, LocationListener, OnMapReadyCallback {

    ImageView compassImage;
    TextView headingText, locationText, latitudeText, longitudeText;
    GoogleMap map;
    /**
     * Angle, in degrees, where the last dial animation ended; it holds the negated heading and
     * starts at 0, the upright dial.
     */
    private float currentAzimuth = 0f;
    private SensorManager sensorManager;
    LocationService locationService;

    /**
     * Maps a heading to one of eight compass points about 45 degrees wide, with north wrapping
     * around 0: 45 gives "NE", 10 and 340 give "N". Overlapping bounds go to the first branch that
     * matches, so every number lands in some branch and the empty string is reached only for NaN.
     */
    private String directionName(float azimuth) {
        if (azimuth < 23 || azimuth > 337)
            return "N";
        else if (azimuth > 22 && azimuth < 68)
            return "NE";
        else if (azimuth > 67 && azimuth < 113)
            return "E";
        else if (azimuth > 112 && azimuth < 158)
            return "SE";
        else if (azimuth > 157 && azimuth < 203)
            return "S";
        else if (azimuth > 202 && azimuth < 248)
            return "SW";
        else if (azimuth > 247 && azimuth < 293)
            return "W";
        else if (azimuth > 292 && azimuth < 338)
            return "NW";
        return "";
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;


        map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

        locationService = new LocationService(CompassTrainModeActivity.this);
        // A single fix is read when the map becomes ready; this method does not subscribe to later
        // updates.
        Location location = locationService.getLocation(LocationManager.NETWORK_PROVIDER);

        // With no fix the map keeps its default camera and the coordinate texts stay unfilled.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            latitudeText.setText("" + latitude);
            longitudeText.setText("" + longitude);
            Log.d("latitude", latitude + "  ----" + longitude);

            LatLng latLng = new LatLng(latitude, longitude);
            map.addMarker(new MarkerOptions().position(latLng).title("Your   location"));
            // The camera jumps to the point, animates to zoom 5, then animates to zoom 17 with
            // bearing 90 and tilt 40; the last call decides the final view.
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));

            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5);
            map.animateCamera(cameraUpdate);
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(17).bearing(90).tilt(40).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));


        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_mode);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        // onMapReady arrives later on this activity and writes into latitudeText and
        // longitudeText, which are looked up further down in this method.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        latitudeText = (TextView) findViewById(R.id.tvlatitude);
        longitudeText = (TextView) findViewById(R.id.tvlongitude);


        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headingText = (TextView) findViewById(R.id.tvHeading);
        // A missing compass only logs and shows a toast; onResume still registers for orientation
        // events.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
            Toast.makeText(CompassTrainModeActivity.this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.bannerAdContainer);
        BannerAdLoader.loadBanner(this, layout);

    }

    @Override
    public void onLocationChanged(Location location) {
        locationText.setText(getResources().getString(R.string.lat) + location.getLatitude() + getResources().getString(R.string.long1) + location.getLongitude());

    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.dis));
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.ena));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events arrive at the game rate, and values[0] of each is read as the heading in degrees.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The heading is rounded to whole degrees first, so 89.6 is shown as " 90.0°E".
        float heading = Math.round(event.values[0]);
        headingText.setText(" " + Float.toString(heading) + (char) 0x00B0 + directionName(heading));
        // The dial turns opposite to the heading, about its own center, so its north mark keeps
        // pointing north: heading 0 to 90 rotates it from 0 to -90 degrees.
        RotateAnimation ra = new RotateAnimation(
                currentAzimuth,
                -heading,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        ra.setDuration(210);

        // fillAfter holds the dial at the end angle after the 210 ms run instead of snapping back.
        ra.setFillAfter(true);

        compassImage.startAnimation(ra);
        // Saving the end angle makes the next animation start where this one stopped.
        currentAzimuth = -heading;

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.sta));

    }
}
