/*
 * User contact record with a phone number, username and email address.
 */
package com.callatra.milk.model.callatra;

public class User {
    public String PhoneNumber;
    public String Username;
    public String EmailAddress;
}
