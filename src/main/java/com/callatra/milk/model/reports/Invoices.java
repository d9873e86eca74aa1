/*
 * Builds twenty sample invoices with fixed customer details and amounts derived from the loop
 * index, each dated at the moment it is created.
 */
package com.callatra.milk.model.reports;

import java.math.BigDecimal;
import java.util.Date;

public class Invoices {
    public InvoiceData[] getInvoices() {
        InvoiceData[] invoiceDatas = new InvoiceData[20];
        for(int i = 0;i < 20;i++){
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.id = i + 1;
            invoiceData.invoiceNumber = invoiceData.id;
            // For i = 4 this gives id 5, amountDue 80.0 and invoiceAmount 600.0; the first entry
            // has amountDue 0.0.
            invoiceData.amountDue = BigDecimal.valueOf(i * 20.0);
            invoiceData.invoiceAmount = BigDecimal.valueOf((i + 1) * 120.0);
            invoiceData.invoiceDate = new Date();
            invoiceData.customerName = "Jane Sample";
            invoiceData.customerAddress = "100, Example Street, Sampletown";

            invoiceDatas[i] = invoiceData;
        }
        return invoiceDatas;
    }
}
