/*
 * Plain record for one cow's report row; dates are strings, while age and lactation count are
 * longs.
 */
package com.callatra.milk.model.reports;

public class CowsData {
    public String User;
    public String CowName;
    public String DateOfBirth;
    public long CowAge;
    public String CowSex;
    public String CowBreed;
    public String CowParent;
    public String CowOrigin;
    public long NumberOfLactations;
    public String DateRegistered;
}
