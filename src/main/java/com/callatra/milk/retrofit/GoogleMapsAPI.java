/*
 * Each call builds a new Retrofit for the given base URL. Retrofit rejects a base URL whose path
 * does not end in a slash.
 */
package com.callatra.milk.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * IGoogleAPI replies are read as plain text.
 */
public class GoogleMapsAPI {
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create()).build();
    }
}
