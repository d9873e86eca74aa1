/*
 * Mutable app-wide fare rates and backend base URL, read by Common.
 */
package com.callatra.milk.common;

public class ConfigApp {

    public static double baseFare = 2.55, distanceRate = 75.0, timeRate = 0.35;

    public static String BACKEND_URL = "https://api.backend.example";
}
