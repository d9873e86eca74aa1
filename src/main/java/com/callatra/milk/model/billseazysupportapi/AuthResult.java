/*
 * Authentication outcome: an IsOkay flag, a message and the user details.
 */
package com.callatra.milk.model.billseazysupportapi;

public class AuthResult {
    public boolean IsOkay;
    public String Message;
    public AuthResultResult Result;
}
