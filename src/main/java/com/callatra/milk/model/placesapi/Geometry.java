/*
 * Holds the location object nested inside a place result's geometry.
 */
package com.callatra.milk.model.placesapi;

public class Geometry {
    public Location location;
}
