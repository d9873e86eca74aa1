/*
 * Inventory item with its code, name and InventoryCategory.
 */
package com.callatra.milk.model.callatra;

public class Inventory {
  public String InventoryItemCode;
  public String InventoryName;
  public InventoryCategory InvInventoryCategory;
}
