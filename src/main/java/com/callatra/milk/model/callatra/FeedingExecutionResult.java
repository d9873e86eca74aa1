/*
 * Reply wrapper with status, message and exception text, carrying a list of FeedingData rows.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.FeedingData;

import java.util.ArrayList;

public class FeedingExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<FeedingData> Result;
}
