/*
 * Result shared by the login and login check replies: status, token, code, message, email and id.
 */
package com.callatra.milk.model.ericapi;

public class Result {
    public boolean IsOkay;
    public String Token;
    public int ResultCode;
    public String Message;
    public String EmailAddress;
    public long Id;
}
