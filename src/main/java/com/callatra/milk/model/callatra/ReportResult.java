/*
 * Account report: the account name, net quantity and amount, per-stock net quantities and the
 * individual stock movements.
 */
package com.callatra.milk.model.callatra;

import java.util.ArrayList;

public class ReportResult {
    public String AccountName;
    public double NetQuantity;
    public double NetAmount;
    public ArrayList<StockNetQuantity> InventoryNetQuantities;
    public ArrayList<StockMovement> InventoryMovement;
}
