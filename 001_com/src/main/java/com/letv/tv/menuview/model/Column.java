/*
 * Plain holder for one menu column: a name, an icon bitmap, its option strings, the selected
 * option index and an optional prompt image, all set and read through accessors with no checks.
 */
package com.letv.tv.menuview.model;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 菜单栏条目，包含图标，名称,选项
 * Column
 *
 */
public class Column {

    private String name = null;

    private Bitmap icon = null;

    private ArrayList<String> items = null;

    /**
     * Starts at the first option; setCurrentIndex does not check the value against the size of
     * items.
     */
    private int currentIndex = 0;

    private Bitmap promptImage;

    /**
     * True only after a non-null prompt image is set.
     */
    public boolean isExistPromptImage() {
        return promptImage != null;
    }

    public Bitmap getPromptImage() {
        return promptImage;
    }

    public void setPromptImage(Bitmap promptImage) {
        this.promptImage = promptImage;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }
    
    public int getCurrentIndex() {
        return currentIndex;
    }

}
