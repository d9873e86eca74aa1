/*
 * Holds only the type name of an AccountEntity.
 */
package com.callatra.milk.model.billseazysupportapi;

public class AccountEntityType {
    public String TypeName;
}
