/*
 * Plain holder of the strings one list row shows, plus an id. ListItemAdapter reads the six
 * display fields through the getters when binding. The fields are public, so they can be changed
 * directly as well as through the setters.
 */
package com.callatra.milk;

public class ListItemModel {
    //all the items present in the listitem in the list
    public String listItemImage;
    public String listItemName;
    public String listItemTime;
    public String listItemInfo;
    public String listItemDateTime;
    public String listItemDivider;
    /**
     * ListItemAdapter's binding does not read this field.
     */
    public String id;


    /**
     * Divider comes before dateTime in the arguments, unlike the field order.
     */
    public ListItemModel(String listItemImage, String listItemName, String listItemTime, String listItemInfo, String listItemDivider, String listItemDateTime, String id) {
        // Arguments are stored as given, with no null checks, so any field may be null.
        this.listItemImage = listItemImage;
        this.listItemName = listItemName;
        this.listItemTime = listItemTime;
        this.listItemInfo = listItemInfo;
        this.listItemDivider = listItemDivider;
        this.listItemDateTime = listItemDateTime;
        this.id = id;

    }

    public String getListItemImage() {
        return listItemImage;
    }

    /**
     * Setters change only the model. A bound row shows the new value after the adapter binds it
     * again.
     */
    public void setListItemImage(String listItemImage) {
        this.listItemImage = listItemImage;
    }





    public String getListItemName() {
        return listItemName;
    }

    public void setListItemName(String listItemName) {
        this.listItemName = listItemName;
    }

    public String getListItemTime() {
        return listItemTime;
    }

    public void setListItemTime(String listItemTime) {
        this.listItemTime = listItemTime;
    }

    public String getListItemInfo() {
        return listItemInfo;
    }

    public void setListItemInfo(String listItemInfo) {
        this.listItemInfo = listItemInfo;
    }

    public String getListItemDivider() {
        return listItemDivider;
    }

    public void setListItemDivider(String listItemDivider) {
        this.listItemDivider = listItemDivider;
    }

    public String getListItemDateTime() {
        return listItemDateTime;
    }

    public void setListItemDateTime(String listItemDateTime) {
        this.listItemDateTime = listItemDateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
