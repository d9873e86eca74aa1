package com.callatra.milk.model;

/**
 * One tile of a grid: its title and the drawable resource id of its picture.
 */
public class Category {
    private String title;
    private int thumbnail;

    public Category(String title, int thumbnail) {
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
