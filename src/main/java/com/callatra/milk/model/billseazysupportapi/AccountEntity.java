/*
 * A named account entity together with its AccountEntityType.
 */
package com.callatra.milk.model.billseazysupportapi;

public class AccountEntity {
    public String EntityName;
    public AccountEntityType AccountEntityType;
}
