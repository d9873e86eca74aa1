/*
 * One leg of a route: its distance, duration, end address and Steps.
 */
package com.callatra.milk.model.RoutesAPI;

import java.util.ArrayList;

public class Legs {

    public Distance distance;
    public Duration duration;
    public String end_address;
    public ArrayList<Steps> steps;
}
