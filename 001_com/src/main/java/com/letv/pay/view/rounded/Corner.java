package com.letv.pay.view.rounded;

/**
 * Corner indices run clockwise from the top left, 0 to 3.
 */
public interface Corner {
    /** 左上 */
    int TOP_LEFT = 0;
    /** 右上 */
    int TOP_RIGHT = 1;
    /** 右下 */
    int BOTTOM_RIGHT = 2;
    /** 左下 */
    int BOTTOM_LEFT = 3;
}
