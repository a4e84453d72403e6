package com.letv.tv.wheel.listener;

/**
 * callback free search to refresh dialog data.
 * <p>the method is called when the wheel have finished scrolling
 */
public interface OnWheelFocusListener {
	/**
	 * callback wheel focus,determine free search or free retrieve
	 * @param wheelStart index focus start wheel
	 * @param wheelEnd index focus end wheel
	 * @param wheelEnableStart  index wheel support search
	 * @param wheelEnableEnd    id wheel support retrieve
	 * @param isNotKeyUp        keyup to down
	 */
	public void onWheelSelectFocus(int wheelStart,int wheelEnd, int wheelEnableStart, int wheelEnableEnd,
								   boolean isNotKeyUp);

}
