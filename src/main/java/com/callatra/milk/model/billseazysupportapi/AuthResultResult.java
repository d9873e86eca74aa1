/*
 * User details from authentication: contact fields, the account entity and a token.
 */
package com.callatra.milk.model.billseazysupportapi;

public class AuthResultResult {
    public String Username;
    public String EmailAddress;
    public String PhoneNumber;
    public AccountEntity AccountEntity;
    public String Token;
}
