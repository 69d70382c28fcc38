/*
 * Shows a compass image over a live camera preview, dims the window and tints the compass, and
 * lets the user switch the camera flash on and off as a torch. onCreate wires the views, the
 * surface callback and the sensor service. onResume and onPause start and stop orientation events,
 * and each event updates the heading text and animates the compass image. The camera belongs to
 * the surface callbacks: surfaceCreated opens it, surfaceChanged restarts the preview, and
 * surfaceDestroyed releases it and sets the field back to null, which onClick checks before it
 * touches the flash.
 */
package com.selrivo.callernumber.compass;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
import android.view.View;
import android.view.WindowManager;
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

public class CompassNightModeActivity extends AppCompatActivity implements SensorEventListener,
		LocationListener, SurfaceHolder.Callback, View.OnClickListener {
	TextView headerText, locationText;
	ImageView compassImage;
	/**
	 * Null until surfaceCreated opens it, and null again after surfaceDestroyed releases it;
	 * onClick skips flash changes while it is null.
	 */
	Camera camera;
	SurfaceView surfaceView;
	SurfaceHolder surfaceHolder;
	ImageView lightButton;
	/**
	 * Angle in degrees the compass image was last animated to, so each new animation starts where
	 * the previous one ended.
	 */
	private float currentRotation = 0f;
	private SensorManager sensorManager;
	/**
	 * Flash mode that onClick last asked for; it flips on every tap that finds a camera.
	 */
	boolean torchOn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_night_mode);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(AdIds.appKey);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window brightness runs from 0 to 1, so 0.1 is about a tenth of full brightness, and it
		// applies only while this window is shown.
		lp.screenBrightness = (float) 0.1;
		getWindow().setAttributes(lp);
		surfaceView = (SurfaceView) findViewById(R.id.Surface_View);
		surfaceHolder = surfaceView.getHolder();
		// Older platform versions needed the push-buffer type for camera preview; newer versions
		// set it themselves and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(this);
		compassImage = (ImageView) findViewById(R.id.CompassimageView);
		// With 150, every pixel's red becomes 150 and green and blue each gain 150, clamped at
		// 255.
		compassImage.setColorFilter(createColorFilter(150));
		headerText = (TextView) findViewById(R.id.tvHeader);
		lightButton = (ImageView) findViewById(R.id.light);
		lightButton.setOnClickListener(this);
		// A device without a compass only gets a log line and a toast; setup goes on either way.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
			Log.d(getResources().getString(R.string.sensor),
					getResources().getString(R.string.devicehave));
			Toast.makeText(this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG)
					.show();
		}
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		RelativeLayout bannerAd = findViewById(R.id.bannerAdContainer);
		BannerAdLoader.loadBanner(this, bannerAd);
	}

	/**
	 * Reattaches the preview after the surface changes. If the camera failed to open and is null,
	 * both try blocks throw and are swallowed, so the method does nothing.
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

	// Builds a filter that adds the given offset to the green and blue channels
	public ColorMatrixColorFilter createColorFilter(int opacity) {
		ColorMatrix cmatrix = new ColorMatrix();
		// A 4x5 row-major matrix: each row builds one output channel (R, G, B, A) as a weighted
		// sum of the input R, G, B and A, plus the fifth column as an offset. With 150, input (10,
		// 20, 200) becomes (150, 170, 255), and alpha passes through unchanged.
		float[] m = new float[5 * 4];
		m[0] = 0;
		m[1] = 0;
		m[2] = 0;
		m[3] = 0;
		// Row 0 has zero weights, so red is set to the offset alone and ignores the input red.
		m[4] = opacity;
		m[5] = 0;
		m[6] = 1;
		m[7] = 0;
		m[8] = 0;
		m[9] = opacity;
		m[10] = 0;
		m[11] = 0;
		m[12] = 1;
		m[13] = 0;
		m[14] = opacity;
		m[15] = 0;
		m[16] = 0;
		m[17] = 0;
		m[18] = 1;
		m[19] = 0;
		cmatrix.set(m);
		ColorMatrix cmatrixi = new ColorMatrix();
		cmatrixi.set(cmatrix);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cmatrixi);
		return filter;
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
		// Paired with the unregister in onPause, so orientation events arrive only while the
		// activity is in the foreground.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] is the azimuth in degrees. Rounding keeps the text on whole numbers: 44.6
		// becomes 45 and shows " 45.0°NE".
		float degree = Math.round(event.values[0]);
		headerText.setText(" " + Float.toString(degree) + "°" + getDirection(degree));
		// The image turns opposite to the heading, so its north mark keeps pointing north as the
		// device turns.
		float _degree = -degree;
		RotateAnimation animation = new RotateAnimation(currentRotation, _degree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(210);
		// Holds the image at the end angle after the 210 ms run instead of snapping back to its
		// start.
		animation.setFillAfter(true);
		compassImage.startAnimation(animation);
		currentRotation = _degree;
	}

	// Maps a heading in degrees to a compass point
	private String getDirection(float angle) {
		// Values from 0 to 22 and from 338 to 360 fall outside this range and read as north. The
		// bands below are 45 degrees wide with strict bounds, so a whole number such as 68 fits
		// only "E".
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
			System.err.println(e);
			// Camera.open throws when the camera cannot be connected; the field stays null and no
			// preview starts.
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
		// Preview is stopped before release, and the field is nulled so onClick and later
		// callbacks see that no camera is held.
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	@Override
	public void onClick(View v) {
		if (camera == null) {
			return;
		}
		Camera.Parameters params;
		if (torchOn == true) {
			torchOn = false;
			// Parameters are read, changed and written back together, so the camera's other
			// settings are kept.
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		} 
		else {
			torchOn = true;
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		}
		camera.setParameters(params);

	}
}
