/*
 * Reply without a payload: status, message, numeric result code, exception and technical text.
 */
package com.callatra.milk.model.callatra;

public class GeneralResult {
    public Boolean IsOkay;
    public String Message;

    public int ResultCode;
    public String Exception;

    public String TechnicalMessage;
}
