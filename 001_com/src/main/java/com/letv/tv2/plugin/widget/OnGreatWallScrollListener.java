/*
 * Callback told whether the wall is currently scrolling.
 */
package com.letv.tv2.plugin.widget;

public interface OnGreatWallScrollListener
{

   /**
    * 
    * @param isScroll 是否在滚动
    */
   void onScroll(boolean isScroll);
}
