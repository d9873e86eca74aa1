/*
 * One session record: its ids, start and end dates as strings, time spent, amount, distance
 * covered, and start and end Location.
 */
package com.callatra.milk.model.billseazysupportapi;

import com.callatra.milk.model.placesapi.Location;

public class SessionSummary {
   public long Id;
   public String SessionId;
   public String CarId;
   public String DateStarted;
   public String DateEnded;
   public double TimeSpent;
   public double Amount;
   public double DistanceCovered;
   public String OtherUserId;

    public Location StartingPoint;
    public Location EndPoint;

}
