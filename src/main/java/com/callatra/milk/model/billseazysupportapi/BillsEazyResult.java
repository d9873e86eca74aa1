/*
 * Reply wrapper with a status flag, user and technical messages, and a ServerResult.
 */
package com.callatra.milk.model.billseazysupportapi;

public class BillsEazyResult {

    public boolean IsOkay;
    public String Message;
    public String TechnicalMessage;
    public ServerResult ServerResult;
}
