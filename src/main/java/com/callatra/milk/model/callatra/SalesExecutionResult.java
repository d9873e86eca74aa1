/*
 * Reply wrapper with status, message and exception text, carrying a list of SalesData rows.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.SalesData;

import java.util.ArrayList;

public class SalesExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<SalesData> Result;
}
