/*
 * Describes one screen: its physical size as a float, which is 0 until set, and its pixel height
 * and width as strings; Hardware keeps a list of these.
 */
package com.letv.tracker2.env;

public class Screen {
    private float mSize;

    private String mHeightPixel;
    private String mWidthPixel;

    public String getHeightPixel() {
        return mHeightPixel;
    }

    public void setHeightPixel(final String heightPixel) {
        mHeightPixel = heightPixel;
    }

    public float getSize() {
        return mSize;
    }

    public void setSize(final float size) {
        mSize = size;
    }

    public String getWidthPixel() {
        return mWidthPixel;
    }

    public void setWidthPixel(final String widthPixel) {
        mWidthPixel = widthPixel;
    }
}
