/*
 * Runs one HTTP request off the main thread as an AsyncTask and returns the reply body as a
 * string. The constructor fixes the method, the token and the time zone offset; a null map means
 * GET, otherwise a JSON POST. doInBackground then takes the URL from its first parameter, adds
 * headers and sends. Failures come back as text starting with ApiException: rather than as
 * exceptions.
 */
package com.callatra.milk.util;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiRequest extends AsyncTask<String, Void, String> {
    String accessToken;
    JSONObject postData;
    boolean isGet;
    OkHttpClient client;
    Request.Builder builder;
    String timezone;

    /**
     * Each instance owns one builder and can run once, because AsyncTask refuses a second execute.
     */
    public ApiRequest(Map<String, Object> postData, String accessToken) {
        if(postData != null)
            this.postData = new JSONObject(postData);
        else
            isGet = true;
        this.accessToken = accessToken;
        this.client = new OkHttpClient();
        this.builder = new Request.Builder();
        this.timezone = timeZone();
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] must be the full URL, and no other parameter is read.
        this.builder.url(params[0]);
        if(!isGet) {
            MediaType JSON = MediaType.parse("application/json");
            RequestBody data = RequestBody.create(this.postData.toString(), JSON);
            this.builder.post(data);
        }
        if(this.accessToken != null)
            this.builder.addHeader("Authorization", this.accessToken);
        this.builder.addHeader("X-DayJS-TimeZone", timezone);


        Request request = this.builder.build();
        try {
            Response response = this.client.newCall(request).execute();
            // The body is returned whatever the status code, so an error reply comes back the same
            // way as a success.
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            String error = "ApiException:";
            if (e.getMessage() != null && e.getMessage().contains("Connection reset")) {
                error += "Your internet connection disappeared.Please look for reliable internet connection";
            } else {
                error += "An error occurred while processing the request.Make sure you are connected to the internet";
            }
            return error;
        }
    }

    public static String timeZone() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        SimpleDateFormat sdf = new SimpleDateFormat("Z");
        String strTz = sdf.format(cal.getTime());
        // The formatter uses the device's default zone, so "Z" gives the device's own offset, and
        // "+0530" becomes "+05:30".
        return strTz.substring(0,3) + ":" + strTz.substring(3,5);
    }
}
