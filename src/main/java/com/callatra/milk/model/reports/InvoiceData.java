/*
 * One invoice record; money amounts use BigDecimal, and id and invoiceNumber are separate int
 * fields.
 */
package com.callatra.milk.model.reports;

import java.math.BigDecimal;
import java.util.Date;

public class InvoiceData {
    public Date invoiceDate;
    public int id;
    public int invoiceNumber;
    public String customerName;
    public String customerAddress;
    public BigDecimal invoiceAmount;
    public BigDecimal amountDue;
}
