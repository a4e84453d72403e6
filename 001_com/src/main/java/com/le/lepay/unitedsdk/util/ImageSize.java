package com.le.lepay.unitedsdk.util;

/**
 * The size an image is decoded at.
 */
public class ImageSize {
    private final int width;
    private final int height;

    /**
     * Values are stored as given; zero or negative sizes are not rejected.
     */
    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
