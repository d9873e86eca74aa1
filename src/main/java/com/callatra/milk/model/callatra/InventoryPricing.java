/*
 * Buying and selling prices paired with the Inventory item they belong to.
 */
package com.callatra.milk.model.callatra;

public class InventoryPricing {
    public double BuyingPrice;
    public double SellingPrice;
    public Inventory InvInventory;
}
