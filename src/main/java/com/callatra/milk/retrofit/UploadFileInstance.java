/*
 * Each call builds a new Retrofit on Common.customApiUrl plus a slash, since Retrofit needs a base
 * URL's path to end in one. Bodies pass through Gson.
 */
package com.callatra.milk.retrofit;

import com.callatra.milk.common.Common;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Uploads go to the portal.
 */
public class UploadFileInstance {
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder().baseUrl(Common.customApiUrl + "/")
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
