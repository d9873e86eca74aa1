/*
 * Requests route data and returns the travel time text of the first leg of the first route.
 * getDuration makes a GET through the service obtained from Common and parses the JSON reply
 * inside the callback. UploadFile.awaitReply blocks until that callback has run, so the value is
 * ready at return. A failure anywhere leaves durationText unchanged.
 */
package com.callatra.milk.util;

import android.util.Log;

import com.callatra.milk.common.Common;
import com.callatra.milk.retrofit.IGoogleAPI;
import com.callatra.milk.retrofit.UploadFile;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DistanceCalculator {
    public IGoogleAPI mService;

    public String mLocation;
    public String mDestination;
    public String durationText;
    public DistanceCalculator(String location, String destination){

        mService =  Common.getGoogleService();
        mDestination = destination;
        mLocation = location;
        durationText = null;
    }

    public String getDuration(){

        try {
            String requestApi = "requestUrl";
            // requestApi is used as the full URL and replaces the service's base URL.
            Call<String> call = mService.getPath(requestApi);
            Callback<String> callback = new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                // A null body (an error status), any missing key or an empty
                                // array throws, and the exception is only printed.
                                JSONObject jsonObject = new JSONObject(response.body());
                                JSONArray routes = jsonObject.getJSONArray("routes");
                                JSONObject route = routes.getJSONObject(0);
                                JSONArray legs = route.getJSONArray("legs");
                                JSONObject leg = legs.getJSONObject(0);

                                JSONObject distance = leg.getJSONObject("distance");

                                // Removes every character except digits, dots and backslashes, so
                                // "12.3 km" parses to 12.3; text with no digits throws and skips
                                // the assignment below.
                                double distanceNumber = Double.parseDouble(distance.getString("text").replaceAll("[^0-9\\\\.]", ""));

                                JSONObject time = leg.getJSONObject("duration");

                                String duration = time.getString("text");

                                // \D+ deletes every run of non-digits, so "40 mins" gives 40.
                                int minute = Integer.parseInt(duration.replaceAll("\\D+", ""));

                                // Stores the duration text, such as "25 mins".
                                DistanceCalculator.this.durationText = duration;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Log.d("ERROR", t.getMessage());
                        }
                    };
            // durationText is set when this returns.
            UploadFile.awaitReply(call, callback);
        }catch (Exception e){
            e.printStackTrace();
        }
        // durationText is reset only in the constructor, so a later call whose parsing fails
        // returns the value from an earlier success, or null.
        return  durationText;
    }

}
