package com.letv.search.plugin.ux.suggest;

/**
 * Suggest数据接口
 */
public interface SuggestPresenter {

	/**
	 * 设置数据监听者
	 * 
	 * @param listener
	 */
	void setListener(SuggestListener listener);

	/**
	 * 触发Suggest数据请求
	 * 
	 * @param keyword
	 *            用户输入的关键字
	 */
	void loadSuggest(String keyword);

}
