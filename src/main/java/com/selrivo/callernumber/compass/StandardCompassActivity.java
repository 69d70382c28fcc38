/*
 * Turns a compass dial to follow the orientation sensor and prints the heading with its compass
 * point, without a map. onCreate looks up the views, warns when no compass is reported and loads a
 * banner. onResume and onPause register and unregister sensor events, and onSensorChanged animates
 * the dial from the angle stored in currentAzimuth.
 */
package com.selrivo.callernumber.compass;

import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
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
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;

public class StandardCompassActivity extends AppCompatActivity implements SensorEventListener, LocationListener {

    ImageView compassImage;
    TextView headingText, locationText;
    private float currentAzimuth = 0f;
    private SensorManager sensorManager;

    /**
     * Picks one of eight compass points from a heading; for example 100 gives "E" and 350 gives
     * "N". Because the ranges overlap at their ends, the first matching branch wins, and only NaN
     * falls through to the empty string.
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
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_compass);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);


        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headingText = (TextView) findViewById(R.id.tvHeader);
        // The check only warns; registration in onResume happens either way.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            Log.d(getResources().getString(R.string.sensor), getResources().getString(R.string.devicehave));
            Toast.makeText(StandardCompassActivity.this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.bannerAdContainer);

        BannerAdLoader.loadBanner(this,layout);
    }

    @Override
    public void onLocationChanged(Location location) {
        locationText.setText(getResources().getString(R.string.lat) + location.getLatitude() + getResources().getString(R.string.long1) + location.getLongitude());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the onResume registration so no events are handled while paused.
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
        // values[0] of each orientation event is taken as degrees from north.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Rounding to whole degrees means 181.4 shows as " 181.0°S".
        float heading = Math.round(event.values[0]);
        headingText.setText(" " + Float.toString(heading) +(char) 0x00B0 + directionName(heading));


        // Rotating to the negated heading keeps the dial's north mark facing north: at heading 45
        // the image turns to -45 degrees around its center.
        RotateAnimation ra = new RotateAnimation(
                currentAzimuth,
                -heading,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        ra.setDuration(210);

        // Without fillAfter the image would return to its unrotated state when the 210 ms
        // animation ends.
        ra.setFillAfter(true);

        compassImage.startAnimation(ra);
        // The stored end angle becomes the start angle of the next event's animation.
        currentAzimuth = -heading;

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(getResources().getString(R.string.lat), getResources().getString(R.string.sta));

    }
}
