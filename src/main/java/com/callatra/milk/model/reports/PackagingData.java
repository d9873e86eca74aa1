/*
 * One packaging row: user, date, item and its quantity.
 */
package com.callatra.milk.model.reports;

public class PackagingData {
    public String User;
    public String Date;
    public String Item;
    public double Quantity;
}
