/*
 * Session state snapshot covering position, distance, remaining distance, amount, cost, speed,
 * time spent, remaining balance and two independent session flags, with cost and distances also
 * given as preformatted strings.
 */
package com.callatra.milk.model.billseazysupportapi;

public class ServerResult {

    public boolean EndSessionNow;
    public Double Latitude;
    public Double Longitude;
    public Double Distance;
    public Double Amount;
    public String Description;
    public Double Speed;
    public Double TimeSpent;
    public Double RemainingBalance;
    public boolean SessionActive;
    public Double Cost;
    public String CostString;
    public String DistanceString;
    public Double RemainingDistance;
    public String RemainingDistanceString;
}
