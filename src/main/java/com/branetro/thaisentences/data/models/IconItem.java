/*
 * Holds a drawable resource id paired with a display label; the empty constructor leaves the id at
 * zero and the label null.
 */
package com.branetro.thaisentences.data.models;

public class IconItem {
    private int resourceId;
    private String label;

    public IconItem() {}

    public IconItem(int resourceId, String label) {
        this.resourceId = resourceId;
        this.label = label;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getLabel() {
        return label;
    }
}
