/*
 * Shows a map with the traffic layer, centred on the device's network location, with four buttons
 * that choose the map type. A click stores an index in mapType. Once the map exists, the click
 * clears it and reruns onMapReady, which reads mapType and rebuilds the view. A native banner ad
 * is loaded into its own frame.
 */
package com.selrivo.callernumber.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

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

public class TrafficFinderActivity extends AppCompatActivity implements View.OnClickListener,OnMapReadyCallback{

	/**
	 * Null until the first onMapReady call, and onClick checks for this before redrawing.
	 */
	GoogleMap googleMap;
	/**
	 * Takes 0..3, one value per button in the order normal, satellite, hybrid, none. Any other
	 * value falls to the last branch in onMapReady.
	 */
	int mapType = 0;

	Button normalButton, satelliteButton, hybridButton, noneButton;
	/**
	 * Replaced with a new instance on every onMapReady run, including each redraw triggered by a
	 * button.
	 */
	LocationService locationService;

	FrameLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_finder);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(AdIds.appKey);

		SupportMapFragment fragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
		// A button tapped before this callback only records mapType. For example, tapping
		// satellite sets 1, and the later onMapReady applies it.
		fragment.getMapAsync(this);


		adContainer = (FrameLayout)findViewById(R.id.nativeAdContainer);
		NativeBannerLoader.loadNativeBanner(this,adContainer);

		normalButton = (Button) findViewById(R.id.btnNormal);
		satelliteButton = (Button) findViewById(R.id.btnSatellite);
		hybridButton = (Button) findViewById(R.id.btnHybrid);
		noneButton = (Button) findViewById(R.id.btnNone);
		normalButton.setOnClickListener(this);
		satelliteButton.setOnClickListener(this);
		hybridButton.setOnClickListener(this);
		noneButton.setOnClickListener(this);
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
			// Any view other than the four buttons leaves mapType and the map untouched.
			return;
		}
		if (googleMap == null) {
			return;
		}
		// clear the map and redraw it with the selected type
		googleMap.clear();
		// Requires onMapReady to have run once, since googleMap is set only there. Rerunning it repeats
		// everything: a new LocationService, a fresh location fetch, the marker and all camera
		// moves.
		onMapReady(googleMap);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;

		if (mapType == 0) {
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else if (mapType == 1) {
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
		} else if (mapType == 2) {
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		} else {
			// Reached for mapType 3, the none button, and for any other value, and it selects the
			// terrain type.
			this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
		}
		// Traffic is enabled again on every run.
		this.googleMap.setTrafficEnabled(true);

		locationService = new LocationService(this);

		// When this returns null, no marker is added and the camera stays where it was.
		Location location = locationService.getLocation("network");
		if (location != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			Log.d("latitude", latitude + "  ----" + longitude);

			LatLng latLng = new LatLng(latitude, longitude);
			this.googleMap.addMarker(new MarkerOptions().position(latLng).title("Your   location"));
			// Three camera steps follow: a jump to the point, an animation to zoom 5, then one to
			// zoom 17 with a bearing of 90 and a tilt of 40. Starting an animation cancels a
			// running one, so the last step sets the final view.
			this.googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
			CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 5.0F);
			this.googleMap.animateCamera(cu);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(latitude, longitude)).zoom(17.0F).bearing(90.0F).tilt(40.0F)
					.build();
			this.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		}
	}
}
