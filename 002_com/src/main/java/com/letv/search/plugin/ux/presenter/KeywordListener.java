package com.letv.search.plugin.ux.presenter;

/**
 * 关键字监听器
 */
public interface KeywordListener {
	/**
	 * 关键字变化回调
	 */
	void onKeywordChanged(String keyword);

	/**
	 * 当前关键字是否匹配
	 */
	boolean matchesKeyword(String keyword, String requestWord);
}
