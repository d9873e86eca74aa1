/*
 * Issues a GET to whatever full URL is passed, through Retrofit's @Url.
 */
package com.callatra.milk.retrofit;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IGoogleAPI {
    @GET
    Call<String> getPath(@Url String url);
}
