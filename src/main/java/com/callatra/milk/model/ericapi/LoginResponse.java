/*
 * Login reply with status, message, result code and a Result carrying the token and user id.
 */
package com.callatra.milk.model.ericapi;

public class LoginResponse {

    public boolean IsOkay;
    public String Message;
    public int ResultCode;
    public Result Result;
}
