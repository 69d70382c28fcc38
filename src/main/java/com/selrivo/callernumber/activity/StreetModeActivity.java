/*
 * Shows a Street View panorama above a map that carries a draggable pegman marker, and keeps the
 * two in step. Choosing a place in the autocomplete fragment, or dragging the marker, moves the
 * panorama. Each panorama change moves the marker to where the panorama really is. When no
 * panorama is found, the street pane is hidden and the marker is rebuilt with a second drag
 * listener that also writes the address. The map and panorama arrive through separate async
 * callbacks, so map, marker and streetView stay null until those callbacks run. onPlaceSelected
 * and onMarkerDragEnd use them without checks.
 */
package com.selrivo.callernumber.activity;

import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class StreetModeActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, PlaceSelectionListener, GoogleMap.OnMarkerClickListener,
		GoogleMap.OnMarkerDragListener, OnMapReadyCallback, OnStreetViewPanoramaReadyCallback,
		StreetViewPanorama.OnStreetViewPanoramaChangeListener {
	private TextView addressView;
	private StreetViewPanorama streetView;
	private GoogleMap map;
	private boolean hasLocation = true;
	/**
	 * Fixed starting coordinate. It is replaced by place selection and by marker drags, and it is
	 * read when the map camera, the panorama and a rebuilt marker are positioned.
	 */
	private LatLng currentPosition = new LatLng(51.5079, -0.0877);
	/**
	 * Used only by markerOptions, so the first marker always starts at the starting coordinate,
	 * whatever currentPosition holds later.
	 */
	private LatLng initialPosition;
	private Dialog dialog;
	private LinearLayout streetLayout, mapLayout;
	private String address,currentAddress;
	private ImageView fullScreenButton;
	/**
	 * mapExpanded mirrors whether mapLayout is shown, and onClick flips it. streetViewAvailable
	 * records whether the last panorama change found a panorama, and it gates the full-screen
	 * button's visibility.
	 */
	private boolean mapExpanded = true, streetViewAvailable = true;
	/**
	 * Held so the inner drag listener and the anonymous click listener can pass the activity to
	 * Toast and Geocoder.
	 */
	private final Context context = this;
	/**
	 * latitude and longitude hold the last coordinates passed to updateAddress. The inner listener
	 * declares locals of the same names, so it does not touch these fields.
	 */
	private double longitude;
	private double latitude;
	private Marker marker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must run before setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_street_mode);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(AdIds.appKey);
		dialog = new Dialog(this);
		fullScreenButton = (ImageView) findViewById(R.id.StreetfullScreen);
		streetLayout = (LinearLayout) findViewById(R.id.linearstreet);
		addressView = (TextView) findViewById(R.id.streetlocationname);
		addressView.setSelected(true);
		mapLayout = (LinearLayout) findViewById(R.id.linearMap);
		// Both fields share one LatLng. Reassigning currentPosition later leaves initialPosition
		// on the start point.
		initialPosition = currentPosition;
		PlaceAutocompleteFragment placeAutoCompleteFragment = (PlaceAutocompleteFragment) getFragmentManager()
				.findFragmentById(R.id.streetplace_autocomplete_fragment);
		placeAutoCompleteFragment.setHint(getResources().getString(R.string.enterloc));
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		placeAutoCompleteFragment.setOnPlaceSelectedListener(this);
		StreetViewPanoramaFragment streetViewPanoramaFragment = (StreetViewPanoramaFragment) 
				getFragmentManager().findFragmentById(R.id.streetviewpanorama);
		// The panorama may become ready before the map. The found branch of the change handler
		// tolerates a null marker for that reason.
		streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
		fullScreenButton.setOnClickListener(this);

		// The panorama change handler uses both marker and map, which exist only after this map
		// callback has run.
		mapFragment.getMapAsync(this);
		BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.bannerAdContainer));
	}

	@Override
	public void onError(Status status) {
		// Place-selection errors are only logged, and nothing on screen changes.
		Log.i(getResources().getString(R.string.error1), getResources().getString(R.string.anerror) + status);

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Toast.makeText(context,getResources().getString(R.string.markerpos), Toast.LENGTH_SHORT).show();
		// Returning true consumes the click, so the map skips its default behaviour of centering
		// on the marker and opening an info window.
		return true;
	}

	@Override
	public void onConnected(Bundle arg0) {
	}

	@Override
	public void onConnectionFailed(final ConnectionResult connectionResult) {
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.map = googleMap;
		// The marker is added before the listeners are attached, so onStreetViewPanoramaChange can
		// move it from then on.
		markerOptions();
		this.map.setOnMarkerClickListener(this);
		// Animates to the current position at zoom 16.
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentPosition, 16f));
		this.map.setOnMarkerDragListener(this);
	}

	
	/**
	 * Keeps the added marker in the marker field so that later position updates and the removal in
	 * the panorama change handler act on this one.
	 */
	protected void markerOptions() {
		MarkerOptions markerOptions = new MarkerOptions().position(initialPosition)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman))
				.draggable(true);
		marker = this.map.addMarker(markerOptions);
	}

	@Override
	public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
		this.streetView = streetViewPanorama;
		this.streetView.setOnStreetViewPanoramaChangeListener(this);
		this.streetView.c(true);
		// The answer comes back later through onStreetViewPanoramaChange, with either a location
		// or null.
		this.streetView.setPosition(currentPosition);
	}

	@Override
	public void onStreetViewPanoramaChange(StreetViewPanoramaLocation streetViewPanoramaLocation) {
		// A non-null location moves the marker, once the map has created it, to the panorama's own
		// position. That position can differ from the one that was asked for.
		if (streetViewPanoramaLocation != null) {
			if (marker != null)
				marker.setPosition(streetViewPanoramaLocation.position);
			// Restores the street pane, which an earlier missing panorama may have hidden.
			streetLayout.setVisibility(View.VISIBLE);
			hasLocation = true;
			if(streetViewAvailable) 
				fullScreenButton.setVisibility(View.VISIBLE);
			streetViewAvailable = true;
		} 
		else {
			// no panorama here: show only the map with a draggable marker
			if(streetViewAvailable) 
				fullScreenButton.setVisibility(View.GONE);
			streetViewAvailable = false;
			Toast.makeText(context,getResources().getString(R.string.sorrystr), Toast.LENGTH_SHORT).show();
			streetLayout.setVisibility(View.GONE);
			hasLocation = false;
			mapLayout.setVisibility(View.VISIBLE);
			mapExpanded = true;
			if(streetViewPanoramaLocation == null) 
				marker.remove();
			// The new marker is titled with currentAddress, which stays null until a place is
			// chosen or the inner listener geocodes a drag.
			MarkerOptions markers = new MarkerOptions().position(currentPosition)
					.title(currentAddress)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.pegman))
					.draggable(true);
			// Replaces the marker field, so later found-branch updates move this new marker.
			marker = map.addMarker(markers);
			// Unlike onMarkerDragEnd in this activity, this listener also fills addressView, with raw
			// coordinates as the fallback.
			map.setOnMarkerDragListener(new MarkerDragListener());
		}
	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	@Override
	public void onPlaceSelected(Place place) {
		// The place name, not the geocoded address, is what addressView shows, and it becomes the
		// title of any rebuilt marker.
		currentAddress = (String) place.getName();
		currentPosition = place.getLatLng();
		latitude = currentPosition.latitude;
		longitude = currentPosition.longitude;
		// Fills only the address field, and the screen shows nothing from it.
		updateAddress(latitude, longitude);
		// The radius of 200 metres lets the panorama snap to the nearest imagery around the place.
		// A miss arrives as a null location in onStreetViewPanoramaChange.
		streetView.setPosition(currentPosition, 200);
		streetView.b(true);
		Log.d(getResources().getString(R.string.currentaddre), currentAddress);
		// Jumps without animation and keeps the current zoom.
		map.moveCamera(CameraUpdateFactory.newLatLng(currentPosition));
		map.d(false);
		// Replaces the activity as the click listener. The new listener shows the same toast and
		// also consumes the click.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker arg0) {
				Toast.makeText(context,getResources().getString(R.string.markerpos), Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		map.d(false);
		addressView.setText(currentAddress);
		Log.i(getResources().getString(R.string.search), getResources().getString(R.string.place1) + place.getName());
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
	}

	@Override
	public void onMarkerDrag(Marker marker) {
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		LatLng markerLatLng = marker.getPosition();
		latitude = markerLatLng.latitude;
		longitude = markerLatLng.longitude;
		updateAddress(latitude, longitude);
		currentPosition = new LatLng(latitude, longitude);
		Log.d( getResources().getString(R.string.streetdra), String.valueOf(currentPosition));
		// Same 200-metre search as a place selection. The marker then snaps to the found panorama
		// through the change handler.
		streetView.setPosition(currentPosition, 200);
	}

	/**
	 * Asks the Geocoder for at most one result in the default locale and keeps its first address
	 * line. If the list is null or empty, or an IOException occurs, the address field keeps its
	 * previous value.
	 */
	private void updateAddress(double lat, double lng) {
		Geocoder geocoder = new Geocoder(this, Locale.getDefault());
		try {
			List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
			if ((addressList != null) && (addressList.size() > 0)) {
				Address address1 = addressList.get(0);
				address = address1.getAddressLine(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only fullScreenButton is registered, so the view is not checked. When the map is shown,
		// a click hides it and sets the half_screen icon. When it is hidden, a click shows it and
		// sets the full_screen icon.
		if (mapExpanded == false) {
			mapLayout.setVisibility(View.VISIBLE);
			fullScreenButton.setImageResource(R.drawable.full_screen);
			mapExpanded = true;
		} 
		else {
			mapLayout.setVisibility(View.GONE);
			fullScreenButton
			.setImageResource(R.drawable.half_screen);
			mapExpanded = false;
		}
	}

	/**
	 * Inner class so it can write the activity's currentPosition, currentAddress and addressView.
	 * It is attached only after a panorama lookup comes back empty.
	 */
	class MarkerDragListener implements GoogleMap.OnMarkerDragListener 
	{
		public MarkerDragListener() {
		}

		@Override
		public void onMarkerDragStart(Marker marker) {
		}

		@Override
		public void onMarkerDrag(Marker marker) {
		}

		@Override
		public void onMarkerDragEnd(Marker marker) {
			LatLng markerLatLng = marker.getPosition();
			double latitude = markerLatLng.latitude;
			double longitude = markerLatLng.longitude;
			// currentPosition and the panorama are updated before geocoding, so both move even
			// when the lookup fails.
			currentPosition = new LatLng(latitude, longitude);
			Log.d(getResources().getString(R.string.streetdra), String.valueOf(currentPosition));
			streetView.setPosition(currentPosition, 200);
			// Uses English, whereas updateAddress uses the default locale.
			Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
			try {
				List<Address> addressList = geocoder.getFromLocation(latitude,longitude, 1);
				if (addressList != null && !addressList.isEmpty()) {
					Address returnAddress = addressList.get(0);
					StringBuilder streetAddress = new StringBuilder();
					// Joins every address line, each followed by a newline. For example, lines at
					// index 0 and 1 give "line0\nline1\n".
					for (int i = 0; i <= returnAddress.getMaxAddressLineIndex(); i++) {
						streetAddress.append(returnAddress.getAddressLine(i)).append("\n");
					}
					// Stored as well as shown, so the next marker rebuilt after a missing panorama
					// carries it as its title.
					currentAddress = streetAddress.toString();
					addressView.setText(currentAddress);
					Log.d(getResources().getString(R.string.addre1), streetAddress.toString());
				} else {
					// no address found: show the raw coordinates
					addressView.setText("LAT:"
							+ latitude
							+ ",LNG:"
							+ longitude);
					Log.d(getResources().getString(R.string.addre1), getResources().getString(R.string.noaddres));
				}
			} catch (IOException e) {
				e.printStackTrace();
				// On a lookup failure the user gets a toast, and addressView keeps its old text.
				Toast.makeText(context,getResources().getString(R.string.sorrytry), Toast.LENGTH_SHORT).show();
				Log.d(getResources().getString(R.string.addre1), getResources().getString(R.string.cannotaddre));
			}
		}
	}
}
