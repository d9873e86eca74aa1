package com.callatra.milk.model.fcm;

/**
 * Reply to a push request; success is 1 when the message was sent.
 */
public class FCMResponse {
    public int success;
    public int failure;
}
