/*
 * Account row with a numeric id, account number and name.
 */
package com.callatra.milk.model.callatra;

public class Account {
   public long Id;
   public String AccountNumber;
   public String AccountName;
}
