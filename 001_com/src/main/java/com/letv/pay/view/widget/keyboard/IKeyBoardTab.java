package com.letv.pay.view.widget.keyboard;

/**
 * Tab indexes; only SMALL_TAB changes the layout or the key list in the view.
 */
public interface IKeyBoardTab {
 
  /**
   * 26宫格导航tab (a-z)
   */
  int SMALL_TAB = 0;

  /**
   * 26宫格导航tab (A-Z)
   */
  int CAPITAL_TAB = 1;

  /**
   * 26宫格导航tab(123）
   */
  int SPECIAL_TAB = 2;
  
}
