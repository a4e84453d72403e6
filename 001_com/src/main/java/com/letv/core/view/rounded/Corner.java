/*
 * Numbers the four corners clockwise from top-left, 0 through 3.
 */
package com.letv.core.view.rounded;

/**
 * 角常量定义接口
 * */
public interface Corner {
	public final static int TOP_LEFT = 0;
	public final static int TOP_RIGHT = 1;
	public final static int BOTTOM_RIGHT = 2;
	public final static int BOTTOM_LEFT = 3;
}
