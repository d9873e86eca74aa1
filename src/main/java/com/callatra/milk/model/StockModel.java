/*
 * Holds one stock entry that is set once in the constructor and then only read, since it has
 * getters and no setters.
 */
package com.callatra.milk.model;

/**
 * One row of a stock list. Every value is kept as display text.
 */
public class StockModel {
    private String price;
    private String total;
    private String quantity;
    private String phone;
    private String accountNo;
    private String accountName;
    private String selectedStock;
    private String additionalInfo;

    /**
     * All eight arguments are Strings taken in declaration order, so two swapped values still
     * compile. Nothing here checks for null or empty text, or that total agrees with price and
     * quantity.
     */
    public StockModel(String price, String total, String quantity, String phone, String accountNo, String accountName, String selectedStock, String additionalInfo) {
        this.price = price;
        this.total = total;
        this.quantity = quantity;
        this.phone = phone;
        this.accountNo = accountNo;
        this.accountName = accountName;
        this.selectedStock = selectedStock;
        this.additionalInfo = additionalInfo;
    }

    public String getPrice() {
        return price;
    }

    public String getTotal() {
        return total;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSelectedStock() {
        return selectedStock;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
