/*
 * Lets the user pick an origin and a destination with the Places autocomplete screen, then asks
 * RouteDrawer for a route in the chosen travel mode, adds origin and destination markers and fits
 * the camera around both points. Results come back through static fields of CityCodeData: steps,
 * status and the distance and duration for each mode. This class clears those fields before a
 * request and reads them in a task posted 3 seconds later, so the shown figures are whatever the
 * fields hold at that moment. onCreate binds views and requests the map. onMapReady is reused as
 * the driving refresh after each destination pick, and the path dialog lists the steps of the
 * latest request.
 */
package com.selrivo.callernumber.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.selrivo.callernumber.R;
import com.selrivo.callernumber.ads.AdIds;
import com.selrivo.callernumber.ads.BannerAdLoader;
import com.selrivo.callernumber.directions.CityCodeData;
import com.selrivo.callernumber.directions.MarkerHelper;
import com.selrivo.callernumber.directions.RouteDrawer;
import com.selrivo.callernumber.routes.RouteStepAdapter;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Acts as the click listener for every bound view and as the map-ready callback, so one onClick
 * switch and one onMapReady carry all of the screen's behaviour.
 */
public class DistanceFinderActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback {
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * decide whether the picked place fills the origin (1) or the destination (2). They must
     * differ, because the origin branch is tested first and would swallow a destination result
     * that shared its code.
     */
    int sourcePlaceRequest = 1;
    int destinationPlaceRequest = 2;
    /**
     * Both stay null until the matching place is picked; every route request and the path dialog
     * check that both are set before using them.
     */
    LatLng sourceLatLng;
    LatLng destinationLatLng;
    TextView sourceText;
    TextView destinationText;
    TextView durationText;
    RadioButton driveButton;
    RadioButton walkButton;
    RadioButton bicycleButton;
    RadioButton busButton;
    /**
     * pathAdapter, pathList and noDataText are assigned anew each time the path dialog is built,
     * from that dialog's own inflated layout.
     */
    RouteStepAdapter pathAdapter;
    FloatingActionButton showPathButton;
    /**
     * Kept so the click handlers and the destination refresh draw on the same map that onMapReady
     * received.
     */
    GoogleMap googleMap;
    LinearLayout dataLayout;
    LinearLayout bottomLayout;
    RelativeLayout bannerAdContainer;
    ListView pathList;
    TextView noDataText;
    boolean dialogShown = false;


    AVLoadingIndicatorView loadingIndicator;
    /**
     * Used as the log tag for place results; getClass() gives the runtime class, so a subclass
     * would log under its own name.
     */
    public String className = this.getClass().getName();
    /**
     * Routes taps on the origin and destination texts, the four mode buttons and the path button
     * to onClick, which tells them apart by view id. Must run after findViews, since it
     * dereferences the fields that method fills.
     */
    private void bindClickListeners()
    {
        sourceText.setOnClickListener(this);
        destinationText.setOnClickListener(this);
        driveButton.setOnClickListener(this);
        walkButton.setOnClickListener(this);
        bicycleButton.setOnClickListener(this);
        busButton.setOnClickListener(this);
        showPathButton.setOnClickListener(this);
    }

    /**
     * Must run after setContentView so the ids resolve against the distance-finder layout, and
     * before bindClickListeners, which uses these fields.
     */
    private void findViews()
    {
        sourceText=(TextView)findViewById(R.id.txtSource);
        destinationText=(TextView)findViewById(R.id.txtDestination);
        driveButton=(RadioButton)findViewById(R.id.drive);
        walkButton=(RadioButton)findViewById(R.id.walk);
        bicycleButton=(RadioButton)findViewById(R.id.bicycle);
        durationText=(TextView)findViewById(R.id.txtDuration);
        busButton=(RadioButton)findViewById(R.id.bus);
        loadingIndicator=(AVLoadingIndicatorView) findViewById(R.id.avi);
        dataLayout=findViewById(R.id.llData);
        bottomLayout=findViewById(R.id.llBottom);
        showPathButton=findViewById(R.id.showPath);
        bannerAdContainer=findViewById(R.id.bannerAdContainer);

    }
    /**
     * Builds a fresh dialog on each tap. The step list is shown only when both points are set and
     * the last recorded status is "OK"; otherwise the no-data text takes its place. For example,
     * after a bicycle request whose status was cleared and never set to "OK", the dialog shows the
     * no-data text even though both points exist.
     */
    private void showPathDialog()
    {

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View layoutView = LayoutInflater.from(this).inflate(R.layout.path_list_dialog, null, false);
        dialog.setView(layoutView);
        pathList=(ListView)layoutView.findViewById(R.id.pathList);
        noDataText=layoutView.findViewById(R.id.txtNodata);
        if(sourceLatLng!=null&&destinationLatLng!=null&&CityCodeData.status.equals("OK")) {

            // Passes the shared steps list, which each mode request and the destination refresh
            // clear before asking for a new route, so the dialog reflects whichever request ran
            // last.
            pathAdapter = new RouteStepAdapter(this,CityCodeData.steps);
            pathList.setAdapter(pathAdapter);
            noDataText.setVisibility(View.GONE);
            pathList.setVisibility(View.VISIBLE);

        }
        else
        {
            noDataText.setVisibility(View.VISIBLE);
            pathList.setVisibility(View.GONE);
        }
        dialog.show();

    }
    /**
     * This is the map-ready callback, and it runs again after a destination is picked. It resets
     * the drive and walk results, unchecks those two buttons (and the group forgets its checked
     * mode, so any mode can be tapped again) and requests a driving route, so the drive figures
     * are what appear.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap=googleMap;
        // When either point is missing, the map is only stored and nothing is drawn.
        if(sourceLatLng!=null&&destinationLatLng!=null) {
            // Removes the previous route and markers before the new ones are added.
            this.googleMap.clear();
            CityCodeData.driveDistance="";
            CityCodeData.walkDistance="";
            CityCodeData.driveDuration="";
            CityCodeData.walkDuration="";
            driveButton.setChecked(false);
            walkButton.setChecked(false);
            ((RadioGroup) driveButton.getParent()).clearCheck();
            CityCodeData.steps.clear();
            RouteDrawer.getInstance(DistanceFinderActivity.this).drawRoute(sourceLatLng, destinationLatLng, this.googleMap,"driving");
            // Logged right after the request is issued, before the delayed read below.
            Log.e("distance",CityCodeData.driveDuration+"  "+CityCodeData.driveDistance);

            MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker(this.googleMap,sourceLatLng, R.drawable.marker_a,"Origin Location");
            MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( this.googleMap,destinationLatLng, R.drawable.marker_b,"Destination Location");
            // The bounds hold just the two points. The camera update fits them into an area as
            // wide as the screen, 250 px tall, with 30 px padding; on a 1080-px-wide display that
            // is 1080 × 250.
            LatLngBounds bounds = new LatLngBounds.Builder().include(sourceLatLng).include(destinationLatLng).build();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, point.x, 250, 30));
            // Handler() binds to the looper of the calling thread, here the main one, so the text
            // update runs on the UI thread 3 s later. The figures are taken from CityCodeData at
            // that moment, not when the route reply arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingIndicator.a();
                    durationText.setText(CityCodeData.driveDuration + "  " + CityCodeData.driveDistance);

                }
            }, 3000);


        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == sourcePlaceRequest) {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i(className, "Place: " + place.getName());
                sourceText.setText(place.getName());
                sourceLatLng=place.getLatLng();
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i(className, status.getStatusMessage());
            }
        }
        else if(requestCode==destinationPlaceRequest)
        {
            if (resultCode == RESULT_OK) {
                Place place = PlaceAutocomplete.getPlace(this, data);
                Log.i(className, "Place: " + place.getName());
                destinationText.setText(place.getName());
                destinationLatLng=place.getLatLng();
                loadingIndicator.b();
                durationText.setText("");
                onMapReady(googleMap);

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = PlaceAutocomplete.getStatus(this, data);
                Log.i(className, status.getStatusMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId())
        {
            case R.id.txtSource:
                try {
                    // Opens the full-screen place picker; the request code decides in
                    // onActivityResult which field the answer fills.
                    intent = new PlaceAutocomplete.IntentBuilder(
                            PlaceAutocomplete.MODE_FULLSCREEN).build(this);
                    startActivityForResult(intent, sourcePlaceRequest);
                } catch (GooglePlayServicesRepairableException e) {

                } catch (GooglePlayServicesNotAvailableException e) {

                }
                break;
            case R.id.txtDestination:
                try {
                    intent = new PlaceAutocomplete.IntentBuilder(
                            PlaceAutocomplete.MODE_FULLSCREEN).build(this);
                    startActivityForResult(intent, destinationPlaceRequest);
                } catch (GooglePlayServicesRepairableException e) {

                } catch (GooglePlayServicesNotAvailableException e) {

                }
                break;
            // travelMode 2 goes with the "walking" request, and the delayed text reads the walk
            // fields.
            case R.id.walk:
                if(walkButton.isChecked())
                {
                    if(sourceLatLng!=null&&destinationLatLng!=null)
                    {
                        googleMap.clear();
                        durationText.setText("");
                        loadingIndicator.b();
                        CityCodeData.steps.clear();
                        CityCodeData.travelMode=2;
                        RouteDrawer.getInstance(DistanceFinderActivity.this).drawRoute(sourceLatLng, destinationLatLng, googleMap,"walking");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,sourceLatLng, R.drawable.marker_a,"Origin Location");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,destinationLatLng, R.drawable.marker_b,"Destination Location");
                        LatLngBounds bounds = new LatLngBounds.Builder().include(sourceLatLng).include(destinationLatLng).build();
                        Point point = new Point();
                        getWindowManager().getDefaultDisplay().getSize(point);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, point.x, 250, 30));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.a();
                                durationText.setText(CityCodeData.walkDuration + "  " + CityCodeData.walkDistance);


                            }
                        }, 3000);
                    }

                }
                break;
            // travelMode 4 goes with the "bicycling" request. If the status is still not "OK"
            // after 3 s, for example empty because no reply arrived, the not-available message
            // replaces the figures.
            case R.id.bicycle:
                if(bicycleButton.isChecked())
                {
                    if(sourceLatLng!=null&&destinationLatLng!=null)
                    {
                        googleMap.clear();
                        durationText.setText("");
                        CityCodeData.steps.clear();
                        CityCodeData.travelMode=4;
                        // Status is cleared before the request so a stale "OK" from another mode
                        // cannot pass the check below. That check runs with the delayed text,
                        // once the answer has come in.
                        CityCodeData.status="";
                        RouteDrawer.getInstance(DistanceFinderActivity.this).drawRoute(sourceLatLng, destinationLatLng, googleMap,"bicycling");
                        loadingIndicator.b();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.a();
                                if(!CityCodeData.status.equals("OK"))
                                {
                                    durationText.setText("Sorry Path was Not Available..!!");
                                }
                                else {
                                    // Unlike the other modes, markers and camera are set up only
                                    // after an "OK" status.
                                    MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,sourceLatLng, R.drawable.marker_a,"Origin Location");
                                    MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,destinationLatLng, R.drawable.marker_b,"Destination Location");
                                    LatLngBounds bounds = new LatLngBounds.Builder().include(sourceLatLng).include(destinationLatLng).build();
                                    Point point = new Point();
                                    getWindowManager().getDefaultDisplay().getSize(point);
                                    googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, point.x, 250, 30));
                                    durationText.setText(CityCodeData.bicycleDuration + "  " + CityCodeData.bicycleDistance);
                                }
                            }
                        }, 3000);
                    }

                }
                break;
            // The bus button asks for a "transit" route with travelMode 3 and shows the transit
            // fields.
            case R.id.bus:
                if(busButton.isChecked())
                {
                    if(sourceLatLng!=null&&destinationLatLng!=null)
                    {
                        googleMap.clear();
                        durationText.setText("");
                        loadingIndicator.b();
                        CityCodeData.steps.clear();
                        CityCodeData.travelMode=3;
                        RouteDrawer.getInstance(DistanceFinderActivity.this).drawRoute(sourceLatLng, destinationLatLng, googleMap,"transit");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,sourceLatLng, R.drawable.marker_a,"Origin Location");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,destinationLatLng, R.drawable.marker_b,"Destination Location");
                        LatLngBounds bounds = new LatLngBounds.Builder().include(sourceLatLng).include(destinationLatLng).build();
                        Point point = new Point();
                        getWindowManager().getDefaultDisplay().getSize(point);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, point.x, 250, 30));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.a();
                                durationText.setText(CityCodeData.transitDuration + "  " + CityCodeData.transitDistance);

                            }
                        }, 3000);

                    }

                }
                break;
            // The same steps as the refresh in onMapReady, but with travelMode set to 1. This path
            // runs only from a tap, and the drive and walk fields are not reset first.
            case R.id.drive:
                if(driveButton.isChecked())
                {
                    if(sourceLatLng!=null&&destinationLatLng!=null)
                    {
                        googleMap.clear();
                        durationText.setText("");
                        loadingIndicator.b();
                        CityCodeData.steps.clear();
                        CityCodeData.travelMode=1;
                        RouteDrawer.getInstance(DistanceFinderActivity.this).drawRoute(sourceLatLng, destinationLatLng, googleMap,"driving");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,sourceLatLng, R.drawable.marker_a,"Origin Location");
                        MarkerHelper.getInstance(DistanceFinderActivity.this).addMarker( googleMap,destinationLatLng, R.drawable.marker_b,"Destination Location");
                        LatLngBounds bounds = new LatLngBounds.Builder().include(sourceLatLng).include(destinationLatLng).build();
                        Point point = new Point();
                        getWindowManager().getDefaultDisplay().getSize(point);
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, point.x, 250, 30));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingIndicator.a();
                                durationText.setText(CityCodeData.driveDuration + "  " + CityCodeData.driveDistance);


                            }
                        }, 3000);

                    }

                }
                break;
            // Shows the steps of whichever request ran last, regardless of which mode button is
            // checked now.
            case R.id.showPath:
                showPathDialog();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distance_finder);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Registers AdIds.appKey as a test device for Audience Network ads before the banner below
        // is loaded.
        AdSettings.addTestDevice(AdIds.appKey);
        findViews();
        bindClickListeners();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        BannerAdLoader.loadBanner(this,bannerAdContainer);
    }
}
