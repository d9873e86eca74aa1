/*
 * Each call builds a new Retrofit for the given base URL, mapping JSON bodies to and from objects
 * with Gson.
 */
package com.callatra.milk.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IFCMClient {
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
