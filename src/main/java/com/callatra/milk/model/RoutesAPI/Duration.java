/*
 * Holds a single text value for a route leg's duration.
 */
package com.callatra.milk.model.RoutesAPI;

public class Duration {
    public String text;
}
