/*
 * Holds the points string of a route's overview polyline.
 */
package com.callatra.milk.model.RoutesAPI;

public class OverViewPolyLine {
    public String points;

}
