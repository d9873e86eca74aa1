/*
 * Reply wrapper carrying a list of MilkProductionData rows, plus exception text, a message and a
 * status flag.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.MilkProductionData;

import java.util.ArrayList;

public class ProductionExecutionResult {
    public String Exception;
    public ArrayList<MilkProductionData> Result;
    public String Message;
    public Boolean IsOkay;
}
