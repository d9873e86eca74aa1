/*
 * Reply wrapper with status, message, exception text and a list of InventoryPricing entries.
 */
package com.callatra.milk.model.callatra;

import java.util.ArrayList;

public class InventoryExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<InventoryPricing> Result;
}
