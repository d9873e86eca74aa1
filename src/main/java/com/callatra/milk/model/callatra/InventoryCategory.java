/*
 * Holds only the category name of an Inventory item.
 */
package com.callatra.milk.model.callatra;

public class InventoryCategory {
    public String CategoryName;
}
