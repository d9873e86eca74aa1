/*
 * Holds a single text value for a route leg's distance.
 */
package com.callatra.milk.model.RoutesAPI;

public class Distance {
    public String text;
}
