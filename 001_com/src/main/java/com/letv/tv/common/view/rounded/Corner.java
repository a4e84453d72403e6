/*
 * Numbers the four corners 0 to 3, clockwise from the top left.
 */
package com.letv.tv.common.view.rounded;

public interface Corner {
    int TOP_LEFT = 0;
    int TOP_RIGHT = 1;
    int BOTTOM_RIGHT = 2;
    int BOTTOM_LEFT = 3;
}
