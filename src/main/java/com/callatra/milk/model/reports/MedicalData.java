/*
 * One health report row naming the cow, issue, diagnosis, prescription and comment.
 */
package com.callatra.milk.model.reports;

public class MedicalData {
    public String User;
    public String Date;
    public String CowName;
    public String Issue;
    public String Diagnosis;
    public String Prescription;
    public String Comment;
}
