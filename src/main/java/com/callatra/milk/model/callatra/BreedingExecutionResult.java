/*
 * Reply wrapper with status, message and exception text, carrying a list of ReproductiveData
 * report rows.
 */
package com.callatra.milk.model.callatra;

import com.callatra.milk.model.reports.ReproductiveData;

import java.util.ArrayList;

public class BreedingExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<ReproductiveData> Result;
}
