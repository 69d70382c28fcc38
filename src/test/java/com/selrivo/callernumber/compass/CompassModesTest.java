/*
 * Tests the compass screens under Robolectric with a fake orientation sensor, a back-facing camera
 * and a network fix at 28.6139, 77.209, which the @Before hook registers with the shadow services
 * so every mode finds them. Dial rotation is measured by running the dial's animation to its end
 * and reading the angle back from its matrix. Camera modes are driven by firing the SurfaceHolder
 * callbacks by hand, since no real surface is ever created. Map modes are checked by asking the
 * map fragment for its map again and reading its type, traffic flag, marker, camera and coordinate
 * labels.
 */
package com.selrivo.callernumber.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.activity.CompassOptionActivity;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class CompassModesTest {
    private Sensor orientation;

    @Before
    public void giveSensorCameraAndLocation() {
        Context app = RuntimeEnvironment.getApplication();
        // turnTo builds its events from this same sensor object.
        orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(orientation);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera id 0 is registered as back-facing so the camera modes have a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(28.6139);
        fix.setLongitude(77.209);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Sends a heading; returns the angle the dial's animation leaves it at. */
    private float turnTo(Activity activity, float heading) {
        // values[0] carries the heading in degrees; the other two axes stay zero.
        shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[]{heading, 0, 0}).build());
        Animation turn = activity.findViewById(R.id.CompassimageView).getAnimation();
        // initialize must come before getTransformation; the 200 by 200 size fixes the pivot used
        // by the rotation.
        turn.initialize(200, 200, 200, 200);
        Transformation end = new Transformation();
        // The call at time 0 starts the animation, and the second, at 10,000 ms, leaves the
        // transformation in its end state as long as the animation is shorter than that.
        turn.getTransformation(0, end);
        turn.getTransformation(10_000, end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        // For a rotation matrix MSCALE_X is the cosine and MSKEW_Y the sine, and translation
        // around the pivot does not affect them, so atan2 gives the angle between -180 and 180.
        // For example -225 degrees has cosine -0.707 and sine 0.707, which comes back as 135.
        return Math.round(Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])));
    }

    @Test
    public void sensorEventTurnsTheDialAndTheHeadingFollows() {
        StandardCompassActivity activity = Robolectric.buildActivity(StandardCompassActivity.class).setup().get();
        // The dial turns opposite to the heading: heading 90 leaves it at -90.
        assertEquals(-90f, turnTo(activity, 90f), 0f);
        // The header shows the heading with one decimal, then the direction letters, after a
        // leading space.
        assertEquals(" 90.0°E", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        assertEquals(135f, turnTo(activity, 225f), 0f); // -225 degrees

        assertEquals(" 225.0°SW", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
    }

    /** The host's surface comes (true) or goes (false): each callback the screen registered hears it. */
    private static SurfaceHolder surface(Activity activity, boolean created) {
        // The fake holder records the callbacks the screen added, and nothing fires them unless
        // this helper does.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.Surface_View)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            if (created) {
                callback.surfaceCreated(holder);
            } else {
                callback.surfaceDestroyed(holder);
            }
        }
        return holder;
    }

    /** Surface comes, the camera previews on it; the screen pauses, the surface goes, the camera is released. */
    private static <T extends Activity> void previewThenPause(Class<T> mode, Function<T, Camera> camera) {
        // setup comes first because the screen adds its surface callback while being set up;
        // firing earlier would reach no callback.
        ActivityController<T> controller = Robolectric.buildActivity(mode).setup();
        SurfaceHolder holder = surface(controller.get(), true);
        Camera opened = camera.apply(controller.get());
        assertTrue(shadowOf(opened).isPreviewing());
        assertEquals(holder, shadowOf(opened).getPreviewDisplay());
        // The release check comes after both the pause and the destroyed callback, so it holds
        // whichever of them frees the camera, and the field must end up null.
        controller.pause().stop();
        surface(controller.get(), false);
        assertTrue(shadowOf(opened).isReleased());
        assertNull(camera.apply(controller.get()));
    }

    @Test
    public void cameraModesPreviewTheHostCameraAndReleaseItOnPause() {
        previewThenPause(CompassCameraModeActivity.class, a -> a.camera);
        previewThenPause(CompassTelescopeModeActivity.class, a -> a.camera);
    }

    @Test
    public void nightModeSwitchesTheTorch() {
        CompassNightModeActivity activity = Robolectric.buildActivity(CompassNightModeActivity.class).setup().get();
        // Before the surface comes there is no camera: the light tap does nothing.
        activity.findViewById(R.id.light).performClick();
        surface(activity, true);
        // Taps alternate the flash between torch and off.
        activity.findViewById(R.id.light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.camera.getParameters().getFlashMode());
        activity.findViewById(R.id.light).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        // The night screen also dims its window to brightness 0.1.
        assertEquals(0.1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void eachMapModeShowsItsTypeAtTheGivenLocation() {
        Class<?>[] modes = {CompassGoogleModeActivity.class, CompassHybridModeActivity.class, CompassSatalliteModeActivity.class,
                CompassTrafficModeActivity.class, CompassTrainModeActivity.class};
        // Parallel to modes: the traffic mode uses the normal type with traffic on, and the train
        // mode uses terrain.
        int[] types = {GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE,
                GoogleMap.MAP_TYPE_NORMAL, GoogleMap.MAP_TYPE_TERRAIN};
        for (int i = 0; i < modes.length; i++) {
            @SuppressWarnings("unchecked")
            FragmentActivity activity = Robolectric.buildActivity((Class<FragmentActivity>) modes[i]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            final GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(m -> map[0] = m);
            shadowOf(Looper.getMainLooper()).idle();
            // The simple class name is the failure message, naming the mode that failed.
            assertEquals(modes[i].getSimpleName(), types[i], map[0].getMapType());
            assertEquals(modes[i] == CompassTrafficModeActivity.class, map[0].isTrafficEnabled());
            assertEquals(new LatLng(28.6139, 77.209), map[0].getMarkers().get(0).getPosition());
            assertEquals(new LatLng(28.6139, 77.209), map[0].getCameraPosition().target);
            // The labels show the coordinates in the doubles' plain string form.
            assertEquals("28.6139", ((TextView) activity.findViewById(R.id.tvlatitude)).getText().toString());
            assertEquals("77.209", ((TextView) activity.findViewById(R.id.tvlongitude)).getText().toString());
        }
    }

    @Test
    public void compassMenuOpensEachMode() {
        CompassOptionActivity activity = Robolectric.buildActivity(CompassOptionActivity.class).setup().get();
        // Parallel to modes: tile i must launch mode i, and each launch is consumed as it is
        // checked.
        int[] tiles = {R.id.imgstanderd, R.id.imgCamera, R.id.imgTelescope, R.id.imgNight, R.id.imgGoogle,
                R.id.imgSatellite, R.id.imgTrain, R.id.imgHybrid, R.id.imgTraffic};
        Class<?>[] modes = {StandardCompassActivity.class, CompassCameraModeActivity.class, CompassTelescopeModeActivity.class,
                CompassNightModeActivity.class, CompassGoogleModeActivity.class, CompassSatalliteModeActivity.class,
                CompassTrainModeActivity.class, CompassHybridModeActivity.class, CompassTrafficModeActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(modes[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
