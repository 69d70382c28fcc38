/*
 * Shows a compass dial over a live back-camera preview. The activity listens to three sources. The
 * surface holder drives the camera: it opens the camera when the surface appears, restarts the
 * preview on each change and releases it when the surface goes away. The orientation sensor is
 * registered only between onResume and onPause, and it updates the heading text and the dial
 * rotation through compassDirection and lastRotation. The location callbacks write to locationText
 * or to the log.
 */
package com.selrivo.callernumber.compass;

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

public class CompassCameraModeActivity extends AppCompatActivity implements SensorEventListener,LocationListener, SurfaceHolder.Callback {

    ImageView compassImage;

    /**
     * Shows the rounded heading, a degree sign and its compass point, for example " 46.0°NE".
     */
    TextView headingText;
    TextView locationText;

    SurfaceView surfaceView;

    /**
     * Holder of surfaceView, with this activity registered on it in onCreate, so camera start,
     * restart and release follow the surface lifecycle.
     */
    SurfaceHolder surfaceHolder;

    /**
     * Null until surfaceCreated opens it, when opening fails, and again after surfaceDestroyed
     * releases it.
     */
    Camera camera;


    private SensorManager sensorManager;
    /**
     * End angle of the previous dial animation, which is the negated last heading (0 before the
     * first reading). The next animation starts from here, so the dial moves on from where it
     * stopped.
     */
    private float lastRotation = 0;  // In degrees

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comapss_camera);
        // The SDK is initialised before activateApp logs the app activation.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as an ad test device before the banner below is requested.
        AdSettings.addTestDevice(AdIds.appKey);
        surfaceView=(SurfaceView) findViewById(R.id.Surface_View);

        surfaceHolder = surfaceView.getHolder();

        // Older Android versions need a push-buffer surface for a camera preview; newer ones set
        // this type themselves and ignore the call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        surfaceHolder.addCallback(this);


        this.compassImage = (ImageView) findViewById(R.id.CompassimageView);

        this.headingText = (TextView)findViewById(R.id.tvHeader);

        // A missing compass only causes a log line and a long toast; the activity still starts and
        // onResume still registers for the orientation sensor.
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
     * Maps a heading in degrees to one of eight points. N covers headings below 23 or above 337,
     * and each other point covers about 45 degrees. The checks run in order, so the first match
     * wins where ranges touch. With the rounded headings from onSensorChanged, 22 gives N, 23 and
     * 67 give NE, 68 gives E, 337 gives NW and 338 gives N.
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
    public void onAccuracyChanged(Sensor sensor, int i) {

    }







    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] of the orientation sensor is the azimuth in degrees; Math.round turns 45.6
        // into 46, stored back as the float 46.0.
        float heading = Math.round(event.values[0]);

        // (char) 0x00B0 is the degree sign, so a heading of 46 shows as " 46.0°NE".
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

        // The dial turns from lastRotation to the negated heading about its own centre (pivot 0.5,
        // 0.5 relative to itself). Facing east (90) turns the image to -90, so its north mark
        // swings back toward north.
        this.compassImage.startAnimation(ra);
        // Stored so the next reading animates on from this angle; fill-after keeps the image there
        // in between.
        this.lastRotation = -heading;

    }



    @Override
    public void onLocationChanged(Location location) {

        // Joins the lat and long1 string resources with the two coordinates between them.
        locationText.setText(getResources().getString(R.string.lat)+location.getLatitude()+getResources().getString(R.string.long1)+location.getLongitude());

    }


    @Override
    public void onProviderDisabled(String provider) {
        // The provider callbacks only log, using the lat string as the tag and a fixed message for
        // each event.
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


    /**
     * Camera.open throws a RuntimeException when the camera cannot be opened and returns null when
     * there is no back-facing camera. In both cases this returns with no preview.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            System.err.println(e);
            return;
        }
        if (camera == null) {
            // No back-facing camera available
            return;
        }
        // Rotates the preview 90 degrees clockwise for display on a portrait screen.
        camera.setDisplayOrientation(90);
        try {
            // The field and the parameter are the same holder, both from surfaceView.getHolder().
            camera.setPreviewDisplay(this.surfaceHolder);
            camera.startPreview();
        } catch ( Exception e) {
            System.err.println(e);
            return;
        }
    }

    /**
     * Stops, reattaches and restarts the preview on the current holder. Each step swallows its
     * exception, so a preview that was not running, or a surface that cannot take it, leaves the
     * activity running.
     */
    public  void restartPreview() {
        if (surfaceHolder.getSurface() == null) {
            // Preview surface not ready
            return;
        }

        // Stop preview before changing the display

        try {
            camera.stopPreview();
        } catch (Exception e) {
            // Ignore: tried to stop a non-existent preview
        }

        // Set preview display
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            // Ignore: cannot set preview display
        }
    }




    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Each format or size change of the surface restarts the preview on it.
        restartPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            return;
        }
        camera.stopPreview();
        camera.release();
        // Cleared so the camera is opened again, not reused, when surfaceCreated next runs.
        camera = null;
    }










    @Override
    protected void onResume()
    {
        // TYPE_ORIENTATION supplies the azimuth read in onSensorChanged. SENSOR_DELAY_GAME asks
        // for a faster rate than the normal UI delay, so the 210 ms dial animations follow
        // closely.
        super.onResume();
        // for the system's orientation sensor registered listeners
        this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    protected void onPause()
    {
        // Pairs with onResume, so the activity only receives heading readings while it is in the
        // foreground.
        super.onPause();

        // to stop the listener and save battery
        sensorManager.unregisterListener(this);
    }


}
