/*
 * Follows the same request flow as ApiRequest, but the POST body is a JSON array. The constructor
 * picks GET for a null array and stores the token and offset. doInBackground reads the URL from
 * params[0], adds the Authorization and X-DayJS-TimeZone headers, sends, and returns the body or a
 * message prefixed ApiException:.
 */
package com.callatra.milk.util;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class ApiRequestArray extends AsyncTask<String, Void, String>{

    String result = null;
    String accessToken = null;
    JSONArray postData;
    boolean isGet;
    OkHttpClient client;
    Request.Builder builder;
    String timezone;


    public ApiRequestArray(JSONArray postData, String accessToken){
        // The array is kept by reference and serialized only in doInBackground, so changes made to
        // it before then are sent.
        if(postData != null)
            this.postData = postData;
        else
            this.isGet = true;
        this.accessToken = accessToken;
        this.client = new OkHttpClient();
        this.builder = new Request.Builder();
        this.timezone = timeZone();
    }

    @Override
    protected String doInBackground(String... params){
        this.builder.url(params[0]);
        if(!isGet) {
            MediaType JSON = MediaType.parse("application/json");
            RequestBody data = RequestBody.create(this.postData.toString(), JSON);
            this.builder.post(data);
        }
        // The token goes out verbatim, so any scheme prefix must already be part of it.
        if(this.accessToken != null)
            this.builder.addHeader("Authorization", this.accessToken);
        this.builder.addHeader("X-DayJS-TimeZone", timezone);


        Request request = this.builder.build();
        try {
            Response response = this.client.newCall(request).execute();
            return response.body().string();
        } catch (Exception e) {
            e.printStackTrace();
            String error = "ApiException:";
            // A reset connection gets its own message; every other exception, including one with a
            // null message, gets the generic text.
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
        // For an offset of -0800 this returns "-08:00"; the GMT calendar only supplies the current
        // instant.
        return strTz.substring(0,3) + ":" + strTz.substring(3,5);
    }

}
