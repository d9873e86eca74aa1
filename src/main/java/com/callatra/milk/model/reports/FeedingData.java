/*
 * One feeding report row: who fed, where, which feed and how much.
 */
package com.callatra.milk.model.reports;

public class FeedingData {
    public String User;
    public String Date;
    public String Location;
    public String FeedName;
    public double Quantity;
    public String TimeOfTheDay;
}
