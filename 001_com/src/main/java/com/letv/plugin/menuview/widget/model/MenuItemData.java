package com.letv.plugin.menuview.widget.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One column of a MenuView: its entries, an icon (preview columns) and the entry it starts on.
 */
public class MenuItemData {

    /**
     * Starts empty, so getItems never returns null unless setItems(null) was called.
     */
    private ArrayList<String> items = new ArrayList<String>();
    private Bitmap icon;
    private int defaultItem;

    public ArrayList<String> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show here.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getDefaultItem() {
        return defaultItem;
    }

    /**
     * Any int is stored; MenuItemView.setDefaultItem brings an index into range.
     */
    public void setDefaultItem(int defaultItem) {
        this.defaultItem = defaultItem;
    }
}
