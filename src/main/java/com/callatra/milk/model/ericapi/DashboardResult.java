/*
 * Dashboard data: a merchant setup flag, user and account number, wallet balance and a transaction
 * summary.
 */
package com.callatra.milk.model.ericapi;

public class DashboardResult {
    public boolean CanSetupMerchant;
    public String UserName;
    public String AccountNumber;
    public float WalletBalance;
    public TransactionListResultModel TransactionListResultModel;

}
