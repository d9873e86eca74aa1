/*
 * One place candidate; iconPlace stays -1 unless something assigns it.
 */
package com.callatra.milk.model.placesapi;

public class Results {
    public String formatted_address;
    public Geometry geometry;
    public int iconPlace = -1;
    public String name;
    public String place_id;
}
