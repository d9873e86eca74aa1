/*
 * One breeding report row; Succeeded records the outcome, and delivery dates are stored as
 * strings.
 */
package com.callatra.milk.model.reports;

public class ReproductiveData {
    public String User;
    public String Date;
    public String CowName;
    public String InseminationTypeName;
    public String InseminationProvider;
    public String Calf;
    public boolean Succeeded;
    public String AttachmentUrl;
    public String DeliveryDate;
    public String ExpectedDelivery;
}
