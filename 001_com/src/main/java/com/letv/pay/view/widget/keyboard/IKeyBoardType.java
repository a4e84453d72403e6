/*
 * Type codes stored on a KeyBoardModel: navigation tab, character key, or function key.
 */
package com.letv.pay.view.widget.keyboard;

public interface IKeyBoardType {
  
  /**
   * <p>功能描述：导航tab类型</p>
   */
  int TAB_TYPE = 0;
  
  /**
   * <p>功能描述：字符操作类型</p>
   */
  int OPERATE_TYPE = 1;
  
  /**
   * <p>功能描述：功能键类型</p>
   */
  int FUNCTION_TYPE = 2;
  
}
