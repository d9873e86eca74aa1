/*
 * A coordinate pair, both 0.0 by default, that toLatLng turns into a Maps LatLng.
 */
package com.callatra.milk.model.RoutesAPI;

import com.google.android.gms.maps.model.LatLng;

public class LatLon {
    public Double lat=0.0;
    public Double lng=0.0;

    public LatLng toLatLng() {
        return new LatLng(lat, lng);
    }

}
