/*
 * Reply wrapper with status, message and exception text, carrying a list of CowsData rows.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.CowsData;

import java.util.ArrayList;

public class CowsExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<CowsData> Result;

}
