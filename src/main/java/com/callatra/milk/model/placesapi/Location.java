/*
 * Latitude and longitude, both kept as strings as read from JSON.
 */
package com.callatra.milk.model.placesapi;

public class Location {
    public String lat;
    public String lng;
}
