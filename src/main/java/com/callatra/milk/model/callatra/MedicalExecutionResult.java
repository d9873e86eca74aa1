/*
 * Reply wrapper with status, message and exception text, carrying a list of MedicalData rows.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.MedicalData;

import java.util.ArrayList;

public class MedicalExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<MedicalData> Result;
}
