/*
 * Reply wrapper with status, message, exception text and a list of Account results.
 */
package com.callatra.milk.model.callatra;

import java.util.ArrayList;

public class AccountExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<Account> Result;
}
