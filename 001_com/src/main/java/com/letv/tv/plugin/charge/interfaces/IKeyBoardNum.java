/*
 * Key counts per keyboard area; each total equals its ROW_NUM times its LINE_NUM: 4 × 3 = 12 and 6
 * × 6 = 36.
 */
package com.letv.tv.plugin.charge.interfaces;

/**
 * 键盘各区域数量
 */
public interface IKeyBoardNum {
    public static final int DIGIT_NUM = 12;
    public static final int DIGIT_ROW_NUM = 4;
    public static final int DIGIT_LINE_NUM = 3;
    public static final int LETTER_NUM = 36;
    public static final int LETTER_ROW_NUM = 6;
    public static final int LETTER_LINE_NUM = 6;
    /**
     * TAB_NUM 3 matches the three codes in IKeyBoardTab.
     */
    public static final int TAB_NUM = 3;
    public static final int FUNCTION_NUM = 3;
}
