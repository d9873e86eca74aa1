/*
 * Reply wrapper with status, message, exception text and a list of User entries.
 */
package com.callatra.milk.model.callatra;

import java.util.ArrayList;

public class UserExecutionResult {
    public Boolean IsOkay;
    public String Message;
    public String Exception;
    public ArrayList<User> Result;
}
