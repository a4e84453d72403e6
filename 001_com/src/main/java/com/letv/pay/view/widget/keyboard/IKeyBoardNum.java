/*
 * Fixed counts for the key grids: 3 function keys, 12 digit keys in 4 rows of 3, 36 letter keys in
 * 6 by 6, and 3 tabs.
 */
package com.letv.pay.view.widget.keyboard;

public interface IKeyBoardNum {

  /**
   * 12宫格功能键个数
   */
  int FUNCTION_NUM = 3;

  /**
   * 12宫格数字键个数
   */
  int DIGIT_NUM = 12;
  
  /**
   * <p>功能描述：12宫格数字键行数</p>
   */
  int DIGIT_ROW_NUM = 4;
  
  /**
   * <p>功能描述：12宫格数字键列数</p>
   */
  int DIGIT_LINE_NUM = 3;
  
  /**
   * 26宫格字母键个数
   */
  int LETTER_NUM = 36;

  /**
   * 26宫格字母键行数
   */
  int LETTER_ROW_NUM = 6;
  
  /**
   * <p>功能描述：26宫格字母键列数</p>
   */
  int LETTER_LINE_NUM = 6;
  
  /**
   * <p>功能描述：tab按键数</p>
   */
  int TAB_NUM = 3;
  
}
