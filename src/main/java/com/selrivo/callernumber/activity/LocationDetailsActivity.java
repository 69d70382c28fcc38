/*
 * Shows the device's latitude, longitude and reverse-geocoded address, refreshed as fused location
 * fixes arrive. onCreate builds a GoogleApiClient for LocationServices and a one-minute balanced
 * LocationRequest; onStart connects, onConnected and any onResume while connected request updates
 * if location permission is granted, onPause removes them and onStop disconnects. Each fix reaches
 * onLocationChanged, is geocoded on a worker thread through getAddressFromLocation, and updateUi
 * then writes the fields using formatAddress. onResume binds the text views and the map button
 * only while the GPS provider is enabled and otherwise shows a dialog, so updateUi has to tolerate
 * unbound views.
 */
package com.selrivo.callernumber.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.selrivo.callernumber.Location.MapActivity;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.ads.NativeAdLoader;

import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationDetailsActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Static, so shared by every instance; this class only reads it, in the map button handler,
     * where a null value leads to the "Noregion" extra.
     */
    public static String countryCode = null;
    private boolean autoStart = true;
    TextView addressLineView;
    TextView longitudeView;
    TextView latitudeView;
    TextView countryView;
    /**
     * Latest fix from onLocationChanged; getAddressFromLocation reads it on the worker thread and
     * updateUi on the main thread.
     */
    Location location;
    TextView stateView;
    Button showMapButton;
    TextView cityView;
    /**
     * Assigned on the worker thread, both inside getAddressFromLocation and by its caller, and
     * read on the main thread by updateUi and formatAddress. It is null when there was no fix or
     * the lookup failed.
     */
    List<Address> addresses;
    ImageView freeAdImage;

    LocationRequest locationRequest;
    GoogleApiClient apiClient;
    LatLng latLng;
    String lastUpdateTime;
    Geocoder geocoder;
    LocationManager locationManager;

    /**
     * Passed to getFromLocation, so at most one address comes back and only index 0 is used.
     */
    int maxResults = 1;

    /**
     * Returns true only for ConnectionResult.SUCCESS; any other status shows the Play services
     * error dialog with request code 0 and returns false.
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.d("LocationDetails", "onStart fired .google play .............");
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            return false;
        }
    }

    private boolean gpsPromptShown = false;

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must choose. Enable
     * opens the system location settings; coming back runs onResume, which shows this dialog again
     * if GPS is still off. Cancel goes to MainActivity and finishes this screen.
     */
    private void showGpsDisabledDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("GPS is disabled. Would you like to enable it?")
                .setCancelable(false)
                .setPositiveButton("Enable", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(callGPSSettingIntent);
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                startActivity(new Intent(LocationDetailsActivity.this, MainActivity.class));
                finish();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    /**
     * Does nothing before the first fix. Runs on the main thread once onLocationChanged has looked
     * up addresses. Text fields change only when geocoding returns at least one address, but latLng
     * is refreshed for every fix.
     */
    private void updateUi() {
        Log.d("LocationDetails", "UI update initiated .............");
        if (null != location) {
            String lat = String.valueOf(location.getLatitude());
            String lng = String.valueOf(location.getLongitude());
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                String city = address.getLocality();
                String country = address.getCountryName();
                String state = address.getAdminArea();
                // formatAddress reads the same addresses field, so it formats the same first
                // address.
                String finalAddress = formatAddress();

                // These views are assigned only in onResume while GPS is enabled; until then the
                // check skips the writes instead of throwing.
                if (latitudeView != null && longitudeView != null && countryView != null && cityView != null && stateView != null && addressLineView != null) {
                    latitudeView.setText(lat);
                    longitudeView.setText(lng);
                    countryView.setText(country);
                    cityView.setText(city);
                    stateView.setText(state);
                    addressLineView.setText(finalAddress);
                }
            }

            // Set even when geocoding produced nothing, so latLng follows each fix that reaches
            // updateUi.
            this.latLng = new LatLng(location.getLatitude(), location.getLongitude());

        }
    }

    /**
     * Reverse-geocodes the current fix with English place names. It returns null when there is no
     * fix yet or when anything thrown by Geocoder is caught, such as an IOException when the
     * lookup service cannot be reached; the list may also be empty when no address matches. It
     * stores the result in addresses as well as returning it, and since the call blocks it is run
     * from the worker thread in onLocationChanged.
     */
    public List<Address> getAddressFromLocation(android.content.Context context) {
        if (location != null) {
            try {
                geocoder = new Geocoder(context, Locale.ENGLISH);
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults);
                Log.d("LocationDetails", "Address in Geocoder" + addresses);
                return addresses;
            } catch (Throwable t) {
                Log.e("LocationDetails", "Impossible to connect to Geocoder", t);
                return null;
            }
        }
        return null;
    }

    /**
     * Asks for a fix every 60 * 1000 = 60,000 ms and accepts them no faster than that, at balanced
     * power accuracy. onCreate builds it before onStart connects, so it exists when onConnected
     * starts updates.
     */
    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(60 * 1000);
        locationRequest.setFastestInterval(60 * 1000);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("LocationDetails", "Firing onLocationChanged..............................................");
        // Stored before the thread starts, so the worker's getAddressFromLocation sees this fix.
        this.location = location;
        this.lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        // getFromLocation blocks on the network, so the lookup runs off the main thread and the
        // screen is updated back on it.
        new Thread(new Runnable() {
            public void run() {
                addresses = getAddressFromLocation(getApplicationContext());
                runOnUiThread(new Runnable() {
                    public void run() {
                        updateUi();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocationDetails", "onConnected - isConnected ...............: " + apiClient.isConnected());
        startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LocationDetails", "Connection failed: " + connectionResult.toString());
    }

    /**
     * Removes this activity as listener; both callers check isConnected first, as the fused API
     * needs a connected client.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        Log.d("LocationDetails", "Location update stopped .......................");
    }

    /**
     * Either fine or coarse permission is enough. Without both, no updates are requested and no
     * permission is asked for here, so the screen gets no fix.
     */
    protected void startLocationUpdates() {

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            Log.d("LocationDetails", "Location update started ..............: ");
        }
    }

    public String formatAddress() {
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);
            Map<String, String> addressMap = new LinkedHashMap<>();
            addressMap.put("Address Line 0", address.getAddressLine(0));
            addressMap.put("Address Line 1", address.getAddressLine(1));
            addressMap.put("Address Line 2", address.getAddressLine(2));
            addressMap.put("Address Line 3", address.getAddressLine(3));
            String andressLine1 = addressMap.get("Address Line 1");
            String andressLine2 = addressMap.get("Address Line 2");
            String andressLine3 = addressMap.get("Address Line 3");
            // Most geocoders fill only the first line; a line that is missing is left out.
            String formatedAddress = addressMap.get("Address Line 0");
            if (andressLine1 != null) formatedAddress += "\n" + andressLine1;
            if (andressLine2 != null) formatedAddress += "\n" + andressLine2;
            if (andressLine3 != null) formatedAddress += " [" + andressLine3 + "].";
            return formatedAddress;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_details);

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdIds.testDeviceId);

        BannerAdLoader.loadBanner(this, (RelativeLayout) findViewById(R.id.bannerAdContainer));
        FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        freeAdImage = (ImageView) findViewById(R.id.imgFree);
        NativeAdLoader.loadNative(this, nativeAdContainer, freeAdImage);

        // Any exception while installing the toolbar, such as getSupportActionBar() returning
        // null, is logged and the screen goes on without that title.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Location Details");
        } catch (Exception e) {
            Log.d("ActionBar not supported", "ActionBar not supported");
        }

        checkPlayServices();
        // Used only by onResume, to test whether the GPS provider is enabled.
        locationManager = (LocationManager) getSystemService(android.content.Context.LOCATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 9) {
            apiClient = new GoogleApiClient.Builder(this)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
        new Criteria();
        createLocationRequest();

        FloatingActionButton myFab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button reruns onResume by hand: it requests updates again when connected,
        // rebinds the views and repeats the GPS check, which may show the dialog.
        myFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onResume();// Refresh the page and the shown address
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates are removed only while connected; after onStop's disconnect there is nothing to
        // remove.
        if (apiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // connect() in onStart is asynchronous, so on a fresh start the client may not be
        // connected yet here; onConnected then starts updates instead.
        if (apiClient.isConnected()) {
            startLocationUpdates();
            Log.d("LocationDetails", "Location update resumed .....................");
        }
        // Only the GPS provider counts; with location on for network only, the dialog is shown and
        // no views are bound.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            latitudeView = ((TextView) findViewById(R.id.latitude));
            longitudeView = ((TextView) findViewById(R.id.longitude));
            cityView = ((TextView) findViewById(R.id.fieldCity));
            stateView = ((TextView) findViewById(R.id.fieldState));
            addressLineView = ((TextView) findViewById(R.id.fieldAddressLine));
            countryView = ((TextView) findViewById(R.id.fieldCountry));
            showMapButton = (Button) findViewById(R.id.showMap);
            showMapButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent;
                    // Each branch starts MapActivity with a different region extra; when no branch
                    // matches, including when countryCode is null, "Noregion" is sent.
                    if (countryCode == "91") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "INDIA");
                        startActivity(intent);

                    } else if (countryCode == "98") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Iran");
                        startActivity(intent);
                    } else if (countryCode == "39") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Italy");
                        startActivity(intent);
                    } else if (countryCode == "92") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Palistan");
                        startActivity(intent);
                    } else if (countryCode == "44") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "UK");
                        startActivity(intent);
                    } else if (countryCode == "57") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Columbia");
                        startActivity(intent);
                    } else if (countryCode == "60") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Malaysia");
                        startActivity(intent);
                    } else if (countryCode == "64") {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "New Zealand");
                        startActivity(intent);
                    } else {
                        intent = new Intent(getApplicationContext(), MapActivity.class).putExtra("region", "Noregion");
                        startActivity(intent);
                    }
                }
            });
        } else {
            showGpsDisabledDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("LocationDetails", "onStart fired ..............");
        // Starts the asynchronous connection; success arrives in onConnected, failure in
        // onConnectionFailed.
        apiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LocationDetails", "onStop fired ..............");
        // After this, isConnected is false, so onPause and onResume skip their update calls until
        // the next onStart connects again.
        apiClient.disconnect();
        Log.d("LocationDetails", "isConnected ...............: " + apiClient.isConnected());
    }
}
