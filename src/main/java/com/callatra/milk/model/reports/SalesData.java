/*
 * One sales row with quantities in and out, price, total and sale type.
 */
package com.callatra.milk.model.reports;

public class SalesData {
    public String User;
    public String Date;
    public String Location;
    public String Inventory;
    public String Customer;
    public double QuantityIn;
    public double QuantityOut;
    public double Price;
    public double Total;
    public String SaleType;
}
