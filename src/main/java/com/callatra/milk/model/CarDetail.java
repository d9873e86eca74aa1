/*
 * Plain holder of four public String fields, with no logic or checks.
 */
package com.callatra.milk.model;

public class CarDetail {
    public String CarName;
    public String CarReg;
    public String UserID;
    public String CarImage;
}
