package com.letv.tv.plugin;

/**
 * Where the older detail pages put the focus frame: the view's x, y, width and height on the
 * screen ({@link ViewInfo} under the name those pages use).
 */
public class FocusRect extends ViewInfo {

    public FocusRect(Integer[] info) {
        // The array follows the same rule as in ViewInfo: at least four entries, none null.
        super(info);
    }
}
