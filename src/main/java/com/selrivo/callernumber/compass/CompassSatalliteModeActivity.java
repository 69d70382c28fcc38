/*
 * Shows a satellite map centred on the device's network location, next to a compass image driven
 * by the orientation sensor. onCreate asks the map fragment for its map asynchronously. When
 * onMapReady fires, it sets the map type and fetches one location through LocationService; if one
 * is found, it shows the coordinates, places a marker and moves the camera. Orientation events
 * arrive only between onResume and onPause, and each one updates the heading text and rotates the
 * compass image. The map side and the compass side share no fields.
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

public class CompassSatalliteModeActivity extends AppCompatActivity implements SensorEventListener,
        LocationListener, OnMapReadyCallback {
    /**
     * Assigned in onMapReady and null until that callback arrives.
     */
    GoogleMap googleMap;
    LocationService locationService;
    TextView headingText, locationText, latitudeText, longitudeText;
    ImageView compassImage;
    /**
     * Last end angle of the compass animation, used as the start of the next one.
     */
    private float currentRotation = 0f;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_mode);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(this);
        latitudeText = (TextView) findViewById(R.id.tvlatitude);
        longitudeText = (TextView) findViewById(R.id.tvlongitude);
        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headingText = (TextView) findViewById(R.id.tvHeading);
        // A missing compass only triggers a log line and a toast; the screen still loads.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(getResources().getString(R.string.sensor),
                    getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG)
                    .show();
        }
        // Service
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        RelativeLayout bannerAd = findViewById(R.id.bannerAdContainer);
        BannerAdLoader.loadBanner(this, bannerAd);
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        googleMap = map;
        googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // A single lookup from the network provider only. A null result leaves the map at its
        // default view and the coordinate texts untouched.
        locationService = new LocationService(this);
        Location location = locationService.getLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Concatenating with "" uses Java's default double formatting, for example 51.5074
            // shows as "51.5074".
            latitudeText.setText("" + latitude);
            longitudeText.setText("" + longitude);
            Log.d("latitude", (latitude) + "  ----" + (longitude));
            LatLng sydney = new LatLng(latitude, longitude);
            googleMap.addMarker(new MarkerOptions()
                    .position(sydney).title("Your   location"));
            // Three camera steps run in a row: an instant jump to the point, an animation to zoom
            // 5, then an animation to zoom 17 with bearing 90 and tilt 40. The view ends on the
            // last one, with east at the top of the screen and the ground seen at an angle.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(sydney));
            CameraUpdate cameraPosition2 = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5.0f);
            googleMap.animateCamera(cameraPosition2);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude))
                    .zoom(17).bearing(90).tilt(40)
                    .build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        locationText.setText(getResources().getString(R.string.lat) + location.getLatitude()
                + getResources().getString(R.string.long1) + location.getLongitude());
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
        // Registered here and unregistered in onPause, so no orientation events reach the activity
        // while it is paused.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Azimuth rounded to a whole degree: 200.4 becomes 200 and shows " 200.0°S".
        float degree = Math.round(event.values[0]);
        headingText.setText(" " + Float.toString(degree) + "°" + getDirection(degree));
        // Negated so the image turns against the device and its north mark keeps pointing north.
        float _degree = -degree;
        RotateAnimation animation = new RotateAnimation(currentRotation, _degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(210);
        // Keeps the final angle after the 210 ms animation ends.
        animation.setFillAfter(true);
        compassImage.startAnimation(animation);
        currentRotation = _degree;
    }

    // Maps a heading in degrees to a compass point
    private String getDirection(float angle) {
        // Outside 23 to 337 the heading counts as north. The strict bounds below give each whole
        // degree exactly one band, e.g. 113 is "SE" and 112 is "E".
        if (angle >= 23 && angle <= 337) {
            if (angle > 22 && angle < 68)
                return "NE";
            if (angle > 67 && angle < 113)
                return "E";
            if (angle > 112 && angle < 158)
                return "SE";
            if (angle > 157 && angle < 203)
                return "S";
            if (angle > 202 && angle < 248)
                return "SW";
            if (angle > 247 && angle < 293)
                return "W";
            if (angle > 292 && angle < 338)
                return "NW";
            return "";
        }
        return "N";
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.sta));
    }

}
