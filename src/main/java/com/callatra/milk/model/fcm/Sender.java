/*
 * Pairs the target string in "to" with one Notification to deliver there.
 */
package com.callatra.milk.model.fcm;

public class Sender {
    public String to;
    public Notification notification;

    public Sender(String to, Notification notification) {
        this.to = to;
        this.notification = notification;
    }
}
