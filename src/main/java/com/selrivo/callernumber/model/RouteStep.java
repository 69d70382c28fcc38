/*
 * One route step that RouteDrawer fills from the directions answer and never changes afterwards.
 * The instruction is plain text with its markup removed, and duration and distance are the
 * server's display texts.
 */
package com.selrivo.callernumber.model;

/**
 * One step of a route: its instruction, duration and distance texts and its travel mode
 * ("DRIVING", "WALKING", "BICYCLING", "TRANSIT").
 */
public class RouteStep {
    private final String instruction;
    private final String duration;
    private final String distance;
    private final String travelMode;

    /**
     * Duration comes before distance in the argument list; both are Strings, so swapping them
     * still compiles.
     */
    public RouteStep(String instruction, String duration, String distance, String travelMode) {
        this.instruction = instruction;
        this.duration = duration;
        this.distance = distance;
        this.travelMode = travelMode;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getDuration() {
        return duration;
    }

    public String getDistance() {
        return distance;
    }

    public String getTravelMode() {
        return travelMode;
    }
}
