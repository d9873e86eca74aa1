package com.callatra.milk.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.callatra.milk.interfaces.HttpResponse;

/**
 * Network and location state of the device, and GET requests answered on the main thread.
 */
public class NetworkUtil {
    Context context;

    public NetworkUtil(Context context) {
        this.context = context;
    }

    public boolean availableNetwok() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The token goes in the Authorization header as given, or not at all when null.
     */
    public void httpRequest(String url, String token, HttpResponse httpResponse) {
        new ApiRequest(null, token) {
            @Override
            protected void onPostExecute(String result) {
                httpResponse.httpResponseSuccess(result);
            }
        }.execute(url);
    }
}
