package com.letv.tv.plugin;

/**
 * Where the focus frame goes: x, y, width and height of a view on the screen, as
 * {@code CacheFocusUtils} measures them ({x, y, w, h}).
 */
public class ViewInfo {
    private final int locationX;
    private final int locationY;
    private final int width;
    private final int height;

    /**
     * info needs at least four entries. Fewer throws ArrayIndexOutOfBoundsException, and a null
     * entry throws on unboxing.
     */
    public ViewInfo(Integer[] info) {
        locationX = info[0];
        locationY = info[1];
        width = info[2];
        height = info[3];
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
