/*
 * Bank transaction record with amounts in and out as floats and as strings alongside, narration,
 * bank and receipt numbers, running balance, and service account details.
 */
package com.callatra.milk.model.billseazysupportapi;

public class Transaction {
   public long BankTransactionNotificationID;
   public String ApprovalDate;
   public float AmountIn;
   public String AmountInString;
   public float AmountOut;
   public String AmountOutString;
   public String Narration;
   public String BankReceiptNo;
   public String ReceiptNumber;
    public String RunningBalanceString;
    public String ApprovalDateString;
    public String ServiceAccountNo;
   public long MadID;
   public String ServiceName;
}
