/*
 * Dashboard reply with status, message, result code and a DashboardResult payload.
 */
package com.callatra.milk.model.ericapi;

public class DashboardResponse {
    public boolean IsOkay;
    public String Message;
    public int ResultCode;
    public DashboardResult Result;
}
