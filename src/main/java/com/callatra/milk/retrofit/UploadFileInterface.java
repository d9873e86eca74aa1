/*
 * Declares the multipart upload endpoint: the file part plus text parts named size and
 * content-type. The leading slash makes Retrofit resolve the path from the host root of the base
 * URL.
 */
package com.callatra.milk.retrofit;

import com.callatra.milk.model.billseazysupportapi.AuthResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadFileInterface {
    @Multipart
    @POST("/Callatra/StockOperation/UploadAttachment")
    Call<AuthResult> uploadFile(@Part MultipartBody.Part file,
                                @Part("size") RequestBody size,
                                @Part("content-type") RequestBody type
    );
}
