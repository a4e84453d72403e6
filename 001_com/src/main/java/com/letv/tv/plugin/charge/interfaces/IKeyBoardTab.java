/*
 * Tab codes 0 to 2; IKeyBoardNum.TAB_NUM is also 3.
 */
package com.letv.tv.plugin.charge.interfaces;

public interface IKeyBoardTab {
    public static final int SMALL_TAB = 0;
    public static final int CAPITAL_TAB = 1;
    public static final int SPECIAL_TAB = 2;
}
