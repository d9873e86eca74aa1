/*
 * A pickup with an ID and an info string; the empty constructor leaves both null, and the getters
 * and setters give access alongside the public fields.
 */
package com.callatra.milk.model.firebase;

public class Pickup {
    public String ID ,Info;

    public Pickup() {
    }

    public Pickup(String ID, String info) {
        this.ID = ID;
        Info = info;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
