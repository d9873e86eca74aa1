/*
 * Wraps the list of candidate places returned by a place search.
 */
package com.callatra.milk.model.placesapi;

import java.util.ArrayList;

public class PlacesResponse {
    public ArrayList<Results> candidates;
}
