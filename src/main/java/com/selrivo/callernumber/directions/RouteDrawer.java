/*
 * drawRoute adds origin, destination and mode to the stored server address and queues a GET on the
 * Volley queue owned by the one shared instance. On success readRoute takes the first leg of the
 * first route, draws a polyline through its step ends and records the results. A parse failure or
 * a request error only sets CityCodeData.status. Nothing is reset when a request starts, so until
 * its answer comes CityCodeData still holds the previous route.
 */
package com.selrivo.callernumber.directions;

import android.content.Context;
import android.text.Html;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.selrivo.callernumber.model.RouteStep;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * Asks the directions server for a route between two points, draws it on the map and fills
 * CityCodeData (status, steps, the distance and duration of the mode asked). The answer arrives
 * later on the main thread. The server's address is the setting "DirectionsURL" in "USER PREFS".
 */
public class RouteDrawer {
    public static final String DIRECTIONS_URL_KEY = "DirectionsURL";
    public static final String DEFAULT_DIRECTIONS_URL = "http://127.0.0.1:8091/maps/api/directions/json";

    private static RouteDrawer instance;
    private final Context context;
    private final RequestQueue queue;

    /**
     * Keeps the application context, so the shared instance never holds an activity.
     */
    private RouteDrawer(Context context) {
        this.context = context.getApplicationContext();
        queue = Volley.newRequestQueue(this.context);
    }

    public static RouteDrawer getInstance(Context context) {
        if (instance == null) {
            instance = new RouteDrawer(context);
        }
        return instance;
    }

    public void drawRoute(LatLng from, LatLng to, final GoogleMap map, final String mode) {
        // Locale.US keeps a dot as the decimal point in any device language, and %f prints six
        // decimals, e.g. 12.5 becomes "12.500000". The query is added with "?", so a stored
        // address must not already carry one.
        String url = context.getSharedPreferences("USER PREFS", Context.MODE_PRIVATE)
                .getString(DIRECTIONS_URL_KEY, DEFAULT_DIRECTIONS_URL)
                + String.format(Locale.US, "?origin=%f,%f&destination=%f,%f&mode=%s", from.latitude, from.longitude, to.latitude, to.longitude, mode);
        queue.add(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    readRoute(response, map, mode);
                } catch (JSONException e) {
                    // A field missing from an OK answer ends here with nothing drawn; if it is
                    // missing inside the step loop, steps keeps only the steps read so far.
                    CityCodeData.status = "INVALID_RESPONSE";
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CityCodeData.status = "REQUEST_FAILED";
            }
        }));
    }

    private void readRoute(JSONObject response, GoogleMap map, String mode) throws JSONException {
        // A missing status throws and becomes INVALID_RESPONSE. Any other status, or OK with no
        // routes, is stored as it stands; an OK with an empty array therefore keeps the old steps
        // and distances.
        String status = response.getString("status");
        JSONArray routes = response.optJSONArray("routes");
        if (!"OK".equals(status) || routes == null || routes.length() == 0) {
            CityCodeData.status = status;
            return;
        }
        JSONObject leg = routes.getJSONObject(0).getJSONArray("legs").getJSONObject(0);
        String distance = leg.getJSONObject("distance").getString("text");
        String duration = leg.getJSONObject("duration").getString("text");
        // Starting at the leg's start and adding each step's end gives n+1 points for n steps.
        PolylineOptions line = new PolylineOptions().add(point(leg.getJSONObject("start_location")));
        JSONArray steps = leg.getJSONArray("steps");
        CityCodeData.steps.clear();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            CityCodeData.steps.add(new RouteStep(Html.fromHtml(step.getString("html_instructions")).toString(),
                    step.getJSONObject("duration").getString("text"),
                    step.getJSONObject("distance").getString("text"),
                    step.getString("travel_mode")));
            line.add(point(step.getJSONObject("end_location")));
        }
        map.addPolyline(line);
        // Any other mode string, including an unknown one, fills the driving pair.
        if (mode.equals("walking")) {
            CityCodeData.walkDistance = distance;
            CityCodeData.walkDuration = duration;
        } else if (mode.equals("bicycling")) {
            CityCodeData.bicycleDistance = distance;
            CityCodeData.bicycleDuration = duration;
        } else if (mode.equals("transit")) {
            CityCodeData.transitDistance = distance;
            CityCodeData.transitDuration = duration;
        } else {
            CityCodeData.driveDistance = distance;
            CityCodeData.driveDuration = duration;
        }
        // Written only after steps, polyline and distances are in place.
        CityCodeData.status = status;
    }

    private static LatLng point(JSONObject location) throws JSONException {
        return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
    }
}
