package com.letv.tv.wheelsearch.Interface;

import com.letv.tv.wheel.widget.WheelView;

/***
 * 转发数据接口
 *
 */
public interface IMenuTransforData {

	/***
	 * 转发删除指令
	 * 
	 * @param keyCode
	 */
	public void askToDeleteWheel(WheelView keyCode, int type);

	/***
	 * 转发更新文本框指令
	 * 
	 * @param keyCode
	 * @param content
	 */
	public void askToUpdateEditTextContent(WheelView keyCode, int type,
			String content);

	/***
	 * 转发执行搜索指令
	 * 
	 * @param type
	 * @param pageIndex
	 * @param txt
	 * @param timesOfSearch
	 */
	public void askToDoSearch(int type, int pageIndex, int txt,
			int timesOfSearch, boolean isFromMenu);

	/***
	 * 告知发送自动搜索消息
	 */
	public void askToSendAutoSearchMessage();

	/****
	 * 告知显示Toast
	 * 
	 * @param msg
	 */
	public void showToast(String msg);

	/**
	 * 通知去除小菜单
	 */
	public void showMenuIdle();
}
