/*
 * One milk yield row: cow, place, inventory, amount and time of day.
 */
package com.callatra.milk.model.reports;

public class MilkProductionData {
    public String User;
    public String Date;
    public String Location;
    public String Inventory;
    public String CowName;
    public double Production;
    public String TimeOfTheDay;
}
