/*
 * Transaction summary with float purchase, opening and closing balances, commission and sales
 * totals, data set and result counts, and agent account detail strings.
 */
package com.callatra.milk.model.ericapi;

public class TransactionListResultModel {

    public float FloatPurchase;
    public float ClosingBalance;
    public float OpeningBalance;
    public int DataSetCount;
    public int ResultCount;
    public float TotalCommission;
    public float TotalSales;
    public String[] AgentAccountDetails;
}
