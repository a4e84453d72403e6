/*
 * Callback contract for the key grid: click and focus events, plus BLANK, CLEAR and DEL indexes
 * into the function-key model list.
 */
package com.letv.pay.view.widget.keyboard;

import com.letv.tv.plugin.model.KeyBoardModel;

import android.view.View;

public interface IKeyBoardController {
  
  /**
   *<p>功能描述：控制单击事件</p>
   *@param model KeyBoardModel
   *@param content StringBuilder 当前输入内容
   */
  void onKeyClicked(KeyBoardModel model, StringBuilder content);

  void onKeyFocusChanged(View v, boolean hasFocus);
  
  int BLANK_KEY = 0;

  int CLEAR_KEY = 1;

  int DEL_KEY = 2;
  
}
