/*
 * Uploads a file as a multipart POST declared as application/jpg and returns the identifier the
 * server sends back. upload builds three parts and sends them through UploadFileInterface. Its
 * callback writes the reply's Message into a one-slot array. awaitReply runs the call on a worker
 * thread but blocks the caller until it ends, so that slot is filled before upload returns. Toasts
 * report success, server refusals and failures.
 */
package com.callatra.milk.retrofit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.callatra.milk.model.billseazysupportapi.AuthResult;

import java.io.File;
import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadFile {

    public static String upload(final Context context, String path) {
        // A one-element array lets the anonymous callback store a result, since captured locals
        // must be effectively final; it stays null on any failure or refusal.
        final String[] fileID = {null};
        File file = new File(path);
        // File.length() gives 0 for a missing file, so the size part then reads "0".
        RequestBody fileSize = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(file.length()));
        RequestBody contentType = RequestBody.create(MediaType.parse("text/plain"), "application/jpg");
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/jpg"), file);
        // The part is named fileToUpload and carries only the last path segment, so
        // "/data/x/cow.jpg" is sent as "cow.jpg".
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("fileToUpload", file.getName(), fileBody);

        UploadFileInterface uploadApis = UploadFileInstance.getRetrofit().create(UploadFileInterface.class);
        Call<AuthResult> call = uploadApis.uploadFile(fileToUpload, fileSize, contentType);
        Callback<AuthResult> callback = new Callback<AuthResult>() {
                    @Override
                    public void onResponse(Call<AuthResult> call, Response<AuthResult> response) {
                        Log.e("Response", "response --: " + response.body());
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // Only an IsOkay reply yields an id; otherwise its Message is
                                // shown and fileID stays null.
                                if (response.body().IsOkay) {
                                    Toast.makeText(context, "Upload successful", Toast.LENGTH_SHORT).show();
                                    fileID[0] = response.body().Message;
                                }
                                else{
                                    Toast.makeText(context, response.body().Message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            try {
                                Log.i("onEmptyResponse", "Returned empty response");
                                // errorBody().string() reads the error stream and can throw, and
                                // the catch keeps that from escaping the callback.
                                Toast.makeText(context, response.errorBody().string(), Toast.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AuthResult> call, Throwable t) {
                        Log.e("failure", "message = " + t.getMessage());
                        Log.d("failure", "cause = " + t.getCause());
                        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                };
        // The stored file id is known when this returns.
        awaitReply(call, callback);
        return fileID[0];
    }

    /**
     * Awaits the reply off the main thread, as ApiRequest callers do, and hands it to callback on
     * the caller's thread before returning.
     */
    public static <T> void awaitReply(Call<T> call, Callback<T> callback) {
        // call::execute runs on the new thread, and task.get() below blocks this thread until a
        // reply or an error arrives.
        FutureTask<Response<T>> task = new FutureTask<>(call::execute);
        new Thread(task).start();
        try {
            // A network IOException arrives wrapped in ExecutionException and goes to onFailure,
            // as does any exception thrown inside onResponse itself; a non-2xx status is not a
            // failure and reaches onResponse.
            callback.onResponse(call, task.get());
        } catch (Exception e) {
            callback.onFailure(call, e);
        }
    }

}
