/*
 * One stock transaction line: narration, item code and name, the users and other account involved,
 * date and time of day, quantities in, out and overall, price and total, and location as
 * coordinates, address and phone number.
 */
package com.callatra.milk.model.callatra;

public class StockMovement {
    public String TransactionNarration;
    public String InventoryName;
    public String Username;
    public String OtherUsername;
    public String RecipientUsername;
    public String InventoryItemCode;
    public String TimeOfTheDay;
    public double QuantityIn;
    public double QuantityOut;
    public String TransactionDate;
    public double Quantity;
    public double Price;
    public double Total;
    public double Latitude;
    public double Longitude;
    public String LocationAddress;
    public String OtherAccount;
    public String PhoneNumber;

}
