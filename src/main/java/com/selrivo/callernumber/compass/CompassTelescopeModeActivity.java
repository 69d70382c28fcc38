/*
 * Shows a compass image over a live camera preview, so the heading can be read while looking
 * through the camera. onCreate sets up the surface callback, the views and the sensor service. The
 * camera's lifetime follows the preview surface: opened in surfaceCreated, restarted in
 * surfaceChanged, released in surfaceDestroyed. Orientation events are received from onResume
 * until onPause, and each one updates the heading text and animates the compass rotation.
 */
package com.selrivo.callernumber.compass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

public class CompassTelescopeModeActivity extends AppCompatActivity implements SensorEventListener,
        LocationListener, SurfaceHolder.Callback {
    TextView headingText, locationText;
    ImageView compassImage;
    /**
     * Null until surfaceCreated opens it, and reset to null once surfaceDestroyed releases it.
     */
    Camera camera;
    SurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * Angle the compass image ended at last time, so the next rotation continues from there.
     */
    private float currentRotation = 0f;
    private SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telescope_mode);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.appKey);
        surfaceView = (SurfaceView) findViewById(R.id.Surface_View);
        surfaceHolder = surfaceView.getHolder();
        // Older platform versions required push buffers for camera preview; newer versions ignore
        // this setting.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headingText = (TextView) findViewById(R.id.tvHeading);
        // Without a compass the user only sees a toast, and the activity carries on.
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

    /**
     * Stops, reattaches and restarts the preview after a surface change. All exceptions are
     * swallowed, including those from a null camera when opening failed.
     */
    public void restartPreview() {
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }

        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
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
        // Events flow only from here until the unregister in onPause.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth; rounding gives whole degrees, e.g. 90.3 shows " 90.0°E".
        float degree = Math.round(event.values[0]);
        headingText.setText(" " + Float.toString(degree) + "°" + getDirection(degree));
        // Opposite sign, so the image turns against the device and its north mark stays on north.
        float _degree = -degree;
        RotateAnimation animation = new RotateAnimation(currentRotation, _degree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(210);
        // Leaves the image at its end angle once the 210 ms animation finishes.
        animation.setFillAfter(true);
        compassImage.startAnimation(animation);
        currentRotation = _degree;
    }

    // Maps a heading in degrees to a compass point
    private String getDirection(float angle) {
        // 0 to 22 and 338 to 360 give north. The other bands are 45 degrees wide and are checked
        // with strict bounds, so 67 is "NE" and 68 is "E".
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        restartPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();

        } catch (RuntimeException e) {
            // Camera.open throws if the camera cannot be connected; the method returns with the
            // field still null.
            System.err.println(e);
            return;
        }
        // Rotates the preview image 90 degrees clockwise.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            System.err.println(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        // Stopping comes before release, and nulling the field records that no camera is held.
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
