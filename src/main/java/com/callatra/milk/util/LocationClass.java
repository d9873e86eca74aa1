/*
 * Turns a latitude and longitude into a readable address with the platform Geocoder, asking it for
 * at most one match.
 */
package com.callatra.milk.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

public class LocationClass {
    /**
     * The first address line at that point, or "N/A" when there is none.
     */
    public static String GetPlaceAddressFromLatLong(double lat, double lng, Context context) {
        // Any failure is caught and printed, then ends in the same fallback as an empty result.
        // Examples are an unavailable backend, no network, or a latitude outside -90..90 or
        // longitude outside -180..180.
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "N/A";
    }
}
