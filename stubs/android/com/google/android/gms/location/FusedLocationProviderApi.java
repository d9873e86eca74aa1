// Stand-in for the Play services FusedLocationProviderApi: takes fixes from Android's LocationManager (GPS, and network if enabled).
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    private final Map<LocationListener, List<Forwarder>> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /** Forwards each fix on the main looper; the last known fix, if any, is delivered at once. */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Calling again with the same listener adds more forwarders, so each fix arrives once per
        // call until removal; the real API replaces that listener's earlier request instead.
        List<Forwarder> own = forwarders.computeIfAbsent(listener, key -> new ArrayList<>());
        own.add(new Forwarder(listener));
        // Only the request's interval is used; its priority and other settings are ignored, where
        // the real API honours them.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0,
                own.get(own.size() - 1), Looper.getMainLooper());
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            own.add(new Forwarder(listener));
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0,
                    own.get(own.size() - 1), Looper.getMainLooper());
        }
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last == null) {
            last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (last != null) {
            listener.onLocationChanged(last);
        }
    }

    /** Stops the fixes that requestLocationUpdates forwards to the listener. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        List<Forwarder> own = forwarders.remove(listener);
        for (int i = 0; own != null && i < own.size(); i++) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(own.get(i));
        }
    }

    private static class Forwarder implements android.location.LocationListener {

        private final LocationListener listener;

        Forwarder(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(location);
        }
    }
}
