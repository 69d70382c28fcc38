/*
 * Turns a telecom region name from the "region" intent extra into a latitude and longitude pair
 * and opens it in an external maps app through a geo: URI. onCreate runs a chain of
 * case-insensitive string comparisons. It picks fixed coordinates for each listed region, a random
 * one of six pairs for the Andhra Pradesh region, and a fallback pair for any other name. The
 * activity shows no map of its own and finishes right after launching the view intent.
 */
package com.selrivo.callernumber.Location;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.selrivo.callernumber.R;

import java.util.Random;

public class MapActivity extends Activity {

    /**
     * Starting coordinates, which every branch of the region chain in onCreate overwrites before
     * the URI is built, including the final else.
     */
    private double latitude = 21.1702;
    private double longitude = 72.8311;

    @Override
    public void onBackPressed() {
        // Back closes the activity directly with finish().
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map1);
        TextView head = (TextView) findViewById(R.id.header1);
        getFragmentManager().findFragmentById(R.id.map);

        // Each comparison reads the extra again and uses equalsIgnoreCase, so only letter case is
        // ignored. Spacing must match exactly, as with the double spaces in the Mumbai and Madhya
        // Pradesh names.
        if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region")) {

            // nextInt(6) returns 0 to 5, where 0 to 4 hit the explicit branches and 5 falls
            // through to the last else. Each of the six pairs has an equal chance, and a fresh
            // pick is made on every onCreate.
            Random r = new Random();
            int sign = r.nextInt(6);

            if (sign == 0) {
                latitude = 14.4426;
                longitude = 79.9865;
            } else if (sign == 1) {
                latitude = 13.2172;
                longitude = 79.1003;
            } else if (sign == 2) {
                latitude = 16.5062;
                longitude = 80.648;
            } else if (sign == 3) {
                latitude = 16.3067;
                longitude = 80.4365;
            } else if (sign == 4) {
                latitude = 17.9689;
                longitude = 79.5941;
            } else {
                latitude = 16.5;
                longitude = 80.64;
            }
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region")) {
            latitude = 22.5667;
            longitude = 88.3667;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")) {
            latitude = 26.85;
            longitude = 80.91;
        } else
        if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")) {
            latitude = 26.85;
            longitude = 80.91;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region")) {
            latitude = 13.09;
            longitude = 80.27;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region")) {
            latitude = 26.5727;
            longitude = 73.839;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region")) {
            latitude = 30.79;
            longitude = 76.78;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region")) {
            latitude = 20.15;
            longitude = 85.5;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region")) {
            latitude = 26.0;
            longitude = 92.7;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region")) {
            latitude = 18.975;
            longitude = 72.8258;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region")) {
            latitude = 18.975;
            longitude = 72.8258;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")) {
            latitude = 23.25;
            longitude = 77.417;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region")) {
            latitude = 22.5667;
            longitude = 88.3667;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region")) {
            latitude = 8.5074;
            longitude = 76.973;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region")) {
            latitude = 12.9702;
            longitude = 77.5603;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region")) {
            latitude = 33.45;
            longitude = 76.24;
        }  else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region")) {
            latitude = 31.1033;
            longitude = 77.1722;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region")) {
            latitude = 30.73;
            longitude = 76.78;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region")) {
            latitude = 23.2167;
            longitude = 72.6833;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region")) {
            latitude = 28.6139;
            longitude = 77.209;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region")) {
            latitude = 13.0827;
            longitude = 80.2707;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region")) {
            latitude = 25.37;
            longitude = 85.13;
        } else if (this.getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region")) {
            latitude = 26.14;
            longitude = 91.77;
        } else {
            latitude = 21.0;
            longitude = 78.0;
        }

        // Open the region's coordinates, labelled with the region name, in an external maps app
        String label = latitude + "," + longitude + "(" + getIntent().getStringExtra("region") + ")";
        // Example: for "Kolkata Telecom Region" the label is "22.5667,88.3667(Kolkata Telecom
        // Region)" and this prefix is "geo:22.5667,88.3667".
        String uriBegin = "geo:" + latitude + "," + longitude;
        String encodedQuery = Uri.encode(label);
        // The q parameter carries the encoded label, where Uri.encode turns the comma into %2C and
        // spaces into %20 but leaves the parentheses. z=16 requests zoom level 16.
        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uriString));
        startActivity(intent);
        // Finishing right after starting the maps app keeps this screenless activity off the back
        // stack, so returning from the maps app skips it.
        finish();
    }


}
