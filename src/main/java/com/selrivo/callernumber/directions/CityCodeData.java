/*
 * Shared mutable state. Each finished route overwrites status and steps but only the distance and
 * duration pair of the mode it asked for, so the pairs of other modes keep values from earlier
 * requests until replaced.
 */
package com.selrivo.callernumber.directions;

import com.selrivo.callernumber.model.RouteStep;

import java.util.ArrayList;

/**
 * The last route's results, shared by RouteDrawer (writes) and DistanceFinderActivity (reads).
 * travelMode: 1 driving, 2 walking, 3 transit, 4 bicycling.
 */
public class CityCodeData {
    public static String status = "";
    public static ArrayList<RouteStep> steps = new ArrayList<>();
    public static String driveDistance = "", driveDuration = "";
    public static String walkDistance = "", walkDuration = "";
    public static String bicycleDistance = "", bicycleDuration = "";
    public static String transitDistance = "", transitDuration = "";
    public static int travelMode = 1;
}
