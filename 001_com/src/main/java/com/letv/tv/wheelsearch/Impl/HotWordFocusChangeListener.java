/*
 * Deprecated callback pair for moving focus down from one key or back up to another.
 */
package com.letv.tv.wheelsearch.Impl;

@Deprecated
public interface HotWordFocusChangeListener {

	/**
	 * 从首键往下走
	 */
	public void moveFocus();
	
	/**
	 * 从输入键往上走回到下键处
	 */
	public void moveUp();
	
}
