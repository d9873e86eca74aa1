/*
 * Session history reply with status and message fields, totals for amount, time and distance, and
 * a list of SessionSummary entries.
 */
package com.callatra.milk.model.billseazysupportapi;

import java.util.ArrayList;

public class SessionHistory {
    public Boolean IsOkay;
    public String Message;
    public String Level;
    public String TechnicalMessage;
    public double TotalAmount;
    public double TotalTime;
    public double TotalDistance;

    public ArrayList<SessionSummary> SessionSummary;
}
