/*
 * Holds a title and body text; Sender carries one as its notification field.
 */
package com.callatra.milk.model.fcm;

public class Notification {
    public String title;
    public String body;

    public Notification(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
