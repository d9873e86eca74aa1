package com.callatra.milk.interfaces;

/**
 * Callback that receives the body of an HTTP request, on the main thread.
 */
public interface HttpResponse {
    void httpResponseSuccess(String response);
}
