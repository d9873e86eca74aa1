package com.callatra.milk.interfaces;

/**
 * Retrofit service for push notifications; pickup requests are posted through ApiRequest.
 */
public interface IFCMService {
}
