/*
 * Contract for pages that can move to a neighbouring page on the left or right.
 */
package com.letv.pay.view.activity.base;

/**
 * 
 * ContentPage相关接口规范与定义
 * 
 */
public interface ContentPageInterface {
	public enum PageDirect {
		PAGE_DIRECT_LEFT, PAGE_DIRECT_RIGHT
	}

	/**
	 * 跳转页面
	 * 
	 * @param direct
	 */
	public abstract void moveToNextPage(PageDirect direct);
}
