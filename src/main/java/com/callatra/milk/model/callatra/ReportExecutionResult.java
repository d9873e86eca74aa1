/*
 * Reply wrapper whose payload is a single ReportResult rather than a list.
 */
package com.callatra.milk.model.callatra;

public class ReportExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ReportResult Result;
}
