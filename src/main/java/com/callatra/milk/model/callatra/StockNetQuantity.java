/*
 * Net quantity, held as an int, and net amount for one stock code and name.
 */
package com.callatra.milk.model.callatra;

public class StockNetQuantity {
    public String StockCode;
    public String StockName;
    public int NetQuantity;
    public double NetAmount;
}
