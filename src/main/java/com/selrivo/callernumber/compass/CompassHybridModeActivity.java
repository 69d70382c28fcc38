/*
 * Shows a compass dial and the device position on a hybrid-type map, using the same layout as the
 * normal-map mode. onCreate finds the views, loads the ad banner, gets the sensor manager and
 * requests the map. onMapReady reads one network-provider fix and positions the map once. Heading
 * readings from the orientation sensor arrive only between onResume and onPause. They drive the
 * dial through compassDirection and lastRotation, separately from the map.
 */
package com.selrivo.callernumber.compass;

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

/**
 * Shows the compass dial over a hybrid map. The map set-up in onMapReady places a marker and moves the
 * camera to the network-provider location.
 */
public class CompassHybridModeActivity extends AppCompatActivity implements SensorEventListener, LocationListener, OnMapReadyCallback {

    /**
     * Dial image whose rotation mirrors the negated heading.
     */
    ImageView compassImage;

    TextView headingText;
    TextView locationText;

    /**
     * Set once in onMapReady from the first network-provider fix.
     */
    TextView latitudeText;
    TextView longitudeText;

    /**
     * Created inside onMapReady, when the map is ready.
     */
    LocationService locationService;
    private SensorManager sensorManager;
    /**
     * End angle of the previous dial animation, 0 before the first reading, used as the next start
     * angle.
     */
    private float lastRotation = 0;  // In degrees
    /**
     * Null until onMapReady hands over the map.
     */
    GoogleMap map;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Shares activity_google_mode with the normal-map activity; only the map type set in
        // onMapReady differs.
        setContentView(R.layout.activity_google_mode);

        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later, after onCreate has finished.
        mapFragment.getMapAsync(this);

        this.latitudeText = (TextView)findViewById(R.id.tvlatitude);

        this.longitudeText = (TextView)findViewById(R.id.tvlongitude);

        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);

        this.headingText = (TextView)findViewById(R.id.tvHeading);

        // A missing compass only triggers a log line and a long toast; the sensor is still
        // requested in onResume.
        if (!(getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)))
        {
            Log.d(getResources().getString(R.string.sensor),getResources().getString(R.string.devicehave));
            Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }

        this.sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.bannerAdContainer);

        BannerAdLoader.loadBanner(this, adContainer);
    }

    /**
     * Returns one of eight compass points for a heading. The N test comes first and catches
     * anything under 23 or over 337; the other ranges follow in clockwise order. Examples: 112
     * gives E, 113 gives SE, 202 gives S, 203 gives SW.
     */
    private String compassDirection(float heading)
    {
        boolean N = !(heading >= 23  && heading <= 337);

        boolean NE = heading > 22  && heading < 68 ;

        boolean E = heading > 67  && heading < 113 ;

        boolean SE = heading > 112  && heading < 158 ;

        boolean S = heading > 157  && heading < 203 ;

        boolean SW = heading > 202  && heading < 248 ;

        boolean W = heading > 247  && heading < 293 ;

        boolean NW = heading > 292  && heading < 338 ;

        if(N)
        {
            return "N";
        }
        else if(NE)
        {
            return "NE";
        }
        else if(E)
        {
            return "E";
        }
        else if(SE)
        {
            return "SE";
        }
        else if(S)
        {
            return "S";
        }
        else if(SW)
        {
            return "SW";
        }
        else if(W)
        {
            return "W";
        }
        else if(NW)
        {
            return "NW";
        }
        else
            return "";
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map exists only from this callback on, so the type, marker and camera are all set
        // here.
        map=googleMap;

        // hybrid map type
        map.setMapType(GoogleMap.MAP_TYPE_HYBRID);


        locationService = new LocationService(this);

        // If no network-provider position comes back, nothing below runs and the map stays at its
        // default view.
        android.location.Location location = locationService.getLocation(LocationManager.NETWORK_PROVIDER);

        if (location != null )
        {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            // Each coordinate is shown as its plain decimal text.
            latitudeText.setText(latitude+"");
            longitudeText.setText(longitude+"");
            Log.d("latitude","" + latitude + "  ----"+longitude);

            LatLng currentLatLng = new LatLng(latitude, longitude);

            map.addMarker(new MarkerOptions().position(currentLatLng).title("Your   location"));


            CameraUpdate cameraposition =CameraUpdateFactory.newLatLng(currentLatLng);

            // Jumps straight to the position, then animates twice. The last request ends at zoom
            // 17, bearing 90 and tilt 40.
            map.moveCamera(cameraposition);


            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5.0F);

            map.animateCamera(cameraUpdate);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(latitude, longitude))
                    .zoom(17).bearing(90).tilt(40).build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        }


    }


    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i)
    {

    }



    @Override
    public void onSensorChanged(SensorEvent event) {
        // Rounds the azimuth in values[0] to whole degrees, kept as a float.
        float heading = Math.round(event.values[0]);

        // The degree sign is 0x00B0, so a heading of 270 reads " 270.0°W".
        this.headingText.setText(" " + Float.toString(heading) + (char) 0x00B0 + compassDirection(heading));

        // create a rotation animation (reverse turn degree degrees)
        RotateAnimation ra = new RotateAnimation(
                this.lastRotation,
                -heading,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // how long the animation will take place
        ra.setDuration(210);

        // keep the end state after the animation finishes
        ra.setFillAfter(true);

        // Turns the dial from its last angle to minus the heading about its centre, so a heading
        // of 270 ends at -270.
        this.compassImage.startAnimation(ra);
        // Keeps the end angle so the next animation continues from it.
        this.lastRotation = -heading;

    }





    @Override
    public void onLocationChanged(Location location) {

        // Shows both coordinates between the lat and long1 string resources.
        locationText.setText(getResources().getString(R.string.lat)+location.getLatitude()+getResources().getString(R.string.long1)+location.getLongitude());

    }


    @Override
    public void onProviderDisabled(String provider) {
        // Provider events are only logged.
        Log.d(getResources().getString(R.string.lat),getResources().getString(R.string.dis));
    }


    @Override
    public void onProviderEnabled(String provider) {
        Log.d(getResources().getString(R.string.lat),getResources().getString(R.string.ena));
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getResources().getString(R.string.lat),getResources().getString(R.string.sta));
    }



    @Override
    protected void onResume()
    {
        // Registers for the orientation sensor at the game rate each time the activity resumes.
        super.onResume();
        // for the system's orientation sensor registered listeners
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause()
    {
        // Unregisters on pause, so readings only arrive while the activity is in the foreground.
        super.onPause();

        // to stop the listener and save battery
        sensorManager.unregisterListener(this);
    }
}
