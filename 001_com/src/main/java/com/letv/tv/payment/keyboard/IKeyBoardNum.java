/*
 * Fixed counts KeyBoardView uses to size its keypad: 12 digit keys laid out as 4 rows of 3
 * columns.
 */
package com.letv.tv.payment.keyboard;

public interface IKeyBoardNum {
	public static final int TAB_NUM = 3;
	public static final int DIGIT_NUM = 12;
	public static final int DIGIT_ROW_NUM = 4;
	public static final int DIGIT_LINE_NUM = 3;
	public static final int FUNCTION_NUM = 3;
	public static final int LETTER_NUM = 36;
	public static final int LETTER_ROW_NUM = 6;
	public static final int LETTER_LINE_NUM = 6;
}
