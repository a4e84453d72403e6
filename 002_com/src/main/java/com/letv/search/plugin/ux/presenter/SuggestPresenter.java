package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.ux.bean.Suggestion;

/**
 * 搜索关键字建议<br>
 */
public interface SuggestPresenter {
	/**
	 * 清空历史记录
	 */
	void clear();

	/**
	 * 关键字输入，加载搜索建议
	 */
	void onKeywordInput(String value);

	/**
	 * 关键字建议点击
	 */
	void onSuggestionClick(Suggestion suggestion);

}
