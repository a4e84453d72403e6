package com.letv.wheel.widget;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One column of a {@link MenuView}: its icon and the values of its wheel.
 */
public class MenuItem {
    private Bitmap icon;
    /**
     * Starts empty. setValues stores the given list itself, so null can replace it.
     */
    private ArrayList<String> values = new ArrayList<String>();

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
