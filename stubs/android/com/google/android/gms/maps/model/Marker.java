// Stand-in for the Play services map Marker: a marker on the stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps.model;

public class Marker {

    public void remove() {
    }

    public void showInfoWindow() {
    }
}
