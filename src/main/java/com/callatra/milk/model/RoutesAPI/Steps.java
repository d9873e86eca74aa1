/*
 * Start and end LatLon of one step within a route leg.
 */
package com.callatra.milk.model.RoutesAPI;

public class Steps {
    public LatLon end_location;
    public LatLon start_location;
}
