package com.letv.search.plugin.ux.suggest;

/**
 * 搜索历史记录数据监听者
 */
public interface HistoryListener {

	/**
	 * 搜索历史记录数据发生变化回调事件
	 */
	void onSuggestionsChanged();

}
