/*
 * Root of the route tree: a list of Routes, bound by Gson to the key routes.
 */
package com.callatra.milk.model.RoutesAPI;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GoogleMapsAPIRequest {
    @SerializedName("routes")
    public ArrayList<Routes> routes;
}
